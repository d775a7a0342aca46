/*
 * Presents AnimationPath objects to a Swing JTree. The root is a CompositePath built from the held
 * Vector, and each node's children come from that path's own child Vector. The model can start
 * from a list of paths or from a single path, and getTree returns the backing Vector itself.
 */
package anima;

import java.util.Vector;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class SpriteBenchPathTreeModel implements TreeModel {

  private Vector objects = null;

  public SpriteBenchPathTreeModel(Vector _objects){
    objects = _objects;
  }

  public SpriteBenchPathTreeModel(AnimationPath _path){
    // Wraps the lone path in a fresh one-element Vector, so getRoot and getTree behave the same
    // for both constructors.
    objects = new Vector();
    objects.addElement(_path);
  }

  public Vector getTree(){
    return objects;
  }

  public Object getRoot(){
    return new CompositePath(objects);
  }

  public Object getChild(Object node, int index){
    AnimationPath av = (AnimationPath)node;
    return av.getChild(index);
  }

  public int getIndexOfChild(Object parent,Object child){
    AnimationPath av = (AnimationPath)parent;
   Vector children  = av.getChildren();
    if (children != null) return children.indexOf(child);
    return -1;
  }

  public int getChildCount(Object parent){
    AnimationPath av = (AnimationPath)parent;
   Vector children  = av.getChildren();
    if (children != null) return children.size();
    return -1;
  }

  public boolean isLeaf(Object node){
    // Any node that is not an AnimationPath counts as a non-leaf, and this check comes before the
    // cast below could fail.
    if (!(node instanceof AnimationPath)) return false;
    AnimationPath av = (AnimationPath)node;
   Vector children  = av.getChildren();
    if (children.size() > 0) return false;
    return true;
  }

  public void valueForPathChanged(TreePath path, Object newValue){
  }

  public void addTreeModelListener(TreeModelListener listener){
  }

  public void removeTreeModelListener(TreeModelListener listener){
  }

}

/*
 * Presents a Vector of views to a Swing JTree. The root wraps the whole Vector in a
 * CompositeAnimaView, and every node is cast to AnimaView so that its children can be read from
 * its own child Vector. Listener registration and value edits do nothing here.
 */
package anima;

import java.util.Vector;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class SpriteBenchObjectTreeModel implements TreeModel {

  private Vector objects = null;

  public SpriteBenchObjectTreeModel(Vector _objects){
    objects = _objects;
  }

  public Object getRoot(){
    return new CompositeAnimaView(objects);
  }

  public Object getChild(Object parent, int index){
    AnimaView av = (AnimaView)parent;
    return av.getChild(index);
  }

  public int getIndexOfChild(Object parent,Object child){
    AnimaView av = (AnimaView)parent;
   Vector children  = av.getChildren();
    // indexOf compares children with equals, so the first equal child wins; -1 also covers a node
    // without a children Vector.
    if (children != null) return children.indexOf(child);
    return -1;
  }

  public int getChildCount(Object parent){
    AnimaView av = (AnimaView)parent;
   Vector children  = av.getChildren();
    if (children != null) return children.size();
    return -1;
  }

  public boolean isLeaf(Object node){
    AnimaView av = (AnimaView)node;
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

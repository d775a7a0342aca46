package anima;

import java.util.Vector;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The object tree of AnimaView's. Note that each of the anima
 * views themselves contain their own trees. This class contains main tree from
 * the root instance (a top default anima view instance).
 */
public class AnimaViewObjectTree
    implements TreeModel {
  /**
   * This initial root is always replaced, either by buildDefault or by the given root.
   */
  private AnimaView root = new DefaultAnimaView();

  /**
   * Construct a default tree.
   */
  public AnimaViewObjectTree() {
    buildDefault();
  }

  /**
   * Construct the tree with the given _root being the provided root instance
   * of the tree.
   *
   * @param _root
   */
  public AnimaViewObjectTree(AnimaView _root) {
    root = _root;
  }

  /**
   * Builds a sample root holding two organelle views.
   */
  private void buildDefault() {
    DefaultAnimaView defaultRoot = new DefaultAnimaView();
    AnimaView randomeOrganell7 = new OrganellAnimaView(1, 2);
    AnimaView randomeOrganell10 = new OrganellAnimaView(1, 9);

    defaultRoot.add(randomeOrganell7);
    defaultRoot.add(randomeOrganell10);

    root = defaultRoot;
  }

  /**
   * Return the root of the tree.
   *
   * @return the root view.
   */
  public Object getRoot() {
    return root;
  }

  /**
   * Return the child instance of the parent at _index.
   *
   * @param _object
   * @param _index
   * @return the child view.
   */
  public Object getChild(Object _object, int _index) {
    // Objects that are not views are answered from the root's children.
    if (_object instanceof AnimaView) {
      AnimaView av = (AnimaView) _object;
      return av.getChild(_index);
    }
    return root.getChild(_index);
  }

  /**
   * Children are compared by identity, not equals. The result is -1 when the child is absent or
   * the parent is not a view.
   */
  public int getIndexOfChild(Object _object, Object _child) {
    if (_object instanceof AnimaView) {
      AnimaView av = (AnimaView) _object;
      Vector children = av.getChildren();
      int vsize = children.size();
      for (int i = 0; i < vsize; i++) {
        AnimaView avz = (AnimaView) children.elementAt(i);
        if (avz == _child) {
          return i;
        }
      }
      return -1;
    }
    return -1;
  }

  public int getChildCount(Object _object) {
    if (_object instanceof AnimaView) {
      AnimaView av = (AnimaView) _object;
      return av.getChildren().size();
    }
    return 0;
  }

  /**
   * Views with no children are leaves, and so is any object that is not a view.
   */
  public boolean isLeaf(Object _object) {
    if (_object instanceof AnimaView) {
      AnimaView av = (AnimaView) _object;
      if (av.getChildren().size() > 0) {
        return false;
      }
      return true;
    }
    return true;
  }

  public void valueForPathChanged(TreePath path, Object newValue) {
  }

  /**
   * Listeners are not kept, so trees using this model get no change events.
   */
  public void addTreeModelListener(TreeModelListener listener) {
  }

  public void removeTreeModelListener(TreeModelListener listener) {
  }
}

package anima;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree Node for an Anima View Object.
 */
public class DefaultAnimaTreeNode extends DefaultMutableTreeNode{

  /**
   * The view is the node's user object, and its toString supplies the label.
   */
  public DefaultAnimaTreeNode(AnimaView _view) {
       super(_view);
  }

}

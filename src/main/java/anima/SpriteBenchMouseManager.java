/*
 * Builds an animation path from two clicks on the bench. The first press stores a start point, and
 * the second stores an end point and adds a path. Both are then cleared, so the third press starts
 * a new pair. Each press rescales the grid before converting pixels with Xwc and Ywc.
 */
package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTree;

public class SpriteBenchMouseManager extends MouseAdapter implements SketchBenchMouseManager {
  private SpriteBench spriteBench = null;
  private RealPoint start = null;
  private RealPoint end = null;
  private JTree tree = null;

  public SpriteBenchMouseManager(SpriteBench _bench, JTree _tree) {
    spriteBench = _bench;
    tree = _tree;
  }

  public JPanel getActionOptionParamPanel() {
    return null;
  }

  public JMenuItem[] getActionOptions() {
    return null;
  }

  public void display(Graphics _graphics) {
    _graphics.setColor(Color.white);
    _graphics.drawString("Simple Path Generator", 10, 14);
  }

  public void mousePressed(MouseEvent _event) {
    if (start == null) {
      Grid grid = spriteBench.getGrid();
      grid.rescale();
      int xsc = _event.getX();
      int ysc = _event.getY();
      double xw = grid.Xwc(xsc);
      double yw = grid.Ywc(ysc);
      start = new RealPoint(xw, yw);
    }
    else if (end == null) {
      Grid grid = spriteBench.getGrid();
      grid.rescale();
      int xsc = _event.getX();
      int ysc = _event.getY();
      double xw = grid.Xwc(xsc);
      double yw = grid.Ywc(ysc);
      end = new RealPoint(xw, yw);
      // With exactly one AnimaView selected in the tree, the path is built for that view;
      // otherwise the bench is given just the two points.
      AnimaView thePathObject = getPathObject();
      if (thePathObject != null) {
        AnimationPath path = new AnimationPath(thePathObject, grid, start, end);
        spriteBench.addPath(path);
      }
      else {
        spriteBench.addPath(start, end);
      }
      end = null;
      start = null;
    }
  }

  private AnimaView getPathObject() {
    // Returns the single selected tree node when it is an AnimaView. Other non-null nodes are
    // logged, and null is returned in every other case.
    if (tree.getSelectionCount() == 1) {
      Object object = tree.getSelectionPath().getLastPathComponent();
      if (object != null && object instanceof AnimaView) {
        return (AnimaView) object;
      }
      else {
        if (object != null) {
          util.Log.err("anima.SpriteBenchMouseManager:getPathObject:: ");
          util.Log.err(" The object in the tree was not an instanceof an AnimaView.");
        }
      }
    }
    return null;
  }

  public String getName() {
    return "SpriteBench";
  }
}

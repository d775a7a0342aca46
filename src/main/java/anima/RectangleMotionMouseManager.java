/*
 * Lets the user drag out a rectangle on the sprite bench and adds it as a new root object. A press
 * records the start point both in pixels and through the grid's Xwc and Ywc, and creates a
 * zero-size MVRectangleDouble2D there. Each drag resizes that shape and moves the end point, and
 * display paints a start marker and a filled preview from the same fields. The release wraps the
 * shape in a GeneralShapeObject, then resets every field so the next press begins a fresh
 * rectangle.
 */
package anima;

import anima.ddserialize.MVRectangleDouble2D;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;

import util.ApplicationConstants;

class RectangleMotionMouseManager extends MouseAdapter implements MouseMotionListener, SketchBenchMouseManager {
  private SpriteBench spriteBench = null;
  private RealPoint start = new RealPoint(0, 0);
  private RealPoint end = null;
  private GeneralShapeObject generalShapeObject = null;
  private JTree tree = null;
  /**
   * Shape being built. A press creates it only when none is pending, each drag resizes it, and the
   * release hands it to the new object and then drops it, so two releases never share it.
   */
  private MVRectangleDouble2D rectangle = null;
  private AnimaView selectedObject = null;
  /**
   * Pixel-space press point and absolute drag extent; a press at x 100 dragged to x 70 gives width
   * 30. Release resets all four to 0.
   */
  int start_x = 0, start_y = 0, width = 0, height = 0;

  public RectangleMotionMouseManager(SpriteBench _bench, JTree _tree) {
    spriteBench = _bench;
    tree = _tree;
  }

  public JPanel getActionOptionParamPanel() {
    JPanel rectConstraintPanel = new JPanel();
    JPanel options = new JPanel();
    JCheckBox enable_constraint = new JCheckBox("Constrain Size to: ");
    enable_constraint.setFont(ApplicationConstants.SmallFont);
    JLabel xlabel = new JLabel("Width");
    JLabel ylabel = new JLabel("Height: ");
    xlabel.setFont(ApplicationConstants.SmallFont);
    ylabel.setFont(ApplicationConstants.SmallFont);
    JTextField xtext = new JTextField("");
    xtext.setPreferredSize(new Dimension(30, 14));
    JTextField ytext = new JTextField();
    ytext.setPreferredSize(new Dimension(30, 14));
    xtext.setFont(ApplicationConstants.SmallFont);
    ytext.setFont(ApplicationConstants.SmallFont);
    JPanel topPanel = new JPanel();
    topPanel.add(enable_constraint);
    options.add(xlabel);
    options.add(xtext);
    options.add(ylabel);
    options.add(ytext);
    rectConstraintPanel.setLayout(new BorderLayout());
    rectConstraintPanel.add(topPanel, BorderLayout.NORTH);
    rectConstraintPanel.add(options, BorderLayout.EAST);
    return rectConstraintPanel;
  }

  public JMenuItem[] getActionOptions() {
    return null;
  }

  public String getName() {
    return "Rectangle Motion";
  }

  public void display(Graphics _graphics) {
    _graphics.setColor(Color.white);
    _graphics.drawString("Draw Rectangle", 10, 14);
    Grid grid = spriteBench.getGrid();
    // start begins as (0, 0), so the marker shows before the first press. After a release it is
    // null, and only the title is drawn until the next press.
    if (start != null) {
      int x = grid.X(start.getX());
      int y = grid.Y(start.getY());
      _graphics.drawOval(x - 5, y - 5, 10, 10);
      if (end != null && start != null) {
        // The preview size is the absolute world difference between start and end, passed through
        // the grid's screenWidth and screenHeight.
        Rectangle rect = new Rectangle(x, y, grid.screenWidth(Math.abs(start.getX() - end.getX())), grid.screenHeight(Math.abs(start.getY() - end.getY())));
        if (_graphics instanceof Graphics2D) {
          Graphics2D graphics2d = (Graphics2D)_graphics;
          graphics2d.fill(rect);
        }

      }
      if (rectangle != null && _graphics instanceof Graphics2D) {
        Graphics2D g2d = (Graphics2D)_graphics;
        g2d.setColor(Color.green);
      }
    }
  }
  public void mouseReleased(MouseEvent _event) {
    // end is set only by mouseDragged, so a press and release with no drag adds nothing. For start
    // (2, 5) and end (6, 1), the object gets size (4, 4) and location (-2, -5), the negated start.
    if (rectangle != null && end != null) {
      GeneralShapeObject general_shape_object = new GeneralShapeObject();
      general_shape_object.setShape(rectangle);
      general_shape_object.setLocation( -1.0 * start.getX(), -1.0 * start.getY());
      general_shape_object.setSize(new RealPoint(Math.abs(start.getX() - end.getX()), Math.abs(start.getY() - end.getY())));
      general_shape_object.setType(GeneralShapeObject.RECTANGLE);
      spriteBench.addRootObject(general_shape_object);
    }
    rectangle = null;
    start_x = 0;
    start_y = 0;
    start = null;
    end = null;
    width = 0;
    height = 0;
  }

  public void mousePressed(MouseEvent _event) {
    Grid grid = spriteBench.getGrid();
    int xsc = _event.getX();
    int ysc = _event.getY();
    double xw = grid.Xwc(xsc);
    double yw = grid.Ywc(ysc);
    start = new RealPoint(xw, yw);
    start_x = _event.getX();
    start_y = _event.getY();
    if (rectangle == null) {
      rectangle = new MVRectangleDouble2D(xw, yw, 0, 0);
    }
  }

  public void mouseDragged(MouseEvent _event) {
    Grid grid = spriteBench.getGrid();
    int xsc = _event.getX();
    int ysc = _event.getY();
    width = Math.abs(start_x - _event.getX());
    height = Math.abs(start_y - _event.getY());
    double xw = grid.Xwc(xsc);
    double yw = grid.Ywc(ysc);
    if (rectangle != null) {
      rectangle.width = Math.abs(start.getX() - xw);
      rectangle.height = Math.abs(start.getY() - yw);
    }
    if (end == null) {
      end = new RealPoint(xw, yw);
    }
    else {
      end.setX(xw);
      end.setY(yw);
    }
  }

  public void mouseMoved(MouseEvent _event) {
    AnimaView testview = spriteBench.getObject(_event.getX(), _event.getY());
    // The highlight moves to the view under the pointer only once selectedObject is already set,
    // and the bench is queried with raw pixel coordinates.
    if (selectedObject != null) {
      if (testview != selectedObject) {
        selectedObject.setHighlight(false);
        selectedObject = testview;
        selectedObject.setHighlight(true);
      }
    }
  }

  private AnimaView getPathObject() {
    // Returns the tree's last selected node only when exactly one row is selected and that node is
    // an AnimaView. Any other non-null node is logged, and every other case yields null.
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
}

/*
 * Lets the user drag out a rounded rectangle on the sprite bench and adds it as a new root object,
 * using the same press, drag and release cycle as the plain rectangle tool. A press creates an
 * MVRoundRectangleDouble2D at the converted start point with the arc sizes held at that moment.
 * Drags resize it and move the end point, and the release wraps it in a GeneralShapeObject of type
 * ROUNDED_RECTANGLE and clears every field. The options panel adds arc width and height fields
 * whose document listeners write straight into arcW and arcH, which the next press and every
 * preview read.
 */
package anima;

import anima.ddserialize.MVRoundRectangleDouble2D;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import util.ApplicationConstants;

public class RoundedRectBuilderMouseManager extends MouseAdapter implements MouseMotionListener, SketchBenchMouseManager {
  private SpriteBench spriteBench = null;
  private RealPoint start = new RealPoint(0, 0);
  private RealPoint end = null;
  private GeneralShapeObject generalShapeObject = null;
  private JTree tree = null;
  /**
   * Pending shape. A press creates it only when none is waiting, each drag resizes it, and the
   * release hands it to the new object and then sets it to null.
   */
  private MVRoundRectangleDouble2D roundedRect = null;
  private AnimaView selectedObject = null;
  /**
   * Pixel-space press point and absolute drag extent; a press at y 40 dragged to y 90 gives height
   * 50. Release zeroes them.
   */
  int start_x = 0, start_y = 0, width = 0, height = 0;
  /**
   * Arc sizes shared between the option fields, the preview and new shapes. Both start at 3.0 and
   * change as soon as a field holds a parseable number.
   */
  double arcH = 3.0;
  double arcW = 3.0;

  public RoundedRectBuilderMouseManager(SpriteBench _bench, JTree _tree) {
    spriteBench = _bench;
    tree = _tree;
  }

  public JPanel getActionOptionParamPanel() {
    JPanel rectConstraintPanel = new JPanel();
    JPanel options = new JPanel();
    // Four rows of two columns, filled in add order: label then field for width, height, arc width
    // and arc height.
    options.setLayout(new GridLayout(4, 2));

    JCheckBox enable_constraint = new JCheckBox("Constrain Size to: ");
    enable_constraint.setFont(ApplicationConstants.SmallFont);
    JLabel xlabel = new JLabel("Width");
    JLabel ylabel = new JLabel("Height: ");
    JLabel arcWidthLabel = new JLabel("Arc Width");
    JLabel arcHeightLabel = new JLabel("Arc Height: ");
    arcWidthLabel.setFont(ApplicationConstants.SmallFont);
    arcHeightLabel.setFont(ApplicationConstants.SmallFont);
    xlabel.setFont(ApplicationConstants.SmallFont);
    ylabel.setFont(ApplicationConstants.SmallFont);
    JTextField xtext = new JTextField("");
    xtext.setPreferredSize(new Dimension(30, 14));
    JTextField ytext = new JTextField();
    ytext.setPreferredSize(new Dimension(30, 14));
    JTextField arcWidthText = new JTextField();
    ytext.setPreferredSize(new Dimension(30, 14));
    JTextField arcHeightText = new JTextField();
    ytext.setPreferredSize(new Dimension(30, 14));

    xtext.setFont(ApplicationConstants.SmallFont);
    ytext.setFont(ApplicationConstants.SmallFont);
    JPanel topPanel = new JPanel();
    topPanel.add(enable_constraint);
    options.add(xlabel);
    options.add(xtext);
    options.add(ylabel);
    options.add(ytext);
    options.add(arcWidthLabel);
    options.add(arcWidthText);
    options.add(arcHeightLabel);
    options.add(arcHeightText);
    // Seeds the arc fields with the current values, for example 3.0. The listeners are attached
    // only afterwards, so this seeding does not pass through them.
    arcWidthText.setText("" + arcW);
    arcHeightText.setText("" + arcH);
    arcWidthText.getDocument().addDocumentListener(new ArcAdjusterDocumentListener(0));
    arcHeightText.getDocument().addDocumentListener(new ArcAdjusterDocumentListener(1));
    rectConstraintPanel.setLayout(new BorderLayout());
    rectConstraintPanel.add(topPanel, BorderLayout.NORTH);
    rectConstraintPanel.add(options, BorderLayout.EAST);
    return rectConstraintPanel;
  }

  public JMenuItem[] getActionOptions() {
    return null;
  }

  public void display(Graphics _graphics) {
    _graphics.setColor(Color.white);
    _graphics.drawString("Draw Rounded Rectangle", 10, 14);
    Grid grid = spriteBench.getGrid();
    if (start != null) {
      int x = grid.X(start.getX());
      int y = grid.Y(start.getY());
      _graphics.drawOval(x - 5, y - 5, 10, 10);

      // The preview reads arcW and arcH on every repaint, so an edit shows at once, while a shape
      // already created on press keeps the arc sizes it was built with.
      if (end != null && start != null) {

        RoundRectangle2D.Float roundRect =
            new RoundRectangle2D.Float(x, y, grid.screenWidth(Math.abs(start.getX() - end.getX())),
                                       grid.screenHeight(Math.abs(start.getY() - end.getY())), (float)arcW,
                                       (float)arcH);
        if (_graphics instanceof Graphics2D) {
          Graphics2D graphics2d = (Graphics2D)_graphics;
          graphics2d.fill(roundRect);
        }

      }

    }
  }

  public String getName() {
    return "Rounded Rect Builder";
  }

  public void mouseReleased(MouseEvent _event) {
    // Nothing is added unless a drag has set end. Start (1, 1) and end (4, 3) give size (3, 2) and
    // location (-1, -1).
    if (roundedRect != null && end != null) {
      GeneralShapeObject general_shape_object = new GeneralShapeObject();
      general_shape_object.setShape(roundedRect);
      general_shape_object.setLocation( -1.0 * start.getX(), -1.0 * start.getY());
      general_shape_object.setSize(new RealPoint(Math.abs(start.getX() - end.getX()), Math.abs(start.getY() - end.getY())));
      general_shape_object.setType(GeneralShapeObject.ROUNDED_RECTANGLE);
      spriteBench.addRootObject(general_shape_object);
    }
    roundedRect = null;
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
    if (roundedRect == null) {
      roundedRect = new MVRoundRectangleDouble2D(xw, yw, 0, 0, arcW, arcH);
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
    if (roundedRect != null) {
      roundedRect.width = Math.abs(start.getX() - xw);
      roundedRect.height = Math.abs(start.getY() - yw);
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
    // The highlight moves to the view under the pointer only once selectedObject is set, and the
    // bench is queried with raw pixel coordinates.
    if (selectedObject != null) {
      if (testview != selectedObject) {
        selectedObject.setHighlight(false);
        selectedObject = testview;
        selectedObject.setHighlight(true);
      }
    }
  }

  private AnimaView getPathObject() {
    // Returns the tree's single selected node when it is an AnimaView. Other non-null nodes are
    // logged, and every other case gives null.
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

  /** Updates the arc width (index 0) or arc height (any other index) from the edited text. */
  class ArcAdjusterDocumentListener implements DocumentListener {
    int index = 0;

    ArcAdjusterDocumentListener(int _index) {
      index = _index;
    }

    public void insertUpdate(DocumentEvent _event) {
      adjust(_event);
    }

    public void removeUpdate(DocumentEvent _event) {
      adjust(_event);
    }

    public void changedUpdate(DocumentEvent _event) {
      adjust(_event);
    }

    /**
     * Reads the whole document on any insert, remove or change and parses the trimmed text as a
     * double, so " 5.5 " sets 5.5. Empty or non-numeric text throws, the exception is swallowed,
     * and the previous arc value stays.
     */
    private void adjust(DocumentEvent _e) {
      Document source = _e.getDocument();
      try {
        int length = source.getLength();
        String text = source.getText(0, length);
        if (text != null) {
          text = text.trim();
          double value = new Double(text).doubleValue();
          if (index == 0) {
            arcW = value;
          }
          else {
            arcH = value;
          }
        }
      }
      catch (Exception e) {
      }
    }
  }

}

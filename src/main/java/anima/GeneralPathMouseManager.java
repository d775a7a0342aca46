/*
 * Builds a path shape from mouse clicks on a sprite bench. The first press starts the path, later
 * presses add straight segments or, in Bezier mode, two-click cubic curves, and a left Shift-click
 * or Ctrl-click finishes it. Each click is kept twice: as screen pixels in a GeneralPath that
 * display draws as a live preview, and as grid world coordinates in points, next to a list of
 * segment descriptors. closeAll turns the points and descriptors into a GeneralPathObject, adds it
 * to the tree's root view and to the bench, then clears the preview. The radio panel calls setMode
 * to switch between the two modes.
 */
package anima;

import zalveria.FloatPoint;
import zalveria.Grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class GeneralPathMouseManager extends MouseAdapter
  implements SketchBenchMouseManager {
  public static int LINEAR = 1;
  public static int BEZIER = 2;

  private SpriteBench bench= null;
  private JTree tree = null;
  /**
   * Screen-pixel preview of the path being drawn. Null means no path is in progress, which decides
   * whether the next press starts a new path and whether display draws anything.
   */
  private GeneralPath path= null;
  /**
   * World-coordinate FloatPoints in click order, which closeAll hands to the new object. A Bezier
   * segment adds a copy of the previous point before its control and end points.
   */
  private Vector points = new Vector();
  private AnimaObjectEditor editor = null;

  private boolean CURVE_TO = false;
  /**
   * Screen coordinates of the start, control and end points of the cubic curve being built,
   * indexed as [point][x or y].
   */
  private int co[][] = new int[3][2];
  /**
   * One FunctionDescriptor per recorded step, in order. Their modes become the object's path
   * descriptors.
   */
  private Vector functionIndex = new Vector();
  /**
   * Bezier step counter: 0 means the next click begins a curve, and 2 means the next click ends
   * it.
   */
  private int c_index = 0;

  public GeneralPathMouseManager(SpriteBench _bench, JTree _tree) {
    tree = _tree;
    bench = _bench;
  }

  public GeneralPathMouseManager(SpriteBench _bench, JTree _tree,
                            AnimaObjectEditor _editor) {
    tree = _tree;
    bench = _bench;
    editor = _editor;
  }

  public String getName(){
    return "General Path";
  }

  /**
   * Any value other than BEZIER selects straight segments.
   */
  public void setMode(int _mode) {
    if(_mode == BEZIER) {
      CURVE_TO = true;
    }
    else {
      CURVE_TO = false;
    }
  }

  public void mousePressed(MouseEvent _event){
    Grid grid = bench.getGrid();
    FloatPoint fl;    
    if(path == null) {
      path = new GeneralPath();
      path.moveTo(_event.getX(), _event.getY());
      points.addElement(new FloatPoint((float)grid.Xwc(_event.getX()),
                                   (float)grid.Ywc(_event.getY())));
      // Descriptors and the Bezier step counter are cleared when a new path starts, not when one
      // is closed or reset, so leftovers are dropped here.
      functionIndex.removeAllElements();
      c_index = 0;
    }else{
      if(CURVE_TO) {
        // Example: after a start at (10,10), a click at (40,5) records (10,10) again and (40,5),
        // then sets co to start (10,10) and control (40,5). A click at (60,30) then records
        // (60,30) and draws curveTo((10,10),(40,5),(60,30)). So each finished curve adds three
        // points and two CURVE_PATH descriptors.
        if(c_index == 0) {
          fl = (FloatPoint)points.lastElement();
          points.addElement(new FloatPoint(fl.getX(), fl.getY()));
          functionIndex.addElement(new FunctionDescriptor(GeneralPathObject.CURVE_PATH));
          points.addElement(new FloatPoint((float)grid.Xwc(_event.getX()),
                                       (float)grid.Ywc(_event.getY())));
          co[0][0] = grid.X(fl.getX());
          co[0][1] = grid.Y(fl.getY());
          co[1][0] = _event.getX();
          co[1][1] = _event.getY();
          c_index = 2;

        }
        else if(c_index == 1) {
          points.addElement(new FloatPoint((float)grid.Xwc(_event.getX()),
                                       (float)grid.Ywc(_event.getY())));
          co[1][0] = _event.getX();
          co[1][1] = _event.getY();
          c_index = 2;            
        }
        else if(c_index == 2) {
          points.addElement(new FloatPoint((float)grid.Xwc(_event.getX()),
                                       (float)grid.Ywc(_event.getY())));
          functionIndex.addElement(new FunctionDescriptor(GeneralPathObject.CURVE_PATH));
          co[2][0] = _event.getX();
          co[2][1] = _event.getY();
          c_index = 0;
          path.curveTo(co[0][0], co[0][1], co[1][0], co[1][1], co[2][0], co[2][1]);
        }          
      }
      else {
        // Each straight click adds exactly one point and one LINEAR_PATH descriptor.
        fl = (FloatPoint)points.lastElement();
        path.lineTo(_event.getX(), _event.getY());
        points.addElement(new FloatPoint((float)grid.Xwc(_event.getX()),
                                       (float)grid.Ywc(_event.getY())));
        functionIndex.addElement(new FunctionDescriptor(GeneralPathObject.LINEAR_PATH));
      }
    }
    // Shift-click or Ctrl-click with the left button finishes the path
    if((_event.getModifiers() == InputEvent.BUTTON1_MASK + InputEvent.SHIFT_MASK) ||
       (_event.getModifiers() == InputEvent.BUTTON1_MASK + InputEvent.CTRL_MASK)) {
      closeAll();
    }
  }

  /**
   * Points are copied into the object first. In Bezier mode a copy of the first point and one more
   * CURVE_PATH descriptor are then appended last, closing the outline back to its start. That step
   * needs at least one recorded point, since Vector.firstElement throws on an empty vector.
   */
  public void closeAll() {
    GeneralPathObject general_path_object = new GeneralPathObject();
    int sizse = points.size();
    for(int i = 0; i < sizse; i++) {
      FloatPoint fl = (FloatPoint)points.elementAt(i);
      general_path_object.addPoint(fl);
    }
    if(CURVE_TO) {
      FloatPoint fl = (FloatPoint)points.firstElement();
      general_path_object.addPoint(new FloatPoint(fl.getX(), fl.getY()));
      functionIndex.addElement(new FunctionDescriptor(GeneralPathObject.CURVE_PATH));
    }
    int function_size = functionIndex.size();
    int funcs[] = new int[function_size];
    for(int j = 0; j < function_size; j++){
      FunctionDescriptor functionDesc = (FunctionDescriptor)functionIndex.elementAt(j);
      funcs[j] = functionDesc.getMode();
    }
    general_path_object.setPathDescriptors(funcs);
    general_path_object.setPathMode(GeneralPathObject.COMBO_PATH);
    // Setting the same model again and calling updateUI makes the tree show the added child. When
    // there is no tree, or its root is another type, the object is still added to the bench.
    if(tree != null) {
      TreeModel model = tree.getModel();
      Object root_model_object = model.getRoot();
      if(root_model_object instanceof DefaultAnimaView) {
        DefaultAnimaView default_view = (DefaultAnimaView)root_model_object;
        default_view.add(general_path_object);
        tree.setModel(model);
        tree.updateUI();
      }
    }
    bench.addRootObject(general_path_object);
    // Clearing points and path lets the next press start a fresh path.
    points.removeAllElements();
    path = null;
  }

  /**
   * Leaves the descriptors and the Bezier step counter as they are. Both are cleared when the next
   * path starts.
   */
  public void resetAll() {
    points.removeAllElements();
    path = null;
  }

  /**
   * Nothing is drawn unless a path is in progress and the context is a Graphics2D. Each point is
   * mapped back to screen pixels through the grid and drawn as a 4-pixel dot centred on it, hence
   * the 2-pixel offset.
   */
  public void display(Graphics _graphics) {
    Grid grid = bench.getGrid();
    if((path != null) &&
       (_graphics instanceof Graphics2D)) {
      _graphics.setColor(Color.white);
      _graphics.drawString("Creating an object", 10, 14);
      Graphics2D graphics_2d = (Graphics2D)_graphics;
      graphics_2d.setPaint(Color.BLUE);
      graphics_2d.draw(path);
      graphics_2d.setColor(Color.green);
      int fsize = points.size();
      for(int i = 0; i < fsize; i++) {
        FloatPoint fl = (FloatPoint)points.elementAt(i);
        graphics_2d.fillOval(grid.X(fl.getX())-2, grid.Y(fl.getY())-2, 4, 4);
      }
    }

    return;
  }

  /**
   * Builds a new panel on each call, with Linear selected.
   */
  public JPanel getActionOptionParamPanel() {
    return new PathModePanel(this);
  }

  /**
   * An inner class, so setMode acts on the enclosing manager. A null action command falls back to
   * linear mode, and an unrecognised one changes nothing.
   */
  class RadioListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      String actionCommand = e.getActionCommand();
      if(actionCommand != null) {
        if(actionCommand.equalsIgnoreCase("Bezier")) {
          setMode(BEZIER);
        }
        else if(actionCommand.equalsIgnoreCase("Linear")) {
          setMode(LINEAR);
        }
      }else{
        setMode(LINEAR);
      }
    }
  }

  static class PathModePanel extends JPanel {
    private String curveto = "Bezier";
    private String lineto = "Linear";
    private final GeneralPathMouseManager manager;

    PathModePanel(GeneralPathMouseManager manager) {
      this.manager = manager;
      build();
    }

    public void build() {
      //Create the radio buttons.
      JRadioButton curvetoButton = new JRadioButton(curveto);
      curvetoButton.setMnemonic(KeyEvent.VK_C);
      curvetoButton.setActionCommand(curveto);
      curvetoButton.setSelected(false);
      JRadioButton linetoButton = new JRadioButton(lineto);
      linetoButton.setMnemonic(KeyEvent.VK_L);
      linetoButton.setActionCommand(lineto);
      linetoButton.setSelected(true);

      //Group the radio buttons.
      ButtonGroup group = new ButtonGroup();
      group.add(curvetoButton);
      group.add(linetoButton);
      // The qualified manager.new form is required because RadioListener is an inner class of the
      // manager and this panel is static.
      RadioListener myListener = manager.new RadioListener();
      linetoButton.addActionListener(myListener);
      curvetoButton.addActionListener(myListener);

      //Put the radio buttons in a column in a panel.
      JPanel radioPanel = new JPanel();
      radioPanel.setLayout(new GridLayout(0, 1));
      radioPanel.add(curvetoButton);
      radioPanel.add(linetoButton);
      setLayout(new BorderLayout());
      add(radioPanel, BorderLayout.WEST);
    }
  }

  /**
   * Callers get null, not an empty array, when asking for menu items.
   */
  public JMenuItem[] getActionOptions() {
    return null;
  }

  /**
   * Holds one step's mode, LINEAR_PATH or CURVE_PATH, in the order the steps were recorded.
   */
  class FunctionDescriptor {
    int mode = 0;
    FunctionDescriptor(int _mode) {
      mode = _mode;
    }
    public int getMode() {
      return mode;
    }
  }

}

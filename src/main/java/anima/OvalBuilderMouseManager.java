/*
 * Lets the user drag out an oval on the sprite bench and adds it as a shape object when the mouse
 * is released. mousePressed records the world start point and creates an empty ellipse.
 * mouseDragged keeps the ellipse's width, its height and the end point in step with the cursor.
 * mouseReleased turns them into a GeneralShapeObject and resets the drag state. display draws a
 * start marker and a filled preview from the same start and end fields, and the fill colour chosen
 * through the settings button is shared by the preview and the created shape.
 */
package anima;

import anima.ddserialize.MVEllipseDouble2D;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Ellipse2D;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;

import util.ApplicationConstants;
import util.Log;
import util.WindowManager;

/**
  * The OvalBuilderMouseManager.java
  * This will draw an oval on the screen 
  * with the help of the mouseDragged event.
  *
  */
public class OvalBuilderMouseManager extends MouseAdapter
                                    implements MouseMotionListener,
                                               SketchBenchMouseManager {
    private SpriteBench spriteBench = null;
    /**
     * World coordinates of the press point. It starts at the origin, so a marker shows there
     * before the first press, and it is set back to null on release, which hides the marker.
     */
    private RealPoint start = new RealPoint(0,0);
    /**
     * Current world position of the cursor during a drag. It stays null until the first drag
     * event, so a press and release without dragging creates no shape.
     */
    private RealPoint end = null;
    private GeneralShapeObject generalShapeObject = null;
    private JTree tree = null;
    /**
     * Ellipse under construction, in world units; created on press and handed to the new shape on
     * release.
     */
    private MVEllipseDouble2D oval = null;
    /**
     * Bench object currently highlighted by hovering, kept so its highlight can be turned off when
     * the cursor moves to another object or to empty space.
     */
    private AnimaView selectedObject = null;
    private int start_x = 0;
    private int start_y = 0;
    private int width = 0;
    private int height = 0;
    /**
     * Fill colour for both the preview and the created shape; replaced when the user picks a
     * colour with MyJButton.
     */
    private Color backgroundColor = Color.green;

    public OvalBuilderMouseManager(SpriteBench _bench, JTree _tree) {
        spriteBench = _bench;
        tree = _tree;
    }  

    /**
     * Builds a fresh settings panel on each call, with the size constraint controls at the top and
     * right and the background colour button below. The local button named backgroundColor shadows
     * the field of the same name.
     */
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
        xtext.setPreferredSize(new Dimension(30,14));
        JTextField ytext = new JTextField();
        ytext.setPreferredSize(new Dimension(30,14));
        xtext.setFont(ApplicationConstants.SmallFont);
        ytext.setFont(ApplicationConstants.SmallFont);
        JPanel topPanel = new JPanel();
        topPanel.add(enable_constraint);
        options.add(xlabel);
        options.add(xtext);
        options.add(ylabel);
        options.add(ytext);

        JPanel paintPanel = new JPanel();
        paintPanel.setLayout(new BoxLayout(paintPanel, BoxLayout.Y_AXIS));
        MyJButton backgroundColor = new MyJButton(this);
        JLabel backgroundColorLabel = new JLabel("Background Color");
        backgroundColorLabel.setFont(ApplicationConstants.SmallFont);
        paintPanel.add(backgroundColorLabel);
        paintPanel.add(backgroundColor);
        rectConstraintPanel.setLayout(new BorderLayout());
        rectConstraintPanel.add(topPanel,BorderLayout.NORTH);
        rectConstraintPanel.add(options,BorderLayout.EAST);
        rectConstraintPanel.add(paintPanel,BorderLayout.SOUTH);
        return rectConstraintPanel;
   }

    /**
     * Returns a single Settings item; each activation opens a new frame holding a newly built
     * settings panel, centred on screen.
     */
    public JMenuItem[] getActionOptions() {
        JMenuItem ovalbuilder = new JMenuItem("Settings");
        ovalbuilder.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent _event) {
                    JFrame frame = new JFrame("settings");
                    Container container = frame.getContentPane();
                    container.add(getActionOptionParamPanel());
                    frame.setSize(200,300);
                    // pack resizes the frame to the panel's preferred size, replacing the size set
                    // on the line before.
                    frame.pack();
                    WindowManager.center(frame,new Dimension(200,250));
                    frame.setVisible(true);
                }
            });
        JMenuItem[] m = new JMenuItem[1];
        m[0] = ovalbuilder;
        return m;
    }

    /**
     * This is a particular JButton which we use to 
     * capture the user interaction and pull up 
     * a Color Selection Menu.
     *
     */
    static class MyJButton extends JButton {
        private final OvalBuilderMouseManager manager;

        MyJButton(OvalBuilderMouseManager manager) {
            super("Background");
            this.manager = manager;
            setFont(ApplicationConstants.SmallFont);
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent _event) {
                    Color newColor = JColorChooser.showDialog(
                           MyJButton.this,
                           "Choose Background Color",
                           getBackground());
                    // showDialog returns null when the chooser is cancelled, so in that case the
                    // current colour is kept.
                    if (newColor != null) {
                       ___setBackground(newColor);
                    }
                }
            });
        }
        
        /**
         * Updates both the manager's fill colour, used for later previews and ovals, and the
         * button's own background so the button shows the choice.
         */
        public void ___setBackground(Color _color) {
            manager.backgroundColor = _color;
            setBackground(_color);
        }
    }

    public String getName() {
        return "Oval Builder";
    }

    /**
     * Paints a label, a small circle centred on the start point and, once a drag has begun, a
     * filled ellipse. The ellipse's upper left corner is the start point's screen position, and
     * its size is the world extent of the drag converted to pixels. The fill needs Graphics2D;
     * with a plain Graphics only the label and marker are drawn.
     */
    public void display(Graphics _graphics) {
        _graphics.setColor(Color.white);
        _graphics.drawString("Draw Oval",10,14);
        Grid grid = spriteBench.getGrid(); 
        if (start != null) {
           int x = grid.X(start.getX());
           int y = grid.Y(start.getY());
           _graphics.drawOval(x-5,y-5,10,10);
           if (end != null && start != null) {
               _graphics.setColor(backgroundColor);
               Ellipse2D.Float ellipse = new Ellipse2D.Float(x,y,
                                                             grid.screenWidth(Math.abs(start.getX()-end.getX())),
                                                             grid.screenHeight(Math.abs(start.getY()-end.getY())));
               if (_graphics instanceof Graphics2D) {
                   Graphics2D g2d = (Graphics2D)_graphics;
                   g2d.fill(ellipse); 
               }
           }
        }
    }

    /**
     * Only a press followed by at least one drag creates a shape. For a press at world (2,5) and a
     * release after dragging to (6,1), the shape gets size (4,4) and location (-2,-5), the start
     * point negated. All drag state is then cleared whether or not a shape was made.
     */
    public void mouseReleased(MouseEvent _event) {
        if (oval != null && end != null) {
            GeneralShapeObject general_shape_object = new GeneralShapeObject();
            general_shape_object.setBackgroundColor(backgroundColor);
            general_shape_object.setShape(oval);
            general_shape_object.setLocation(-1*start.getX(), -1*start.getY());
            general_shape_object.setSize(new RealPoint(Math.abs(start.getX()-end.getX()),
                                                      Math.abs(start.getY()-end.getY())));
            general_shape_object.setType(GeneralShapeObject.OVAL);
            spriteBench.addRootObject(general_shape_object);
        }
        oval               = null;
        start_x            = 0;
        start_y            = 0;
        start              = null;
        end                = null;
        width              = 0;
        height             = 0;
    }

    /**
     * Converts the screen press point to world coordinates with the bench grid and keeps the
     * screen point as well. The ellipse is created only if none is pending, so it is placed at the
     * start of a gesture.
     */
    public void mousePressed(MouseEvent _event) {
        Grid grid = spriteBench.getGrid();
        int xsc = _event.getX();
        int ysc = _event.getY();

        double xw = grid.Xwc(xsc);
        double yw = grid.Ywc(ysc);

        start = new RealPoint(xw,yw);
        start_x = _event.getX();
        start_y = _event.getY();
        if (oval == null) {
           oval = new MVEllipseDouble2D(xw,yw,0,0);           
        }
    }

    /**
     * Sizes use absolute differences, so dragging left or up still gives a positive width and
     * height. The end point object is reused after the first drag event rather than reallocated.
     */
    public void mouseDragged(MouseEvent _event) {
        Grid grid = spriteBench.getGrid();
        int xsc = _event.getX();
        int ysc = _event.getY();
        width = Math.abs(start_x-_event.getX());
        height = Math.abs(start_y-_event.getY());

        double xw = grid.Xwc(xsc);
        double yw = grid.Ywc(ysc);

        if (oval != null) {
            oval.width = Math.abs(start.getX()-xw);
            oval.height = Math.abs(start.getY()-yw);
        }

        // The first drag event creates the end point; from then on mouseReleased and display treat
        // the gesture as a real drag.
        if (end == null) {
           end = new RealPoint(xw,yw);
        } else {
           end.setX(xw);
           end.setY(yw);
        }        
    }


    /**
     * The highlight moves from the previous view, if any, to the one under the cursor, if any.
     */
    public void mouseMoved(MouseEvent _event) {
        AnimaView testview = spriteBench.getObject(_event.getX(),_event.getY());
        if (testview != selectedObject) {
            if (selectedObject != null) selectedObject.setHighlight(false);
            selectedObject = testview;
            if (selectedObject != null) selectedObject.setHighlight(true);
        }           
    }

    /**
     * Returns the object selected in the tree if exactly
     * one is selected and it is an AnimaView, otherwise null.
     */ 
    private AnimaView getPathObject() {
        if (tree.getSelectionCount() == 1) {
            Object object = tree.getSelectionPath().getLastPathComponent();
            if (object != null && object instanceof AnimaView) {
                return (AnimaView)object; 
            } else {
                if (object != null) {
                    Log.err("anima.SpriteBenchMouseManager:getPathObject:: ");
                    Log.err(" The object in the tree was not an instanceof an AnimaView.");
                }                         
            }
        }
        return null;
    }
}

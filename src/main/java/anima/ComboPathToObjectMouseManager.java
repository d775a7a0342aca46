/*
 * A mouse tool that builds a multi-segment motion path for an object on the bench. The first press
 * picks the unlocked object under the cursor, copies it as a cursor preview, and records the grab
 * offset. Each later press adds one straight segment from the previous point to the new one into a
 * CompositePath. A shift- or ctrl-click finishes through compileAndAddPath, which hands the
 * composite to the bench and removes the original view. mouseMoved moves the preview and
 * highlights the object under the cursor, and display draws the segments built so far.
 */
package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.tree.TreePath;

import views.ComponentGraphics2DContext;

public class ComboPathToObjectMouseManager extends MouseAdapter implements MouseMotionListener, SketchBenchMouseManager {


    /**
     * The tree is consulted only to pause the hover preview and highlighting while something is
     * selected in it.
     */
    private SpriteBench bench = null;
    private JTree tree = null;
    private Vector points = new Vector();
    private AnimaView locked_view = null;
    private RealPoint locked_location = null;
    /**
     * Holds the finished segments; it is created on the first press and cleared when the path is
     * compiled.
     */
    private CompositePath compositePath = null;
    /**
     * Alternates with nextPath: an odd press opens currentPath, and an even press closes it and
     * opens nextPath at the same point.
     */
    private AnimationPath currentPath = null;
    private AnimationPath nextPath = null;
    /**
     * When set, the finished path is inverted and backdated so that it ends at the bench's current
     * time.
     */
    private boolean INVERT_PATH = false;
    /**
     * Used for every AnimationPath and CompositePath created afterwards; a change in the middle of
     * a build affects only later segments.
     */
    private double rate = 3.0;
    /**
     * Last cursor position in screen pixels, kept so display can draw the preview where the mouse
     * is.
     */
    private int xsc = 0;
    private int ysc = 0;
    /**
     * Copy of the selected object, drawn under the cursor as a preview; null when no object is
     * chosen or copying failed.
     */
    private AnimaView cursorView = null;
    /**
     * The object currently highlighted because the cursor is over it.
     */
    private AnimaView passiveView = null;
    /**
     * Passed to the CompositePath when it is created.
     */
    private int type = CompositePath.CONSTANT_RATE;
    private AnimaView currentSelected = null;
    /**
     * False until the first press of a build, so the first segment starts at the object's own
     * position rather than at the cursor.
     */
    private boolean building = false;
    /**
     * World-space distance from the object's reference point to the grab point, subtracted from
     * later cursor points so the object keeps its place relative to the cursor.
     */
    private double xoffset = 0.0;
    private double yoffset = 0.0;


    /**
     * The current behavior assumes that JTree will pass an AnimaView.
     * AT this point in time only the SpriteBench assumes that the JTree will.
     * pass AnimaView objects
     * @param _bench SpriteBench
     * @param _tree JTree
     */
    public ComboPathToObjectMouseManager(SpriteBench _bench, JTree _tree) {
        tree = _tree;
        bench = _bench;
    }


    public ComboPathToObjectMouseManager(SpriteBench _bench, JTree _tree, int _type) {
        tree = _tree;
        bench = _bench;
        type = _type;

    }


    /**
     * Without a tree, getTreeObjectSelected always returns null, so hovering is never paused.
     */
    public ComboPathToObjectMouseManager(SpriteBench _bench) {
        bench = _bench;
    }


    public void mousePressed(MouseEvent _event) {

        Grid grid = bench.getGrid();
        int modifiers = _event.getModifiers();

        if(currentSelected == null) {
            // Only the first press of a build picks an object; later presses reuse it until
            // compileAndAddPath clears it.
            currentSelected = bench.getUnlockedObject(_event.getX(), _event.getY());
            double x_mouse = grid.Xwc(_event.getX());
            double y_mouse = grid.Ywc(_event.getY());
            
            try{
                if(currentSelected!=null) {


                    // get a copy of the current selected item

                    cursorView = currentSelected.copy();




                    RealPoint startLocation = currentSelected.getLocation();


                    if(currentSelected instanceof ControlPointsObject) {
                        ControlPointsObject gpo = (ControlPointsObject)currentSelected;

                        // get the first point of the gpo
                        RealPoint firstPoint = gpo.getFirstPoint();

                        gpo.setAffineLocation(0.0,0.0);
                        gpo.normalize();

                        ControlPointsObject cursorObject = (ControlPointsObject)cursorView;

                        cursorObject.normalize();

                        // The offset is measured from the object's first control point instead of
                        // its location. For example, a mouse at (5,3) and a first point at (2,1)
                        // give an offset of (3,2).
                        xoffset = x_mouse - firstPoint.getX();
                        yoffset = y_mouse - firstPoint.getY();

                        // set the position back since we updated it
                        gpo.setLocation(startLocation.getX(), startLocation.getY());

                    }

                    else if(currentSelected instanceof CompositeAnimaView) {
                        xoffset = x_mouse - startLocation.getX();
                        yoffset = y_mouse - startLocation.getY();
                    }
                    else {
                        // For example, a mouse at (5,3) over an object located at (2,1) gives an
                        // offset of (3,2), so a later press at (9,7) places the object at (6,5).
                        xoffset = x_mouse - startLocation.getX();
                        yoffset = y_mouse - startLocation.getY();

                    }
                }
            }
            catch(Exception _e) {
                util.Log.warning(" Cursor view was unavailable." +
                                 "This could cause a problem with creating this path");
                _e.printStackTrace();

            }


        }
        // A press over empty space with nothing selected leaves all state unchanged.
        if(currentSelected == null) {
            util.Log.anima(" current Selected === null :");
            return;
        }

        RealPoint start =
                new RealPoint(grid.Xwc(_event.getX()) - xoffset, grid.Ywc(_event.getY()) - yoffset);

        if (currentSelected != null && building == false) {
            if(currentSelected instanceof ControlPointsObject) {
                ControlPointsObject gpo = (ControlPointsObject)currentSelected;
                RealPoint location = gpo.getAffineLocation();
                // The first point of a build is the object's actual position, read from the affine
                // location for control-point objects.
                start = new RealPoint(location.getX(), location.getY());

            }
            else {
                RealPoint location = currentSelected.getLocation();
                start = new RealPoint(location.getX(), location.getY());

            }
            building = true;
        }

        // Remembered so it can be committed and removed from the bench once the path is compiled.
        if (locked_view == null) {
            locked_location = start;
            locked_view = currentSelected;

        }

        if (compositePath == null) {
            compositePath = new CompositePath(grid, rate, type);

        }

        // On presses P0, P1, P2, P3, the segment P0 to P1 is added on the second press, P1 to P2
        // on the third (through nextPath), and P2 to P3 on the fourth.
        if (currentPath == null) {
            currentPath = new AnimationPath(grid, rate);
            currentPath.setStart(start);

            if (nextPath != null) {
                nextPath.setStop(start);
                nextPath.setAnimaView(currentSelected);
                compositePath.addPath(nextPath);

            }

        }
        else {
            RealPoint end = new RealPoint(grid.Xwc(_event.getX()) - xoffset, grid.Ywc(_event.getY()) - yoffset);

            if (currentPath != null && currentSelected != null) {
                currentPath.setStop(end);
                currentPath.setAnimaView(currentSelected);
                compositePath.addPath(currentPath);

            }

            nextPath = new AnimationPath(grid, rate);
            nextPath.setStart(end);
            currentPath = null;
        }

        // getModifiers must equal exactly shift or ctrl plus button 1, so other combinations do
        // not finish. The check comes after the segment handling, so the finishing click's own
        // segment is already in the composite.
        if (modifiers == InputEvent.SHIFT_MASK + MouseEvent.BUTTON1_MASK ||
            modifiers == InputEvent.CTRL_MASK + MouseEvent.BUTTON1_MASK) {
            compileAndAddPath();
        }

    }


    public String getName() {
        return "ComboPath To Object";
    }


    /**
     * The cursor position is recorded before the early returns, so display still tracks the mouse.
     */
    public void mouseMoved(MouseEvent _event) {
        xsc = _event.getX();
        ysc = _event.getY();

        // While the tree has a selection, the preview and hover highlighting are frozen.
        if(getTreeObjectSelected() != null) {
            return;
        }
        Grid grid = bench.getGrid();

        if (cursorView != null) {
            if(cursorView instanceof ControlPointsObject) {
                cursorView.setLocation(xoffset, yoffset);
            }
            else if (cursorView instanceof GeneralShapeObject) {
                GeneralShapeObject go = (GeneralShapeObject)cursorView;
                // Shape previews are moved by shifting their points to the cursor minus the grab
                // offset.
                go.movePoints(grid.Xwc(xsc) - xoffset, grid.Ywc(ysc) - yoffset);
            }
            else if (cursorView instanceof CompositeAnimaView) {
                double x = grid.Xwc(_event.getX());
                double y = grid.Ywc(_event.getY());

                CompositeAnimaView c = (CompositeAnimaView)cursorView;
                c.setLocation(grid.Xwc(xsc) - xoffset, grid.Ywc(ysc) - yoffset);
                c.commit("move");

            }

        }

        AnimaView selected = bench.getUnlockedObject(_event.getX(), _event.getY());

        if(selected == null) {
            // Moving off every object returns here, so the last highlight stays on.
            return;
        }
        // Hovering a new object moves the highlight to it and clears both the previous hover
        // highlight and the selected object's highlight. Returning to the selected object lights
        // it again.
        if(selected != passiveView && selected != currentSelected) {
            if(passiveView != null) passiveView.setHighlight(false);
            passiveView = selected;
            passiveView.setHighlight(true);
            if(currentSelected != null) currentSelected.setHighlight(false);

        }
        else if(selected != null && selected == currentSelected) {
            currentSelected.setHighlight(true);
        }
    }


    /**
     * Dragging does nothing; points are placed only by presses.
     */
    public void mouseDragged(MouseEvent e) {
    }


    public void mouseClicked(MouseEvent _event) {
        if(_event.getClickCount() >= 2) {

        }
    }


    /**
     * Return the object selected in the tree view.
     */
    private AnimaView getTreeObjectSelected() {
        if(tree == null) {
            return null;
        }
        TreePath t = tree.getSelectionPath();
        if(t != null) {
            Object ob = t.getLastPathComponent();
            if(ob instanceof AnimaView) {
                return (AnimaView)ob;
            }
        }
        return null;
    }


    /**
     * Public, so a build can also be finished without a modifier click. With no composite yet, it
     * only resets state.
     */
    public void compileAndAddPath() {

        building = false;

        if (compositePath != null) {

            if(INVERT_PATH) {
                compositePath.invert();

                // The start is set back by the total duration so the inverted path ends now. For
                // example, 4 seconds of path at a current time of 10 starts at 6.
                double seconds = compositePath.getTotalTime();
                double current_time = bench.getCurrentTime();

                double startTime = current_time - seconds ;

                bench.addPath(compositePath, startTime);

            }
            else {
                bench.addPath(compositePath);
            }

            if (locked_view != null) {
                 locked_view.commit("move");
            }
            // The original object is removed once the path carrying it has been added.
            bench.removeAnimaView(locked_view);
        }


        // Everything tied to one build is cleared so the next press picks a new object. Rate, type
        // and inversion carry over.
        currentSelected = null;
        locked_view = null;
        compositePath = null;
        currentPath = null;
        nextPath = null;
        cursorView = null;
    }


    /**
     * Provide option to show all the paths present to the user and to invert the path
     */
    public JMenuItem[] getActionOptions() {
        // Each click opens a new frame holding a freshly built option panel.
        JMenuItem actionOptionsMenuItem = new JMenuItem("Options");
        actionOptionsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent _event) {
                JPanel actionPanel = getActionOptionParamPanel();
                JFrame frame = new JFrame(" Path Options ");
                Container container = frame.getContentPane();
                container.add(actionPanel);
                util.WindowManager.center(frame, new Dimension(200, 300));
                frame.setVisible(true);
            }
        });

        JMenuItem m[] = new JMenuItem[1];
        m[0] = actionOptionsMenuItem;
        return m;
    }


    /**
     * @return JPanel A panel of control options for this mouse listener
     */
    public JPanel getActionOptionParamPanel() {
        // Each panel is built fresh, so its boxes start unchecked and the rate field empty,
        // whatever the current settings are.
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));

        JCheckBox check = new JCheckBox("Show All Paths");
        check.setFont(util.ApplicationConstants.SmallFont);

        JCheckBox endpoint = new JCheckBox("Initial =  End Point");
        endpoint.setFont(util.ApplicationConstants.SmallFont);

        JPanel rate_panel = new JPanel();

        JTextField rate_text = new JTextField();
        rate_text.setPreferredSize(new Dimension(100, 20));

        JLabel label = new JLabel("Rate");
        label.setFont(util.ApplicationConstants.SmallFont);

        rate_panel.add(label);
        rate_panel.add(rate_text);

        endpoint.setSelected(false);
        check.setSelected(false);
        check.setToolTipText("Show the paths that are currently on the bench");
        panel.add(check);
        panel.add(endpoint);
        panel.add(rate_panel);

        rate_text.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent _event) {
                try {
                    Document document = _event.getDocument();
                    String text = document.getText(0, document.getLength());

                    // if the text is null this will cause error
                    if(text != null) {
                        text = text.trim();
                    }
                    // Text that does not parse, such as an empty field or a lone minus sign,
                    // throws and is ignored, keeping the previous rate. Typing "2.5" sets the rate
                    // to 2, then 2.0, then 2.5.
                    double temp = new Double(text).doubleValue();
                    setRate(temp);
                }
                catch(Exception e) {}
            }


            public void removeUpdate(DocumentEvent e) {
                // Deletions are reparsed the same way as insertions, so the rate always follows
                // the field's full text.
                insertUpdate(e);
            }


            public void changedUpdate(DocumentEvent e) {
                insertUpdate(e);
            }
        });


        endpoint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent _e) {
                JCheckBox checkbox =(JCheckBox)_e.getSource();
                if(checkbox.isSelected()) {
                    // Read only in compileAndAddPath, so toggling it during a build affects that
                    // build when it finishes.
                    INVERT_PATH = true;
                }
                else INVERT_PATH = false;
            }
        });

        // register the listener
        check.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent _e) {
                JCheckBox checkbox =(JCheckBox)_e.getSource();
                // Toggles highlighting of every path already on the bench, not just this tool's.
                bench.setAllPathHighLights(checkbox.isSelected());
            }
        });

        return panel;
    }


    public void setRate(double _rate) {
        rate = _rate;
    }


    public void display(Graphics _graphics) {

        Grid grid = bench.getGrid();

        _graphics.setColor(Color.white);
        _graphics.drawString("Construction: Combo Path To Object generator", 10, 14);

        // Only the status label is drawn until the first press of a build.
        if (compositePath == null) {
            return;
        }

        _graphics.setColor(Color.yellow);
        Vector animation_path_list = compositePath.getPaths();
        int size_ = animation_path_list.size();
        for (int i = 0; i < size_; i++) {
            AnimationPath animation_path = (AnimationPath)animation_path_list.elementAt(i);
            if (animation_path != null && animation_path.getStart() != null &&
                animation_path.getEndPosition() != null) {

                RealPoint start = animation_path.getStart();
                RealPoint end = animation_path.getEndPosition();
                // Segment ends are in world coordinates and are converted back to screen pixels
                // through the grid.
                _graphics.drawLine(grid.X(start.getX()), grid.Y(start.getY()), grid.X(end.getX()),
                                   grid.Y(end.getY()));
            }

        }

        RealPoint cursor_point = new RealPoint(grid.Xwc(xsc), grid.Ywc(ysc));
        // Composite views are drawn at the cursor minus the grab offset, and all other previews at
        // the raw cursor point.
        RealPoint cursor_point2 = new RealPoint(grid.Xwc(xsc) - xoffset, grid.Ywc(ysc) - yoffset);
        Graphics2D g2d = (Graphics2D)_graphics;
        ComponentGraphics2DContext context = new ComponentGraphics2DContext(grid, bench);
        // A preview that throws while drawing is logged, and the rest of the bench paint is
        // unaffected.
        try {
            if (cursorView != null) {
                if(cursorView instanceof CompositeAnimaView) {
                    cursorView.display(g2d,context, cursor_point2);
                }
                else {
                    cursorView.display(g2d,context, cursor_point);
                }

            }

        }
        catch(Exception _e) {
            _e.printStackTrace();
        }
    }

}

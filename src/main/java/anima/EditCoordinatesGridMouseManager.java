/*
 * Turns mouse presses, drags and releases on a sprite bench into edits of the bench's coordinate
 * grid, either resizing it or moving it depending on the current mode. The constructor makes the
 * grid visible and fixed, and the radio menu items built by getActionOptions set the mode that
 * every mouse handler checks. Each handler passes the event's pixel position to a private helper
 * that updates the Grid and stores a status message. display later draws that message along with
 * any error text. Releasing the mouse clears the message, so it shows only while a press or drag
 * is in progress.
 */
package anima;

import zalveria.Grid;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;

import util.ApplicationConstants;
import util.WindowManager;

public class EditCoordinatesGridMouseManager extends MouseAdapter implements
        MouseMotionListener, SketchBenchMouseManager {

    // Whose coordinate grid we are editing
    private SpriteBench bench = null;

    // Initial x and y position, and width and height Rectangle that is
    // being dragged.
    private int xi = 0;
    private int yi = 0;
    private int w = 0;
    private int h = 0;

    // Final position of object being dragged
    private int xf = 0;
    private int yf = 0;

    // Current editing mode ( SIZE is the default )
    private int MODE = SIZE;

    // Mode: resize the grid
    public static final int SIZE = 0;

    // Mode: set xmax and ymax
    public static final int XMAX_YMAX = 1;

    // Mode: set xmin and ymin
    public static final int XMIN_YMIN = 2;

    // Same as XMIN_YMIN
    public static final int MIN = 2;

    // Same as XMAX_YMAX
    public static final int MAX = 1;

    // Mode: move the grid
    public static final int LOCATION = 3;

    /**
     * Set only by adjustXmaxYmax when a chosen maximum is not above the grid's minimum; while it
     * is non-null, display draws it at mid-height.
     */
    private String error = null;
    /**
     * Status text built by each helper after it updates the grid; mouseReleased resets it to null.
     */
    private String message = null;

    /**
     * Constructor for EditCoordinatesGridMouseManager.
     */
    public EditCoordinatesGridMouseManager(SpriteBench _bench) {
        bench = _bench;
        // The bench shows its grid and has it fixed before any mouse event reaches this manager.
        bench.setGridVisible(true);
        bench.setFixedGrid(true);
    }

    /**
     * @see java.awt.event.MouseMotionListener#mouseDragged(MouseEvent)
     */
    public void mouseDragged(MouseEvent _event) {

        Grid grid = bench.getGrid();

        // In SIZE mode the pointer's pixel position itself becomes the new width and height. For
        // example, dragging to (200, 150) asks for a 200 by 150 grid.
        if (MODE == SIZE) {
            int w = _event.getX();
            int h = _event.getY();
            setGridSize(w, h);
        } else if (MODE == XMAX_YMAX) {
            // Not yet implemented
        } else if (MODE == XMIN_YMIN) {
            // Not yet implemented
        } else if (MODE == LOCATION) {
            // In LOCATION mode the grid's Xi and Yi follow the pointer on every drag event.
            setLocation(_event.getX(), _event.getY());
        }
    }

    /**
     * @see java.awt.event.MouseListener#mousePressed(MouseEvent)
     */
    public void mousePressed(MouseEvent _event) {

        Grid grid = bench.getGrid();

        if (MODE == SIZE) {
            int w = _event.getX();
            int h = _event.getY();
            setGridSize(w, h);
        } else if (MODE == XMAX_YMAX) {
            // XMAX_YMAX is acted on only by press and release; drag events leave it alone.
            adjustXmaxYmax(_event.getX(), _event.getY());
        } else if (MODE == XMIN_YMIN) {

            // Not yet Implemented.
        } else if (MODE == LOCATION) {
            setLocation(_event.getX(), _event.getY());
        }
    }

    /**
     * @see java.awt.event.MouseListener#mouseReleased(MouseEvent)
     */
    public void mouseReleased(MouseEvent _event) {

        Grid grid = bench.getGrid();

        if (MODE == SIZE) {
            int w = _event.getX();
            int h = _event.getY();
            setGridSize(w, h);
        } else if (MODE == XMAX_YMAX) {
            adjustXmaxYmax(_event.getX(), _event.getY());
        } else if (MODE == XMIN_YMIN) {
            // Not yet implemented
        } else if (MODE == LOCATION) {
            setLocation(_event.getX(), _event.getY());
        }

        // display stops drawing the status line after release, while any error text is kept.
        message = null;
    }

    /**
     * Any int is stored. A value outside 0 to 3 makes every handler do nothing, except that
     * release still clears the message.
     */
    protected void setMode(int _mode) {
        MODE = _mode;
    }

    /**
     * @see MouseMotionListener#mouseMoved(MouseEvent)
     */
    public void mouseMoved(MouseEvent _event) {
    }

    /**
     * Gets the ActionOptions attribute of the EditCoordinatesGridMouseManager
     * object
     */
    public JMenuItem[] getActionOptions() {

        // Which editing mode to use
        JMenuItem[] items = new JMenuItem[2];
        // The order matters: the "Size" item sits at index 0, which the default selection below
        // relies on.
        items[0] = new JRadioButtonMenuItem(
                "Size");
        items[1] = new JRadioButtonMenuItem(
                "Location");

        // The mode is chosen by matching the clicked item's text, and any unmatched text falls
        // back to SIZE.
        ActionListener myModeActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent _event) {

                Object object = _event.getSource();
                if (object instanceof JRadioButtonMenuItem) {
                    JRadioButtonMenuItem item = (JRadioButtonMenuItem) object;
                    String name = item.getText();

                    if (name.equals("Size")) {
                        setMode(SIZE);
                    } else if (name.equals("MIN")) {
                        setMode(XMIN_YMIN);
                    } else if (name.equals("MAX")) {
                        setMode(XMAX_YMAX);
                    } else if (name.equals("Location")) {
                        setMode(LOCATION);
                    } else
                        setMode(SIZE);
                }
            }
        };

        // Grouping keeps at most one mode item selected at a time.
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < items.length; i++) {
            group.add(items[i]);
            items[i].addActionListener(myModeActionListener);
        }
        // SIZE is 0, so this selects the "Size" item, which matches the initial MODE value.
        items[SIZE].setSelected(true);

        return items;
    }

    /**
     * Gets the optionParamPanel attribute of the EditCoordinatesGridMouseManager object
     * 
     * @return The widget that holds the component which allows the user to
     *         determine the editing parameters.
     */
    public JPanel getActionOptionParamPanel() {

        // @TODO replace the dummy with the correct one
        return new JPanel();
    }

    /**
     * Gets the name attribute of the EditCoordinatesGridMouseManager object
     */
    public String getName() {
        return "Edit Coordinates Grid";
    }

    /**
     * Draw the instructions, the rectangle in progress and any message or error.
     * 
     * @param _g the graphics context in which to draw.
     */
    public void display(Graphics _g) {
        _g.setColor(Color.cyan);
        _g.drawString("Click and Drag to Coordinates Grid. ", 10, 20);
        _g.setColor(Color.white);
        _g.drawRect(xi, yi, w, h);

        if (message != null) {
            _g.setColor(Color.magenta);
            _g.setFont(ApplicationConstants.LargeFont);
            // The baseline sits 23 pixels above the bench's bottom edge. For example, a height of
            // 400 puts it at y = 377.
            _g.drawString(message, 20, bench.getSize().height - 23);
        }

        if (error != null) {
            _g.setColor(Color.magenta);
            _g.setFont(ApplicationConstants.LargeFont);
            // A bench height of 400 puts the error baseline at y = 200.
            int centery = (int) (bench.getSize().height / 2.0);
            _g.drawString(error, 20, centery);
        }
    }

    private void adjustXmaxYmax(int _x, int _y) {

        Grid grid = bench.getGrid();

        // The pointer position is passed through grid.Xwc and grid.Ywc, and both results are
        // compared with the grid's current minimums below.
        double wx = grid.Xwc(_x);
        double wy = grid.Ywc(_y);

        // The error is raised when either value is at or below its minimum. The new maximums are
        // applied and rescaled either way.
        if (wx <= grid.getxmin() || wy <= grid.getymin()) {
            error = "max is currently less than the min! ";
        } else {
            error = null;
        }

        grid.setxmax(wx);
        grid.setymax(wy);
        grid.rescale();

        // Reports the values read back from the grid after rescale rather than the computed wx and
        // wy.
        message = "XMAX = " + grid.getxmax() + " and YMAX = " + grid.getymax();
    }

    private void setLocation(int _x, int _y) {

        Grid grid = bench.getGrid();

        // The raw pixel coordinates are stored on the grid as they are, with no conversion.
        grid.setXi(_x);
        grid.setYi(_y);

        message = "Locatiion = [" + grid.getXi() + ", " + grid.getYi() + "]";
    }

    private void setGridSize(int w, int h) {

        Grid grid = bench.getGrid();

        // Sizes of 10 pixels or less are ignored. For example, pressing at (5, 200) leaves the
        // grid unchanged, but the message still reports 5 by 200.
        if (w > 10 && h > 10) {
            grid.setWidth(w);
            grid.setHeight(h);
            grid.rescale();
        }
        message = "Grid Size: Width = " + w + "  and  Height = " + h;
    }

    /**
     * Opens a new 230 by 200 resizable window holding an options panel, centered with respect to
     * the bench. As an inner class it reaches the outer manager's bench field.
     */
    class OptionsPanelActionListener implements ActionListener {
        public void actionPerformed(ActionEvent _event) {
            MyGridEditorOptionsPanel optionsPanel = new MyGridEditorOptionsPanel(
                    EditCoordinatesGridMouseManager.this);
            JFrame frame = new JFrame();

            Container container = frame.getContentPane();
            container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
            container.add(optionsPanel);

            frame.setResizable(true);
            frame.setSize(230, 200);
            WindowManager.center(bench, frame);
            frame.setVisible(true);
        }
    }

    /**
     * Holds only the manager passed to it and adds no components of its own.
     */
    static class MyGridEditorOptionsPanel extends JPanel {

        private final EditCoordinatesGridMouseManager owner;

        MyGridEditorOptionsPanel(EditCoordinatesGridMouseManager owner) {
            this.owner = owner;
        }
    }
}

package anima;

import zalveria.FloatPoint;
import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
  * This is class is used to move the control points of 
  * the lines and the arcs. The points
  * have to be selected either by clicking on them
  * or specifying a range of good points and then 
  * capturing them so they can be moved around. 
  */
public class PointMotionMouseManager extends MouseAdapter implements SketchBenchMouseManager,
                                                                    MouseMotionListener {

    /**
     * In SINGLE mode every press clears the selection first, and display draws only the first
     * selected point.
     */
    public static final int SINGLE     = 0;
    public static final int MULTIPLE   = 1;
    private int mode = SINGLE;
    private SpriteBench bench = null;
    private GeneralPathObject arcObject = null;
    /**
     * Parallel lists: diffPoints at i is the world offset of selectedPoints at i from the last
     * press point.
     */
    private Vector selectedPoints = new Vector();
    private Vector diffPoints = new Vector();
    private FloatPoint selectedPoint = null;
    private AnimaObjectEditor editor = null;
    /** 
     * We can select points by dragging 
     * the mouse button on the screen 
     * or by clicking on each individual
     * point on the object. 
     */
    public static final int DRAG = 0;
    public static final int POINT = 1;
    private int selectMode = POINT;
    /**
     * sx and sy are the screen press point; dwidth and dheight are the signed pixel extent of the
     * drag rectangle, negative when the drag goes left or up.
     */
    private int sx = 0;
    private int sy = 0;
    private int dwidth = 0;
    private int dheight = 0;
    /**
     * Created by SelectionModePanel.build; the panel must exist before a drag selection ends,
     * because mouseReleased selects this button.
     */
    protected JRadioButton curvetoButton = null;
    
    public PointMotionMouseManager(SpriteBench _bench) {
        bench = _bench;
    }

    public PointMotionMouseManager(SpriteBench _bench, AnimaObjectEditor _editor) {
        bench = _bench;
        editor = _editor;
    }

    /**
     * Offsets are recomputed on every press, found point or not, so a drag moves all selected
     * points while keeping their spacing.
     */
    public void mousePressed(MouseEvent _event) {
        if (selectMode == DRAG) {
            sx = _event.getX();
            sy = _event.getY();  
            dwidth = 0;
            dheight = 0;
        }
        if (mode == SINGLE) selectedPoints.removeAllElements();
        if (arcObject != null) {
            Grid grid = bench.getGrid();
            double xwc  = grid.Xwc(_event.getX());  
            double ywc  = grid.Ywc(_event.getY());
            selectedPoint = arcObject.getPoint(xwc,ywc);
            if (selectedPoint != null && selectedPoints.contains(selectedPoint) == false) {
                selectedPoints.addElement(selectedPoint);
                updateRelativePositions(xwc,ywc);
            } else {
                updateRelativePositions(xwc,ywc);
            }
        } else {
           clearSelectedPoints();
        }
    }

    /**
     * Hovering is ignored in DRAG mode. arcObject keeps the last hovered path object after the
     * cursor leaves it; only its highlight is turned off.
     */
    public void mouseMoved(MouseEvent _event) {
        if (selectMode == DRAG) return;
        AnimaView view = bench.getObject(_event.getX(),_event.getY());
        if (view == null && arcObject != null) arcObject.setHighlight(false);
        if (view != null && view instanceof GeneralPathObject) {
           arcObject = (GeneralPathObject)view; 
           arcObject.setHighlight(true);
        }
    }

    /**
     * Each selected point is set to the cursor's world position plus its stored offset. A point at
     * (5,5) pressed at (4,4) has offset (1,1); moving the cursor to (6,7) puts it at (7,8).
     */
    public void mouseDragged(MouseEvent _event) {
        if (selectMode == DRAG) {
            dwidth = _event.getX() - sx;            
            dheight = _event.getY() - sy;
        } else {
        if (arcObject != null) {
            Grid grid   = bench.getGrid();
            int num_points = selectedPoints.size();
            for (int i = 0; i < num_points; i++) {
                FloatPoint se = (FloatPoint)selectedPoints.elementAt(i);
                FloatPoint diff = (FloatPoint)diffPoints.elementAt(i);
                if (diff == null) {
                    double xwc = grid.Xwc(_event.getX());
                    double ywc = grid.Ywc(_event.getY());
                    updateRelativePositions(xwc,ywc);
                    diff = (FloatPoint)diffPoints.elementAt(i);
                }
                se.setX( (float)grid.Xwc(_event.getX()) + diff.getX());
                se.setY( (float)grid.Ywc(_event.getY()) + diff.getY());
            }
          }
        }
    }

    /**
     * After capturing, the manager goes back to POINT selection. setSelected does not fire an
     * action event, so mode stays MULTIPLE as set by the drag listener.
     */
    public void mouseReleased(MouseEvent _event) {
        if (selectMode == DRAG) {
            capturePoints(Math.min(sx,sx+dwidth),Math.min(sy,sy+dheight),Math.abs(dwidth),Math.abs(dheight));
            setSelectMode(POINT);
            sx = 0;
            sy = 0;
            dwidth = 0;
            dheight = 0;
            curvetoButton.setSelected(true);                      
        }
    }

   public String getName() {
        return "Move Point on Object";
    }

    public void setMode(int _mode) {
        mode = _mode;
    }

    public void setSelectMode(int _mode) {
        selectMode = _mode;
    }

    public void display(Graphics _g) {
        if (arcObject != null) {
           _g.setColor(Color.white);
           _g.drawString(" We have found the arc object ",30,20);
        }
        // Selected points are drawn as red dots 10 pixels wide.
        if (selectedPoints != null && selectedPoints.size() > 0) {
            Grid grid = bench.getGrid();
            _g.setColor(Color.red);
            int psize = selectedPoints.size();
            if (mode == SINGLE) psize = 1;
            for (int i = 0; i < psize; i++) {
                FloatPoint fl = (FloatPoint)selectedPoints.elementAt(i);
                if (fl != null) {
                _g.fillOval(grid.X(fl.getX())-5,grid.Y(fl.getY())-5,10,10);
                }
            }
        }
        // The rectangle is drawn in blue with a white outline one pixel outside it.
        if (selectMode == DRAG) {
            _g.setColor(Color.blue);
            _g.drawRect(Math.min(sx,sx+dwidth),Math.min(sy,sy+dheight),Math.abs(dwidth),Math.abs(dheight));
            _g.setColor(Color.white);
            _g.drawRect(Math.min(sx,sx+dwidth)-1, Math.min(sy,sy+dheight)-1, Math.abs(dwidth)+2, Math.abs(dheight)+2);            
        }
    }
 
    /**
     * Rebuilds diffPoints from scratch and stops at the first null point, leaving the list shorter
     * than selectedPoints.
     */
    private void updateRelativePositions(double _x,double _y) {
        int sizew = selectedPoints.size();
        diffPoints.removeAllElements();
        for(int i = 0; i < sizew; i++) {
            FloatPoint fl = (FloatPoint)selectedPoints.elementAt(i);
            if (fl == null) return;
            diffPoints.addElement(new FloatPoint((float)(fl.getX()-_x),(float)(fl.getY()-_y)));
        }
    }

    /**
     * This is used if we want to remove all of the 
     * selected points within the arc object.
     * 
     */
    public void clearSelectedPoints() {
        selectedPoints.removeAllElements();
    }

    /**
     * This will capture all of the points within
     * the specified range of points.
     * @param _x    This is the x coordinate of the upper left corner.
     * @param _y    This is the y coordinate of the upper left corner.
     * @param _w    This is the screen width of the selection area to use.
     * @param _h    This is the screen height of the selection area to use.
     */
    private void capturePoints(int _x, int _y, int _w, int _h) {
        // World y grows upward here, so the rectangle runs right and down from its upper left corner.
        // Points are tested relative to each object's location. With flx=0, fly=10, flw=4 and
        // flh=3, x must lie in [0,4) and y in (7,10].
        Grid grid = bench.getGrid();
        double flx = grid.Xwc(_x);
        double fly = grid.Ywc(_y);
        double flw = grid.worldWidth(_w);
        double flh = grid.worldHeight(_h); 
        Object object = null;
        Vector objects_all = bench.getAllGeneralPathObjects();
        for (Enumeration e = objects_all.elements(); e.hasMoreElements(); ) {
            object = e.nextElement();
            if (object instanceof GeneralPathObject) {
                GeneralPathObject geo = (GeneralPathObject)object;
                Vector geo_points = geo.getControlPoints();
                RealPoint start = geo.getLocation();
                for (int i = 0; i < geo_points.size(); i++) {
                    FloatPoint fl = (FloatPoint)geo_points.elementAt(i);
                    if ( (fl.getX() - start.getX() >= flx) &&  (fl.getY() - start.getY() <= fly) &&
                          (fl.getX() - start.getX() < flx + flw) && (fl.getY() - start.getY() > fly - flh)) {
                          selectPoint(fl);
                    }
                }
            }
        }
    }

    /**
     * Appends without checking whether the point is already selected.
     */
    public void selectPoint(FloatPoint fl) {
        fl.select();
        selectedPoints.addElement(fl);
    }

    /**
     * This manager offers no menu items; callers receive null.
     */
    public JMenuItem[] getActionOptions() {
        return null;
    }
   
    public JPanel getActionOptionParamPanel() {
        return new SelectionModePanel(this);
    }

    static class SelectionModePanel extends JPanel {
        private String curveto;
        private String lineto;
        private String dragSelect;
        private final PointMotionMouseManager manager;

        SelectionModePanel(PointMotionMouseManager manager) {
            this.manager = manager; 
            curveto = "Multiple Selection";
            lineto = "Single Selection";
            dragSelect = "Drag Selection";
            build();
        } 
        
        public void build() {
            // Stored on the manager so mouseReleased can reselect it after a drag selection.
            manager.curvetoButton = new JRadioButton(curveto);
            manager.curvetoButton.setMnemonic(KeyEvent.VK_M);
            manager.curvetoButton.setActionCommand(curveto);
            manager.curvetoButton.setSelected(true);
    
            JRadioButton linetoButton = new JRadioButton(lineto);
            linetoButton.setMnemonic(KeyEvent.VK_C);
            linetoButton.setActionCommand(lineto);
    
            JRadioButton dragSelectButton = new JRadioButton(dragSelect);
            dragSelectButton.setMnemonic(KeyEvent.VK_D);
            dragSelectButton.setActionCommand(dragSelect);
    
            //Group the radio buttons.
            ButtonGroup group = new ButtonGroup();
            group.add(manager.curvetoButton);
            group.add(linetoButton);
            group.add(dragSelectButton);
    
            //Register a listener for the radio buttons.
            RadioListener myListener = manager.new RadioListener();
            linetoButton.addActionListener(myListener);
            manager.curvetoButton.addActionListener(myListener);
            dragSelectButton.addActionListener(myListener);
    
            //Put the radio buttons in a column in a panel.
            JPanel radioPanel = new JPanel();
            radioPanel.setLayout(new GridLayout(0, 1));
            radioPanel.add(manager.curvetoButton);
            radioPanel.add(linetoButton);
            radioPanel.add(dragSelectButton);
    
            setLayout(new BorderLayout());
            add(radioPanel, BorderLayout.WEST);
        }
    }

    /**
     * Inner class so it can change the manager's selection state. Commands are matched by label
     * text, ignoring case, so these strings must match the labels in SelectionModePanel.
     */
    class RadioListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            String actionCommand = e.getActionCommand();
            if (actionCommand == null) return;
            if (actionCommand.equalsIgnoreCase("Single Selection")) {
                // With an empty selection lastElement throws, and the catch leaves both lists as
                // they were; setMode still runs.
                try {
                    FloatPoint lastPoint = (FloatPoint)selectedPoints.lastElement();
                    selectedPoints.removeAllElements();
                    diffPoints.removeAllElements();
                    if (lastPoint != null) {
                        selectedPoints.addElement(lastPoint);
                    }
                } catch (Exception _e) {
                    // Don't do anything. 
                }
                setMode(SINGLE);                                     
            } else if (actionCommand.equalsIgnoreCase("Multiple Selection")) {
                setMode(MULTIPLE); 
            } else if (actionCommand.equalsIgnoreCase("Drag Selection")) {
                // The selection is cleared and MULTIPLE is forced so that every captured point is
                // kept.
                clearSelectedPoints();
                setSelectMode(DRAG);               
                setMode(MULTIPLE);                                        
            }
        }
     }

}

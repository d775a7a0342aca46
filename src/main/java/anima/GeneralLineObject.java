package anima;

import zalveria.FloatPoint;
import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.util.Vector;

import javax.swing.BoxLayout;

import views.ComponentGraphics2DContext;

import widgets.ActionPanel;
import widgets.PropertyPanelList;

/**
 * A straight line from (xi, yi) to (xf, yf), stored in grid coordinates and converted to screen
 * pixels on every display. Only its two end points can be picked, through getPoint.
 */
public class GeneralLineObject extends DefaultAnimaView
{
    /**
     * The name of this object.
     */
    private String name = "untitled lysosome";

    /**
     * The list of indices
     */
    private int functionIndex[] = new int[100];

    /**
     * Location of the object.
     */
    private RealPoint start = new RealPoint(0, 0);

    /**
     * Affine Transformation of this object.
     */
    private AffineTransform at = new AffineTransform();

    /**
     * The affine transformation set on the graphics context after drawing.
     */
    private AffineTransform origAt = new AffineTransform();

    /**
     * The background color
     */
    private Color backgroundColor = Color.blue;

    /**
     * The point when this is selected, if it is selected at all.
     */
    private RealPoint prevLocation = null;

    /**
     * Threshold distance for mouse clicks on a control point
     */
    private double thresh = 4.0;

    /**
     * The grid used to draw this line, recorded on the first display.
     */
    private Grid currentGrid = null;

    /**
     * The previous x position.
     */
    private int prevx = 0;

    /**
     * The previous y position.
     */
    private int prevy = 0;

    /**
     * The default stroke dash.
     */
    static float dash1[] = { 12.0f };

    /**
     * Initial x location.
     */
    private double xi = -1;

    /**
     * Initial y location.
     */
    private double yi = -1;

    /**
     * Final x location
     */
    private double xf = -1;

    /**
     * Final y location
     */
    private double yf = -1;

    /**
     * Should we draw a border around this object?
     */
    private boolean useBorder = false;

    /**
     * The paint done when a border is drawn.
     */
    private Paint borderPaint = new Color(40, 90, 120);

    /**
     * The border gives information on how to paint the border.
     */
    private AnimaObjectBorder border = new AnimaObjectBorder(0.5f, 345f);

    /**
     * Constructor for GeneralLineObject.
     */
    public GeneralLineObject()
    {
        super();
    }

    /**
     * Creates a line between the two specified points.
     * 
     * @param _xi- the initial x location
     * @param _yi- the initial y location
     * @param _xf- the final x location
     * @param _yf- the final y location
     */
    public GeneralLineObject(double _xi, double _yi, double _xf, double _yf)
    {
        // The end points are kept as given, with no ordering, so xf may be less than xi. The
        // no-argument constructor leaves all four at -1.
        super();
        xi = _xi;
        yi = _yi;
        xf = _xf;
        yf = _yf;
    }

    /**
     * Returns the initial point of this line as a RealPoint.
     */
    public RealPoint getFirstPoint()
    {
        return new RealPoint(xi, yi);
    }
    
    /**
     * @return the size in RealPoint format.
     */
    public RealPoint getSize()
    {
        return new RealPoint(getWidth(), getHeight());
    }
    
    /**
     * @return the width in grid coordinates.
     */
    public double getWidth()
    {
        // The absolute value keeps the width non-negative whatever order the end points are in;
        // for example, xi = 5 and xf = 2 give 3.
        return Math.abs(xf - xi);
    }
    
    /**
     * @return the height in grid coordinates.
     */
    public double getHeight()
    {
        // The height is likewise non-negative regardless of which end is higher.
        return Math.abs(yi - yf);
    }

    /**
     * Always returns false for a line.
     * 
     * @param _x - the x position of the point to test.
     * @param _y - the y position of the point to test.
     */
    public boolean isInside(double _x, double _y)
    {
        // A line has no interior, so no point ever counts as inside.
        return false;
    }

    public void setLocation(double _x, double _y)
    {
        start = new RealPoint(_x, _y);
    }

    public RealPoint getLocation()
    {
        return start;
    }

    public void movePoints(double _dx, double _dy)
    {
        // Only resets start to the origin; the deltas and the end points are not used.
        setLocation(0, 0);
    }

    /**
     * Draw this line, and its border if enabled, via the specified graphics
     * context.
     * 
     * @param _graphics - the graphics to draw into
     * @param _context - the context supplying the grid
     * @param _currentLocation - the current location
     */
    public void display(Graphics2D _graphics, ComponentGraphics2DContext _context, RealPoint _currentLocation)
    {
        Grid coords = _context.getGrid();
        // The first grid seen is kept in currentGrid, and later grids do not replace it. The
        // border always follows the grid passed in.
        if (currentGrid == null)
            currentGrid = coords;
        border.updateGrid(coords);
        
        // Save the current graphics state
        Paint orig_paint = _graphics.getPaint();
        Stroke orig_stroke = _graphics.getStroke();
        Color orig_color = _graphics.getColor();
        origAt.setTransform(_graphics.getTransform());
        
        // The end points are converted to pixels with the grid passed in, so rescaling that grid
        // moves the line without changing xi through yf.
        int xis = coords.X(xi);
        int yis = coords.Y(yi);
        
        int xfs = coords.X(xf);
        int yfs = coords.Y(yf);
        
        Line2D line2d = new Line2D.Float(xis, yis, xfs, yfs);

        // The line is drawn in backgroundColor with whatever stroke the context already has. When
        // the border is on, it is drawn over the line with its own stroke and paint.
        _graphics.setColor(backgroundColor);
        _graphics.draw(line2d);

        if (useBorder)
        {
            Stroke border_stroke = border.buildStroke(_graphics, _context);
            Paint border_paint = border.buildPaint(_context);

            _graphics.setStroke(border_stroke);
            _graphics.setPaint(border_paint);
            _graphics.draw(line2d);
        }

        // Leaves the context with the transform it had on entry.
        _graphics.setTransform(origAt);
        _graphics.setPaint(orig_paint);
        _graphics.setStroke(orig_stroke);
        _graphics.setColor(orig_color);
    }

    public RealPoint getStart()
    {
        return start;
    }

    /**
     * Make a copy of this Anima View.
     * 
     * @return a copy of this view
     * @exception Exception - if the view cannot be instantiated, this is thrown
     *            with appropriate explanatory information.
     */
    public AnimaView copy() throws Exception
    {
        // Creates the copy through the no-argument constructor, so subclasses need one.
        // Instantiation exceptions pass straight to the caller. The copy starts from defaults plus
        // whatever copyThisDataInto sets.
        AnimaView object = (AnimaView) this.getClass().newInstance();
        copyThisDataInto(object);
        return object;
    }

    /**
     * Copies no data for this class.
     * 
     * @param _view the class that would receive the copied data.
     */
    public void copyData(AnimaView _view)
    {

    }

    public Color getColor()
    {
        return backgroundColor;
    }

    public void setColor(Color _color)
    {
        backgroundColor = _color;
    }

    /**
     * Copy the data of this class into _view param in turn.
     * 
     * @param _view the class that will receive the copied data. This method
     *            should cast _view to the appropriate class, then set all
     *            relevant fields.
     */
    public void copyThisDataInto(AnimaView _view)
    {
        // Cast the _view to the actual GeneralLineObject.
        if (_view instanceof GeneralLineObject)
        {
            GeneralLineObject gpo = (GeneralLineObject) _view;
        }
    }

    /**
     * @return whether we should draw the border.
     */
    public Boolean _getUseBorder_()
    {
        return new Boolean(useBorder);
    }

    /**
     * @param _border the true or false of whether we should draw the border.
     */
    public void _setUseBorder_(Boolean _border)
    {
        // A null argument throws NullPointerException when unwrapped.
        useBorder = _border.booleanValue();
    }

    /**
     * @return the value of the functionIndex property, an array of size 100
     *         by default.
     */
    private int[] getFunctionIndex()
    {
        return functionIndex;
    }

    /**
     * Sets the value of the functionIndex property.
     * 
     * @param _function_index The new value of the functionIndex property.
     */
    public void setFunctionIndex(int[] _function_index)
    {
        // The array is stored, not copied, so later changes by the caller show up here.
        functionIndex = _function_index;
    }

    /**
     * Gets the end point near the given position, or null if there is none.
     * 
     * @param _x the x position in the current grid coordinate system
     * @param _y the y position in the current grid coordinate system.
     */
    public RealPoint getPoint(double _x, double _y)
    {
        // The hit area is a square reaching thresh (4 grid units) either side of each end point,
        // inclusive below and exclusive above. For example, with xi = 10, x from 6 up to but not
        // including 14 counts. The initial point is tested first, so it wins when both are in
        // reach.
        if (xi + thresh > _x && xi - thresh <= _x && yi + thresh > _y
                && yi - thresh <= _y)
        {
            return new RealPoint(xi, yi);
        }

        if (xf + thresh > _x && xf - thresh <= _x && yf + thresh > _y
                && yf - thresh <= _y)
        {
            return new RealPoint(xf, yf);
        }

        return null;
    }

    public void _setColor_(Color _color)
    {
        backgroundColor = _color;
    }

    public Color _getColor_()
    {
        return backgroundColor;
    }

    public void _setBorderColor_(Color _color)
    {
        border.setPaint(_color);
    }

    public Color _getBorderColor_()
    {
        // The cast requires the border paint to be a Color; any other Paint throws
        // ClassCastException.
        return (Color) border.getPaint();
    }
    
    public AnimaViewEditor getEditor()
    {
        return new GeneralPathDefaultAnimaViewEditor();
    }
    
    /**
     * Commit the action. Does nothing for this class.
     */
    public void commit(String _committheaction)
    {
    }
    
    public ActionPanel _getBorderEditor_()
    {
        return new MyActionPanel(this, border);
    }

    public ActionPanel _getSave_()
    {
        return new SaveAnimaViewPanel(this);
    }
    
    public void _setSave_(ActionPanel _actionPanel)
    {
    }

    public void _setBorderEditor_(ActionPanel _panel)
    {
    }
    
    /**
     * <P><STRONG>Description: </STRONG> The action panel that provides options for 
     * configuring the border.
     *
     */
    static class MyActionPanel extends ActionPanel
    {
        private final GeneralLineObject outer;

        MyActionPanel(GeneralLineObject outer, AnimaObjectBorder _border)
        {
            this.outer = outer;
            setBackground(Color.black);
            setForeground(Color.green);
            buildTools(_border);
            setName("Border...");
            setPreferredSize(new Dimension(200, 300));
        }

        void buildTools(AnimaObjectBorder _border)
        {
            PropertyPanelList ppl = new PropertyPanelList();
            Vector list = new Vector();
            // Lists the outer object's border rather than the _border argument. The two are the
            // same object when the panel is built by _getBorderEditor_.
            list.addElement(outer.border);
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            add(ppl);
            ppl.updateTable(list);
        }

        public String toString()
        {
            return "Properties";
        }
    }
    
    /**
     * Move the control points so that the first one lies at the given point.
     */
    public void setAbsoluteLocation(RealPoint _point)
    {
        // Every control point is shifted by the same offset, so the shape is kept. For example, a
        // first point at (3, 4) and a target of (1, 1) give an offset of (2, 3), and every point
        // moves by (-2, -3). Results are narrowed to float.
        Vector controlPoints = getControlPoints(); 
        if(controlPoints.size() > 0)
        {
            FloatPoint firstPoint = (FloatPoint) controlPoints.elementAt(0);
            double xdistance = firstPoint.getX() - _point.getX();
            double ydistance = firstPoint.getY() - _point.getY();
            
            for(int i = 0; i < controlPoints.size(); i++)
            {
                FloatPoint fp = (FloatPoint) controlPoints.elementAt(i);
                fp.setX((float) (fp.getX() - xdistance));
                fp.setY((float) (fp.getY() - ydistance));
            }
            
            // The points themselves were moved, so reset the location
            setLocation(0, 0);
        }
        
        
    }

    // ------------------------------------------------------
    // Inner class definitions
    // ------------------------------------------------------

    class GeneralPathDefaultAnimaViewEditor extends DefaultAnimaViewEditor {
    }

}

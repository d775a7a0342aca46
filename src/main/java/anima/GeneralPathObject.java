/*
 * Keeps a list of FloatPoint control points and draws them as one closed Java2D path. The path is
 * built from straight segments, from cubic curves taken three points at a time, or from a mix
 * chosen per segment by an int array. addPoint widens the min and max points that getWidth and
 * getHeight read. The path builders place every point relative to start and scale it through the
 * Grid. display then translates the graphics to the screen position of the current location, fills
 * or outlines the shape, draws the border on top and marks the control points when the object is
 * highlighted. copyThisDataInto makes independent copies of the points and segment array, while
 * normalize and setAbsoluteLocation shift the shared point objects in place.
 */
package anima;

import zalveria.FloatPoint;
import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.Vector;

import javax.swing.BoxLayout;

import views.ComponentGraphics2DContext;

import widgets.ActionPanel;
import widgets.PropertyPanelList;

public class GeneralPathObject
        extends DefaultAnimaView implements ControlPointsObject
{
    /**
     * Draw-mode values stored in mode through setDrawMode or the string setter; display itself
     * switches between fill and outline on FILLIT.
     */
    public static final int LINE_DRAW = 0;
    public static final int FILL = 1;
    public static final int FAT_LINE_DRAW = 2;

    public static final int TWO_TONE_LINE_FILL = 3;

    /**
     * Path-mode values chosen in display; LINEAR_PATH and CURVE_PATH also tag single segments in
     * functionIndex for COMBO_PATH, a numbering separate from the draw modes above.
     */
    public static final int COMBO_PATH = 2;
    public static final int CURVE_PATH = 1;
    public static final int LINEAR_PATH = 0;

    public int pathMode = LINEAR_PATH;
    private boolean TRANSLATABLE = false;
    private boolean FILLIT = true;

    private String name = "untitled lysosome";

    /**
     * Vector of FloatPoint handed out and taken in by reference through getControlPoints and
     * setPoints, so callers that change an element move this shape.
     */
    private Vector points = new Vector();
    /**
     * Per-segment tags read by getCurveLineObject; the default 100 zero entries tag every segment
     * LINEAR_PATH.
     */
    private int[] functionIndex = new int[100];

    /**
     * Origin that every path builder subtracts from each point before scaling, so the path is
     * drawn relative to it.
     */
    private RealPoint start = new RealPoint(0, 0);
    private FloatPoint max_point = null;
    private FloatPoint min_point = null;
    private AffineTransform at = new AffineTransform();

    private AffineTransform origAt = new AffineTransform();
    private Color backgroundColor = Color.blue;
    private RealPoint prevLocation =
            null;
    private int mode = FILL;
    /**
     * Half-width of the square hit box getPoint tests around each control point, in point units.
     */
    private double thresh = 4.0;
    private Grid currentGrid = null;
    private int prevx = 0;
    private int prevy = 0;
    /**
     * Static, so every instance shares it; display writes the screen width of one grid unit into
     * it, never less than 1.
     */
    static float[] dash1 = {12.0f};
    private Paint borderPaint = new Color(40, 90, 120);
    private AnimaObjectBorder border = new AnimaObjectBorder();
    private boolean normalized = false;

    public GeneralPathObject()
    {
        super();
        pathMode = LINEAR_PATH;

    }

    /**
     * Sets only the path mode; the other fields keep their initial values.
     */
    public GeneralPathObject(int _mode)
    {
        pathMode = _mode;
    }

    public void addPoint(float _x, float _y)
    {
        FloatPoint fp = new FloatPoint(_x, _y);
        addPoint(fp);
    }

    /**
     * Needs a max point already set; changes that point object in place, which is the first added
     * point until a later point widens the bounds.
     */
    public void setMaxPoint(float _max_x, float _max_y)
    {
        max_point.setX(_max_x);
        max_point.setY(_max_y);
    }

    public FloatPoint getMaxPoint()
    {
        return max_point;
    }

    public void setMaxPoint(FloatPoint _maxPoint)
    {
        this.max_point = _maxPoint;
    }

    public void _setFill_(Boolean _value)
    {
        this.FILLIT = _value;
    }

    /**
     * Boxes the current flag; _setFill_ unboxes its argument, so passing null there throws
     * NullPointerException.
     */
    public Boolean _getFill_()
    {
        return new Boolean(this.FILLIT);
    }

    public void setMinPoint(FloatPoint _minPoint)
    {
        this.min_point = _minPoint;
    }

    public Vector getControlPoints()
    {
        return points;
    }

    /**
     * Returns a new RealPoint copy of the first point; with no points, firstElement throws
     * NoSuchElementException.
     */
    public RealPoint getFirstPoint()
    {
        FloatPoint rpo = (FloatPoint) points.firstElement();
        return new RealPoint(rpo.getX(), rpo.getY());
    }

    /**
     * Example: adding (2,5) then (6,1). The first call makes min and max both that point. The
     * second call gives max (6,5), since 2 < 6, and min (2,1), since 5 > 1, so width and height
     * are both 4.
     */
    public void addPoint(FloatPoint _floatPoint)
    {
        if (getLocation() == null)
        {
            setLocation(_floatPoint.getX(), _floatPoint.getY());
        }
        if (min_point == null)
        {
            setMinPoint(_floatPoint);
        }
        if (max_point == null)
        {
            setMaxPoint(_floatPoint);
        }
        // Max and min grow on each axis that the new point lies beyond, so they bound all points.
        if ((max_point.getX() < _floatPoint.getX()) ||
                (max_point.getY() < _floatPoint.getY()))
        {
            setMaxPoint(new FloatPoint(Math.max(max_point.getX(), _floatPoint.getX()), Math.max(max_point.getY(), _floatPoint.getY())));
        }
        if ((min_point.getX() > _floatPoint.getX()) ||
                (min_point.getY() > _floatPoint.getY()))
        {
            setMinPoint(new FloatPoint(Math.min(min_point.getX(), _floatPoint.getX()), Math.min(min_point.getY(), _floatPoint.getY())));
        }
        points.addElement(_floatPoint);
    }

    public RealPoint getSize()
    {
        return new RealPoint(getWidth(), getHeight());
    }

    /**
     * Absolute x distance between the bounds; 0.0 until the first point sets them.
     */
    public double getWidth()
    {
        if (min_point != null && max_point != null)
        {
            return Math.abs(min_point.getX() - max_point.getX());
        }
        else
        {
            return 0.0;
        }
    }

    public double getHeight()
    {
        if (min_point != null && max_point != null)
        {
            return Math.abs(min_point.getY() - max_point.getY());
        }
        else
        {
            return 0.0;
        }
    }

    public void setPathDescriptors(int[] _functionIndex)
    {
        this.functionIndex = _functionIndex;
    }

    public void setPathMode(int _mode)
    {
        this.pathMode = _mode;
    }

    public void setDrawMode(int _mode)
    {
        this.mode = _mode;
    }

    public int getDrawMode()
    {
        return mode;
    }

    public String _getDrawMode_()
    {
        return "" + mode;
    }

    /**
     * A string that does not parse leaves the previous mode in place.
     */
    public void _setDrawMode_(String _mode)
    {
        int s = this.mode;
        try
        {
            this.mode = Integer.parseInt(_mode);
        }
        catch (Exception _ee)
        {
            this.mode = s;
        }
    }

    /**
     * Tests against a polygon of straight lines through the raw points, whatever the path mode and
     * without start or grid scaling, so the coordinates are in point units. A single point makes
     * an unclosed path and no points an empty one.
     */
    public boolean isInside(double _x, double _y)
    {
        GeneralPath r = new GeneralPath();
        for (int index = 0; index < points.size(); index++)
        {
            FloatPoint fl = (FloatPoint) points.elementAt(index);
            if (index == 0)
            {
                r.moveTo(fl.getX(), fl.getY());
            }
            else
            {
                r.lineTo(fl.getX(), fl.getY());
            }
        }
        if (points.size() > 1)
        {
            r.closePath();
        }
        return r.contains(_x, _y);
    }

    public void setLocation(double _x, double _y)
    {
        start = new RealPoint(_x, _y);
        // Clearing the flag lets a later normalize run again against the new location.
        normalized = false;
    }

    public RealPoint getLocation()
    {
        return start;
    }

    public void movePoints(double _dx, double _dy)
    {
        setLocation(0, 0);
    }

    /**
     * Returns the location kept by the superclass, which setAffineLocation sets; it is separate
     * from start.
     */
    public RealPoint getAffineLocation()
    {
        return currentLocation;
    }

    /**
     * Paint, stroke, color, composite and transform are saved here and restored at the end, so
     * callers see the graphics state unchanged.
     */
    public void display(Graphics2D _graphics, ComponentGraphics2DContext _context, RealPoint _currentLocation)
    {
        Grid coords = _context.getGrid();

        // Only the first grid seen is kept here; the border and all drawing below use the grid of
        // the current call.
        if (currentGrid == null)
        {
            currentGrid = coords;
        }

        border.updateGrid(coords);

        coords.screenWidth(4);
        coords.screenHeight(4);

        Paint orig_paint = _graphics.getPaint();
        Stroke orig_stroke = _graphics.getStroke();
        Color orig_color = _graphics.getColor();
        Composite orig_composite = _graphics.getComposite();
        origAt.setTransform(_graphics.getTransform());

        float alpha = getAlpha();
        // SRC_OVER with the view's alpha blends the whole shape, border included, over what is
        // already drawn.
        AlphaComposite ac =
                AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                        alpha);
        _graphics.setComposite(ac);

        // Both branches build the same path and draw fill or outline and then border.
        if (TRANSLATABLE)
        {
            int current_x = coords.X(_currentLocation.getX());
            int current_y = coords.Y(_currentLocation.getY());
            int center_x = current_x;
            int center_y = current_y;
            if (prevLocation == null)
            {
                prevLocation = _currentLocation;
            }
            int difx = coords.X(prevLocation.getX()) - coords.X(_currentLocation.getX());
            int dify = coords.Y(prevLocation.getY()) - coords.Y(_currentLocation.getY());
            // The path is built relative to start and placed at the screen position of the current
            // location by this translation, on top of the caller's transform.
            at.setTransform(origAt);
            at.translate((float) current_x, (float) current_y);
            GeneralPath object = new GeneralPath();
            if (this.pathMode == CURVE_PATH)
            {
                object = getCurveObject(coords);
            }
            else if (this.pathMode == COMBO_PATH)
            {
                object = getCurveLineObject(coords);
            }
            else
            {
                object = getLineObject(coords);
            }
            // Remembers the location drawn this time for the next call.
            if ((prevLocation == null) ||
                    ((prevLocation.getX() != _currentLocation.getX()) ||
                            (prevLocation.getY() != _currentLocation.getY())
                    ))
            {
                prevLocation = _currentLocation;
            }

            // An empty path is left unclosed, for example curve mode with fewer than three points.
            if (points.size() > 1 && object.getCurrentPoint() != null)
            {
                object.closePath();
            }
            _graphics.setTransform(at);
            _graphics.setColor(backgroundColor);
            // The body uses backgroundColor; the border then draws over its edge with its own
            // stroke and paint.
            if (FILLIT)
            {
                _graphics.fill(object);
            }
            else
            {
                _graphics.draw(object);
            }
            // The dash length follows the current zoom: one grid unit in pixels, raised to 1 when
            // it rounds to 1 or less.
            int temp = coords.screenWidth(1);
            if (temp <= 1)
            {
                dash1[0] = 1;
            }
            else
            {
                dash1[0] = temp;
            }
            // The border builds its stroke and paint from the grid it was given through updateGrid
            // at the top of this method.
            Stroke border_stroke = border.buildStroke(_graphics, _context);
            Paint border_paint = border.buildPaint(_context);
            _graphics.setStroke(border_stroke);
            _graphics.setPaint(border_paint);
            _graphics.draw(object);
        }
        else
        {
            int current_x = coords.X(_currentLocation.getX());
            int current_y =
                    coords.Y(_currentLocation.getY());
            at.setTransform(origAt);
            at.translate((float) current_x, (float) current_y);
            GeneralPath r = new GeneralPath();
            if (this.pathMode == CURVE_PATH)
            {
                r = getCurveObject(coords);
            }
            else if (this.pathMode == COMBO_PATH)
            {
                r = getCurveLineObject(coords);
            }
            else
            {
                r = getLineObject(coords);
            }
            if (points.size() > 1 && r.getCurrentPoint() != null)
            {
                r.closePath();
            }
            int temp = coords.screenWidth(1);
            if (temp <= 1)
            {
                dash1[0] = 1;
            }
            else
            {
                dash1[0] = temp;
            }
            int strokeWidth = coords.screenWidth(1);

            if (strokeWidth <=
                    0)
            {
                strokeWidth = 1;
            }

            // Paint, not only color, is set so a paint left by an earlier draw cannot override the
            // fill color.
            _graphics.setPaint(backgroundColor);
            _graphics.setTransform(at);

            if (FILLIT)
            {
                _graphics.fill(r);
            }
            else
            {
                _graphics.draw(r);
            }

            // Same border pass as the other branch, drawn after the fill so it stays visible.
            Stroke border_stroke = border.buildStroke(_graphics, _context);
            Paint border_paint = border.buildPaint(_context);
            _graphics.setStroke(border_stroke);
            _graphics.setPaint(border_paint);
            _graphics.draw(r);
        }
        // The caller's transform is back before drawing control points, which are placed in plain
        // grid screen coordinates, not relative to the object.
        _graphics.setTransform(origAt);
        if (isHighlighted())
        {
            paintControlPoints(_graphics, coords);
        }
        _graphics.setPaint(orig_paint);
        _graphics.setStroke(orig_stroke);
        _graphics.setColor(orig_color);
        _graphics.setComposite(orig_composite);
    }

    /**
     * Puts 8-pixel dots centred on each point's grid screen position, not relative to start, which
     * is why display restores the caller's transform first.
     */
    protected void paintControlPoints(Graphics2D _g, Grid _grid)
    {
        _g.setColor(Color.orange);
        _g.drawString(" Found the obect : ", 30, 20);
        for (int i = 0; i < points.size(); i++)
        {
            FloatPoint fl = (FloatPoint) points.elementAt(i);
            _g.fillOval(_grid.X(fl.getX()) - 4,
                    _grid.Y(fl.getY()) - 4, 8, 8);
        }
    }

    public RealPoint getStart()
    {
        return start;
    }

    /**
     * Y is negated because screen y grows downward. Example: with start (1,1) and a grid of 10
     * pixels per unit, point (2,3) becomes (10,-20) before display's translation.
     */
    private GeneralPath getLineObject(Grid _coords)
    {
        GeneralPath _object = new GeneralPath();
        for (int index = 0; index < points.size(); index++)
        {
            FloatPoint fl = (FloatPoint) points.elementAt(index);
            if (index == 0)
            {
                _object.moveTo(_coords.screenWidth(fl.getX() - start.getX()),
                        -1 * _coords.screenHeight(fl.getY() - start.getY()));
            }
            else
            {
                _object.lineTo(_coords.screenWidth(fl.getX() - start.getX()),
                        -1 * _coords.screenHeight(fl.getY() - start.getY()));
            }
        }
        return _object;
    }

    /**
     * Walks points and tags together: a linear tag takes one point and a curve tag takes three,
     * then the walk moves to the next tag. Example: six points with tags {0,1,0} give moveTo p0,
     * lineTo p1, curveTo p2,p3,p4 and lineTo p5.
     */
    public GeneralPath getCurveLineObject(Grid _coords)
    {
        GeneralPath _object = new GeneralPath();
        int findex = 0;
        for (int index = 0; index < points.size(); index++)
        {
            FloatPoint fl = (FloatPoint) points.elementAt(index);
            if (index == 0)
            {
                _object.moveTo(_coords.screenWidth(fl.getX() - start.getX()),
                        (-1 * _coords.screenHeight(fl.getY() - start.getY())));
            }
            else if ((functionIndex[findex] == LINEAR_PATH))
            {
                _object.lineTo(_coords.screenWidth(fl.getX() - start.getX()),
                        (-1 * _coords.screenHeight(fl.getY() - start.getY())));

                findex++;
            }
            else if ((functionIndex[findex] == CURVE_PATH))
            {
                // With fewer than two points after this one, the point adds nothing and findex
                // stays put, so the next point is read against the same curve tag.
                if ((index + 2) < points.size())
                {
                    FloatPoint fl2 = (FloatPoint) points.elementAt(index + 1);
                    FloatPoint fl3 = (FloatPoint) points.elementAt(index + 2);
                    _object.curveTo(_coords.screenWidth(fl.getX() - start.getX()),
                            -1 * _coords.screenHeight(fl.getY() - start.getY()),
                            _coords.screenWidth(fl2.getX() - start.getX()),
                            -1 * _coords.screenHeight(fl2.getY() - start.getY()),
                            _coords.screenWidth(fl3.getX() - start.getX()),
                            -1 * _coords.screenHeight(fl3.getY() - start.getY()));
                    // Skips the two points used as the curve's later control and end points; the
                    // loop's own increment then passes the end point.
                    index = index + 2;

                    findex++;
                }
            }
        }
        return _object;
    }

    /**
     * Points are read in steps of three while a whole three remain, so fewer than three points
     * give an empty path. Example: six or seven points give curves from p0, p1, p2 and from p3,
     * p4, p5; p6 is never drawn.
     */
    public GeneralPath getCurveObject(Grid _coords)
    {
        GeneralPath object = new GeneralPath();
        for (int index = 0; index < (points.size() - 2); index += 3)
        {
            FloatPoint fl = (FloatPoint) points.elementAt(index);
            FloatPoint fl2 = (FloatPoint) points.elementAt(index + 1);
            FloatPoint fl3 = (FloatPoint) points.elementAt(index + 2);
            if (index == 0)
            {
                object.moveTo(_coords.screenWidth(fl.getX() - start.getX()),
                        -1 * _coords.screenHeight(fl.getY() - start.getY()));
            }
            // For the first group, the curve runs from p0 with controls p0 and p1 to p2. Each
            // later group curves from the previous end point with controls p3 and p4 to p5.
            object.curveTo(_coords.screenWidth(fl.getX() - start.getX()),
                    -1 * _coords.screenHeight(fl.getY() - start.getY()),
                    _coords.screenWidth(fl2.getX() - start.getX()),
                    -1 * _coords.screenHeight(fl2.getY() - start.getY()),
                    _coords.screenWidth(fl3.getX() - start.getX()),
                    -1 * _coords.screenHeight(fl3.getY() - start.getY()));
        }
        return object;
    }

    /**
     * Builds the copy through the class's public no-argument constructor and then fills it from
     * copyThisDataInto, so points and segment tags are copied, not shared.
     */
    public AnimaView copy()
            throws Exception
    {
        AnimaView object = (AnimaView) this.getClass().newInstance();
        copyThisDataInto(object);
        return object;
    }

    /**
     * Takes the other object's point vector itself, so both objects move together when either
     * edits a point. It also always sets translatable.
     */
    public void copyData(AnimaView _view)
    {
        if (_view instanceof GeneralPathObject)
        {
            GeneralPathObject gpo = (GeneralPathObject) _view;
            setPoints(gpo.getControlPoints());
            this.setTranslateable(true);
            setPathMode(gpo.getPathMode());
            setDrawMode(gpo.getDrawMode());
            setColor(gpo.getColor());
        }
    }

    public Color getColor()
    {
        return backgroundColor;
    }

    public void setColor(Color _color)
    {
        this.backgroundColor = _color;
    }

    /**
     * A string that does not parse is ignored and the path mode stays as it was.
     */
    public void _setPathMode_(String _mode)
    {
        try
        {
            setPathMode(Integer.parseInt(_mode));
        }
        catch (Exception _e)
        {
        }
    }

    public String _getPathMode_()
    {
        return "" + getPathMode();
    }

    /**
     * Each point and tag is copied into a new object or array, so later edits to the target do not
     * reach this one. FILLIT is set directly because both are the same class.
     */
    public void copyThisDataInto(AnimaView _view)
    {
        if (_view instanceof GeneralPathObject)
        {
            GeneralPathObject gpo = (GeneralPathObject) _view;
            Vector thisPoints = getControlPoints();
            Vector newPoints = new Vector();
            for (int i = 0; i < thisPoints.size(); i++)
            {
                FloatPoint thisRP = (FloatPoint) thisPoints.elementAt(i);
                FloatPoint newRP = new FloatPoint(thisRP.getX(),
                        thisRP.getY());
                newPoints.addElement(newRP);
            }
            int[] function_index = getFunctionIndex();
            int[] myfunction_index = new int[function_index.length];
            for (int j = 0; j < function_index.length; j++)
            {
                myfunction_index[j] = function_index[j];
            }
            gpo.setPathMode(getPathMode());
            gpo.setDrawMode(mode);
            gpo.FILLIT = FILLIT;
            gpo.setFunctionIndex(myfunction_index);
            gpo.setPoints(newPoints);
            gpo.setTranslateable(this.TRANSLATABLE);
            gpo.setColor(this.backgroundColor);
            AnimaObjectBorder b = getBorder(); // don't want to create a reference
            // If the border cannot be copied, the target keeps the border it had and the failure
            // is logged.
            try
            {
                gpo.setBorder(b.copy());
            }
            catch (Exception _e)
            {
                _e.printStackTrace();
                util.Log.err(" COULD NOT SET THE BORDER OBJECT ");
            }
        }
    }

    public void setBorder(AnimaObjectBorder _border)
    {
        this.border = _border;
    }

    public AnimaObjectBorder getBorder()
    {
        return border;
    }

    public int getPathMode()
    {
        return pathMode;
    }

    private int[] getFunctionIndex()
    {
        return functionIndex;
    }

    public void setFunctionIndex(int[] _function_index)
    {
        this.functionIndex = _function_index;
    }

    /**
     * Returns the stored point itself, so callers can move it in place. Example: with thresh 4, a
     * point at (10,10) is hit for x from 6 inclusive to 14 exclusive, and the same for y. Points
     * are tried in list order and the first hit wins; null means no hit.
     */
    public FloatPoint getPoint(double _x, double _y)
    {
        for (int index = 0; index < points.size(); index++)
        {
            FloatPoint fl = (FloatPoint) points.elementAt(index);
            if ((((fl.getX() + thresh) > _x) &&
                    ((fl.getX() - thresh) <=
                            _x)) && (((fl.getY() + thresh) > _y) &&
                    ((fl.getY() - thresh) <= _y)))
            {
                return fl;
            }
        }
        return null;
    }

    public void setPoints(Vector _points)
    {
        points = _points;
    }

    public void setTranslateable(boolean _value)
    {
        TRANSLATABLE = _value;
    }

    public boolean getTranslateable()
    {
        return TRANSLATABLE;
    }

    public void _setColor_(Color _color)
    {
        this.backgroundColor = _color;
    }

    public Color _getColor_()
    {
        return backgroundColor;
    }

    public void _setBorderColor_(Color _color)
    {
        this.border.setPaint(_color);
    }

    public Color _getBorderColor_()
    {
        return (Color) this.border.getPaint();
    }

    class GeneralPathDefaultAnimaViewEditor
            extends DefaultAnimaViewEditor
    {
    }

    /**
     * Each call returns a new editor that uses all of DefaultAnimaViewEditor's behavior.
     */
    public AnimaViewEditor getEditor()
    {
        return new GeneralPathDefaultAnimaViewEditor();
    }

    /**
     * A null action changes nothing. Any other action resets the superclass location and clears
     * normalized. "move" and "moveControlPoints", matched without case, also reset start to (0,0).
     */
    public void commit(String _committheaction)
    {
        if (_committheaction != null)
        {
            this.setAffineLocation(0, 0);
            if (_committheaction.equalsIgnoreCase("move"))
            {
                setLocation(0, 0);
            }
            else if (_committheaction.equalsIgnoreCase("moveControlPoints"))
            {
                setLocation(0, 0);
            }
            normalized = false;
        }
    }

    public boolean isNormalized()
    {
        return normalized;
    }

    /**
     * Needs at least one point, since firstElement throws on an empty vector. Example: first point
     * (5,3) and affine location (2,1) give an offset of (3,2). Every point shifts by (-3,-2), the
     * first lands on (2,1), and start and the affine location both become (3,2).
     */
    public void normalize()
    {
        int fsize = points.size();
        FloatPoint firstPoint = (FloatPoint) points.firstElement();
        if (firstPoint != null)
        {
            RealPoint location = getAffineLocation();
            double maxX = firstPoint.getX() - location.getX();
            double maxY = firstPoint.getY() - location.getY();
            // When neither offset is positive the points stay as they are, but the object is still
            // marked normalized.
            if (maxX > 0 ||
                    maxY > 0)
            { // only if necessary...
                for (int i = 0; i < fsize; i++)
                {
                    FloatPoint frp = (FloatPoint) points.elementAt(i);
                    frp.setX((float) (frp.getX() - maxX));
                    frp.setY((float) (frp.getY() - maxY));
                }
                setLocation(maxX, maxY);
                setAffineLocation(new RealPoint(maxX, maxY));
            }
        }
        normalized = true;
    }

    /**
     * Goes to the superclass setLocation because this class's setLocation is overridden to set
     * start instead.
     */
    public void setAffineLocation(RealPoint _point)
    {
        super.setLocation(_point.getX(), _point.getY());
    }

    public void setAffineLocation(double _x, double _y)
    {
        super.setLocation(_x, _y);
    }

    private void resetControlPoints()
    {
        int fsize = points.size();
        FloatPoint firstPoint = (FloatPoint) points.firstElement();
        if (firstPoint != null)
        {
            RealPoint location = getLocation();
            double maxX = firstPoint.getX() - location.getX();
            double maxY = firstPoint.getY() - location.getY();
            for (int i = 0; i < fsize; i++)
            {
                FloatPoint frp = (FloatPoint) points.elementAt(i);
                frp.setX((float) (frp.getX() - maxX));
                frp.setY((float) (frp.getY() - maxY));
            }
        }
    }

    /**
     * Moves only the first point to the absolute position (_x,_y); the other points and the min
     * and max bounds keep their values.
     */
    public void updatePoints(double _x, double _y)
    {
        int fsize = points.size();
        FloatPoint firstPoint = (FloatPoint) points.firstElement();
        firstPoint.setX((float) _x);
        firstPoint.setY((float) _y);
        normalized = false;
    }

    public void _setBorderEditor_(ActionPanel _actionPanel)
    {
    }

    /**
     * Each call builds a new panel on the current border, so property edits there change this
     * object's border directly.
     */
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

    /**
     * Vertical panel with one PropertyPanelList row, the owning object's border field as it is
     * when the panel is built.
     */
    static class MyActionPanel
            extends ActionPanel
    {

        private final GeneralPathObject pathObject;

        MyActionPanel(GeneralPathObject pathObject, AnimaObjectBorder _border)
        {
            this.pathObject = pathObject;
            setBackground(Color.black);
            setForeground(Color.green);
            buildTools(_border);
            setName("Border...");
            setPreferredSize(new Dimension(200, 300));
        }

        void buildTools(AnimaObjectBorder _border)
        {
            PropertyPanelList ppl =
                    new PropertyPanelList();
            Vector list = new Vector();
            list.addElement(pathObject.border);
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            add(ppl);
            ppl.updateTable(list);
        }

        public String toString()
        {
            return "Properties";
        }
    }

    /**
     * Shifts all points by one offset so the first lands on _point and the shape keeps its form.
     * Example: first point (7,4) and target (2,2) subtract (5,2) from each point, and start is
     * then reset to (0,0). With no points nothing changes.
     */
    public void setAbsoluteLocation(RealPoint _point)
    {
        Vector controlPoints = this.getControlPoints();
        if (controlPoints.size() > 0)
        {
            FloatPoint firstPoint = (FloatPoint) controlPoints.elementAt(0);
            double xdistance = firstPoint.getX() - _point.getX();
            double ydistance = firstPoint.getY() - _point.getY();
            for (int i = 0; i < controlPoints.size(); i++)
            {
                FloatPoint fp = (FloatPoint) controlPoints.elementAt(i);
                fp.setX((float) (fp.getX() - xdistance));
                fp.setY((float) (fp.getY() - ydistance));
            }
            setLocation(0, 0);
        }
    }
}// end class

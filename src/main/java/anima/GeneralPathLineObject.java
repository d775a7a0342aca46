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

public class GeneralPathLineObject  extends DefaultAnimaView implements ControlPointsObject{
    
    /**
     * Draw modes, kept in mode. FAT_LINE_DRAW shares the value 2 with COMBO_PATH, but the two sets
     * of constants go to different fields.
     */
    public static final int LINE_DRAW = 0;
    public static final int FILL  =1;
    public static final int FAT_LINE_DRAW = 2;
    public static final int TWO_TONE_LINE_FILL = 3;
    
    /**
     * Path modes, kept in pathMode. LINEAR_PATH and CURVE_PATH are also the values read from
     * functionIndex.
     */
    public static final int COMBO_PATH =2;
    public static final int CURVE_PATH =1; 
    public static final int LINEAR_PATH=0;
    
    public int pathMode=LINEAR_PATH;
    private boolean TRANSLATABLE=false;
    private boolean TEMP = true;
    
    
    //instance variables
    //the name of the animaView
    private String name = "untitled lysosome";
    
    //the control points of this object
    private Vector points=new Vector();
    /**
     * One entry per segment in COMBO_PATH mode. All entries start at zero, so every segment is
     * linear until set, and more than 100 segments runs past the end.
     */
    private int[] functionIndex=new int[100];
    private RealPoint start=new RealPoint(0.0,0.0);
    
    //a pair of points which determine the outside max points as well as the
    // bounding box of the movable animaView
    private FloatPoint max_point=null;
    private FloatPoint min_point=null;
    private AffineTransform at=new AffineTransform();
    private AffineTransform origAt=new AffineTransform();
    private Color backgroundColor=Color.blue;
    
    private RealPoint prevLocation=null;
    
    private int mode=FILL; // this specifies the drawing mode
                        //  e.g. is this an outline object or a solid object
    private double thresh= 4.0;
    
    private Grid currentGrid =  null;
    private int prevx=0;
    private int prevy=0;
    
    /**
     * Static, so every instance's display writes the same array, and the last grid drawn sets the
     * dash length for all.
     */
    static   float dash1[]   = { 12.0f };
    private Paint borderPaint= new Color(40,90,120);
    
    private AnimaObjectBorder border = new AnimaObjectBorder();
    
    
    /**
     * this boolean determines whether the point coordinates
     * have been normalized or not. 
     */
    private boolean normalized=false;
    
    
    
    public GeneralPathLineObject(){
        pathMode=LINEAR_PATH;
    }
    
    
    public GeneralPathLineObject(int _mode){
        pathMode=_mode;
    }
    
    
    /**
     * add a point to the control points with this line object
     */
    public void addPoint(float _x, float _y){
        FloatPoint fp=new FloatPoint(_x,_y);
        addPoint(fp);
    }
    
    
    /**
     * Changes max_point in place. Until a later point widens the bounds, max_point is the first
     * control point object itself, so this can also move that control point. It needs an earlier addPoint or setMaxPoint(FloatPoint),
     * because max_point starts null.
     */
    public void setMaxPoint(float _max_x, float _max_y){
        max_point.setX(_max_x);
        max_point.setY(_max_y);
    }
    
    public FloatPoint getMaxPoint(){
        return max_point;
    }
    
    public void setMaxPoint(FloatPoint _maxPoint){
        max_point=_maxPoint;
    }
    
    
    public void setMinPoint(FloatPoint _minPoint){
        min_point=_minPoint;
    }
    
    
    public Vector getControlPoints(){
        // Returns the live vector, so edits change this object's shape.
        return points;
    }
    
    
    
    public RealPoint getFirstPoint(){
        // Throws NoSuchElementException when there are no points.
        FloatPoint rpo = (FloatPoint)points.firstElement();
        return new RealPoint(rpo.getX(), rpo.getY());
    }
    
    
    public void addPoint(FloatPoint _floatPoint){
        if (this.getLocation()==null){
            this.setLocation(_floatPoint.getX(),_floatPoint.getY());
        }
        
        if (min_point==null){
            setMinPoint(_floatPoint);
        }
        
        if (max_point==null){
            setMaxPoint(_floatPoint);
        }
        
        // The box grows on each axis that the new point lies beyond. With max (5,5), adding (7,3)
        // makes max (7,5), so width and height span all the points. The first point is min_point
        // and max_point itself; a grown corner is a new point.
        if (max_point.getX()<_floatPoint.getX() ||
        max_point.getY()<_floatPoint.getY()){
            setMaxPoint(new FloatPoint(Math.max(max_point.getX(),_floatPoint.getX()),Math.max(max_point.getY(),_floatPoint.getY())));
        }
        
        if (min_point.getX()>_floatPoint.getX() ||
        min_point.getY()>_floatPoint.getY()){
            setMinPoint(new FloatPoint(Math.min(min_point.getX(),_floatPoint.getX()),Math.min(min_point.getY(),_floatPoint.getY())));
        }
        
        points.addElement(_floatPoint);
    }
    
    
    public RealPoint getSize(){
        return new RealPoint(getWidth(), getHeight());
    }
    
    
    public double getWidth(){
        // Returns 0.0 until the first point is added.
        if (min_point !=null && max_point!=null){
            return Math.abs(((double)min_point.getX())-((double)max_point.getX()));
        }else{
            return 0.0;
            
        }
    }
    
    public double getHeight(){
        if (min_point !=null && max_point!=null){
            return Math.abs(((double)min_point.getY())-((double)max_point.getY()));
        }else{
            return 0.0;
        }
    }
    
    
    public void setPathDescriptors(int[] _functionIndex){
        // Stores the array itself, so later changes by the caller reach this object.
        this.functionIndex=_functionIndex;
    }
    
    /**Specify the type of path descriptors that will be built
     * on this object.  There are three types:
     * 1) LINEAR_PATH  -- the anima points will be used as endpoints for linear line segments
     * 2) CURVE_PATH   -- the points are used as
     *    groups of three points, the first two being the control points
     *    and the third the end point of a cubic curve segment
     * 3) COMBO_PATH   -- the function index decides for each segment
     *    whether it is linear or curved
     */
    public void setPathMode(int _mode){
        pathMode=_mode;
    }
    
    public void setDrawMode(int _mode){
        mode=_mode;
    }
    
    public int getDrawMode(){
        return mode;
    }
    
    public String _getDrawMode_(){
        return mode + "";
    }
    
    
    /**
     * Any integer is accepted, even outside the draw-mode constants. Text that does not parse
     * leaves mode unchanged.
     */
    public void _setDrawMode_(String _mode){
        int s=mode;
        try{
            mode=Integer.parseInt(_mode);
        }catch(Exception _ee){
            mode=s;
        }
    }
    
    
    
    /**
     * returns true if the mouse is currently hovering
     * over a control-point of this object
     */
    public boolean isInside(double _x, double _y){
        // Hit test in model units, not pixels: a square of plus or minus 2.0 around each control
        // point, inclusive on every side.
        double threshx=2.0;
        double threshy=2.0;
        for (int index=0;index<points.size();index++){
            FloatPoint fl=(FloatPoint)points.elementAt(index);
            if (((fl.getX()+threshx)>=(_x))&&
            ((fl.getX()-threshx)<=(_x)) &&
            ((fl.getY()+threshy)>=(_y))&&
            ((fl.getY()-threshy)<=(_y))){
                return true;
            }
        }
        return false;
    }
    
    
    
    public void setLocation(double _x, double _y){
        // Any location change marks the points as not normalized.
        start = new RealPoint(_x,_y);
        normalized=false;
    }

    

    public RealPoint getLocation(){
        return start;
    }
    
    public void movePoints(double _dx, double _dy){
        setLocation(0.0,0.0);
    }

    
    //the location kept by the superclass
    public RealPoint getAffineLocation(){
        return currentLocation;
    }
    
    
    /**
     * main display mechanism
     *
     */
    public void display(Graphics2D _graphics, ComponentGraphics2DContext _context, RealPoint _currentLocation){
        Grid coords=_context.getGrid();
        if (currentGrid ==null){
            currentGrid =coords;
        }
        border.updateGrid(coords);
        
        
        // Paint, stroke, colour, composite and transform are saved here and restored at the end.
        Paint orig_paint=_graphics.getPaint();
        Stroke orig_stroke=_graphics.getStroke();
        Composite orig_composite = _graphics.getComposite();
        Color orig_color=_graphics.getColor();
        origAt.setTransform(_graphics.getTransform());
        float alpha=getAlpha();
        // AlphaComposite.getInstance throws IllegalArgumentException if alpha is outside 0.0 to
        // 1.0.
        AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
        _graphics.setComposite(ac);
        if (TRANSLATABLE){
            int current_x=coords.X(_currentLocation.getX());
            int current_y=coords.Y(_currentLocation.getY());
            int center_x = current_x;
            int center_y = current_y;
            if (prevLocation == null) {
                prevLocation = _currentLocation;
            }
            int difx = coords.X(prevLocation.getX()) - coords.X(_currentLocation.getX());
            int dify = coords.Y(prevLocation.getY()) - coords.Y(_currentLocation.getY());
            at.setTransform(origAt);
            
            at.translate((float)current_x, (float)current_y);
            GeneralPath object=new GeneralPath();
            if (pathMode==CURVE_PATH){
                object = getCurveObject(coords);
            }else if (pathMode==COMBO_PATH){
                object=getCurveLineObject(coords);
            }else{
                object=getLineObject(coords);
            }
            if (prevLocation == null ||
            prevLocation.getX() != _currentLocation.getX() ||
            prevLocation.getY() != _currentLocation.getY()) {
                prevLocation = _currentLocation;
            }
            _graphics.setTransform(at);
            _graphics.setColor(backgroundColor);
            
            // Only FILL, LINE_DRAW and FAT_LINE_DRAW paint the body. Any other mode, such as
            // TWO_TONE_LINE_FILL, shows only the border drawn below.
            if (mode==FILL){
                _graphics.fill(object);
            }else if (mode==LINE_DRAW){
                _graphics.draw(object);
            }else if (mode==FAT_LINE_DRAW){
                _graphics.fill(object);
            }
            
            
            //scale the dash pattern with respect to the grid coordinates
            int temp=coords.screenWidth(1.0);
            // Keeps the dash length at 1.0 or more when one grid unit is 1 pixel or less.
            if (temp<=1){
                dash1[0]=1.0f;
            }else{
                dash1[0]=(float)temp;
            }
            
            //build the border Stroke and Paint and draw this
            //the outline of the object
            Stroke border_stroke=border.buildStroke(_graphics,_context);
            Paint border_paint=border.buildPaint(_context);
            _graphics.setStroke(border_stroke);
            _graphics.setPaint(border_paint);
            _graphics.draw(object);
            
        }else{
            
            int current_x=coords.X(_currentLocation.getX());
            int current_y=coords.Y(_currentLocation.getY());
            at.setTransform(origAt);
            at.translate((float)current_x, (float)current_y);
            
            GeneralPath r = new GeneralPath();
            if (pathMode==CURVE_PATH){
                r = getCurveObject(coords);
            }else if (pathMode==COMBO_PATH){
                r=getCurveLineObject(coords);
            }else{
                r=getLineObject(coords);
            }
            
            int temp=coords.screenWidth(1.0);
            if (temp<=1){
                dash1[0]=1.0f;
            }else{
                dash1[0]=(float)temp;
            }
            int strokeWidth=coords.screenWidth(1.0);
            if (strokeWidth<=0){
                strokeWidth=1;
            }
            // In this branch the body is always stroked in the background colour with the current
            // stroke, whatever the draw mode.
            _graphics.setPaint(backgroundColor);
            _graphics.setTransform(at);
            _graphics.draw(r);
            
            Stroke border_stroke=border.buildStroke(_graphics,_context);
            Paint border_paint=border.buildPaint(_context);
            _graphics.setStroke(border_stroke);
            _graphics.setPaint(border_paint);
            _graphics.draw(r);
        }
        
        
        // The caller's transform is put back, so control points below are painted in plain grid
        // screen coordinates.
        _graphics.setTransform(origAt);
        
        
        if (isHighlighted()){
            paintControlPoints(_graphics, coords);
        }
        
        
        ///reset the graphics object
        _graphics.setPaint(orig_paint);
        _graphics.setStroke(orig_stroke);
        _graphics.setColor(orig_color);
        _graphics.setComposite(orig_composite);
    }
    
    
    
    
    
    
    
     /**
     * display mechanism relative to the origin of the grid
     *
     */
    public void displayZero(Graphics2D _graphics, ComponentGraphics2DContext _context, RealPoint _currentLocation){
        // Like display, but anchored at the grid origin. It ignores _currentLocation and
        // TRANSLATABLE and always paints the control points.
        Grid coords=_context.getGrid();
        if (currentGrid ==null){
            currentGrid =coords;
        }
        border.updateGrid(coords);
        
        
        Paint orig_paint=_graphics.getPaint();
        Stroke orig_stroke=_graphics.getStroke();
        Composite orig_composite = _graphics.getComposite();
        Color orig_color=_graphics.getColor();
        origAt.setTransform(_graphics.getTransform());
        float alpha=getAlpha();
        AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
        _graphics.setComposite(ac);
       
            
            int current_x=coords.X(0.0);
            int current_y=coords.Y(0.0);
           int center_x = current_x;
           int center_y = current_y;
            at.setTransform(origAt);
            at.translate((float)current_x, (float)current_y);
            
            GeneralPath object=new GeneralPath();
            if (pathMode==CURVE_PATH){
                object=getCurveObject(coords);
            }else if (pathMode==COMBO_PATH){
                object=getCurveLineObject(coords);
            }else{
                object=getLineObject(coords);
            }
            _graphics.setColor(backgroundColor);
            _graphics.setTransform(at);
            
            if (mode==FILL){
                _graphics.fill(object);
            }else if (mode==LINE_DRAW){
                _graphics.draw(object);
            }else if (mode==FAT_LINE_DRAW){
                _graphics.fill(object);
            }
            
            
            //scale the dash pattern with respect to the grid coordinates
            int temp=coords.screenWidth(1.0);
            if (temp<=1){
                dash1[0]=1.0f;
            }else{
                dash1[0]=(float)temp;
            }
            
            //build the border Stroke and Paint and draw this
            //the outline of the object
            Stroke border_stroke=border.buildStroke(_graphics,_context);
            Paint border_paint=border.buildPaint(_context);
            _graphics.setStroke(border_stroke);
            _graphics.setPaint(border_paint);
            _graphics.draw(object);
        
        
        
        _graphics.setTransform(origAt);
        
        paintControlPoints(_graphics, coords);
        
        
        ///reset the graphics object
        _graphics.setPaint(orig_paint);
        _graphics.setStroke(orig_stroke);
        _graphics.setColor(orig_color);
        _graphics.setComposite(orig_composite);
    }
    
    
    
    /**
     * draw the individual control points.  For the moment, no need to paint
     * the line segments
     */
    protected void paintControlPoints(Graphics2D _g, Grid _grid) {
        // Dots are placed by absolute grid coordinates, not relative to start, so this must run
        // after the transform is reset. Each dot is a 4 by 4 oval centred by the -2 offset.
        _g.setColor(Color.orange);
        for (int i = 0; i < points.size(); i++) {
            FloatPoint fl=(FloatPoint)points.elementAt(i);
            _g.fillOval( _grid.X(fl.getX())-2,
            _grid.Y(fl.getY())-2, 4, 4);
        }
    }
    
    
    public RealPoint getStart(){
        return start;
    }
    
    
    
    
    
    
    /**
     * Coordinates are taken relative to start and turned into screen lengths, with y negated
     * because screen y grows downward. For example, with start (1,1), point (3,2) and 10 pixels
     * per unit, the result is (20,-10). The transform set in display then moves this to the
     * object's screen position.
     */
    private GeneralPath getLineObject(Grid _coords){
        GeneralPath _object=new GeneralPath();
        for (int index=0;index<points.size();index++){
            FloatPoint fl=(FloatPoint)points.elementAt(index);
            
            if (index==0){
                _object.moveTo((float)_coords.screenWidth(fl.getX()-start.getX()),
                (float)(-1.0*_coords.screenHeight(fl.getY()-start.getY())));
            }else{
                _object.lineTo((float)_coords.screenWidth(fl.getX()-start.getX()),
                (float)(-1.0*_coords.screenHeight(fl.getY()-start.getY())));
            }
        }
        return _object;
    }
    
    
    
    /**
     * Builds a path in which each segment after the first point takes one functionIndex entry.
     * LINEAR_PATH (0) adds a line to this point, and CURVE_PATH (1) adds a cubic through this
     * point and the next two. For example, points p0..p4 with functionIndex {1,0} give moveTo p0,
     * curveTo p1,p2,p3, then lineTo p4. Entries are used up per segment, not per point.
     */
    public GeneralPath getCurveLineObject(Grid _coords){
        GeneralPath _object=new GeneralPath();
        int findex=0;   //this index refers to the pathIndex
        for (int index=0;index<points.size();index++){
            FloatPoint fl=(FloatPoint)points.elementAt(index);
            
            if (index==0){
                _object.moveTo((float)_coords.screenWidth(fl.getX()-start.getX()),
                (float)(-1.0*_coords.screenHeight(fl.getY()-start.getY())));
            }else if (functionIndex[findex]==LINEAR_PATH){
                _object.lineTo((float)_coords.screenWidth(fl.getX()-start.getX()),
                (float)(-1.0*_coords.screenHeight(fl.getY()-start.getY())));
                findex++;
            }else if (functionIndex[findex]==CURVE_PATH && index+2<points.size()){
                FloatPoint fl2=(FloatPoint)points.elementAt(index+1);
                FloatPoint fl3=(FloatPoint)points.elementAt(index+2);
                _object.curveTo(
                (float)_coords.screenWidth(fl.getX()-start.getX()),
                (float)(-1.0*_coords.screenHeight(fl.getY()-start.getY())),
                
                (float)_coords.screenWidth(fl2.getX()-start.getX()),
                (float)(-1.0*_coords.screenHeight(fl2.getY()-start.getY())),
                
                (float)_coords.screenWidth(fl3.getX()-start.getX()),
                (float)(-1.0*_coords.screenHeight(fl3.getY()-start.getY()))
                );
                // Together with the loop increment, this steps past the two points used as the
                // second control point and the end point.
                index+=2;
                findex++;
            }
        }
        return _object;
    }
    
    
    /**
     * Takes points in triples: first control, second control, end. The first point is also the
     * moveTo target, so the opening curve starts at its own first control point. The loop runs
     * while a whole triple remains, so 3 or 4 points give one curve from p0..p2 and 6 or 7 points
     * give two curves from p0..p5. Trailing points are dropped, and 2 or fewer points give an
     * empty path.
     */
    public GeneralPath getCurveObject(Grid _coords){
        GeneralPath object=new GeneralPath();
        for (int index=0;index<points.size()-2;index+=3){
            FloatPoint fl=(FloatPoint)points.elementAt(index);
            FloatPoint fl2=(FloatPoint)points.elementAt(index+1);
            FloatPoint fl3=(FloatPoint)points.elementAt(index+2);
            if (index==0){
                object.moveTo((float)_coords.screenWidth(fl.getX()-start.getX()),
                (float)(-1.0*_coords.screenHeight(fl.getY()-start.getY())));
            }
            object.curveTo(
            (float)_coords.screenWidth(fl.getX()-start.getX()),
            (float)(-1.0*_coords.screenHeight(fl.getY()-start.getY())),
            
            (float)_coords.screenWidth(fl2.getX()-start.getX()),
            (float)(-1.0*_coords.screenHeight(fl2.getY()-start.getY())),
            
            (float)_coords.screenWidth(fl3.getX()-start.getX()),
            (float)(-1.0*_coords.screenHeight(fl3.getY()-start.getY()))
            );
            
        }
        return object;
    }
    
    
    
    
    
    
    
    
    /** creates a straight copy of this view object.  Only the data is transfered.
     */
    public AnimaView copy() throws Exception{
        // newInstance needs a public no-argument constructor on the runtime class, and its
        // exceptions pass to the caller.
        AnimaView object = (AnimaView)getClass().newInstance();
        copyThisDataInto(object);
        return object;
    }

    
    
    public void copyData(AnimaView _view){
        // Shares the source's point vector instead of copying it, leaves functionIndex as it is,
        // and always makes this object translatable.
        if (_view instanceof GeneralPathLineObject){
            GeneralPathLineObject gpo=(GeneralPathLineObject)_view;
            this.setPoints(gpo.getControlPoints());
            this.setTranslateable(true);
            this.setPathMode(gpo.getPathMode());
            this.setDrawMode(gpo.getDrawMode());
            this.setColor(gpo.getColor());
        }
    }
    
    
    public Color getColor(){
        return backgroundColor;
    }
    
    public void setColor(Color _color){
        backgroundColor=_color;
    }
    
    
    
    
    public void _setPathMode_(String _mode){
        try{
            // Text that does not parse is ignored, and the path mode stays as it was.
            setPathMode(Integer.parseInt(_mode));
        }catch(Exception _e){
        }
    }
    
    public String _getPathMode_(){
        return this.getPathMode() + "";
    }
    
    
    /** utility method which copies all data about this view object
     */
    public void copyThisDataInto(AnimaView _view){
        // Unlike copyData, points and functionIndex are copied into new objects here.
        if (_view instanceof GeneralPathLineObject){
            GeneralPathLineObject gpo=(GeneralPathLineObject)_view;
            Vector thisPoints=getControlPoints();
            Vector newPoints=new Vector();
            for (int i=0;i<thisPoints.size();i++){
                FloatPoint thisRP=(FloatPoint)thisPoints.elementAt(i);
                FloatPoint newRP=new FloatPoint(thisRP.getX(),thisRP.getY());
                newPoints.addElement(newRP);
            }
            int[] function_index=getFunctionIndex();
            int[] myfunction_index=new int[function_index.length];
            for (int j=0;j<function_index.length;j++){
                myfunction_index[j]=function_index[j];
            }
            gpo.setPathMode(this.getPathMode());
            gpo.setDrawMode(mode);
            gpo.setFunctionIndex(myfunction_index);
            gpo.setPoints(newPoints);
            gpo.setTranslateable(TRANSLATABLE);
            gpo.setColor(backgroundColor);
            try {
                // If the border cannot be copied, the error is logged and the target keeps its own
                // border.
                gpo.setBorder(border.copy());
            } catch (Exception _e) {
                _e.printStackTrace();
                util.Log.err(" COULD NOT COPY THE BORDER OBJECT : ");
            }
        }
    }
    
    
    
    
    
    public void setBorder(AnimaObjectBorder _border){
        border=_border;
    }
    
    
    
    
    public int getPathMode(){
        return  pathMode;
    }
    
    private int[] getFunctionIndex(){
        return functionIndex;
    }
    
    
    public void setFunctionIndex(int[] _function_index){
        functionIndex = _function_index;
    }
    
    
    
    public FloatPoint getPoint(double _x, double _y){
        for (int index=0;index<points.size();index++){
            FloatPoint fl=(FloatPoint)points.elementAt(index);
            // Uses thresh (4.0) with the upper edges exclusive. Returns the first match in
            // insertion order, and it is the live point, so moving it moves the control point.
            if (((fl.getX()+thresh)>(_x))&&
            ((fl.getX()-thresh)<=(_x)) &&
            ((fl.getY()+thresh)>(_y))&&
            ((fl.getY()-thresh)<=(_y))){
                return fl;
            }
        }
        return null;
    }
    
    
    public void setPoints(Vector _points){
        points=_points;
    }
    
    
    
    
    public void setTranslateable(boolean _value){
        TRANSLATABLE=_value;
    }
    public boolean getTranslateable(){
        return TRANSLATABLE;
    }
    
    
    public void _setColor_(Color _color){
        backgroundColor=_color;
    }
    
    public Color _getColor_(){
        return backgroundColor;
    }
    
    
    public void _setBorderColor_(Color _color){
        border.setPaint(_color);
    }
    
    public Color _getBorderColor_(){
        // Requires the border's paint to be a Color; any other Paint type throws
        // ClassCastException.
        return (Color)border.getPaint();
    }
    
    
    
    
    
    public AnimaViewEditor getEditor(){
        return new GeneralPathDefaultAnimaViewEditor();
    }
    
   
    public void commit(String _committheaction){
        // A null action does nothing. Any other action zeroes the superclass location and clears
        // normalized, and only "move" and "moveControlPoints" also zero start.
        if (_committheaction!=null){
            //set the affine location or the current screen linear transformation
            //in this case set it to the TOP LEFT POSITION
            setAffineLocation(0.0,0.0);
            if (_committheaction.equalsIgnoreCase("move")){
                setLocation(0.0,0.0);
            }else if (_committheaction.equalsIgnoreCase("moveControlPoints")){
                setLocation(0.0,0.0);
            }
            normalized=false;
        }
    }
    
    
    
    /**
     * returns true if this lineObject has been normalized. In other words,
     * whether the top left point is 0,0 or whether the points' coords have
     * been changed to reflect that it's top left point is 0,0.
     */
    public boolean isNormalized(){
        return normalized;
    }
    
    
    // shifts the control points so that the first point lies at the affine location
    public void normalize(){
        final int fsize= points.size();
        // Vector.firstElement throws NoSuchElementException on an empty vector, so at least one
        // point is required.
        FloatPoint firstPoint=(FloatPoint) points.firstElement();
        if (firstPoint!=null){
            RealPoint location=getAffineLocation();
            // Offset of the first point from the superclass location. For example, first point
            // (5,3) and affine location (1,1) give (4,2): the first point ends at (1,1), and start
            // and the affine location both become (4,2). Points change in place, so a vector
            // shared through setPoints changes too.
            double maxX=firstPoint.getX()-location.getX();
            double maxY=firstPoint.getY()-location.getY();
            
            // Skipped only when both offsets are zero or less. If just one is positive, both axes
            // are still shifted, and the negative offset moves points upward in value.
            if (maxX<=0.0 && maxY<=0.0){ /*skip, since we are already normalized*/
                normalized=true;
                return;
            }
            
            for (int i =0; i<fsize;i++){
                FloatPoint frp=(FloatPoint)points.elementAt(i);
                frp.setX((float)(frp.getX()-maxX));
                frp.setY((float)(frp.getY()-maxY));
            }
            setLocation(maxX,maxY);
            setAffineLocation(new RealPoint(maxX,maxY));
        }
        normalized=true;
    }
    
    
    public void setAffineLocation(RealPoint _point){
        super.setLocation(_point.getX(), _point.getY());
    }
    
    public void setAffineLocation(double _x, double _y){
        super.setLocation(_x, _y);
    }
    
    
    
    private void resetControlPoints(){
        final int fsize= points.size();
        FloatPoint firstPoint=(FloatPoint) points.firstElement();
        if (firstPoint!=null){
            RealPoint location=getLocation();
            double maxX=firstPoint.getX()-location.getX();
            double maxY=firstPoint.getY()-location.getY();
            for (int i =0; i<fsize;i++){
                FloatPoint frp=(FloatPoint)points.elementAt(i);
                frp.setX((float)(frp.getX()-maxX));
                frp.setY((float)(frp.getY()-maxY));
            }
        }
    }
    
    
    public void updatePoints(double _x, double _y){
        int fsize = points.size();
        // Moves only the first point, in place, and throws on an empty vector. min_point or
        // max_point may be this same object.
        FloatPoint firstPoint=(FloatPoint) points.firstElement();
        firstPoint.setX((float)_x);
        firstPoint.setY((float)_y);
        normalized=false;
    }
    
    public void _setBorderEditor_(ActionPanel _actionPanel){}
    
    
    public ActionPanel _getBorderEditor_(){
        return new MyActionPanel(this, border);
    }
    
    
    public ActionPanel _getSave_(){
        return new SaveAnimaViewPanel(this);
    }
    
    public void _setSave_(ActionPanel _actionPanel){}
    
    
    
    class GeneralPathDefaultAnimaViewEditor extends DefaultAnimaViewEditor{
        
    }
    
    /**panel which will update the border object
     */
    static class MyActionPanel extends ActionPanel{
        
        private final GeneralPathLineObject owner;
        
        MyActionPanel(GeneralPathLineObject owner, AnimaObjectBorder _border){
            this.owner = owner;
            setBackground(Color.black);
            setForeground(Color.green);
            buildTools(_border);
            setName("Border...");
            setPreferredSize(new Dimension(200,300));
        }
        
        void buildTools(AnimaObjectBorder _border){
            PropertyPanelList ppl=new PropertyPanelList();
            Vector list = new Vector();
            // The table edits the owner's border object directly, so changes apply to it at once.
            list.addElement(owner.border);
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            add(ppl);
            ppl.updateTable(list);
        }
        
        
        public String toString(){
            return "Properties";
        }
    }
    
    
    /**
     * this method moves the control points so that the first one
     * lies at the given point and resets the location to 0,0.
     */
    public void setAbsoluteLocation(RealPoint _point){
        // For example, first point (5,3) and target (2,1) shift every point by (-3,-2). Does
        // nothing when there are no points, and leaves the affine location as it is.
        Vector controlPoints=getControlPoints();
        if (controlPoints.size()>0){
            FloatPoint firstPoint=(FloatPoint)controlPoints.elementAt(0);
            double xdistance = firstPoint.getX()-_point.getX();
            double ydistance = firstPoint.getY()-_point.getY();
            for (int i=0; i<controlPoints.size();i++){
                FloatPoint fp=(FloatPoint)controlPoints.elementAt(i);
                fp.setX((float)(fp.getX()-xdistance));
                fp.setY((float)(fp.getY()-ydistance));
            }
            setLocation(0.0,0.0);
        }
    }
    
}

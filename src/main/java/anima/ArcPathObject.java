package anima;

import zalveria.FloatPoint;
import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.StringTokenizer;
import java.util.Vector;

import views.ComponentGraphics2DContext;

/**
 * A shape built from a list of points, drawn relative to the start location. It is drawn as
 * straight segments or cubic curves, or, when translatable, as a marker at the current location.
 */
public class ArcPathObject extends DefaultAnimaView{

	public static final int LINE_DRAW = 0;
	public static final int FILL = 1;
	public static final int FAT_LINE_DRAW = 2;
	public static final int TWO_TONE_LINE_FILL = 3;

	private boolean CURVE_PATH = false;
	private boolean TRANSLATABLE = false;

	private String name = "untitled lysosome";
	private Vector points = new Vector();
	private RealPoint start = new RealPoint(0,0);
	private FloatPoint max_point = null;
	private FloatPoint min_point = null;
	private AffineTransform at = new AffineTransform();

	private Color backgroundColor = Color.blue;
	private RealPoint prevLocation = null;
	private int mode = FILL;

	int prevx = 0;
	int prevy = 0;
	private FloatPoint selectedPoint = null;
	private double thresh = 1;
	private Grid currentGrid = null;

	public ArcPathObject(){
		super();
	}

	public void addPoint(float _x, float _y){
		FloatPoint fp = new FloatPoint(_x,_y);
		addPoint(fp);	
	}
	/**
	 * This mutates the existing max point, which is the first added point until a later point
	 * widens the bounds, so that point moves too. At least one point must have been added first.
	 */
	public void setMaxPoint(float _max_x,float _max_y){
		max_point.setX(_max_x);	
		max_point.setY(_max_y);	
	}
	public FloatPoint getMaxPoint(){
		return this.max_point;
	}

	public void setMaxPoint(FloatPoint _maxPoint){
		this.max_point = _maxPoint;
	}
	public void setMinPoint(FloatPoint _minPoint){
		this.min_point = _minPoint;
	}

	/**
	 * Returns the first point whose half-open box [x-thresh, x+thresh) contains the query on both
	 * axes. Example: for a point at (5,5) with thresh 1, the query (4,5) matches but (6,5) does
	 * not.
	 */
	public FloatPoint getPoint(double _x, double _y){
		for(int index = 0; index < points.size(); index++){
			FloatPoint fl = (FloatPoint) points.elementAt(index);
			if(fl.getX()+thresh > _x && fl.getX()-thresh <= _x
				&& fl.getY()+thresh > _y && fl.getY()-thresh <= _y){
				return fl;
			}
		}
		return null;
	}
	/**
	 * The first point sets the location when none exists. Min and max grow on each axis to take in
	 * the point, so they are the bounding box. Example: after (0,0) then (5,-1), max is (5,0) and
	 * min is (0,-1).
	 */
	public void addPoint(FloatPoint _floatPoint){
		if(getLocation()==null){
	      setLocation(_floatPoint.getX(),_floatPoint.getY());
		}
		if(min_point==null){
			setMinPoint(_floatPoint);
		}
		if(max_point==null){
			setMaxPoint(_floatPoint);
		}
		if(max_point.getX() < _floatPoint.getX() || max_point.getY() < _floatPoint.getY()){
			setMaxPoint(new FloatPoint(Math.max(max_point.getX(),_floatPoint.getX()),Math.max(max_point.getY(),_floatPoint.getY())));
		}
		if(min_point.getX() > _floatPoint.getX() || min_point.getY() > _floatPoint.getY()){
			setMinPoint(new FloatPoint(Math.min(min_point.getX(),_floatPoint.getX()),Math.min(min_point.getY(),_floatPoint.getY())));
		}
		points.addElement(_floatPoint);
	}
	public RealPoint getSize(){
		return new RealPoint(getWidth(),getHeight());
	}
	/**
	 * This is the distance between the min and max x. It is 0 until a point is added.
	 */
	public double getWidth(){
		if(min_point != null && max_point != null){
			return Math.abs(min_point.getX() -  max_point.getX());
		}
		else{
			return 0;
		}
	}
	public double getHeight(){
		if(min_point != null && max_point != null){
			return Math.abs(min_point.getY() -  max_point.getY());
		}
		else{
			return 0;
		}
	}
	public void setType(int _type){
		this.mode = _type;
	}
	/**
	 * The test uses the grid and the shape of the last display call, taking the point in pixels from
	 * where that shape was drawn. Before any display the path is empty and contains nothing.
	 */
	public boolean isInside(double _x, double _y){
		GeneralPath r = new GeneralPath();
		if(currentGrid != null){
			r = TRANSLATABLE || CURVE_PATH ? getCurveObject(currentGrid) : getLineObject(currentGrid);
			RealPoint drawn = TRANSLATABLE && prevLocation != null ? prevLocation : getLocation();
			return r.contains(currentGrid.X(_x)-currentGrid.X(drawn.getX()),currentGrid.Y(_y)-currentGrid.Y(drawn.getY()));
		}
		return r.contains(_x,_y);
	}
	public void setLocation(double _x, double _y){
	     start = new RealPoint(_x,_y);
	}
	/**
	 * Paint, stroke, colour and the caller's transform are saved and restored at the end.
	 */
	public void display(Graphics2D _graphics, ComponentGraphics2DContext _context, RealPoint _currentLocation){
		Grid coords = _context.getGrid();
		if(coords != currentGrid){
			currentGrid = coords;
		}
		coords.screenWidth(4.0);
		coords.screenHeight(4.0);
		Paint orig_paint = _graphics.getPaint();
		Stroke orig_stroke = _graphics.getStroke();
		Color orig_color = _graphics.getColor();
		AffineTransform orig_transform = _graphics.getTransform();

		if(TRANSLATABLE){
			int current_x = coords.X(_currentLocation.getX());
			int current_y = coords.Y(_currentLocation.getY());

			int center_x = current_x;
			int center_y = current_y;

			if(prevLocation == null){
				prevLocation = _currentLocation;
			}

			int difx = coords.X(prevLocation.getX()) - coords.X(_currentLocation.getX());
			int dify = coords.Y(prevLocation.getY()) - coords.Y(_currentLocation.getY());

			// The transform is reset to the caller's here, so the marker sits exactly at the current
			// location on every frame.
			at.setTransform(orig_transform);
			at.translate((float)current_x,(float)current_y);

			GeneralPath r = new GeneralPath();
			GeneralPath object = new GeneralPath();
			
			object = getCurveObject(coords);
			
			if(prevLocation == null || prevLocation.getX() != _currentLocation.getX() || prevLocation.getY() != _currentLocation.getY() ){
				prevLocation = _currentLocation;
			}

			// The marker shape is built in pixels around the origin, which the transform moves to
			// the current location. It is 10 pixels across, with a 12-pixel circle around it.
			float size = 10;

			r.moveTo(-size/4,-size/8);
			r.lineTo(size/2,-size/8);
			r.lineTo(-size/4,size/2);
			r.lineTo(0,-size/2);
			r.lineTo(size/4,size/2);
			r.closePath();

			// A single point is left open, since closing it would add nothing; so is a path with no
			// whole curve, which has nothing to close.
			if(points.size() > 1 && object.getCurrentPoint() != null){
				object.closePath();
			}

			_graphics.setTransform(at);
			_graphics.setColor(backgroundColor);
			_graphics.setStroke(new BasicStroke(1.0f));
			_graphics.setPaint(Color.RED);
			
			if(mode==FILL){
				_graphics.fill(object);
			}
			else if(mode==LINE_DRAW){
				_graphics.draw(object);
			}
			else if(mode==FAT_LINE_DRAW){
				_graphics.setStroke(new BasicStroke(7.0f));
				_graphics.draw(object);
			}
			_graphics.setPaint(Color.GREEN);
			_graphics.fill(r);
			_graphics.setPaint(Color.cyan);
			_graphics.drawOval(-6,-6,12,12);
			
		}
		else{
		
			int current_x = coords.X(_currentLocation.getX());
			int current_y = coords.Y(_currentLocation.getY());
	
			// The translate starts from the caller's transform.
			at.setTransform(orig_transform);
			at.translate((float)current_x,(float)current_y);
	
			GeneralPath r = new GeneralPath();
		
			if(CURVE_PATH){
				r = getCurveObject(coords);
			}
			else{
				r = getLineObject(coords);
			}
			if(points.size() > 1){
				r.closePath();
			}
			_graphics.setTransform(at);
			_graphics.setStroke(new BasicStroke(1.0f));
			_graphics.setPaint(backgroundColor);
			_graphics.setTransform(at);
			_graphics.fill(r);	
		}
		_graphics.setTransform(orig_transform);
		// The circles are placed in grid screen coordinates, so they are drawn after the
		// translation to the location is undone.
		if(isHighlighted()){
			paintHighlight(_graphics,coords);
		}
	
		_graphics.setPaint(orig_paint);
		_graphics.setStroke(orig_stroke);
		_graphics.setColor(orig_color);
		
	}
	private void paintHighlight(Graphics _g, Grid _coords){
		_g.setColor(Color.cyan);
		for(int i =0; i < points.size(); i++){
			FloatPoint f = (FloatPoint) points.elementAt(i);
			_g.drawOval(_coords.X(f.getX())-4,_coords.Y(f.getY())-4,8,8);		
		}
	}
	private GeneralPath getLineObject(Grid _coords){
		GeneralPath _object = new GeneralPath();
		
		for(int index = 0; index < points.size(); index++){
			FloatPoint fl = (FloatPoint) points.elementAt(index);
				if(index == 0){
					// The y value is negated because screen y grows downward while world y grows
					// upward.
					_object.moveTo(_coords.screenWidth(fl.getX()-start.getX()),-1f*_coords.screenHeight(fl.getY()-start.getY()));	
				}
				else{
					_object.lineTo(_coords.screenWidth(fl.getX()-start.getX()),-1f*_coords.screenHeight(fl.getY()-start.getY()));
				}	
		}
		return _object;
	}
	/**
	 * Builds a cubic curve path from the points, taken in groups of three,
	 * relative to the start location.
	 */
	public GeneralPath getCurveObject(Grid _coords){
		GeneralPath object = new GeneralPath();
		
		// Points are taken in steps of 3 while a whole group remains. The first group also moves to
		// point 0, and each group adds one curve. Example: with 7 points, curves run through points
		// 0, 1, 2 and 3, 4, 5; point 6 is not drawn, and fewer than 3 points give an empty path.
		for(int index = 0; index < points.size()-2; index+=3){
			FloatPoint fl = (FloatPoint) points.elementAt(index);
			FloatPoint fl2 = (FloatPoint) points.elementAt(index+1);
			FloatPoint fl3 = (FloatPoint) points.elementAt(index+2);
				if(index == 0){
					object.moveTo(_coords.screenWidth(fl.getX()-start.getX()),-1f*_coords.screenHeight(fl.getY()-start.getY()));	
				}
				object.curveTo(_coords.screenWidth(fl.getX()-start.getX()),-1f*_coords.screenHeight(fl.getY()-start.getY())
				,_coords.screenWidth(fl2.getX()-start.getX()),-1f*_coords.screenHeight(fl2.getY()-start.getY())
				,_coords.screenWidth(fl3.getX()-start.getX()),-1f*_coords.screenHeight(fl3.getY()-start.getY()));
			
		}
		
		return object;
	}
	/**
	 * Only a GeneralPathObject is copied, and it switches this object to translatable drawing.
	 * setPoints replaces the list without updating min, max or location.
	 */
	public void copyData(AnimaView _view){
		if(_view instanceof GeneralPathObject){
			GeneralPathObject gpo = (GeneralPathObject) _view;
			setPoints(gpo.getControlPoints());
			_setTranslateable_(true);
		}	
	}
	public void setPoints(Vector _points){
		points = _points;
	}
	public Vector getPoints(){
		return points;
	}
	public void _setTranslateable_(boolean _value){
		TRANSLATABLE = _value;
	}
	/**
	 * Accepts "r,g,b" or a single packed integer passed to Color(int); the colour must not be
	 * null. In the comma form all three parts must be above 0, so "10,20,30" is used but "255,0,0"
	 * is ignored. Extra or non-numeric tokens are skipped, and a component above 255 is also
	 * ignored. A leading comma falls through to the integer parse, which fails.
	 */
	public void _setColor_(String _color){
		if(_color != null){
			_color = _color.trim();
		}
		if(_color.indexOf(",") > 0){
			StringTokenizer colors = new StringTokenizer(_color,",");
			int r = -1;
			int b = -1;
			int g = -1;
		
			while(colors.hasMoreTokens()){
				String token = colors.nextToken();
				try{
					int c_int = new Integer(token).intValue();
					if(r<0){
						r = c_int;
					}
					else if(g<0){
						g = c_int;
					}
					else if(b < 0){
						b = c_int;
					}
		
				}catch(Exception _e){
					
				}	
				
			}
			if(r > 0 && g > 0 && b > 0){
				try{
					backgroundColor = new Color(r,g,b);
				}catch(Exception _e){
					
				}
			}
			return;
		}
		try{
			int c_int = new Integer(_color).intValue();
			backgroundColor = new Color(c_int);
		}catch(Exception _e){
				
		}	
	}
	public String _getColor(){
		return backgroundColor.toString();
	}
	/**
	 * Each call builds a new editor seeded with the current points.
	 */
	public AnimaViewEditor getEditor(){
		return new GeneralPathDefaultAnimaViewEditor();	
	}
	/** Editor exposing this path's points as control points. **/
	class GeneralPathDefaultAnimaViewEditor extends DefaultAnimaViewEditor{
		
		GeneralPathDefaultAnimaViewEditor(){
			for(int index = 0; index < points.size(); index++){
				FloatPoint fl = (FloatPoint) points.elementAt(index);
				addControlPoint(fl.getX(),fl.getY());
			}
		}
	}
}

/*
 * Draws an animation shape as a rectangle, an ellipse or a rounded rectangle, filled or outlined,
 * with a border and a blinking highlight marker. The Java Shape held here supplies only the width
 * and height, plus the arc sizes when it is a RoundRectangle2D.Double. Placement comes from
 * initialPoint, so display, isInside, getScreenShape and getControlPoints all build their geometry
 * from that point plus the shape's size. setSize keeps the shape's frame in step with the
 * inherited size, and setLocation does nothing until setShape has given a shape. The underscored
 * getter and setter pairs read and write the same values as text or boxed types.
 */
package anima;

import anima.ddserialize.MVEllipseDouble2D;
import anima.ddserialize.MVRectangleDouble2D;
import anima.ddserialize.MVRoundRectangleDouble2D;

import zalveria.FloatPoint;
import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;
import java.util.Vector;

import javax.swing.BoxLayout;

import util.ParseTo;

import views.ComponentGraphics2DContext;

import widgets.ActionPanel;
import widgets.PropertyPanelList;

/**
 *
 * This class provides a general animation shape (rectangle, ellipse or
 * rounded rectangle) with a fill color and a border.
 *
 * @see zalveria.RealPoint
 */


@SuppressWarnings("serial")
public class GeneralShapeObject extends DefaultAnimaView {
	
	/**
	 * Type codes for objectType. CIRCLE, OVAL and ELLIPSE share one value, and so do RECTANGLE and
	 * SQUARE, so equal sides are never enforced; the drawn proportions come only from the shape's
	 * width and height.
	 */
	public static final int RECTANGLE = 0;
	public static final int CIRCLE = 1; 
	public static final int OVAL = CIRCLE;
	public static final int ELLIPSE = CIRCLE;
	
	public static final int SQUARE = RECTANGLE;
	public static final int ROUNDED_RECTANGLE = 2;
	
	private int objectType = RECTANGLE;
	/**
	 * Counts display calls while the highlight marker is hidden; together with GOH it makes the
	 * marker blink, as traced in display.
	 */
	private int tindex25 = 0;
	private boolean GOH = true;
	private Shape shape = null;
	/**
	 * When true the shape is outlined instead of filled; _setFill_ stores the inverse of the value
	 * it is given.
	 */
	private boolean DRAW = false;
	private AnimaObjectBorder border = new AnimaObjectBorder();
	private Color backgroundColor = Color.green;
	/**
	 * Origin for all geometry, in world units; the shape's own x and y are never used for
	 * placement.
	 */
	private RealPoint initialPoint = new RealPoint(0.0, 0.0);
	private Grid currentGrid = null;
	/**
	 * Corner arc sizes for ROUNDED_RECTANGLE. setShape takes them from a RoundRectangle2D.Double,
	 * and they are passed to the screen shape without grid scaling.
	 */
	private double arcW = 2.0;
	private double arcH = 2.0;
	
	public GeneralShapeObject(){
	}
	
	public GeneralShapeObject(int _mode){
		objectType = _mode;
	}
	
	/**
	 * returns the Shape Width
	 */
	public double getWidth(){
		return getSize().getX();
	}
	
	/**
	 * returns the Shape Height
	 */
	public double getHeight(){
		return getSize().getY();
	}		
	
	/**
	 * Set the logical shape 
	 */		
	public void setShape(Shape _shape){
		shape = _shape;
		// Only a RoundRectangle2D.Double carries arc sizes; any other shape keeps the previous
		// arcW and arcH.
		if( shape instanceof RoundRectangle2D.Double ){
			RoundRectangle2D.Double t = (RoundRectangle2D.Double)shape;
			arcW = t.arcwidth;
			arcH = t.archeight;
		}
	}
	
	public void _setFill_(Boolean _value){
		DRAW = !_value.booleanValue();		
	}		
	
	public Boolean _getFill_(){
		return new Boolean(!DRAW);		
	}
	
	/**
	 * Set the shape mode
	 */			
	public void setType(int _type){
		objectType = _type;
	}
	
	/**
	 * Names are trimmed and matched ignoring case, and an unrecognised name or null leaves the
	 * type unchanged. For example " Square " becomes RECTANGLE and "roundedSquare" becomes
	 * ROUNDED_RECTANGLE.
	 */
	public void _setType_(String _type){
		if( _type != null ){
			_type = _type.trim();						
			if( _type.equalsIgnoreCase("Rectangle") ){
				setType(RECTANGLE);
			}else 
				if( _type.equalsIgnoreCase("circle") ){
					setType(CIRCLE);
				}else 	
					if( _type.equalsIgnoreCase("oval") ){
						setType(CIRCLE);
					}else
						if( _type.equalsIgnoreCase("ellipse") ){
							setType(CIRCLE);
						}else 
							if( _type.equalsIgnoreCase("square") ){
								setType(SQUARE);	
							}else
								if( _type.equalsIgnoreCase("roundedSquare") ){
									setType(ROUNDED_RECTANGLE);	
								}else
									if( _type.equalsIgnoreCase("roundedRectangle") ){
										setType(ROUNDED_RECTANGLE);	
									}
		}
	}
	
	
	/**
	 * The control points of this shape depends on the location of the shape specified
	 * by the user.
	 */				
	public Vector getControlPoints(){		
		// With no shape the inherited points are used. A rectangular shape gives two opposite
		// corners, initialPoint and initialPoint plus width and height: origin (2,3) with size 4
		// by 5 gives (2,3) and (6,8). Any other shape gives an empty vector.
		if( shape == null )
			return super.getControlPoints();
		else			
			if( shape instanceof java.awt.geom.RectangularShape ){
				RectangularShape rls = (RectangularShape)shape;
				Vector controlPoints = new Vector();
				controlPoints.addElement(new FloatPoint((float)initialPoint.getX(),(float)initialPoint.getY()));
				controlPoints.addElement(new FloatPoint((float)(initialPoint.getX()+rls.getWidth())
						,(float)(initialPoint.getY()+rls.getHeight())));
				return controlPoints;
			}else{
				return new Vector();
			}
	}
	
	/**
	 * check if the point is within the generate shape
	 */					
	public boolean isInside(double _x, double _y){
		if( shape == null ) return false;
		
		// The test shape is built at initialPoint, and the probe's y is raised by the height, so
		// the hit area hangs below the origin in world y. With origin (0,0) and height 10, the
		// probe (5,-5) is tested as (5,5). Unknown types and non-rectangular shapes give false.
		if( shape instanceof java.awt.geom.RectangularShape ){			
			RectangularShape rls = (RectangularShape)shape;
			if( objectType == RECTANGLE ){				
				MVRectangleDouble2D rectangle = new MVRectangleDouble2D(initialPoint.getX(),initialPoint.getY(), rls.getWidth(), rls.getHeight() );
				return rectangle.contains(_x, (_y+rls.getHeight()) );
			}else
				if( objectType == CIRCLE ){
					MVEllipseDouble2D ellipse = new MVEllipseDouble2D(initialPoint.getX(),initialPoint.getY(), rls.getWidth(), rls.getHeight() );
					return ellipse.contains(_x, (_y+rls.getHeight()) );
				}else
					if( objectType == ROUNDED_RECTANGLE ){
						MVRoundRectangleDouble2D rounded_rect = new MVRoundRectangleDouble2D(initialPoint.getX(),initialPoint.getY(), rls.getWidth(), rls.getHeight(),arcW,arcH );
						return rounded_rect.contains(_x, (_y+rls.getHeight()) );				
					}
		}
		return false;
	}	
	
	/**
	 * This is the location specifued by the user. Any logical transformations
	 * are defined by the specific implementation of this method.
	 */			
	public RealPoint getLocation(){
		return initialPoint;
	}
	
	/**
	 * update the shape location.
	 */			
	public void setLocation(double _x, double _y){
		// The coordinates are stored negated, and setAbsoluteLocation negates them back; with no
		// shape the call is ignored.
		if( shape != null ){            
			initialPoint = new RealPoint(_x*-1, _y*-1);				 
		}
	}
        
	/**
	 * Moves the shape origin to the given point
	 */	
        public void movePoints(double _dx, double _dy){
            // The values become the new origin rather than being added to it. The existing point
            // is changed in place, so a RealPoint already returned by getLocation sees the move.
            initialPoint.setX(_dx);
            initialPoint.setY(_dy);            
	}	
	
	/**
	 * display the logical shape considering the scaling amd animation objects
	 */			
	@SuppressWarnings("unused")
	public void display(Graphics2D _graphics,ComponentGraphics2DContext _context,RealPoint _currentLocation){		
		Grid coords = _context.getGrid();
		if( currentGrid != null )
			currentGrid = coords;
		
		Paint orig_paint = _graphics.getPaint();
		Stroke orig_stroke = _graphics.getStroke();
		Composite orig_composite = _graphics.getComposite();
		Color orig_color = _graphics.getColor();
		
		// Fill, outline and border are all drawn through this alpha composite. The paint, stroke,
		// composite and color saved above are restored at the end, so the caller's Graphics2D is
		// left as it was.
		float alpha = getAlpha();
		AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,alpha);
		_graphics.setComposite (ac);		
		_graphics.setPaint(backgroundColor);
						
		// On an animation path the origin follows the path position passed in, and this has to
		// happen before the screen shape is built from the origin.
		if( _context.getContextObject() != null )
			if( _context.getContextObject() instanceof AnimationPath ){
				movePoints(_currentLocation.getX(),_currentLocation.getY());
			}
		
		Shape screenShape = getScreenShape( shape, coords );
		if( screenShape != null ){
			if( DRAW == true )
				_graphics.draw(screenShape);
			else
				_graphics.fill(screenShape);
			
			if( border == null ) border = new AnimaObjectBorder();
			border.updateGrid(coords);
			
			// The marker is a yellow plus and a blue cross reaching 7 pixels each way from the
			// screen centre of the inherited size. After it is drawn, GOH is cleared and tindex25
			// counts the next calls up to 8; the call that finds 8 sets GOH again. While
			// highlighted, the marker therefore shows on one call in ten. The counter also
			// advances while the shape is not highlighted.
			if( isHighlighted() == true && GOH == true ){
				RealPoint loc = getLocation();
				int orix = coords.X(loc.getX())+coords.screenWidth(getWidth()/2.0);
				int oriy = coords.Y(loc.getY())+coords.screenHeight(getHeight()/2.0);
				_graphics.setColor(Color.yellow);
				_graphics.drawLine(orix-7,oriy,orix+7,oriy);
				_graphics.drawLine(orix,oriy-7,orix,oriy+7);
				_graphics.setColor(Color.blue);
				_graphics.drawLine(orix-7,oriy+7,orix+7,oriy-7);
				_graphics.drawLine(orix+7,oriy+7,orix-7,oriy-7);
				GOH = false;
			}else{
				if( tindex25 == 8 ){
					GOH = true;
					tindex25 = 0;
				}else{
					tindex25++;
				}
			}	
			
			// The border outline is drawn over the fill with the border's own stroke and paint. An
			// exception from that draw is swallowed, so the restore below still runs.
			Stroke border_stroke = border.buildStroke(_graphics,_context);
			Paint border_paint = border.buildPaint(_context);
			
			_graphics.setStroke(border_stroke);				
			_graphics.setPaint(border_paint);					
			try{
				_graphics.draw( screenShape );
			}catch(Exception _e){}
		}			
		_graphics.setPaint(orig_paint);
		_graphics.setStroke(orig_stroke);						
		_graphics.setColor(orig_color);
		_graphics.setComposite(orig_composite);
	}	
	
	/**
	 * return the Screen shape
	 */				
	public Shape getScreenShape(Shape _shape,Grid _grid){
		// The world origin and size are mapped through the grid's X, Y, screenWidth and
		// screenHeight, while arcW and arcH go in unchanged. A null or non-rectangular shape, or
		// an unknown type, gives null, and display then draws nothing.
		if( _shape instanceof java.awt.geom.RectangularShape ){			
			RectangularShape rls = (RectangularShape)_shape;
			if( objectType == RECTANGLE ){				
				return new MVRectangleDouble2D(_grid.X(initialPoint.getX()),_grid.Y(initialPoint.getY()), 
						_grid.screenWidth(rls.getWidth()),	_grid.screenHeight(rls.getHeight()) );				
			}else
				if( objectType == CIRCLE ){
					return new MVEllipseDouble2D(_grid.X(initialPoint.getX()),_grid.Y(initialPoint.getY()), 
							_grid.screenWidth(rls.getWidth()), _grid.screenHeight(rls.getHeight()));
				}else
					if( objectType == ROUNDED_RECTANGLE ){
						return new MVRoundRectangleDouble2D(_grid.X(initialPoint.getX()),
								_grid.Y(initialPoint.getY()), 
								_grid.screenWidth(rls.getWidth()), _grid.screenHeight(rls.getHeight()),arcW,arcH );
					}
		}
		return null;
	}	
	
	/**
	 * Set the background Color
	 */				
	public void setBackgroundColor(Color _color){		
		backgroundColor = _color;		
	}
	
	/**
	 * Set the border Color
	 */		
	public void _setBorderColor_(Color _borderColor){		
		// A null color is ignored, and the border keeps its current paint.
		if( _borderColor != null )
			border.setPaint( _borderColor );
	}
	
	/**
	 * get the border Color
	 */		
	public Color _getBorderColor_(){
		return (Color)border.getPaint();
	}
	
	/**
	 * Only the width changes: the height is kept from the current size, and setSize resizes the
	 * shape as well.
	 */
	public void _setObjectWidth_(Double _width){
		setSize(new RealPoint(_width.doubleValue(),getSize().getY()));
	}
	
	public void _setObjectHeight_(Double _height){
		setSize(new RealPoint(getSize().getX(),_height.doubleValue()));
	}	
	
	/**
	 * Update size
	 */			
	public void setSize(RealPoint _point){
		// The shape's frame keeps its x and y and takes the new width and height, so the size used
		// for drawing and hit tests stays equal to the inherited size.
		super.setSize(_point);
		if( shape != null ){
			if( shape instanceof java.awt.geom.RectangularShape ){
				RectangularShape rs = (RectangularShape)shape;
				rs.setFrame(rs.getX(),rs.getY(),_point.getX(),_point.getY());
			}
		}
	}
	
	public Double _getObjectWidth_(){
		// Prefers the shape's width, which setSize keeps in step with the inherited size; with no
		// rectangular shape the inherited width is returned.
		if( shape != null ){
			if( shape instanceof java.awt.geom.RectangularShape ){
				RectangularShape rs = (RectangularShape)shape;
				return new Double(rs.getWidth());
			}
		}
		
		return new Double(getSize().getX());
	}
	
	public Double _getObjectHeight_(){
		if( shape != null ){
			if( shape instanceof java.awt.geom.RectangularShape ){
				RectangularShape rs = (RectangularShape)shape;
				return new Double(rs.getHeight());
			}
		}
		
		return new Double(getSize().getY());
	}   
	
	public ActionPanel _getBorderEditor_(){
		// A new panel is built on each call, listing this object's own border.
		return new GeneralShapeObject.MyActionPanel(this,border);
	}
	
	public void _setBorderEditor_(ActionPanel _panel){
		
	}
	
	@SuppressWarnings("serial")
	static class MyActionPanel extends ActionPanel{
		private final GeneralShapeObject owner;
		
		/**
		 * The owner must be assigned before buildTools runs, because buildTools reads
		 * owner.border.
		 */
		MyActionPanel(final GeneralShapeObject owner,AnimaObjectBorder _border){
			this.owner = owner;
			setBackground(Color.black);
			setForeground(Color.green);
			buildTools(_border);
			setName("Border...");
			setPreferredSize(new Dimension(200,300));
		}		
		
		void buildTools(AnimaObjectBorder _border){
			PropertyPanelList ppl = new PropertyPanelList();
			Vector list = new Vector();
			// The one-item list holds the owner's border object itself.
			list.addElement(owner.border);
			setLayout(new BoxLayout(this,BoxLayout.Y_AXIS) );
			add(ppl);			
			ppl.updateTable(list);
		}
		
		public String toString(){ return "Properties"; }
		
	}
	
	/**
	 * Formats the border as red,green, blue, for example "255,0, 0". A null border or a paint that
	 * is not a Color gives "Not A Color".
	 */
	public String getBorderColorString(){
		if( border != null ){
			if( border.getPaint() instanceof Color ){
				Color borderColor = (Color)border.getPaint();
				return ""+borderColor.getRed()+","+borderColor.getGreen()+", "+borderColor.getBlue();
			}
		}
		return "Not A Color";				
	}
	
	public void _setColor_(Color _color){
		backgroundColor = _color;
	}
	
	public Color _getColor_(){
		return backgroundColor;
	}	
	
	public void setColor(String _color){		
		if( _color != null )
			_color = _color.trim();		
		// Spaces are removed before parsing, so "255, 0, 0" and "255,0,0" read the same. A null or
		// a value that does not parse keeps the current color.
		if( _color == null ) return;
		_color = _color.replaceAll(" ","");
		Color theColor = ParseTo.getColor(_color);
		if( theColor != null )
			backgroundColor = theColor;		
	}	
	
	public void _setBorderType_(String _borderType){
	}
	
	public String _getBorderType_(){
		return "disabled";
	}
	
	public AnimaViewEditor getEditor(){
		return null;
	}	
	
	public ActionPanel _getSave_(){		
		return new SaveAnimaViewPanel(this);
	}
	
	public void _setSave_(ActionPanel _actionPanel){}
	
	/**
	 * Expects "width,height" with the comma after at least one character. For example "30, 20"
	 * sets 30 by 20, because Double parsing ignores the surrounding spaces. Input without such a
	 * comma, or with a part that does not parse, is ignored.
	 */
	public void _setSize_(String _size){
		if( _size != null ){
			_size = _size.trim();
			try{
				if( _size.indexOf(",") > 0 ){
					String swidth = _size.substring(0,_size.indexOf(","));
					String sheight = _size.substring(_size.indexOf(",")+1); 
					try{
						double width = (new Double(swidth)).doubleValue();
						double height = (new Double(sheight)).doubleValue();
						setSize(new RealPoint(width,height));
					}catch(NumberFormatException _ne){}					
				}
			}catch(Exception _e){
			}
		}
	}	
	
	public String _getLocation_(){
		// Reports initialPoint as "x,y", or "undefined shape" while no shape is set.
		if( shape != null )
			return ""+initialPoint.getX()+","+initialPoint.getY();
		else
			return "undefined shape";
	}
	
	public void _setLocation_(String _location){
		if( _location != null ){
			_location = _location.trim();
			try{
				if( _location.indexOf(",") > 0 ){
					String xs = _location.substring(0,_location.indexOf(","));
					String ys = _location.substring(_location.indexOf(",")+1); 
					try{
						new Double(xs).doubleValue();
						new Double(ys).doubleValue();
					}catch(NumberFormatException _ne){}					
				}
			}catch(Exception _e){
			}
		}
	}	
	
	public String _getSize_(){
		RealPoint d = getSize();
		// Both values are narrowed to float before formatting.
		return ""+(float)d.getX()+","+(float)d.getY();
	}
	
	/**
	 * updates the shape absolute location
	 */	
	public void setAbsoluteLocation(RealPoint _location){
		// Both coordinates are negated here and again in setLocation, so the origin ends up at the
		// given point: (3,4) is stored as (3,4).
		setLocation(-1*_location.getX(),-1*_location.getY());
	}	
}

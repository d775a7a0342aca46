/*
 * Shows a bitmap image as an animation object. The image is drawn at its natural pixel size at a
 * grid-mapped position, with a two-colour frame when highlighted. The grid from the last display
 * call converts that pixel size to the world size used by getSize and isInside, so isInside needs
 * setGrid or a display call first. The image field is transient, so the pixels are also kept as an
 * int array in pix. setPixels and copy fill that array, and display rebuilds the image from it
 * when the image is missing.
 */
package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.Vector;

import util.ApplicationResources;
import util.ObjectConvert;

import views.ComponentGraphics2DContext;
import views.View;

import widgets.ActionPanel;

/**
 * An animation view that displays a bitmap image.
 *
 * @see zalveria.RealPoint
 */
@SuppressWarnings("serial")
public class ImageAnimaView extends DefaultAnimaView{
	
	/**
	 * Left out of Java serialization; pix holds the same picture as RGB ints.
	 */
	private transient BufferedImage image = new BufferedImage(20,20,BufferedImage.TYPE_INT_ARGB);
	private Object pix = null;
	private Dimension dim = new Dimension(0,0);
	/**
	 * Starts empty, and this class never adds to it.
	 */
	private Vector controlPoints = new Vector();
	
	private Grid currentGrid = null;	
	/**
	 * Pixel size of the image. display overwrites both values from the image, and the defaults of
	 * 20 match the default image.
	 */
	private int height = 20;
	private int width = 20;
	
	
	public ImageAnimaView(){
	}
	
	public ImageAnimaView(BufferedImage _image,int _width,int _height){
		image = _image;
		width = _width;
		height = _height;
		// Grabs the pixels here, so pix is filled from construction on.
		setPixels();
	}	
	
	public ImageAnimaView(BufferedImage _image,int _width,int _height,Grid _grid){
		image = _image;
		width = _width;
		height = _height;
		// The grid is set before the pixels are grabbed, so the world size is known at once.
		setGrid( _grid );
		setPixels();
	}
	
	public void setLocation(double _x, double _y){
		super.setLocation(_x,_y);
	}
	
	public ActionPanel _getSave_(){		
		return new SaveAnimaViewPanel(this);		
	}		
	
	public void _setSave_(ActionPanel _actionPanel){}
	
	public void setGrid(Grid _grid){
		currentGrid = _grid;
		// The world size is derived from the pixel size; 20 pixels become grid.worldWidth(20)
		// world units.
		setSize(new RealPoint(_grid.worldWidth(width),_grid.worldHeight(height)));	    			
	}	
	
	public void setWidth(int _value){		
	}
	
	public int getWidth(){
		return width;
	}
	
	public void setHeight(int _value){
	}
	
	public int getHeight(){
		return height;
	}	
	
	/**
	 * display the image
	 */	
	public void display(Graphics2D _graphics,ComponentGraphics2DContext _context,RealPoint _currentLocation){
		Component component = _context.getComponent();
		
		Grid coords = _context.getGrid();				
		coords.rescale();
		
		// The context's grid is adopted when none is stored or when it is a different object,
		// which also recomputes the world size.
		if( currentGrid != null ){
			if( coords != currentGrid )
				setGrid( coords );
		}else			 
			if( currentGrid == null )
				setGrid( coords );  		
		
		Paint orig_paint = _graphics.getPaint();
		Stroke orig_stroke = _graphics.getStroke();
		Composite orig_composite = _graphics.getComposite();
		Color orig_color = _graphics.getColor();
		
		float alpha = getAlpha();
		AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,alpha);
		_graphics.setComposite (ac);
		
		RealPoint location = getLocation();
		
		if( isHighlighted() == true ){
		}
		
		// A missing image is rebuilt from pix first. If that fails, the null image throws below,
		// and the catch block logs the sizes.
		if( image == null && pix != null ){
			tryGeneratingImageFromPixels(component);
		}				
		
		try{
			
			int image_width = image.getWidth(component);
			int image_height = image.getHeight(component);
			// The image's own size replaces the stored one, so the image is drawn at its natural
			// pixel size.
			width = image_width;
			height = image_height;
			
			if( isHighlighted() ){								
				int px = currentGrid.X(_currentLocation.getX());
				int py = currentGrid.Y(_currentLocation.getY());
				
				_graphics.drawImage(image,px,py,width,height,component);
				// A blue frame on the outer pixel edge and a yellow one 1 pixel inside it mark the
				// highlight.
				_graphics.setColor(Color.blue);
				_graphics.drawRect(px,py,image_width-1,image_height-1);
				_graphics.setColor(Color.yellow);
				_graphics.drawRect(px+1,py+1,image_width-3,image_height-3);
			}else{
				_graphics.drawImage(image,currentGrid.X(_currentLocation.getX()),
						currentGrid.Y(_currentLocation.getY()),width,height,component);
			}
			
			RealPoint real = getSize();
			
		}catch(Exception _e){			
			util.Log.err(" width : "+width+" and height : "+height);
			if( pix != null )
				util.Log.err(" pix.getClass : "+pix.getClass().getName());
			_e.printStackTrace();
		}
		
		_graphics.setPaint(orig_paint);
		_graphics.setStroke(orig_stroke);
		_graphics.setColor(orig_color);
		_graphics.setComposite(orig_composite);
	}
	
	/**
	 * Rebuilds the image from the stored pixels
	 */
	private void tryGeneratingImageFromPixels( Component _comp ){
		if( pix!=null ){
			try{
				// pix comes from a PixelGrabber with forceRGB, which yields an int array. It is
				// read as rows of width ints starting at offset 0, so width and height must match
				// the grabbed image. On failure image stays null, and the next display tries
				// again.
				int[] _px = (int[])pix;
				
				Image im = _comp.createImage(new MemoryImageSource( width , height , _px , 0 , width ) );
				if( im == null )
					throw new Exception(" Could not creawte the Image using the Memory Image Source ");
				
				BufferedImage bufImage = ObjectConvert.toBufferedImage( im );
				if( bufImage == null )
					throw new Exception( "Could not Create the bufferedImage " );
				
				image = bufImage;
			}catch(Exception _e){
				_e.printStackTrace();
				util.Log.err(" width : "+width);
				util.Log.err(" height : "+height);
				util.Log.err( "error@anima" );
			}
		}else{
			util.Log.err( "anima.ImageAnimaView: The pix object is null ");				
		}				
	}	

	
	/**
	 * display the image
	 */				
	public void display(Graphics2D _graphics,ComponentGraphics2DContext _context){
		display(_graphics,_context,getLocation());
	}
	
	/**
	 * There is no controlPoints since we can not change it
	 */			
	public Vector getControlPoints(){
		return controlPoints;
	}
	
	/**
	 * Image views have no separate view
	 */				
	public View getView(){
		return null;
	}
	
	public AnimaViewEditor getEditor(){
		return null;
	}	
	
	/**
	 * returns the shape size that has the image size scaled.
	 * the world size
	 */			
	public RealPoint getSize(){
		// With a grid, the world size follows the pixel size; before any grid the inherited size
		// is used.
		if( currentGrid != null )	return new RealPoint(currentGrid.worldWidth(width),currentGrid.worldHeight(height));
		else		return super.getSize();
	}
	
	/**
	 * checks if the point is in the image
	 */		
	public boolean isInside(double _x, double _y){
		RealPoint location = getLocation();		
		if( location == null )
			return false;
		
		// The location is the top-left corner, the image extends right and down in world y, and
		// the edges are excluded. At (0,10) with a world size of 4 by 3, a point is inside only
		// for x in (0,4) and y in (7,10).
		if( _x > location.getX() && _y < location.getY() ){
			if( _x < location.getX()+currentGrid.worldWidth(width) && _y > location.getY()-currentGrid.worldHeight(height) )
				return true;
		}
		return false;			
	}
	
	/**
	 * Does nothing for image views
	 */		
	public void commit(String _actionItem){		
	}
	
	/*
	 * Copy the image using a Memory PixelGrabber
	 */		
	public AnimaView copy() throws Exception{
		Image im = ObjectConvert.toImage( image );
		if( im == null ) return super.copy();
		
		// A width and height of -1 grab the whole image, and true forces default RGB ints.
		PixelGrabber grabber = new PixelGrabber(im,0,0,-1,-1,true);
		try{
			grabber.grabPixels();
		}catch( InterruptedException e ){
			e.printStackTrace();
		}
		
		Object _pix = grabber.getPixels();
		// If no pixels come back, or the image cannot be converted, the inherited copy is used
		// instead of the deep copy.
		if( _pix != null )
			pix = _pix;
		else
			return super.copy();
		
		dim = new Dimension(width,height);
		return (DefaultAnimaView)ApplicationResources.deepCopy(this);		
	}				
	
	private void setPixels(){
		if( image != null ){
			Image im = ObjectConvert.toImage( image );
			if( im == null )
				return;
			
			PixelGrabber grabber = new PixelGrabber(im,0,0,-1,-1,true);
			try{
				grabber.grabPixels();
			}catch( InterruptedException e ){
				e.printStackTrace();
			}
			
			Object _pix = grabber.getPixels();
			if( _pix != null )
				pix = _pix;				
			
			dim = new Dimension(width,height);
		}
	}	
}

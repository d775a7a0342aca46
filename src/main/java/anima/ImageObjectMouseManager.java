/*
 * Handles the mouse for the image tool. Moving the pointer highlights the view under it, and a
 * press opens an image loader and adds the chosen image at the pressed point. Pixel positions
 * become world coordinates through the bench grid's Xwc and Ywc. display draws a label and start
 * and end markers on the bench.
 */
package anima;

import anima.widgets.ImageLoader;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTree;

/**
 * Handles the user interaction with the Image Object tool
 *
 */

public class ImageObjectMouseManager extends MouseAdapter implements SketchBenchMouseManager,MouseMotionListener{
	
	public static final int LINE_DRAW = 0;
	public static final int FILL = 1;
	public static final int FAT_LINE_DRAW = 2;
	public static final int TWO_TONE_LINE_FILL = 3;
	
	private SpriteBench bench = null;
	private AnimaView selectedObject = null;
	private JTree tree = null;
	/**
	 * Start and end marker pixels; the starting value of -1 keeps them hidden, because display
	 * draws a marker only when its x is above 0.
	 */
	int xi = -1;
	int yi = -1;
	int xf = -1;
	int yf = -1;
	private int index = 0;
	private boolean check__ = false;
	private int type = FILL;
	private Color outerColor = Color.orange;
	private Color fillColor = Color.blue;
	private AnimaObjectEditor editor = null;
	private Image image = null;	
	
	public ImageObjectMouseManager(SpriteBench _bench,JTree _tree){
		tree = _tree;
		bench = _bench;
	}
	
	public ImageObjectMouseManager(SpriteBench _bench,JTree _tree,AnimaObjectEditor _editor){
		tree = _tree;
		bench = _bench;
		editor = _editor;
	}		
	
	public String getName(){
		return "Image Object";
	}
	
	public void mouseDragged(MouseEvent _drag){		
	}
	
	/**
	 * Keeps at most one view highlighted: leaving it, or moving onto another view, clears the old
	 * highlight. The view found by getObject becomes selected but is highlighted only if isInside
	 * accepts the world point.
	 */
	public void mouseMoved(MouseEvent _event){
		int x = _event.getX();
		int y = _event.getY();
		AnimaView temp = bench.getObject( x, y );
		if( selectedObject != null && temp != selectedObject ){
			// no longer highlighted
			selectedObject.setHighlight(false);
			selectedObject = null;
		}
		if( temp == null ){
			if( selectedObject != null ){
				// no longer highlighted
				selectedObject.setHighlight(false);
				selectedObject = null;
			}
			return;
		}
		if( selectedObject != null ){
			if( selectedObject == temp ){
				return; // no change in the object
			}
			// not the same object
			selectedObject.setHighlight(false);
		}
		selectedObject = temp;
		Grid grid = bench.getGrid();
		RealPoint location = new RealPoint( grid.Xwc( x ), grid.Ywc( y ) );   
		if( selectedObject.isInside(location.getX(),location.getY()) )    
			selectedObject.setHighlight(true);		
	}
	
	
	/**
	 * loads and set a new Image with the image load
	 */		
	private void loadImage(RealPoint _realpoint){
		
		ImageLoader loader = new ImageLoader(bench);
		ImageAnimaView imageObject = loader.getImageAnimaView();
		// A cancelled choice or a file that is no image gives no view, and nothing is added.
		if( imageObject == null )
			return;
		// The world point of the press becomes the image's location.
		imageObject.setLocation(_realpoint.getX(),_realpoint.getY());
		if( bench != null )
			bench.addRootObject(imageObject);						
	}
	
	public void mousePressed(MouseEvent _event){
		int x = _event.getX();
		int y = _event.getY();     	
		Grid grid = bench.getGrid();
		RealPoint realpoint = new RealPoint( grid.Xwc( x ), grid.Ywc( y ) );   
                
		// The loader opens only while no image is held.
		if( image == null ){
			loadImage( realpoint );
		}		
	} 	
	
	public void resetAll() {
	}
	
	public void display(Graphics _graphics) {
		Grid grid = bench.getGrid();
		if (_graphics instanceof Graphics2D){
			_graphics.setColor(Color.white);
			_graphics.drawString("Drawing the ARC object",10,14);
			Graphics2D graphics_2d = (Graphics2D) _graphics;
			graphics_2d.setPaint (Color.BLUE);
			// Each marker is a 4-pixel dot centred on its point.
			if (xi > 0) graphics_2d.fillOval(xi-2,yi-2,4,4);
			if (xf > 0) graphics_2d.fillOval(xf-2,yf-2,4,4);
		}
	}
	
	/*
	 * returns the option panel for this edition tool
	 */			
	public JPanel getActionOptionParamPanel(){
		// A new panel is built on each call.
		return new ImageObjectMouseManager.MyPathModePanel(this);
	}
	
	/**
	 * Returns the Action options for this edition tool
	 */			
	public JMenuItem[] getActionOptions(){    	
		return null;
	}	
	
	/**
	 * Panel class to manage the Actions Panel
	 *
	 */
	static class MyPathModePanel extends JPanel{
		private final ImageObjectMouseManager owner;
		
		MyPathModePanel( ImageObjectMouseManager manager){
			owner = manager;
			build();
		}
		
		public void build(){
			
		}		
	}
	
}

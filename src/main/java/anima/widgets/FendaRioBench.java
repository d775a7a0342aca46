/*
 * Draws an AnimaView on an animated surface over a world-coordinate Grid, on a black background.
 * The constructor stores the view, sizes the grid around it in initGrid, then calls start. Each
 * render rescales the grid and asks the view to display itself at location through a graphics
 * context made on first use. A mouse press sets origin, which setZoom then uses as the centre of a
 * square world window. setBounds keeps the grid's pixel bounds matched to the component.
 */
package anima.widgets;

import anima.AnimaView;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import views.ComponentGraphics2DContext;

import zenvonix.AnimatingSurface;

public class FendaRioBench extends AnimatingSurface
 {
   private Grid grid = new Grid();
   private AnimaView view = null;
   private ComponentGraphics2DContext graphicsContext = null;
   private Color backgroundColor = Color.black;
   /**
    * Where the view is drawn; it is never reassigned in this class, so it stays at (0,0).
    */
   private RealPoint location = new RealPoint( 0.0d, 0.0d );
   /**
    * Centre of the window that setZoom sets; mouse presses move it.
    */
   private RealPoint origin = new RealPoint( 0.0d, 0.0d );

   public FendaRioBench( AnimaView _view )
    {

      try
       {
         view = _view;
       }    // try
      catch( Exception _e )
       {
       }    // try

     // initGrid reads the view's size, so it runs only after the view is stored.
     initGrid();
      start();
    }

     private void initGrid()
     {
       RealPoint size = view.getSize();
               // The view is moved to the world origin and the move committed before the grid
               // bounds are worked out around it.
               view.setLocation( 0d, 0d );
               view.commit( "move" );

     // With origin at (0,0) and a view size of 4 by 3, the window spans x from -14 to 18 and y
     // from -13 to 13.
     grid.setxmin(  origin.getX() - 10d - size.getX()   );
           grid.setymin( origin.getY() - 10d - size.getY()   );
      grid.setxmax( origin.getX()    + 10d + size.getX() * 2);
      grid.setymax( origin.getX() + 10d + size.getY()  );
      grid.setInset( 1,1 );
      grid.rescale();

      // a click moves the zoom origin to the clicked world position
      this.addMouseListener( new MouseListener() {
                                  public void mouseClicked( MouseEvent event )
                                   {
                                   }
                                  public void mousePressed( MouseEvent event )
                                   {
                                  final   double x = grid.Xwc( event.getX() );
                                     final double y = grid.Ywc( event.getY() );
                                      origin.setX( x );
                                      origin.setY( y );
                                   }
                                  public void mouseReleased( MouseEvent event )
                                   {
                                   }
                                  public void mouseEntered( MouseEvent event )
                                   {
                                   }
                                  public void mouseExited( MouseEvent event )
                                   {
                                   }
                                    } );

    }

    public void setZoom( double _value )
     {
       // A zero or negative value is ignored, so the window never collapses or turns inside out.
       if ( _value <= 0 ) return;
       // _value is half the window's width and height: origin (5,2) with value 10 gives x from -5
       // to 15 and y from -8 to 12.
       grid.setxmax( origin.getX() + _value );
           grid.setxmin( origin.getX() + _value * -1 );
           grid.setymax( origin.getY() + _value );
           grid.setymin( origin.getY() + _value * -1 );
           grid.rescale();
     }

    public void setBounds( int _x, int _y, int _w, int _h )
     {
       super.setBounds( _x, _y, _w, _h );

       // Field initializers run after the superclass constructor, so a setBounds call made during
       // it would find grid still null.
       if( grid != null )
        {
          grid.setBounds( 0, 0, _w, _h );
          grid.rescale();
        }
     }

    public void step( int w, int h )
     {
     }
    public void reset( int newwidth, int newheight )
     {
     }
   public void render( int _w, int _h, Graphics2D _graphics )
   {

     // The context is built on the first render from the grid and this component, then reused on
     // later frames.
     if( graphicsContext == null ) graphicsContext = new ComponentGraphics2DContext( grid, this );
     graphicsContext.setContextObject( this );
     if( grid != null ) grid.rescale();
     _graphics.setColor( backgroundColor );
     _graphics.fillRect( 0, 0, this.getSize().width, this.getSize().height );


       // Drawn after the background fill so the view lies on top of it.
       if ( view != null ) view.display( _graphics,graphicsContext, location );

      }

 }

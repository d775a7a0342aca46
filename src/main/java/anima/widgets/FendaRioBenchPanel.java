/*
 * Lays out a bench for choosing a transition path. The FendaRioBench drawing area sits in the
 * centre, a ScalePanel zoom slider below it, two property tables on its left and an Apply button
 * at the bottom. The upper table shows a TransitionFactory that reports a chosen path through
 * pathSelected. That method copies the parent path's view, rate, start, stop and start seconds
 * onto the chosen path and shows it in the lower table. Apply adds the chosen path to the parent.
 * ScalePanel turns a mouse x position into a zoom value of at least 10 and passes it to the
 * bench's setZoom.
 */
package anima.widgets;

import anima.AnimaView;
import anima.AnimationPath;
import anima.TransitionFactory;
import anima.transitions.PathSelectionListener;

import zalveria.Grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import widgets.PropertyPanelList;

public class FendaRioBenchPanel extends JPanel implements PathSelectionListener
 {
   /**
    * Package-visible so ScalePanel can call setZoom on it.
    */
   FendaRioBench sab = null;
   private AnimationPath parent = null;
   /**
    * The last path given to pathSelected; it stays null until one is picked, and Apply does
    * nothing until then.
    */
   private AnimationPath transitionObject = null;
   /**
    * list holds the factory for the upper table; list2 holds the chosen path for the lower one.
    */
   private Vector list = new Vector();
   private PropertyPanelList ppl = new  PropertyPanelList();
   private PropertyPanelList ppl2 = new PropertyPanelList();
    private Vector list2 = new Vector();



   public FendaRioBenchPanel( AnimationPath _path, AnimaView _view )
    {

      // Made before sab is set; ScalePanel reaches benchPanel.sab only when a mouse event arrives.
      ScalePanel scalePanel = new ScalePanel( this );

      sab = new FendaRioBench( _view );
      parent = _path;
      this.setLayout( new BorderLayout() );
      TransitionFactory transitionFactory = new TransitionFactory();
               // Registers this panel so a selection in the factory calls pathSelected.
               transitionFactory.addPathListener( this );
               list.addElement( transitionFactory );
               ppl.updateTable( list );
               ppl.setPreferredSize( new Dimension( 200,100 ) );
               JPanel pppanel = new JPanel();
               pppanel.setLayout( new BoxLayout( pppanel,BoxLayout.Y_AXIS ) );
               pppanel.add( ppl );
               pppanel.add( ppl2 );
      JPanel panel = new JPanel();
              panel.setLayout( new BorderLayout() );
              panel.add( "Center", sab );
              panel.add( "South", scalePanel );
              panel.add( "West",pppanel );

      JPanel applypanel = new JPanel();
      JButton applybutton = new JButton( "Apply" );
              applypanel.add( applybutton );
              this.add( "Center", panel );
              this.add( "South", applypanel);


              applybutton.addActionListener( new ActionListener() {

                                                  public void actionPerformed( ActionEvent event )
                                                   {
                                                     // Both paths must be set; each press passes the same
                                                     // chosen object to add again.
                                                     if( parent != null &&
                                                     transitionObject != null )
                                                      parent.add( transitionObject );

                                                   }
                    } );

}


    public void pathSelected( AnimationPath _path )
     {
       if( transitionObject != null ) list2.removeElement( transitionObject );
       // list2 keeps only the newest chosen path.
       list2.removeAllElements();
       transitionObject = _path;
       list2.addElement( transitionObject );
       // The chosen path takes the parent's view, rate, start, stop and start seconds before it is
       // shown.
       transitionObject.setAnimaView( parent.getAnimaView() );
               transitionObject.setRate( parent.getRate() );
               transitionObject.setStart( parent.getStart() );
               transitionObject.setStop( parent.getStop() );
               transitionObject.setStartSeconds( parent.getStartSeconds() );
       ppl2.updateTable( list2 );
     }    // pathSelected

     static class ScalePanel extends JPanel
     {

       /**
        * MIN and MAX bound the slider's x world range; the float literals widen to double.
        */
       private double MAX = 1000.0f;
       double MIN = 10.0f;
       Grid grid = new Grid();
       /**
        * Last zoom value sent to the bench; paintComponent also draws the marker here.
        */
       double current = 0.0f;
     private final FendaRioBenchPanel benchPanel;

       ScalePanel( final FendaRioBenchPanel benchPanel )
        {
          this.benchPanel = benchPanel;
          // The grid's x world range runs from MIN to MAX and its y range from 0 to 1, so the
          // slider's width maps onto zoom values.
          grid.setInset( 2,2 );
          grid.setxmin( MIN );
          grid.setxmax( MAX );
          grid.setymin( 0f );
          grid.setymax( 1f );
          grid.rescale();


          this.addMouseListener( new MouseListener() {
                                      public void mouseClicked( MouseEvent event )
                                       {
                                       }
                                      public void mousePressed( MouseEvent event )
                                       {
                                         current = grid.Xwc( event.getX() );
                                         // A press left of the MIN position gives MIN, so setZoom
                                         // always receives at least 10. There is no upper clamp,
                                         // so a position past the right end gives values above
                                         // MAX.
                                         if( current <= MIN ) current = MIN;
                                         benchPanel.sab.setZoom( current );
                                         ScalePanel.this.repaint();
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

            this.addMouseMotionListener( new MouseMotionListener() {
                                              public void mouseDragged( MouseEvent event )
                                               {
                                                 current = grid.Xwc( event.getX() );
                                                 // Same lower clamp as a press; < and <= give the
                                                 // same result here.
                                                 if( current < MIN ) current = MIN;
                                                 benchPanel.sab.setZoom( current );
                                                 ScalePanel.this.repaint();
                                               }
                                              public void mouseMoved( MouseEvent event )
                                               {
                                               }
                                         } );



        }


      public void paintComponent( Graphics _g )
       {
         _g.setColor( Color.black );

         int ymin = grid.Y( grid.getymin() );
         int ymax = grid.Y( grid.getymax() );
         Dimension s = this.getSize();

         _g.fillRect( 0, 0, s.width, s.height );

         _g.setColor( Color.blue );

         // Vertical lines fall at world x 0, 100, … 900; the line at 0 lies below MIN.
         for( double i = 0d; i < MAX; i+= 100d )
          {
            _g.drawLine(  grid.X( i ),
                                              ymin,
                                              grid.X( i ),
                                              ymax );
          }

         _g.setColor( Color.cyan );
          // The x is shifted by 2 so the 4-pixel dot is centred horizontally on current.
          _g.fillOval( grid.X( current ) - 2,grid.Y( 0.5d ),4,4  );
       }    // paintComponent

          public void setBounds( int _x, int _y, int _w, int _h )
           {
             // The grid's pixel bounds follow the component's size, so its conversions match what
             // is on screen.
             super.setBounds( _x, _y, _w, _h );
             grid.setBounds( 0, 0, _w, _h );
             grid.rescale();
           }

     }    // scale panel





 }

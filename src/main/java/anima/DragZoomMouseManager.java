package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * allow for Dragging on the cursor on the space and to zoom
 * into the bounding boxlike a start to a stopping point
 * should drag when pressing on the mouse button.
 * should zoom when releasing mouse button
 */
public class DragZoomMouseManager extends MouseAdapter
     implements MouseMotionListener,SketchBenchMouseManager{

    private SpriteBench bench=null;
    private int xi=0;
    private int yi=0;
    private int w=0;
    private int h=0;
    private int xf=0;
    private int yf=0;

    public DragZoomMouseManager(SpriteBench _bench){
     bench=_bench;
    }

    public void mouseDragged(MouseEvent evt){
       xf=evt.getX();
       yf=evt.getY();
       w=Math.abs(xi-evt.getX());
       h=Math.abs(yi-evt.getY());
    }

    public void mousePressed(MouseEvent evt){
       xi=evt.getX();
       yi=evt.getY();

       // A click without a drag leaves the size at zero, so release does not zoom.
       xf=xi;
       yf=yi;
       w=0;
       h=0;
    }

    /**
     * release, go back to the previous location and zoom..
     */
    public void mouseReleased(MouseEvent evt){
        Grid grid=bench.getGrid();
        // rescale the space..
        grid.rescale();
      // The grid is always rescaled, but the view zooms only when the drag exceeds 10 pixels in
      // both directions. For example, x from 2 to 6 in world units gives a centre of 4.
      if (w >10 && h>10){
        double xmin=grid.Xwc(xi);
        double ymin=grid.Ywc(yi);
        double xmax=grid.Xwc(xf);
        double ymax=grid.Ywc(yf);

        double dx=Math.min(xmin,xmax)+ Math.abs(xmax-xmin)/2.;
        double dy=Math.min(ymin,ymax)+ Math.abs(ymax-ymin)/2.;
        grid.worldWidth(dx);
        grid.worldWidth(dy);
        // Cleared before zooming, so the next display draws no old rectangle.
        w=0;
        xf=0;
        yf=0;
        h=0;
        xi=0;
        yi=0;
        // zoom point from this origin.
        bench.setZoomOrigin(new RealPoint(dx,dy));
        // update the grid and the bench.
        bench.updateGrid(Math.min(xmin,xmax),Math.min(ymin,ymax),Math.max(xmin,xmax),Math.max(ymin,ymax));
      }

    }

    public void mouseMoved(MouseEvent evt){

    }


    public JMenuItem[] getActionOptions(){
       return null;
    }

    public JPanel getActionOptionParamPanel(){
      return new JPanel();
    }


    /**
     * name of this mouse manager.
     */
    public String getName(){
        return "Drag Zoom";
    }

    public void display(Graphics g){
      g.setColor(Color.cyan);
      g.drawString("Click and Drag to zoom. ",10,20);
      g.setColor(Color.white);
      g.drawRect(Math.min(xi,xf),Math.min(yi,yf),w,h);
    }
}

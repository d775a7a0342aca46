/*
 * Draws an organelle as a filled ellipse w by h world units in size, placed from the current
 * location, in a per-instance color. Size can be set by pair, by point or through setBounds, and
 * toString reports it.
 */
package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Ellipse2D;

import views.ComponentGraphics2DContext;

public class OrganellAnimaView extends DefaultAnimaView
{
  
  private double w=1.0;
  
  private double h=2.0;
  
  private Paint nuPaint=new Color(200,120, 201);
  
  /**
   * Counts every construction across all instances and is never decremented.
   */
  private static int Organell_index=0;
  
  public OrganellAnimaView()
  {
    Organell_index++;
  }
  
  public OrganellAnimaView(double _w, double _h)
  {
    Organell_index++;
    w=_w;
    h=_h;
  }
  
  public void setSize(double _w, double _h)
  {
    w=_w;
    h=_h;
  }
  
  public void setSize(RealPoint _size)
  {
    w=_size.getX();
    h=_size.getY();
  }
  
  public RealPoint getSize()
  {
    return new RealPoint(w,h);
  }
  
  /**
   * Position arguments are ignored; only the width and height become the size.
   */
  public void setBounds(int _x, int _y, int _w, int _h)
  {
    setSize(_w, _h);
  }
  
  public void display(Graphics2D _graphics, ComponentGraphics2DContext _context, RealPoint _currentLocation)
  {
    Grid coords=_context.getGrid();
    Paint orig_paint=_graphics.getPaint();
    _graphics.setPaint(nuPaint);
    // The corner passed is world (x, y+h) rather than (x, y); the width and height are w and h
    // converted to screen lengths.
    _graphics.fill(new Ellipse2D.Double(coords.X(_currentLocation.getX()), coords.Y(_currentLocation.getY()+h),
                                        coords.screenWidth(w), coords.screenHeight(h)));
    _graphics.setPaint(orig_paint);
  }
 
  
  
  public String toString()
  {
    // With the defaults w=1.0 and h=2.0, this yields "Organel-> w:1.0h:2.0".
    return new StringBuffer().append("Organel-> w:").append(w).append("h:").append(h).toString();
  }
}

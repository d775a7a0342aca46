/*
 * Draws a nucleus as a gray-filled ellipse with a dashed green outline, sized in world units
 * relative to the current location, and restores the graphics paint, stroke and color afterwards.
 */
package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import views.ComponentGraphics2DContext;

public class NucleusAnimaView extends DefaultAnimaView
{
  private String name="untitled lysosome";
  
  /**
   * One fill paint shared by every nucleus.
   */
  static Paint nuPaint=new Color(120,120,120);
  
  public String toString()
  {
    return "Nucleus";
  }
  
  public void display(Graphics2D _graphics, ComponentGraphics2DContext _context, RealPoint _currentLocation)
  {
    Grid coords=_context.getGrid();
    RealPoint current=_currentLocation;
    
    // The line width of 0.4 and the miter limit of 0.3 world units are converted to screen size;
    // the dash array {2} gives equal on and off segments.
    BasicStroke dashed = new BasicStroke(coords.screenWidth(0.4), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, coords.screenWidth(0.3), new float[] { 2 },0);
    _graphics.setColor(Color.green);

    // The corner is 15 units left of and 10 units off the location, and the size is 33 by 20, so
    // horizontally the ellipse spans x-15 to x+18 and is not centered.
    Shape shape=new Ellipse2D.Float(
                   coords.X(current.getX()-15),
                   coords.Y(current.getY()-10),
                   coords.screenWidth(33.0),
                   coords.screenHeight(20.0)
    );
    
    GeneralPath gp2=new GeneralPath(shape);
    gp2.closePath();
    // Saved before the stroke and paint change so that both can be put back.
    Paint orig_paint=_graphics.getPaint();
    Stroke orig_stroke=_graphics.getStroke();
    Color orig_color=_graphics.getColor();
    _graphics.setStroke(dashed);
    // The outline is drawn before the fill, so the gray fill covers the inner half of the dashed
    // stroke.
    _graphics.draw(gp2);
    
    _graphics.setPaint(nuPaint);
    _graphics.fill(gp2);
    _graphics.setPaint(orig_paint);

    _graphics.setStroke(orig_stroke);
    _graphics.setColor(orig_color);
  }
  
}

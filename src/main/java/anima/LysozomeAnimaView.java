/*
 * Draws a view as a filled green ellipse sized to the view, converting its world location and size
 * to screen pixels through the context's grid.
 */
package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Ellipse2D;

import views.ComponentGraphics2DContext;

public class LysozomeAnimaView extends DefaultAnimaView {
  /**
   * Fill colour used on every draw; the previous paint is put back afterwards.
   */
  private Paint lyPaint = new Color(90, 160, 60);

  public LysozomeAnimaView() {
    // Default size is 10 by 10 world units.
    this.setSize(new RealPoint(10.0, 10.0));
  }

  public void display(Graphics2D _graphics, ComponentGraphics2DContext _context,
                      RealPoint _currentLocation) {
    Grid coords = _context.getGrid();
    RealPoint size = getSize();
    Paint orig_paint = _graphics.getPaint();
    _graphics.setPaint(lyPaint);
    // The ellipse's corner comes from world y = location y + height: with location (5, 5) and the
    // default size, the corner maps from world (5, 15), with a width and height of 10 world units
    // each converted to pixels.
    _graphics.fill(new Ellipse2D.Double(coords.X(_currentLocation.getX()),
                                        coords.Y(_currentLocation.getY() + size.getY()),
                                        coords.screenWidth(size.getX()),
                                        coords.screenHeight(size.getY())));
    // Restores the caller's paint so later drawing with the same Graphics2D is not tinted.
    _graphics.setPaint(orig_paint);
  }

  @Override
  public String toString() {
    return "Lysosome";
  }
}

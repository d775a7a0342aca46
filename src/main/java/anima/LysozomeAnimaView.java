package anima;

import zalveria.RealPoint;

import java.awt.Graphics2D;

import views.ComponentGraphics2DContext;

public class LysozomeAnimaView extends DefaultAnimaView {
  public LysozomeAnimaView() {
    this.setSize(new RealPoint(10.0, 10.0));
  }

  public void display(Graphics2D _graphics, ComponentGraphics2DContext _context,
                      RealPoint _currentLocation) {
  }

  @Override
  public String toString() {
    return "Lysosome";
  }
}

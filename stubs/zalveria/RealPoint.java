// Stand-in for the outside geometry library's RealPoint: a mutable double 2-D point.
package zalveria;

import java.io.Serializable;

public class RealPoint implements Serializable {

  private double x, y;

  public RealPoint() {
  }

  public RealPoint(double _x, double _y) {
    x = _x;
    y = _y;
  }

  public double getX() { return x; }
  public double getY() { return y; }
  public void setX(double _x) { x = _x; }
  public void setY(double _y) { y = _y; }
}

// Stand-in for the outside geometry library's FloatPoint: a mutable float control point.
package zalveria;

import java.io.Serializable;

public class FloatPoint implements Serializable {

  private float x, y;
  private boolean selected;

  public FloatPoint(float _x, float _y) {
    x = _x;
    y = _y;
  }

  public float getX() { return x; }
  public float getY() { return y; }
  public void setX(float _x) { x = _x; }
  public void setY(float _y) { y = _y; }

  public void select() {
    selected = true;
  }
}

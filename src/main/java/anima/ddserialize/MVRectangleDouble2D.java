/*
 * A Rectangle2D.Double that is also Serializable; the constructor passes corner, width and height
 * straight through.
 */
package anima.ddserialize;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * A rectangle that can be saved with the object that holds it.
 */
public class MVRectangleDouble2D extends Rectangle2D.Double implements Serializable {

  public MVRectangleDouble2D(double _x, double _y, double _w, double _h) {
    super(_x, _y, _w, _h);
  }
}

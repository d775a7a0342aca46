/*
 * A RoundRectangle2D.Double that is also Serializable; the constructor passes corner, width,
 * height and the corner arc width and height straight through.
 */
package anima.ddserialize;

import java.awt.geom.RoundRectangle2D;
import java.io.Serializable;

/**
 * A rounded rectangle that can be saved with the object that holds it.
 */
public class MVRoundRectangleDouble2D extends RoundRectangle2D.Double implements Serializable {

  public MVRoundRectangleDouble2D(double _x, double _y, double _w, double _h,
                                  double _arcw, double _arch) {
    super(_x, _y, _w, _h, _arcw, _arch);
  }
}

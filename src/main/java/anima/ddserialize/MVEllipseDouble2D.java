/*
 * An Ellipse2D.Double that is also Serializable; the constructor passes corner, width and height
 * straight through.
 */
package anima.ddserialize;

import java.awt.geom.Ellipse2D;
import java.io.Serializable;

/**
 * An ellipse that can be saved with the object that holds it.
 */
public class MVEllipseDouble2D extends Ellipse2D.Double implements Serializable {

  public MVEllipseDouble2D(double _x, double _y, double _w, double _h) {
    super(_x, _y, _w, _h);
  }
}

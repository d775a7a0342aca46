package anima;

import zalveria.RealPoint;

/**
 * An object shaped by control points that can be normalised to a zero base and moved as a whole.
 */
public interface ControlPointsObject{

  /**
   * set the object in a zero 0 base;
   */
  public void normalize();

  /**
   * move object to this location.
   * @param _x move the object to x
   * @param _y move the object to y
   */
  public void setLocation(double _x, double _y);


  /**
   * gets the main location of this object .
   */
  public RealPoint getFirstPoint();

  /**
   * get Affine location of this object..
   */
  public RealPoint getAffineLocation();

  /**
   * set Affine location of this object..
   */
  public void setAffineLocation(double _x,double _y);
}

package anima;

import zalveria.RealPoint;

/**
 * Provides an interface to manage the behaviors of a component.
 */
public interface ComponentControlManager {


    /**
     * Set the position at which to focus the view
     * @param _point RealPoint
     */
    public void setFocalPoint(RealPoint _point);

    /**
     * Return the current point which used to set the focal point
     * @return RealPoint
     */
    public RealPoint getFocalPoint();

    /**
     * Create a rectangular area as the focal plane.
     * @param _x1 double
     * @param _y1 double
     * @param _x2 double
     * @param _y2 double
     */
    public void setCameraView(double _x1,double _y1,double _x2,double _y2);

    /**
     * Returns the current frame time in seconds
     * @return double
     */
    public double getCurrentSeconds();

}

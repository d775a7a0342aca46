/*
 * Source of a zoom value that callers read when they need it.
 */
package anima;

public interface ZoomManager {
  public double getZoomValue();
}

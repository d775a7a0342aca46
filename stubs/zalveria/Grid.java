// Stand-in for the outside geometry library's Grid: maps world coordinates (y up) to a pixel rectangle.
package zalveria;

import java.io.Serializable;

public class Grid implements Serializable {

  private double xmin = 0.0, ymin = 0.0, xmax = 100.0, ymax = 100.0;
  private int xi, yi, width, height, insetX, insetY;

  public Grid() {
  }

  public Grid(double _xmin, double _ymin, double _xmax, double _ymax) {
    xmin = _xmin;
    ymin = _ymin;
    xmax = _xmax;
    ymax = _ymax;
  }

  private double sx() {
    return (width - 2 * insetX) / (xmax - xmin);
  }

  private double sy() {
    return (height - 2 * insetY) / (ymax - ymin);
  }

  public int X(double _x) {
    return (int) Math.round(xi + insetX + (_x - xmin) * sx());
  }

  public int Y(double _y) {
    return (int) Math.round(yi + insetY + (ymax - _y) * sy());
  }

  public double Xwc(int _px) {
    return xmin + (_px - xi - insetX) / sx();
  }

  public double Ywc(int _py) {
    return ymax - (_py - yi - insetY) / sy();
  }

  public int screenWidth(double _length) {
    return (int) (_length * sx());
  }

  public int screenHeight(double _length) {
    return (int) (_length * sy());
  }

  public double worldWidth(double _pixels) {
    return _pixels / sx();
  }

  public double worldHeight(double _pixels) {
    return _pixels / sy();
  }

  /** The scale is computed on the fly, so there is nothing to recompute. */
  public void rescale() {
  }

  public void setBounds(int _x, int _y, int _w, int _h) {
    xi = _x;
    yi = _y;
    width = _w;
    height = _h;
  }

  public void setInset(int _ix, int _iy) {
    insetX = _ix;
    insetY = _iy;
  }

  public double getxmin() { return xmin; }
  public double getxmax() { return xmax; }
  public double getymin() { return ymin; }
  public double getymax() { return ymax; }
  public void setxmin(double _v) { xmin = _v; }
  public void setxmax(double _v) { xmax = _v; }
  public void setymin(double _v) { ymin = _v; }
  public void setymax(double _v) { ymax = _v; }
  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public void setWidth(int _w) { width = _w; }
  public void setHeight(int _h) { height = _h; }
  public int getXi() { return xi; }
  public int getYi() { return yi; }
  public void setXi(int _x) { xi = _x; }
  public void setYi(int _y) { yi = _y; }
}

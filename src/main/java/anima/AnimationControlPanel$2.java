package anima;

import zalveria.RealPoint;

import widgets.GridSliderListener;

class AnimationControlPanel$2 implements GridSliderListener 
{
  private final AnimationControlPanel.ZoomControlPanel zoomPanel;

  AnimationControlPanel$2(AnimationControlPanel.ZoomControlPanel zoomControlPanel) {
    zoomPanel = zoomControlPanel;
  }

  /**
   * rescales the bench grid symmetrically around the zoom origin
   *
   * @param _value half the width and height of the new grid
   */
  public void setGridSliderValue(double _value) {
    // _value is a half-extent: a value of 5 around zoom origin (1, 2) gives a grid from x -4 to 6
    // and y -3 to 7.
    RealPoint origin =
      zoomPanel.animationPanel.bench.getZoomOrigin();
    double xmax = origin.getX() + _value;
    double xmin = origin.getX() - _value;
    double ymax = origin.getY() + _value;
    double ymin = origin.getY() - _value;

    zoomPanel.animationPanel.bench.updateGrid(xmin, ymin, xmax, ymax);
  }
}

// Stand-in for the outside widget library's GridSliderListener: told when the user moves a MyGridSliderPanel.
package widgets;

public interface GridSliderListener {

  void setGridSliderValue(double _value);
}

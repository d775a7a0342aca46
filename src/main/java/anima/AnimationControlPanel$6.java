package anima;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AnimationControlPanel$6 implements ChangeListener 
{
  private final AnimationControlPanel.ZoomControlPanel zoomPanel;

  AnimationControlPanel$6(AnimationControlPanel.ZoomControlPanel zoomControlPanel) {
    zoomPanel = zoomControlPanel;
  }

  public void stateChanged(ChangeEvent event) {
    // The event source must be a JCheckBox, otherwise this cast throws ClassCastException.
    JCheckBox check = ((JCheckBox) event.getSource());

    zoomPanel.animationPanel.bench.setAllPathHighLights(check.isSelected());
  }
}

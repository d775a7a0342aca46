package anima;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AnimationControlPanel$7 implements ChangeListener 
{
  private final AnimationControlPanel.ZoomControlPanel zoomPanel;

  AnimationControlPanel$7(AnimationControlPanel.ZoomControlPanel zoomControlPanel) {
    zoomPanel = zoomControlPanel;
  }

  public void stateChanged(ChangeEvent event) {
    // The event source must be a JCheckBox, or the cast throws; grid visibility then simply
    // follows its selected state.
    JCheckBox check = ((JCheckBox) event.getSource());

    if (check.isSelected()) {
      zoomPanel.animationPanel.bench.setGridVisible(true);
    } else {
      zoomPanel.animationPanel.bench.setGridVisible(false);
    }
  }
}

package anima;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationControlPanel$3 implements ActionListener 
{
  private final AnimationControlPanel.ZoomControlPanel zoomPanel;

  AnimationControlPanel$3(AnimationControlPanel.ZoomControlPanel zoomControlPanel) {
    zoomPanel = zoomControlPanel;
  }

  public void actionPerformed(ActionEvent event) {
    // Every action event passes false to selectAllObjects; the event itself is not read.
    zoomPanel.animationPanel.bench.selectAllObjects(false);
  }
}

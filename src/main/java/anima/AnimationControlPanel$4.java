package anima;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationControlPanel$4 implements ActionListener 
{
  private final AnimationControlPanel.ZoomControlPanel zoomPanel;

  AnimationControlPanel$4(AnimationControlPanel.ZoomControlPanel zoomControlPanel) {
    zoomPanel = zoomControlPanel;
  }

  public void actionPerformed(ActionEvent event) {
    // Every action event removes all objects from the bench; the event is not read.
    zoomPanel.animationPanel.bench.removeAllObjects();
  }
}

package anima;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationControlPanel$5 implements ActionListener 
{
  private final AnimationControlPanel.ZoomControlPanel zoomPanel;

  AnimationControlPanel$5(AnimationControlPanel.ZoomControlPanel zoomControlPanel) {
    zoomPanel = zoomControlPanel;
  }

  public void actionPerformed(ActionEvent event) {
    // Every action event removes all paths from the bench; the event is not read.
    zoomPanel.animationPanel.bench.removeAllPaths();
  }
}

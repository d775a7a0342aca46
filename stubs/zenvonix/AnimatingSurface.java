// Stand-in for the outside animation library's AnimatingSurface: a JPanel with a frame loop.
package zenvonix;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.Timer;

public abstract class AnimatingSurface extends JPanel {

  private transient Timer timer;
  private int lastWidth = -1, lastHeight = -1;

  public abstract void step(int w, int h);

  public abstract void reset(int w, int h);

  public abstract void render(int w, int h, Graphics2D g);

  /** Starts the frame loop: every 30 ms a repaint calls reset (on a size change), step and render. */
  public synchronized void start() {
    if (timer == null) {
      timer = new Timer(30, e -> repaint());
    }
    timer.start();
  }

  public synchronized void stop() {
    if (timer != null) {
      timer.stop();
    }
  }

  public synchronized boolean isStarted() {
    return timer != null && timer.isRunning();
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    int w = getWidth(), h = getHeight();
    if (!isStarted() || w <= 0 || h <= 0) {
      return;
    }
    try {
      if (w != lastWidth || h != lastHeight) {
        lastWidth = w;
        lastHeight = h;
        reset(w, h);
      }
      step(w, h);
      render(w, h, (Graphics2D) g);
    }
    catch (Exception _e) {
      _e.printStackTrace();
    }
  }
}

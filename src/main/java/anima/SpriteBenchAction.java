/*
 * Adapts a bench command to ActionListener. Every action event simply calls exec, which subclasses
 * implement, and they reach the bench through getBench.
 */
package anima;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class SpriteBenchAction implements ActionListener {
  public void actionPerformed(ActionEvent _event) {
    exec();
  }

  private SpriteBench bench = null;

  public SpriteBenchAction(SpriteBench _bench) {
    bench = _bench;
  }

  public SpriteBench getBench() {
    return bench;
  }

  public abstract void exec();
}

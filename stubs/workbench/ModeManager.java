// Stand-in for the workbench host's mode manager: holds the tools' current mode.
package workbench;

public class ModeManager {

  private int mode;

  public void setMode(int _mode) {
    mode = _mode;
  }
}

// Stand-in for the workbench host's JWorkBenchTools: the tools panel the host shows beside a plug-in view.
package workbench;

import javax.swing.JPanel;

import views.View;

public class JWorkBenchTools extends JPanel {

  private View view;
  private JWorkBench workBench;
  private final ModeManager modeManager = new ModeManager();

  public void initializeTools(View _view) {
    view = _view;
  }

  public View getView() {
    return view;
  }

  public void setWorkBench(JWorkBench _workBench) {
    workBench = _workBench;
  }

  public JWorkBench getWorkBench() {
    return workBench;
  }

  public ModeManager getModeManager() {
    return modeManager;
  }

  /** Tells the interaction-model listeners of a change; nothing in this program registers one. */
  public void notifyOfInteractionModelChange() {
  }
}

// Stand-in for the workbench host's JWorkBenchTools: the tools panel the host shows beside a plug-in view.
package workbench;

import java.util.Vector;

import javax.swing.JPanel;

import views.View;

public class JWorkBenchTools extends JPanel {

  private View view;
  private JWorkBench workBench;
  private final ModeManager modeManager = new ModeManager();
  private final Vector interactionModelListeners = new Vector();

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

  public void addInteractionModelListener(Runnable _listener) {
    interactionModelListeners.addElement(_listener);
  }

  public void notifyOfInteractionModelChange() {
    for (int i = 0; i < interactionModelListeners.size(); i++) {
      ((Runnable) interactionModelListeners.elementAt(i)).run();
    }
  }
}

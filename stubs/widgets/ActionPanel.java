// Stand-in for the outside widget library's ActionPanel: a panel shown in its own dialog.
package widgets;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import util.ApplicationContext;
import util.WindowManager;

public class ActionPanel extends javax.swing.JPanel {

  /** Shows the panel in a new non-modal dialog titled by the panel's name. */
  public static void showActionPanelDialog(ActionPanel _panel) {
    JDialog dialog = new JDialog(ApplicationContext.getTopComponent(), _panel.getName());
    dialog.getContentPane().add(_panel);
    dialog.pack();
    WindowManager.center(null, dialog);
    dialog.setVisible(true);
  }

  /** Closes the window that holds this panel. */
  public void close() {
    Window window = SwingUtilities.getWindowAncestor(this);
    if (window != null) {
      window.dispose();
    }
  }
}

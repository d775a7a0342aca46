package anima;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import util.ApplicationContext;

import widgets.ActionPanel;

/**
 * Panel holding a file chooser that serializes the given object to the chosen file.
 */
public class SaveAnimaViewPanel extends ActionPanel {
  private Serializable serialize = null;

  public SaveAnimaViewPanel(Serializable _s) {
    serialize = _s;
    final JFileChooser filechooser = new JFileChooser(ApplicationContext.getAbsoluteFileObject("."));
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    add(filechooser);
    setPreferredSize(new Dimension(550, 300));
    filechooser.setApproveButtonText("Save Animation Object");
    filechooser.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent _event) {
        // Approve saves and then closes, or tells of a failed save and stays open; cancel only
        // closes; other chooser commands are ignored.
        if (_event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
          File file = filechooser.getSelectedFile();
          if (save(serialize, file)) {
            close();
          }
          else {
            JOptionPane.showMessageDialog(SaveAnimaViewPanel.this, "The file: " + file.getAbsolutePath() + " could not be saved.");
          }
        }
        else if (_event.getActionCommand().equals(JFileChooser.CANCEL_SELECTION)) {
          //We are cancelling operation, so close the action panel
          close();
        }
      }
    });
  }

  public String toString() {
    return "***";
  }

  /**
   * Writes a Date timestamp and then the object, so a reader must read them in that order.
   * Failures are logged and printed rather than thrown; false tells the caller the save failed.
   */
  public static boolean save(Serializable _s, File _file) {
    try (FileOutputStream out = new FileOutputStream(_file);
         ObjectOutputStream objectOut = new ObjectOutputStream(out)) {
      objectOut.writeObject(new Date());
      objectOut.writeObject(_s);
      objectOut.flush();
      return true;
    }
    catch (IOException _e) {
      util.Log.err(" FAILED TO SAVE THE OBJECT : " + _file.getAbsoluteFile().toString());
      _e.printStackTrace();
    }
    return false;
  }
}

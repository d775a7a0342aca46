// Stand-in for the outside application framework's ApplicationContext: files, images and properties
// resolved against the working directory.
package util;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JFrame;

public class ApplicationContext {

  public static File getAbsoluteFileObject(String _relative) {
    return new File(_relative).getAbsoluteFile();
  }

  /** No main frame is registered with this context. */
  public static JFrame getTopComponent() {
    return null;
  }

  /** The image at the path, relative paths against the working directory; null if there is no such file. */
  public static Image getAbsoluteImage(String _path, Component _observer) {
    File file = getAbsoluteFileObject(_path);
    if (!file.isFile()) {
      return null;
    }
    Image image = Toolkit.getDefaultToolkit().getImage(file.getPath());
    trackImage(_observer, image);
    return image;
  }

  /** Blocks until the image is loaded. */
  public static void trackImage(Component _component, Image _image) {
    MediaTracker tracker = new MediaTracker(_component);
    tracker.addImage(_image, 0);
    try {
      tracker.waitForID(0);
    }
    catch (InterruptedException _e) {
      Thread.currentThread().interrupt();
    }
  }

  /** The image in the folder; a missing file gives an empty image, never null. */
  public static Image getImage(String _name, String _folder) {
    return Toolkit.getDefaultToolkit().getImage(new File(getAbsoluteFileObject(_folder), _name).getPath());
  }

  public static String getProperty(String _key) {
    return System.getProperty(_key);
  }
}

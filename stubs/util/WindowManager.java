// Stand-in for the outside application framework's WindowManager: sizes and centres windows.
package util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

public class WindowManager {

  public static void center(Window _window, Dimension _size) {
    _window.setSize(_size);
    _window.setLocationRelativeTo(null);
  }

  public static void center(Component _parent, Window _window) {
    _window.setLocationRelativeTo(_parent != null && _parent.isShowing() ? _parent : null);
  }
}

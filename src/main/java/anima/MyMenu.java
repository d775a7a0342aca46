/*
 * A menu item that registers its SpriteBenchAction as its action listener, so choosing the item
 * runs that action.
 */
package anima;

import javax.swing.JMenuItem;

public class MyMenu extends JMenuItem {
  private SpriteBenchAction action = null;

  public MyMenu(String _title, SpriteBenchAction _action) {
    super(_title);
    action = _action;
    super.addActionListener(_action);
  }
}

// Stand-in for the outside widget library's SmallScrollBar: scroll panes with thin bars.
package widgets;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

public class SmallScrollBar {

  public static JScrollPane createScrollPane(Component _view) {
    JScrollPane pane = new JScrollPane(_view);
    pane.getVerticalScrollBar().setPreferredSize(new Dimension(8, 0));
    pane.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 8));
    return pane;
  }
}

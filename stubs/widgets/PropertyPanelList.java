// Stand-in for the outside widget library's PropertyPanelList: a table of objects' properties.
package widgets;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JPanel;

public class PropertyPanelList extends JPanel {

  public PropertyPanelList() {
  }

  public PropertyPanelList(Dimension _size) {
    setPreferredSize(_size);
  }

  public void updateTable(Vector _objects) {
  }

  public void addTable(Object _object) {
  }
}

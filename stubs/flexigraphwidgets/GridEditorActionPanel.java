// Stand-in for the outside graph widget library's GridEditorActionPanel: edits a live Grid.
package flexigraphwidgets;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import widgets.ActionPanel;

import zalveria.Grid;

public class GridEditorActionPanel extends ActionPanel {

  private final Grid grid;
  private final JTextField xmin, ymin, xmax, ymax, width, height;

  /** One field per world bound and pixel size; Enter in a field or Apply writes them all. */
  public GridEditorActionPanel(Grid _grid) {
    grid = _grid;
    setName("Grid");
    setLayout(new GridLayout(0, 2));
    ActionListener apply = new ActionListener() {
      public void actionPerformed(ActionEvent _event) {
        apply();
      }
    };
    xmin = field("xmin", "" + grid.getxmin(), apply);
    ymin = field("ymin", "" + grid.getymin(), apply);
    xmax = field("xmax", "" + grid.getxmax(), apply);
    ymax = field("ymax", "" + grid.getymax(), apply);
    width = field("width", "" + grid.getWidth(), apply);
    height = field("height", "" + grid.getHeight(), apply);
    JButton button = new JButton("Apply");
    button.addActionListener(apply);
    add(new JLabel());
    add(button);
  }

  private JTextField field(String _label, String _value, ActionListener _apply) {
    JTextField field = new JTextField(_value, 8);
    field.addActionListener(_apply);
    add(new JLabel(_label));
    add(field);
    return field;
  }

  /** A field that is not a number leaves its value in the grid as it was. */
  private double value(JTextField _field, double _old) {
    try {
      return Double.parseDouble(_field.getText().trim());
    } catch (NumberFormatException _e) {
      return _old;
    }
  }

  private void apply() {
    grid.setxmin(value(xmin, grid.getxmin()));
    grid.setymin(value(ymin, grid.getymin()));
    grid.setxmax(value(xmax, grid.getxmax()));
    grid.setymax(value(ymax, grid.getymax()));
    grid.setWidth((int) value(width, grid.getWidth()));
    grid.setHeight((int) value(height, grid.getHeight()));
    grid.rescale();
  }
}

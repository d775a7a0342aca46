// Stand-in for the outside widget library's PropertyPanelList: a table of objects' properties.
package widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * One section per object, one row per property: a public {@code _getX_()} paired by name with a
 * public {@code _setX_(T)}. The setter's parameter type decides the editor and the conversion.
 */
public class PropertyPanelList extends JPanel {

  private final JPanel sections = new JPanel();
  /** Each shown row's read of its getter; all run again after every set. */
  private final Vector<Runnable> readers = new Vector<>();
  private boolean reading;

  public PropertyPanelList() {
    super(new BorderLayout());
    sections.setLayout(new BoxLayout(sections, BoxLayout.Y_AXIS));
    JPanel top = new JPanel(new BorderLayout());
    top.add(sections, BorderLayout.NORTH);
    JScrollPane scroll = new JScrollPane(top);
    scroll.getVerticalScrollBar().setUnitIncrement(16);
    add(scroll, BorderLayout.CENTER);
  }

  public PropertyPanelList(Dimension _size) {
    this();
    setPreferredSize(_size);
  }

  /** Shows the properties of the objects now in the vector (null ones skipped) instead of the old ones. */
  public void updateTable(Vector _objects) {
    sections.removeAll();
    readers.clear();
    if (_objects != null) {
      for (Object object : _objects.toArray()) {
        if (object != null) {
          addTable(object);
        }
      }
    }
    revalidate();
    repaint();
  }

  /** Appends a section with the object's properties, titled by the object. */
  public void addTable(Object _object) {
    TreeMap<String, Method> getters = new TreeMap<>();
    for (Method m : _object.getClass().getMethods()) {
      String name = m.getName();
      if (name.startsWith("_get") && name.endsWith("_") && name.length() > 5 && m.getParameterCount() == 0) {
        getters.put(name.substring(4, name.length() - 1), m);
      }
    }
    JPanel section = new JPanel(new GridBagLayout());
    TitledBorder title = BorderFactory.createTitledBorder(String.valueOf(_object));
    section.setBorder(title);
    readers.add(() -> title.setTitle(String.valueOf(_object)));
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridy = 0;
    for (Map.Entry<String, Method> property : getters.entrySet()) {
      c.gridx = 0;
      c.weightx = 0;
      section.add(new JLabel(property.getKey() + " "), c);
      c.gridx = 1;
      c.weightx = 1;
      JComponent editor = editor(_object, property.getKey(), property.getValue());
      // Narrow editors, widened to the room there is, so that the table fits a side panel.
      editor.setPreferredSize(new Dimension(50, editor.getPreferredSize().height));
      section.add(editor, c);
      c.gridy++;
    }
    sections.add(section);
    revalidate();
    repaint();
  }

  private JComponent editor(Object _object, String _name, Method _getter) {
    Method setter = null;
    for (Method m : _object.getClass().getMethods()) {
      if (m.getName().equals("_set" + _name + "_") && m.getParameterCount() == 1) {
        setter = m;
      }
    }
    final Method set = setter;
    Class type = set != null ? set.getParameterTypes()[0] : _getter.getReturnType();
    if (ActionPanel.class.isAssignableFrom(type)) {
      // The getter builds the panel, so it is called only when asked for; the setter is not used.
      JButton button = new JButton("...");
      button.addActionListener(e -> {
        try {
          Object panel = _getter.invoke(_object);
          if (panel instanceof ActionPanel) {
            ActionPanel.showActionPanelDialog((ActionPanel) panel);
          }
        }
        catch (Exception _e) {
          _e.printStackTrace();
        }
      });
      return button;
    }
    JComponent editor;
    Consumer<Object> show;
    if (type == Boolean.class || type == boolean.class) {
      JCheckBox box = new JCheckBox();
      box.addActionListener(e -> set(_object, set, box.isSelected()));
      editor = box;
      show = v -> box.setSelected(Boolean.TRUE.equals(v));
    }
    else if (type == Color.class) {
      JButton swatch = new JButton(" ");
      swatch.addActionListener(e -> set(_object, set, JColorChooser.showDialog(swatch, _name, swatch.getBackground())));
      editor = swatch;
      show = v -> swatch.setBackground((Color) v);
    }
    else if (type == StringChoice.class) {
      JComboBox combo = new JComboBox();
      Hashtable[] table = new Hashtable[1];
      combo.addActionListener(e -> {
        if (!reading) {
          set(_object, set, new StringChoice((String) combo.getSelectedItem(), table[0]));
        }
      });
      editor = combo;
      show = v -> {
        StringChoice choice = (StringChoice) v;
        table[0] = choice.getChoices();
        combo.setModel(new DefaultComboBoxModel(new Vector(new TreeMap(table[0]).values())));
        combo.setSelectedItem(choice.getChoice());
      };
    }
    else {
      JTextField field = new JTextField();
      field.addActionListener(e -> set(_object, set, convert(field.getText(), type)));
      editor = field;
      show = v -> {
        field.setText(v == null ? "" : String.valueOf(v));
        field.setCaretPosition(0);
      };
    }
    editor.setEnabled(set != null);
    Runnable read = () -> {
      try {
        show.accept(_getter.invoke(_object));
      }
      catch (Exception _e) {
        _e.printStackTrace();
      }
    };
    readers.add(read);
    reading = true;
    read.run();
    reading = false;
    return editor;
  }

  /** The text as the setter's type: a String as typed, a number parsed; null if it does not parse. */
  private static Object convert(String _text, Class _type) {
    try {
      if (_type == String.class) {
        return _text;
      }
      if (_type == Double.class) {
        return Double.valueOf(_text);
      }
      if (_type == Float.class) {
        return Float.valueOf(_text);
      }
    }
    catch (NumberFormatException _e) {
    }
    return null;
  }

  /** Passes a non-null value to the setter, then shows every value as it now is. */
  private void set(Object _object, Method _setter, Object _value) {
    if (_setter != null && _value != null) {
      try {
        _setter.invoke(_object, _value);
      }
      catch (Exception _e) {
        _e.printStackTrace();
      }
    }
    reading = true;
    for (Runnable read : readers.toArray(new Runnable[0])) {
      read.run();
    }
    reading = false;
    repaint();
  }
}

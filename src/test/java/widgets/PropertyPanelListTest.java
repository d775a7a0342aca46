package widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import anima.AnimationPath;
import anima.DefaultAnimaView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class PropertyPanelListTest {

  @After
  public void closeDialogs() {
    for (Window w : Window.getWindows()) {
      w.dispose();
    }
  }

  /** The first component of the type under the root, depth first; null if none. */
  public static <T> T find(Container _root, Class<T> _type) {
    return anima.ToolJobsTest.find(_root, _type, c -> true);
  }

  /** The component of the type in a shown window (the last one opened that has it). */
  public static <T> T shown(Class<T> _type) {
    T found = null;
    for (Window w : Window.getWindows()) {
      T inWindow = w.isVisible() ? find(w, _type) : null;
      found = inWindow != null ? inWindow : found;
    }
    return found;
  }

  /** The editor of the named property row under the root, or null if no row has that name. */
  public static JComponent editor(Container _root, String _name) {
    for (Component c : _root.getComponents()) {
      if (c instanceof JLabel && _name.equals(((JLabel) c).getText().trim())) {
        return (JComponent) _root.getComponent(Arrays.asList(_root.getComponents()).indexOf(c) + 1);
      }
      if (c instanceof Container) {
        JComponent found = editor((Container) c, _name);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Types the text into the named row and presses Enter. */
  public static JTextField type(Container _root, String _name, String _text) {
    JTextField field = (JTextField) editor(_root, _name);
    field.setText(_text);
    field.postActionEvent();
    return field;
  }

  static Vector vector(Object... _objects) {
    return new Vector(Arrays.asList(_objects));
  }

  @Test
  public void textThatDoesNotParseIsNotPassedAndTheOldValueIsShownAgain() {
    DefaultAnimaView view = new DefaultAnimaView();
    PropertyPanelList table = new PropertyPanelList();
    table.updateTable(vector(view));

    assertEquals("0.4", type(table, "Alpha", "0.4").getText());
    assertEquals(0.4f, view.getAlpha(), 0);
    assertEquals("0.4", type(table, "Alpha", "half").getText());
    assertEquals(0.4f, view.getAlpha(), 0);
  }

  @Test
  public void theSettersTypeDecidesTheConversionAndEveryRowIsReadAgain() {
    // _getRate_ returns double, _setRate_ takes the text.
    AnimationPath path = new AnimationPath();
    PropertyPanelList table = new PropertyPanelList();
    table.updateTable(vector(path));

    type(table, "Rate", "7.5");
    assertEquals(7.5, path.getRate(), 0);
    assertEquals(path._getTotalTime_(), ((JTextField) editor(table, "TotalTime")).getText());
  }

  @Test
  public void updateTableShowsASnapshotWithoutNullsInPlaceOfTheOldRows() {
    DefaultAnimaView first = new DefaultAnimaView();
    DefaultAnimaView second = new DefaultAnimaView();
    second.setAlpha(0.5f);
    PropertyPanelList table = new PropertyPanelList();
    table.updateTable(vector(first));
    Vector selection = vector(null, second);
    table.updateTable(selection);
    selection.clear();

    assertEquals("0.5", ((JTextField) editor(table, "Alpha")).getText());
    type(table, "Alpha", "0.25");
    assertEquals(0.25f, second.getAlpha(), 0);
    assertEquals(1f, first.getAlpha(), 0);
    table.updateTable(null);
    assertNull(editor(table, "Alpha"));
  }
}

/*
 * Drives the property editors and their pop-up dialogs as a user would, all on the Swing event
 * thread. Each test builds real panels around a fresh SpriteBench and its AnimationControlPanel,
 * finds widgets by walking component trees (a property row is a JLabel followed by its editor),
 * sets values or clicks, and then checks the edited object. Pop-up dialogs are found among the
 * visible windows, and every window is disposed after each test so later lookups never see an old
 * one.
 */
package anima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anima.transitions.AlphaPath;
import anima.widgets.AnimaViewEditPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

import widgets.PropertyPanelList;

import zalveria.RealPoint;

public class PropertyJobsTest {

  /**
   * JUnit builds a new instance for each test, so each test gets its own bench; controls is built
   * on that same bench, so objects and paths added to it show up in the control panel's trees.
   */
  private final SpriteBench bench = new SpriteBench();
  private final AnimationControlPanel controls = new AnimationControlPanel(bench);

  /** The dialogs are real windows: each test drives them on the event thread, as a user would. */
  @Rule
  public final TestRule onEventThread = (_test, _description) -> new Statement() {
    public void evaluate() throws Throwable {
      // A one-element array because the lambda can only capture effectively final locals; it
      // carries a failure out of the event thread.
      Throwable[] thrown = new Throwable[1];
      SwingUtilities.invokeAndWait(() -> {
        try {
          _test.evaluate();
        }
        catch (Throwable _t) {
          thrown[0] = _t;
        }
      });
      // Rethrown on the test thread so JUnit records assertion failures and errors raised inside
      // invokeAndWait instead of losing them.
      if (thrown[0] != null) {
        throw thrown[0];
      }
    }
  };

  @After
  public void closeDialogs() {
    // Disposing every window, visible or not, keeps a later test's shown() from finding a dialog
    // this test left open.
    for (Window w : Window.getWindows()) {
      w.dispose();
    }
  }

  /** The first component of the type under the root, depth first; null if none. */
  static <T> T find(Container _root, Class<T> _type) {
    // Uses the general finder with a predicate that accepts every component.
    return ToolJobsTest.find(_root, _type, c -> true);
  }

  /** The component of the type in a shown window (the last one opened that has it). */
  static <T> T shown(Class<T> _type) {
    T found = null;
    // Windows are scanned in the order getWindows returns them and the last visible match wins, so
    // with two open dialogs of the same kind the later one in that list is returned; hidden
    // windows are skipped.
    for (Window w : Window.getWindows()) {
      T inWindow = w.isVisible() ? find(w, _type) : null;
      found = inWindow != null ? inWindow : found;
    }
    return found;
  }

  /** The editor of the named property row under the root, or null if no row has that name. */
  static JComponent editor(Container _root, String _name) {
    for (Component c : _root.getComponents()) {
      // Label text is trimmed before comparing. The editor is the label's next sibling in the same
      // container, so a matching label that is its container's last child throws instead of
      // returning null.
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
  static JTextField type(Container _root, String _name, String _text) {
    // Throws ClassCastException if the row's editor is not a text field, and NullPointerException
    // if no row has the name.
    JTextField field = (JTextField) editor(_root, _name);
    field.setText(_text);
    // postActionEvent fires the field's action listeners as Enter would, so an editor that commits
    // only on an action sees the new text.
    field.postActionEvent();
    return field;
  }

  static TreePath select(JTree _tree, Object _node) {
    // Only rows currently shown count, so the node must sit under expanded parents; nodes are
    // matched by identity, not equals.
    for (int row = 0; row < _tree.getRowCount(); row++) {
      if (_tree.getPathForRow(row).getLastPathComponent() == _node) {
        _tree.setSelectionRow(row);
        return _tree.getPathForRow(row);
      }
    }
    throw new AssertionError(_node + " is not in the tree");
  }

  static void rename(JTree _tree, Object _node, String _name) {
    _tree.startEditingAtPath(select(_tree, _node));
    // Starting the edit puts the tree's editor text field inside the tree, which is why it is
    // found under _tree; stopEditing then commits the text to the node.
    find(_tree, JTextField.class).setText(_name);
    _tree.stopEditing();
  }

  static JButton button(Container _root, String _text) {
    for (Component c : _root.getComponents()) {
      // The subtree is searched before the component itself is checked, but a matching component
      // still wins over anything found beneath it.
      JButton found = c instanceof Container ? button((Container) c, _text) : null;
      if (c instanceof JButton && _text.equals(((JButton) c).getText())) {
        return (JButton) c;
      }
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  static PropertyPanelList table(Object _object) {
    PropertyPanelList table = new PropertyPanelList();
    Vector list = new Vector();
    list.addElement(_object);
    // updateTable takes a list of objects; wrapping the single object gives a table of just its
    // properties.
    table.updateTable(list);
    return table;
  }

  AnimationPath pathOf(AnimaView _view) {
    // From (0, 0) to (30, 40), so the path is 50 long, with the view as its object on the bench's
    // grid.
    return new AnimationPath(_view, bench.getGrid(), new RealPoint(0, 0), new RealPoint(30, 40));
  }

  JTree objectTree() {
    // The object tree is the JTree inside the control panel's CurrentBenchObjectTree.
    return find(find(controls, ObjectConfigurationPanel.CurrentBenchObjectTree.class), JTree.class);
  }

  /** J26, J54. */
  @Test
  public void selectingAnObjectOnTheBenchShowsItsPropertiesAndEditsChangeIt() {
    GeneralShapeObject shape = new GeneralShapeObject(0);
    bench.addRootObject(shape);
    // Selecting the node in the object tree is what fills the ObjectConfigurationPanel's property
    // table for the shape.
    select(objectTree(), shape);
    PropertyPanelList table = find(find(controls, ObjectConfigurationPanel.class), PropertyPanelList.class);

    type(table, "ObjectWidth", "42");
    ((JCheckBox) editor(table, "Locked")).doClick();
    assertEquals(42, shape._getObjectWidth_(), 0);
    assertTrue(shape._getLocked_());
  }

  /** J27. */
  @Test
  public void renamingAnObjectInItsTreeRenamesIt() {
    GeneralShapeObject shape = new GeneralShapeObject(0);
    bench.addRootObject(shape);
    rename(objectTree(), shape, "Box");
    assertEquals("Box", shape.getName());
  }

  /** J48, J57. */
  @Test
  public void selectingAPathShowsItsPropertiesAndMovesTheClockToItsStart() {
    AnimationPath path = new AnimationPath();
    bench.addPath(path, 4);
    select(find(controls, MySlickPathTree.class), path);
    // The path was added at 4 seconds, so selecting it moves the bench clock to 4.
    assertEquals(4, bench.getTime(), 0);

    PropertyPanelList table = find(find(controls, AnimationControlPanel.PathEditorPanel.class), PropertyPanelList.class);
    type(table, "TotalTime", "10");
    // Setting TotalTime to 10 makes the rate distance over time: a path 50 long would move at 5
    // per second.
    assertEquals(path.getDistance() / 10, path.getRate(), 1e-9);
  }

  /** J49. */
  @Test
  public void renamingAPathInItsTreeRenamesIt() {
    AnimationPath path = new AnimationPath();
    bench.addPath(path, 0);
    rename(find(controls, MySlickPathTree.class), path, "walk");
    assertEquals("walk", path._getName_());
  }

  /** J55. */
  @Test
  public void theBorderEditorChangesTheObjectsBorder() {
    PropertyPanelList table = table(new GeneralShapeObject(0));
    JButton borderEditor = (JButton) editor(table, "BorderEditor");
    // The row's button opens the border dialog, which is then found among the visible windows.
    borderEditor.doClick();
    JComboBox endType = (JComboBox) editor(shown(GeneralShapeObject.MyActionPanel.class), "EndType");
    assertEquals(3, endType.getItemCount());
    assertEquals("CAP_ROUND", endType.getSelectedItem());
    endType.setSelectedItem("CAP_BUTT");

    // Closing the dialog and opening it again shows the choice was kept on the object, not only in
    // the combo box.
    SwingUtilities.getWindowAncestor(endType).dispose();
    borderEditor.doClick();
    assertEquals("CAP_BUTT", ((JComboBox) editor(shown(GeneralShapeObject.MyActionPanel.class), "EndType")).getSelectedItem());
  }

  /** J56, J4. */
  @Test
  public void saveWritesTheObjectAndLoadObjectsReadsItBack() throws Exception {
    GeneralShapeObject shape = new GeneralShapeObject(0);
    shape._setObjectWidth_(12.0);
    ((JButton) editor(table(shape), "Save")).doClick();
    SaveAnimaViewPanel save = shown(SaveAnimaViewPanel.class);
    JFileChooser chooser = find(save, JFileChooser.class);
    // A real temporary file, so the save writes to a place that exists and the load can read it
    // back.
    File file = File.createTempFile("shape", ".anima");
    file.deleteOnExit();
    chooser.setSelectedFile(file);
    chooser.approveSelection();

    // A successful approve closes the save window, so its window is no longer displayable.
    assertFalse(SwingUtilities.getWindowAncestor(save).isDisplayable());
    assertEquals(12, ((GeneralShapeObject) LoadAnimaViewAction.loadAnimaViewObject(file))._getObjectWidth_(), 0);
  }

  /** J56: a failed save says so and keeps the chooser open. */
  @Test
  public void aSaveIntoAMissingFolderSaysSoAndKeepsThePanelOpen() {
    ((JButton) editor(table(new GeneralShapeObject(0)), "Save")).doClick();
    SaveAnimaViewPanel save = shown(SaveAnimaViewPanel.class);
    JFileChooser chooser = find(save, JFileChooser.class);
    // A relative path inside a folder that does not exist, so the write fails.
    chooser.setSelectedFile(new File("missing-folder/shape"));
    // Obtained before approveSelection; after it, message[0] is read for the failure text.
    String[] message = MenuJobsTest.message();
    chooser.approveSelection();
    assertTrue(message[0].endsWith(" could not be saved."));
    assertTrue(SwingUtilities.getWindowAncestor(save).isDisplayable());
  }

  /** J58. */
  @Test
  public void thePathsObjectEditorEditsItsObject() {
    DefaultAnimaView view = new DefaultAnimaView();
    ((JButton) editor(table(pathOf(view)), "ObjectEditor")).doClick();
    // The object editor dialog edits the path's own view: the Alpha typed in it shows up on view.
    type(shown(AnimaViewEditPanel.class), "Alpha", "0.5");
    assertEquals(0.5f, view.getAlpha(), 0);
  }

  /** J61. */
  @Test
  public void aFadeTransitionAppliedToAPathFadesItsObject() {
    DefaultAnimaView view = new DefaultAnimaView();
    AnimationPath path = pathOf(view);
    view.setLocation(5, 5);
    PropertyPanelList table = table(path);
    // The transition panel's preview moves the object, so it is built only on the button.
    assertEquals(5, view.getLocation().getX(), 0);
    ((JButton) editor(table, "ObjectTransition")).doClick();
    AnimationPath.TransitionActionPanel transition = shown(AnimationPath.TransitionActionPanel.class);
    ((JComboBox) editor(transition, "Transition")).setSelectedItem("Alpha");
    ((JCheckBox) editor(transition, "Fade")).doClick();
    button(transition, "Apply").doClick();

    // Halfway through the total time the fade leaves the view at alpha 0.5, and the fade is stored
    // as the path's first child.
    path.executeSubPaths(null, path.getTotalTime() / 2);
    assertEquals(0.5f, view.getAlpha(), 1e-6);
    assertTrue(path.getChildren().get(0) instanceof AlphaPath);
  }
}

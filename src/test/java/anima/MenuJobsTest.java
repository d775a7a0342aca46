/*
 * Drives the bench's menu bar by clicking its items and answers the dialogs they open from helper
 * threads. setUp builds a 400 by 400 bench holding a 10 by 20 rectangle bound to one path, makes
 * the menu bar a mouse-manager listener and ties the selection to the bench. Each test then clicks
 * one item and checks the objects, paths, selection or settings. Any dialog answer must be queued
 * with answer, choose or message before the click, because the click does not return while a modal
 * dialog is open.
 */
package anima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import anima.ddserialize.MVRectangleDouble2D;
import anima.repository.SelectedObjects;

import flexigraphwidgets.GridEditorActionPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zalveria.RealPoint;

/** The File, Edit, WorkBench, About and Object menus (J2-J14, J59), joined as SpriteBench.main joins them. */
public class MenuJobsTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private SpriteBench bench;
  private ActionEditMenuBar menus;
  private GeneralShapeObject rectangle;

  @Before
  public void setUp() {
    bench = newBench();
    menus = new ActionEditMenuBar(bench);
    bench.addMouseManagerListener(menus);
    // The instance is dropped; it is built only to tie the selection to this bench, and the static
    // methods are used from then on.
    new SelectedObjects(bench);
    // The selection is static, so it is emptied before each test and again in tearDown; otherwise
    // one test's picks would leak into the next.
    SelectedObjects.clearSelectedObjects();
    rectangle = shape(10, 20);
    bench.addRootObject(rectangle);
    // Binding the path to the rectangle gives the save and open test an object-to-path link to
    // check.
    bench.addPath(new RealPoint(0, 0), new RealPoint(50, 50));
    ((AnimationPath) bench.getPaths().firstElement()).setAnimaView(rectangle);
  }

  @After
  public void tearDown() {
    SelectedObjects.clearSelectedObjects();
  }

  static SpriteBench newBench() {
    SpriteBench b = new SpriteBench();
    b.setBounds(0, 0, 400, 400);
    return b;
  }

  static GeneralShapeObject shape(double _w, double _h) {
    GeneralShapeObject s = new GeneralShapeObject();
    s.setShape(new MVRectangleDouble2D(0, 0, _w, _h));
    // This location is what the copy test compares against the copy's location.
    s.setLocation(-5, -60);
    s.setSize(new RealPoint(_w, _h));
    return s;
  }

  /** The item _item of the last bar menu called _menu (the last "Object" menu is this bench's). */
  private JMenuItem item(String _menu, String _item) {
    JMenuBar bar = menus.getMenuBar();
    JMenu menu = null;
    for (int i = 0; i < bar.getMenuCount(); i++) {
      if (bar.getMenu(i).getText().equals(_menu)) {
        menu = bar.getMenu(i);
      }
    }
    // Labels are trimmed, so items with padded text still match.
    return ToolJobsTest.find(menu, JMenuItem.class, m -> m.getText().trim().equals(_item));
  }

  /** From another thread, waits for a shown dialog holding a _type and hands that to _act on the event thread. */
  static <T extends Component> void answer(Class<T> _type, Consumer<T> _act) {
    // Polls every 50 ms up to 100 times, about five seconds, and then ends without acting, leaving
    // the dialog as it is.
    new Thread(() -> {
      for (int i = 0; i < 100; i++) {
        for (Window w : Window.getWindows()) {
          // Only showing JDialogs are searched, so the test's own windows and hidden dialogs are
          // skipped.
          T c = w instanceof JDialog && w.isShowing() ? ToolJobsTest.find(w, _type, x -> true) : null;
          if (c != null) {
            // The action runs on the event thread, as Swing components require, and the loop stops
            // at the first match, so one call answers one dialog.
            SwingUtilities.invokeLater(() -> _act.accept(c));
            return;
          }
        }
        try {
          Thread.sleep(50);
        } catch (InterruptedException _e) {
          return;
        }
      }
    }).start();
  }

  /** Answers the next message dialog with OK; its text lands in the returned array. */
  static String[] message() {
    String[] message = new String[1];
    answer(JOptionPane.class, p -> {
      // The array is filled later on the event thread; the test reads it only after the click
      // returns, which happens once the dialog is closed.
      message[0] = (String) p.getMessage();
      p.setValue(JOptionPane.OK_OPTION);
    });
    return message;
  }

  static void choose(File _file) {
    answer(JFileChooser.class, c -> {
      c.setSelectedFile(_file);
      // Approving closes the chooser as if the user had pressed its approve button.
      c.approveSelection();
    });
  }

  @Test
  public void j5SaveAnimationThenJ2OpenAnimationBringsBackObjectsAndPaths() throws Exception {
    File file = folder.newFile("bench");
    choose(file);
    item("File", "Save Animation").doClick();
    SpriteBench other = newBench();
    ActionEditMenuBar otherMenus = new ActionEditMenuBar(other);
    // Each dialog needs its own queued answer, so the chooser is queued again for the open.
    choose(file);
    // The fresh bench has no Object menu, so menu 0 is taken directly as File.
    ToolJobsTest.find(otherMenus.getMenuBar().getMenu(0), JMenuItem.class, m -> m.getText().equals("Open Animation")).doClick();
    assertEquals(1, other.getObjects().size());
    assertEquals(1, other.getPaths().size());
    AnimationPath path = (AnimationPath) other.getPaths().firstElement();
    // The loaded path points at the loaded object itself, which shows the link survived the file.
    assertSame(other.getObjects().firstElement(), path.getAnimaView());
    assertEquals(10.0, path.getAnimaView().getSize().getX(), 0.0);
  }

  @Test
  public void j2OpenAnimationOfAnotherFileShowsTheMessageAndKeepsTheBench() throws Exception {
    File notAnimation = folder.newFile("notes.txt");
    choose(notAnimation);
    // Two waiting threads, each matching only its own component type, answer the file chooser
    // first and then the error message.
    String[] message = message();
    item("File", "Open Animation").doClick();
    assertTrue(message[0].startsWith("The file: " + notAnimation.getAbsolutePath()));
    assertTrue(message[0].endsWith("is not a valid Animation File."));
    assertEquals(1, bench.getObjects().size());
    assertEquals(1, bench.getPaths().size());
  }

  @Test
  public void j5SaveAnimationIntoAMissingFolderSaysItCouldNotBeSaved() {
    // The parent folder does not exist, so the write fails and the error message is shown.
    File file = new File(folder.getRoot(), "missing/bench");
    choose(file);
    String[] message = message();
    item("File", "Save Animation").doClick();
    assertEquals("The file: " + file.getAbsolutePath() + " could not be saved.", message[0]);
  }

  @Test
  public void j6SaveBenchSettingsThenJ3LoadThemChangesGridAndTimeAndKeepsObjectsAndPaths() throws Exception {
    // A second bench with its own menu bar writes the settings file, so loading has to change
    // values this bench did not have.
    SpriteBench settings = newBench();
    settings.updateGrid(-10, -10, 50, 40);
    settings.setMinSeconds(2);
    settings.setMaxSeconds(20);
    settings.setBackgroundColor(Color.blue);
    File file = folder.newFile("s.benchsettings");
    choose(file);
    ToolJobsTest.find(new ActionEditMenuBar(settings).getMenuBar().getMenu(0), JMenuItem.class,
         m -> m.getText().equals("Save Bench Settings")).doClick();
    choose(file);
    item("File", "Load Bench Settings").doClick();
    assertEquals(-10.0, bench.getGrid().getxmin(), 0.0);
    assertEquals(40.0, bench.getGrid().getymax(), 0.0);
    assertEquals(2.0, bench.getMinSeconds(), 0.0);
    assertEquals(20.0, bench.getMaxSeconds(), 0.0);
    assertEquals(Color.blue, bench.getBackgroundColor());
    // Loading settings also makes the grid visible.
    assertTrue(bench.getGridVisible());
    assertEquals(1, bench.getObjects().size());
    assertEquals(1, bench.getPaths().size());
  }

  @Test
  public void j4LoadObjectsAddsTheSavedObjectToTheBench() throws Exception {
    File file = folder.newFile("object");
    // The object is written directly rather than through a menu; its width of 7 tells it apart
    // from the 10-wide rectangle.
    SaveAnimaViewPanel.save(shape(7, 3), file);
    choose(file);
    item("File", "Load Objects").doClick();
    assertEquals(2, bench.getObjects().size());
    assertEquals(7.0, ((AnimaView) bench.getObjects().lastElement()).getSize().getX(), 0.0);
  }

  @Test
  public void j8RemoveObjectTakesTheSelectionOffTheBenchAndTellsTheListeners() {
    List<AnimaView> removed = new ArrayList<AnimaView>();
    // Records each removal so the test can check the listener heard it exactly once, for the
    // rectangle.
    bench.addSpriteBenchObjectListener(new SpriteBenchObjectListener() {
      public void objectAdded(AnimaView _o) {}
      public void objectRemoved(AnimaView _o) { removed.add(_o); }
      public void reloadCurrentObjects() {}
    });
    SelectedObjects.addAnimaView(rectangle);
    item("Edit", "Remove Object").doClick();
    assertTrue(bench.getObjects().isEmpty());
    assertEquals(List.of(rectangle), removed);
    assertEquals(0, SelectedObjects.countSelectedObjects());
  }

  @Test
  public void j9CopyObjectAddsACopyOnTopOfTheOriginal() {
    SelectedObjects.addAnimaView(rectangle);
    item("Edit", "Copy Object").doClick();
    assertEquals(2, bench.getObjects().size());
    AnimaView copy = (AnimaView) bench.getObjects().lastElement();
    // The copy is a new object placed at the same location as the original, (-5, -60).
    assertNotSame(rectangle, copy);
    assertEquals(rectangle.getLocation().getX(), copy.getLocation().getX(), 0.0);
    assertEquals(rectangle.getLocation().getY(), copy.getLocation().getY(), 0.0);
  }

  @Test
  public void j9CopyObjectKeepsTheFillAndDrawModeOfPathObjects() {
    GeneralPathObject outline = new GeneralPathObject();
    GeneralPathLineObject line = new GeneralPathLineObject();
    outline._setFill_(false);
    outline.setDrawMode(GeneralPathObject.LINE_DRAW);
    line.setDrawMode(GeneralPathLineObject.LINE_DRAW);
    for (AnimaView view : List.of(outline, line)) {
      bench.addRootObject(view);
      SelectedObjects.addAnimaView(view);
    }
    item("Edit", "Copy Object").doClick();
    // The objects are rectangle at 0, outline at 1 and line at 2, and the copies are appended in
    // selection order, so the outline's copy sits at 3 and the line's copy is last.
    GeneralPathObject outlineCopy = (GeneralPathObject) bench.getObjects().elementAt(3);
    assertEquals(Boolean.FALSE, outlineCopy._getFill_());
    assertEquals(GeneralPathObject.LINE_DRAW, outlineCopy.getDrawMode());
    assertEquals(GeneralPathLineObject.LINE_DRAW, ((GeneralPathLineObject) bench.getObjects().lastElement()).getDrawMode());
  }

  @Test
  public void j10GroupObjectsReplacesTheSelectionByOneComposite() {
    GeneralShapeObject second = shape(4, 4);
    bench.addRootObject(second);
    SelectedObjects.addAnimaView(rectangle);
    SelectedObjects.addAnimaView(second);
    item("Edit", "Group Objects").doClick();
    assertEquals(1, bench.getObjects().size());
    CompositeAnimaView group = (CompositeAnimaView) bench.getObjects().firstElement();
    // The composite keeps its children in selection order.
    assertEquals(List.of(rectangle, second), Collections.list(group.children()));
    assertEquals(0, SelectedObjects.countSelectedObjects());
  }

  @Test
  public void j11ClearAllEmptiesObjectsAndPathsOnYes() {
    // Yes confirms the clear; the answer is queued before the click, which waits on the confirm
    // dialog.
    answer(JOptionPane.class, p -> p.setValue(JOptionPane.YES_OPTION));
    item("Edit", "Clear All").doClick();
    assertTrue(bench.getObjects().isEmpty());
    assertTrue(bench.getPaths().isEmpty());
  }

  @Test
  public void j59ObjectMenuComesWithAToolAndScaleMultipliesTheSelectedSizes() {
    SelectedObjects.addAnimaView(rectangle);
    // Setting a tool is what brings up this bench's Object menu through the listener wired in
    // setUp.
    bench.setMouseManager(new MoveObjectActionMouseManager(bench));
    answer(JOptionPane.class, p -> {
      p.setInputValue("2.5");
      p.setValue(JOptionPane.OK_OPTION);
    });
    item("Object", "Scale Objects").doClick();
    // 10 * 2.5 = 25 and 20 * 2.5 = 50.
    assertEquals(25.0, rectangle.getSize().getX(), 1e-9);
    assertEquals(50.0, rectangle.getSize().getY(), 1e-9);
    answer(JOptionPane.class, p -> {
      // Text that is not a number leaves the sizes at 25 by 50.
      p.setInputValue("two");
      p.setValue(JOptionPane.OK_OPTION);
    });
    item("Object", "Scale Objects").doClick();
    assertEquals(25.0, rectangle.getSize().getX(), 1e-9);
  }

  @Test
  public void j12PropertiesEditsTheBenchGrid() {
    item("WorkBench", "Properties").doClick();
    GridEditorActionPanel panel = null;
    // Every showing window is scanned, and the last one holding a grid editor is kept.
    for (Window w : Window.getWindows()) {
      GridEditorActionPanel p = w.isShowing() ? ToolJobsTest.find(w, GridEditorActionPanel.class, x -> true) : null;
      panel = p != null ? p : panel;
    }
    assertNotNull(panel);
    // One field shows 400, the bench width set in newBench.
    assertNotNull(ToolJobsTest.find(panel, JTextField.class, f -> f.getText().equals("400")));
    SwingUtilities.getWindowAncestor(panel).dispose();
  }

  @Test
  public void j13BackgroundColorSetsTheChosenColor() {
    // The color is picked and then the dialog's default button is pressed, which accepts it.
    answer(JColorChooser.class, c -> {
      c.setColor(Color.orange);
      ((JDialog) SwingUtilities.getWindowAncestor(c)).getRootPane().getDefaultButton().doClick();
    });
    item("WorkBench", "Background Color").doClick();
    assertEquals(Color.orange, bench.getBackgroundColor());
  }

  @Test
  public void j14AboutAndHelpStayOnTheBarAndAuthorShowsItsWindow() {
    bench.setMouseManager(new MoveObjectActionMouseManager(bench));
    JMenuBar bar = menus.getMenuBar();
    // Even after a tool has added its Object menu, About and Help stay the last two menus.
    assertEquals("About", bar.getMenu(bar.getMenuCount() - 2).getText());
    assertEquals("Help", bar.getMenu(bar.getMenuCount() - 1).getText());
    item("About", "Author").doClick();
    Frame about = null;
    // The Author window is told apart from other frames only by its 300 by 230 size.
    for (Frame f : Frame.getFrames()) {
      about = f.isVisible() && f.getWidth() == 300 && f.getHeight() == 230 ? f : about;
    }
    assertNotNull(about);
    about.dispose();
  }
}

/*
 * Runs the plug-in host end to end. JWorkBench.main or JWorkBench.host puts a view and a tool
 * panel into a JFrame. Each test waits until the view's SpriteBench is in the window and started,
 * then checks layout, loading, saving or editing through the tools. Animation files come from a
 * SpriteBench that the test builds and saves into a temporary folder. Clicks, selections and mouse
 * events run on the event thread through invokeAndWait, and every wait polls at 50 ms for at most
 * 100 rounds, about five seconds, before the assertions decide.
 */
package workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import alraTo.MyFendaRioView;
import anima.AnimationControlPanel;
import anima.AnimationTimeControl;
import anima.SpriteBench;
import anima.SpriteBenchSerializable;
import calvotor.CellBioConfigTool;
import calvotor.CellBioView;
import fendaRio.tools.SpriteBenchTools;
import zalveria.RealPoint;

public class PlugInHostTest {

  /**
   * Gives each test a fresh folder that JUnit deletes afterwards, so saved files never carry over
   * between tests.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Walks the tree depth first, listing a container before what it holds; _root itself is never
   * included. Every Swing component is a Container, so the search reaches all nested children.
   */
  static <T> List<T> findAll(Container _root, Class<T> _type) {
    List<T> found = new ArrayList<>();
    for (Component c : _root.getComponents()) {
      if (_type.isInstance(c)) {
        found.add(_type.cast(c));
      }
      if (c instanceof Container) {
        found.addAll(findAll((Container) c, _type));
      }
    }
    return found;
  }

  /**
   * First-match lookup with a filter that accepts everything.
   */
  static <T> T find(Container _root, Class<T> _type) {
    return anima.ToolJobsTest.find(_root, _type, c -> true);
  }

  /** Shows the host window and waits until the view has put its bench into it. */
  static SpriteBench show(JFrame _frame) throws Exception {
    _frame.setVisible(true);
    // Polls up to 100 times at 50 ms, about five seconds, and returns null if no started bench
    // appeared by then.
    for (int i = 0; i < 100; i++) {
      SpriteBench bench = find(_frame.getContentPane(), SpriteBench.class);
      if (bench != null && bench.isStarted()) {
        // An empty invokeAndWait returns only after the events queued before it are handled, so
        // any setup the view queued is done before the test goes on.
        SwingUtilities.invokeAndWait(() -> { });
        return bench;
      }
      Thread.sleep(50);
    }
    return null;
  }

  /** Writes an animation with one path and the given start delay, as the editor saves it. */
  File animation(String _name, double _delay) throws Exception {
    SpriteBench bench = new SpriteBench();
    // The 320 by 240 size is saved with the bench; the CellBioView test expects that size back.
    bench.setSize(320, 240);
    bench.addPath(new RealPoint(10, 10), new RealPoint(80, 80));
    bench.setStartDelay(_delay);
    // Placed in the temporary folder under the given name, e.g. myanimation.nat, the name the
    // views load from and save to in a folder.
    File file = new File(folder.getRoot(), _name);
    SpriteBenchSerializable.save(file, bench.getSerializableObject());
    return file;
  }

  @Test
  public void j62MyFendaRioViewShowsItsBenchAndTimeBarAndPlaysTheSavedAnimationAfterTheDelay() throws Exception {
    animation("myanimation.nat", 1.0);
    // Taken before launch, so the elapsed time checked below includes start-up plus the one-second
    // delay.
    long started = System.currentTimeMillis();
    // Arguments: the view class name, the tool class name and the folder holding myanimation.nat.
    JWorkBench.main(new String[] {"alraTo.MyFendaRioView", "fendaRio.tools.SpriteBenchTools",
                                  folder.getRoot().getPath()});
    JFrame frame = null;
    // Picks the visible frame titled "FendaRio", the last one if there are several. If none
    // matches, frame stays null and show fails on it.
    for (Frame f : Frame.getFrames()) {
      if (f.isVisible() && "FendaRio".equals(f.getTitle())) {
        frame = (JFrame) f;
      }
    }
    SpriteBench bench = show(frame);
    assertTrue(SwingUtilities.getAncestorOfClass(JScrollPane.class, bench) != null);
    assertNotNull(find(frame.getContentPane(), AnimationTimeControl.class));
    assertEquals(1, bench.getPaths().size());
    // The test takes an increment of 1.0 as the sign that playback began, and waits up to about
    // five seconds for it.
    for (int i = 0; i < 100 && bench.getIncrement() != 1.0; i++) {
      Thread.sleep(50);
    }
    assertEquals(1.0, bench.getIncrement(), 0.0);
    // With a 1.0 s start delay, playback must not begin before 1000 ms have passed since launch.
    assertTrue(System.currentTimeMillis() - started >= 1000);
    frame.dispose();
  }

  @Test
  public void j63SetPropertyWithAFileLoadsTheAnimation() throws Exception {
    MyFendaRioView view = new MyFendaRioView();
    // A null folder; the animation comes in through setProperty below.
    JFrame frame = JWorkBench.host(view, new SpriteBenchTools(), null);
    SpriteBench bench = show(frame);
    // A File value for the "animation" property loads that file; the 2.5 s delay must come back
    // along with the single path.
    view.setProperty("animation", animation("walk.nat", 2.5));
    assertEquals(1, bench.getPaths().size());
    assertEquals(2.5, bench.getStartDelay(), 0.0);
    frame.dispose();
  }

  @Test
  public void j64SaveWritesMyanimationIntoTheFolderAndClosingReleasesTheBench() throws Exception {
    MyFendaRioView view = new MyFendaRioView();
    JFrame frame = JWorkBench.host(view, new SpriteBenchTools(), null);
    SpriteBench bench = show(frame);
    // The one path added here is what the saved file must hold, read back as one sprite.
    bench.addPath(new RealPoint(0, 0), new RealPoint(50, 50));
    // Given a folder, save writes myanimation.nat directly inside it.
    view.save(folder.getRoot());
    SpriteBenchSerializable saved = SpriteBenchSerializable.load(new File(folder.getRoot(), "myanimation.nat"));
    assertEquals(1, saved.getSprites().size());
    frame.dispose();
    // Disposing the frame must stop the bench; this polls up to about five seconds for isStarted
    // to turn false.
    for (int i = 0; i < 100 && bench.isStarted(); i++) {
      Thread.sleep(50);
    }
    assertFalse(bench.isStarted());
  }

  @Test
  public void savingToAFileWritesMyanimationIntoItsFolder() throws Exception {
    CellBioView view = new CellBioView();
    // Given a file rather than a folder, save writes into the file's parent folder and never
    // creates the file itself. The view is not hosted in a window here.
    view.save(new File(folder.getRoot(), "project.txt"));
    assertNotNull(SpriteBenchSerializable.load(new File(folder.getRoot(), "myanimation.nat")));
    assertFalse(new File(folder.getRoot(), "project.txt").exists());
  }

  @Test
  public void aFileThatIsNoAnimationKeepsTheCurrentOneAndSaysSo() throws Exception {
    MyFendaRioView view = new MyFendaRioView();
    JFrame frame = JWorkBench.host(view, new SpriteBenchTools(), null);
    SpriteBench bench = show(frame);
    view.setProperty("animation", animation("walk.nat", 0));
    // Keeps the very Vector in use, so assertSame below proves the bad file replaced nothing, not
    // merely that an equal list came back.
    Vector paths = bench.getPaths();
    File text = folder.newFile("notes.txt");
    try (FileWriter out = new FileWriter(text)) {
      out.write("not an animation");
    }
    // A one-element array lets the closer thread hand the message back out of the lambda.
    final String[] message = new String[1];
    // The view tells of the bad file in a modal message dialog; it is read and closed from here.
    Thread closer = new Thread(() -> {
      // Up to 200 rounds at 50 ms, about ten seconds, stopping once a message is caught.
      for (int i = 0; i < 200 && message[0] == null; i++) {
        for (Window w : Window.getWindows()) {
          // Only showing JDialogs are searched, so disposed or hidden windows are skipped.
          JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((JDialog) w, JOptionPane.class) : null;
          if (pane != null) {
            message[0] = String.valueOf(pane.getMessage());
            // Disposal goes through invokeLater because this thread is not the event thread.
            // Closing the dialog lets the modal setProperty call return.
            SwingUtilities.invokeLater(w::dispose);
          }
        }
        try {
          Thread.sleep(50);
        }
        catch (InterruptedException _e) {
          return;
        }
      }
    });
    closer.start();
    // Blocks until the closer thread closes the dialog.
    view.setProperty("animation", text);
    // If no dialog ever shows, the closer gives up after its rounds and message stays null, so the
    // assertion below fails instead of hanging.
    closer.join();
    // The message names the file by its absolute path.
    assertEquals("The file: " + text.getAbsolutePath() + " is not a valid Animation File.", message[0]);
    assertSame(paths, bench.getPaths());
    frame.dispose();
  }

  @Test
  public void j65SpriteBenchToolsDrawOnTheViewsBench() throws Exception {
    MyFendaRioView view = new MyFendaRioView();
    SpriteBenchTools tools = new SpriteBenchTools();
    JFrame frame = JWorkBench.host(view, tools, null);
    final SpriteBench bench = show(frame);
    assertNotNull(find(tools, AnimationControlPanel.class));
    // Selects "Draw Rectangle" in every combo box that offers it. Each model is cast to
    // DefaultComboBoxModel, so a box with another model type would throw here.
    for (final JComboBox box : findAll(tools, JComboBox.class)) {
      if (((DefaultComboBoxModel) box.getModel()).getIndexOf("Draw Rectangle") >= 0) {
        SwingUtilities.invokeAndWait(() -> box.setSelectedItem("Draw Rectangle"));
      }
    }
    SwingUtilities.invokeAndWait(() -> {
      // Press at (50,50), drag to (120,110) and release there: a 70 by 60 drag, dispatched
      // straight to the bench on the event thread. It must yield exactly one object.
      bench.dispatchEvent(new MouseEvent(bench, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 50, 50, 1, false, MouseEvent.BUTTON1));
      bench.dispatchEvent(new MouseEvent(bench, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 120, 110, 0, false, MouseEvent.BUTTON1));
      bench.dispatchEvent(new MouseEvent(bench, MouseEvent.MOUSE_RELEASED, 0, 0, 120, 110, 1, false, MouseEvent.BUTTON1));
    });
    assertEquals(1, bench.getObjects().size());
    frame.dispose();
  }

  @Test
  public void j66CellBioViewShowsItsBenchAloneAtTheSavedSize() throws Exception {
    animation("myanimation.nat", 0);
    CellBioView view = new CellBioView();
    // Given the folder, the view reads myanimation.nat from it at start.
    JFrame frame = JWorkBench.host(view, new CellBioConfigTool(), folder.getRoot());
    SpriteBench bench = show(frame);
    // A null layout on the bench's parent means no layout manager resizes the bench, so it keeps
    // the 320 by 240 size checked below.
    assertNull(bench.getParent().getLayout());
    // CellBioView shows no time control, unlike MyFendaRioView.
    assertNull(find(frame.getContentPane(), AnimationTimeControl.class));
    assertEquals(1, bench.getPaths().size());
    assertEquals(new Dimension(320, 240), bench.getSize());
    frame.dispose();
  }

  @Test
  public void j67CellBioConfigToolsTableEditsTheBench() throws Exception {
    CellBioView view = new CellBioView();
    CellBioConfigTool tools = new CellBioConfigTool();
    JFrame frame = JWorkBench.host(view, tools, null);
    SpriteBench bench = show(frame);
    // The table's two check boxes are GridVisible and Start.
    for (final JCheckBox box : findAll(tools, JCheckBox.class)) {
      // Each box is clicked once, turning both on. After Start, the bench's increment reads 1.0.
      SwingUtilities.invokeAndWait(box::doClick);
    }
    assertTrue(bench.getGridVisible());
    assertEquals(1.0, bench.getIncrement(), 0.0);
    frame.dispose();
  }
}

/*
 * Starts the editor through SpriteBench.main and finds its window among the open frames by its
 * title, then checks the menus, the tabs and that the bench's clock ticks. A second run moves the
 * splash image aside first to show that start-up does not need it.
 */
package anima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class SpriteBenchStartTest {

  private static JFrame editor() {
    JFrame frame = null;
    // The last visible frame with that title is kept; the assertion fails if there is none.
    for (Frame f : Frame.getFrames()) {
      if (f.isVisible() && "Animation test".equals(f.getTitle())) {
        frame = (JFrame) f;
      }
    }
    assertNotNull(frame);
    return frame;
  }

  @Test
  public void startShowsTheWindowAndTheBenchRendersFrames() throws Exception {
    SpriteBench.main(new String[0]);
    JFrame frame = editor();
    JMenuBar bar = frame.getJMenuBar();
    assertEquals("File", bar.getMenu(0).getText());
    assertEquals("Edit", bar.getMenu(1).getText());
    assertEquals("WorkBench", bar.getMenu(2).getText());
    JTabbedPane tabs = ToolJobsTest.find(frame.getContentPane(), JTabbedPane.class, t -> true);
    assertEquals("Object", tabs.getTitleAt(0));
    assertEquals("Panel", tabs.getTitleAt(1));
    assertEquals("Path", tabs.getTitleAt(2));

    SpriteBench bench = ToolJobsTest.find(frame.getContentPane(), SpriteBench.class, b -> true);
    assertTrue(bench.isStarted());
    // Three time ticks must arrive within five seconds for the bench to count as playing.
    CountDownLatch frames = new CountDownLatch(3);
    bench.addTimeIncrementListener(_seconds -> frames.countDown());
    assertTrue("the bench renders frames", frames.await(5, TimeUnit.SECONDS));
    frame.dispose();
  }

  @Test
  public void startWithoutTheSplashImageStillShowsTheEditor() {
    File splash = new File("maps/imagedb/splash.jpg");
    File aside = new File("maps/imagedb/splash.jpg.aside");
    assertTrue(splash.renameTo(aside));
    try {
      SpriteBench.main(new String[0]);
    } finally {
      // Restored in finally so the image is back even when main throws.
      aside.renameTo(splash);
    }
    editor().dispose();
  }
}

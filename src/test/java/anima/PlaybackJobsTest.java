/*
 * Tests the time control bar, built for a 500 by 500 bench and registered as its time listener.
 * The slider, start-stop button and start and stop fields are found by their first contents. One
 * path from (10, 10) to (50, 50) gives a position to check, and each test renders a frame before
 * reading the clock or the path.
 */
package anima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import widgets.MyGridSliderPanel;
import zalveria.RealPoint;

/** Playback J51-J53 through the time bar as SpriteBench.main joins it to the bench. */
public class PlaybackJobsTest {

  private static final double EPS = 1e-6;
  private SpriteBench bench;
  private AnimationTimeControl time;
  private MyGridSliderPanel slider;
  private JButton startStop;
  private JTextField startField;
  private JTextField stopField;
  private AnimationPath path;

  @Before
  public void setUp() {
    bench = new SpriteBench();
    bench.setBounds(0, 0, 500, 500);
    time = new AnimationTimeControl(bench);
    bench.addTimeIncrementListener(time);
    slider = ToolJobsTest.find(time, MyGridSliderPanel.class, s -> true);
    // This width is what makes a press 4 + 150 pixels in land on 15 of the default 30 seconds.
    slider.setSize(308, 20);
    startStop = ToolJobsTest.find(time, JButton.class, b -> true);
    // The start and stop fields are told apart only by their default texts, 0.0 and 30.0.
    startField = ToolJobsTest.find(time, JTextField.class, f -> "0.0".equals(f.getText()));
    stopField = ToolJobsTest.find(time, JTextField.class, f -> "30.0".equals(f.getText()));
    bench.addPath(new RealPoint(10, 10), new RealPoint(50, 50));
    path = (AnimationPath) bench.getPaths().firstElement();
  }

  private void frame() {
    Graphics2D g = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB).createGraphics();
    bench.render(500, 500, g);
    g.dispose();
  }

  private void pressSlider(int _x) {
    slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON1_DOWN_MASK, _x,
                                        10, 1, false, MouseEvent.BUTTON1));
  }

  /** The x reached on the 45-degree test path after _seconds at the path's rate of 3 units a second. */
  private static double along(double _seconds) {
    // After 15 seconds: 10 + 45/sqrt(2), about 41.82.
    return 10 + 3 * _seconds / Math.sqrt(2);
  }

  @Test
  public void j51StartMovesTheSliderAndTheObjectsAndStopPauses() throws Exception {
    startStop.doClick();
    assertEquals("Stop", startStop.getText());
    Thread.sleep(300);
    frame();
    double playing = bench.getTime();
    // At least 300 ms of wall time has passed, so the clock has reached at least 0.3.
    assertTrue(playing >= 0.3);
    assertEquals(playing, slider.getValue(), EPS);
    assertEquals(along(playing), path.getCurrent().getX(), EPS);
    startStop.doClick();
    assertEquals("Start", startStop.getText());
    Thread.sleep(100);
    frame();
    // Once paused, a later frame leaves the clock where it was.
    assertEquals(playing, bench.getTime(), EPS);
  }

  @Test
  public void j52ScrubbingSetsTheClockAndPauses() {
    startStop.doClick();
    pressSlider(4 + 150);
    assertEquals("Start", startStop.getText());
    // An increment of zero is the paused state.
    assertEquals(0.0, bench.getIncrement(), EPS);
    assertEquals(15.0, bench.getTime(), EPS);
    frame();
    assertEquals(15.0, bench.getTime(), EPS);
    assertEquals(along(15), path.getCurrent().getX(), EPS);
  }

  @Test
  public void j53StartAndStopFieldsSetTheRangeAndPause() throws Exception {
    startField.setText("2");
    assertEquals(2.0, bench.getMinSeconds(), EPS);
    assertEquals("the slider goes to the start", 2.0, slider.getValue(), EPS);
    assertEquals(2.0, bench.getTime(), EPS);
    startField.setText("0");
    stopField.setText("0.2");
    assertEquals(0.2, bench.getMaxSeconds(), EPS);
    startStop.doClick();
    // Frames are rendered for about 400 ms, well past the 0.2 s maximum, so the clock has hit the
    // end.
    for (int i = 0; i < 4; i++) {
      Thread.sleep(100);
      frame();
    }
    double end = bench.getTime();
    assertTrue(end >= 0.2);
    Thread.sleep(100);
    frame();
    assertEquals("the clock stops at the maximum", end, bench.getTime(), EPS);
    stopField.setText("5");
    assertEquals(5.0, bench.getMaxSeconds(), EPS);
    assertEquals("editing pauses", 0.0, bench.getIncrement(), EPS);
    assertEquals("Start", startStop.getText());
  }

  @Test
  public void theClockAdvancesOnlyInsideTheRange() throws Exception {
    bench.setMinSeconds(2);
    // An increment of 1.0 sets the clock running without the button.
    bench.setIncrement(1.0);
    Thread.sleep(50);
    frame();
    assertEquals("below the minimum it stays", 0.0, bench.getTime(), EPS);
    bench.setTime(2);
    frame();
    assertTrue("inside it reads the wall clock", bench.getTime() < 2);
  }

  @Test
  public void theClockMovesTheSliderOnlyWhilePlayingAndDoesNotPause() {
    startStop.doClick();
    // While playing, a time update only moves the slider and leaves the button and increment
    // alone.
    time.updateTime(3);
    assertEquals(3.0, slider.getValue(), EPS);
    assertEquals("Stop", startStop.getText());
    assertEquals(1.0, bench.getIncrement(), EPS);
    startStop.doClick();
    time.updateTime(4);
    assertEquals("paused, the clock does not move the slider", 3.0, slider.getValue(), EPS);
  }
}

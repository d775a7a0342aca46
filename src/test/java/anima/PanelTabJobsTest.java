/*
 * Tests the Panel tab's camera and view tools, using its combo boxes and buttons and mouse events
 * sent straight to the bench. Each test starts from a fresh 500 by 500 bench and reads the grid
 * back after the gesture. One pixel is 0.2 world units, and pixel y 500 is world y 0. Some tests
 * render frames into an off-screen image, either to let the bench update paths and the camera for
 * the current time or to count grid pixels by colour.
 */
package anima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import widgets.MyGridSliderPanel;
import zalveria.Grid;
import zalveria.RealPoint;

/** The Panel tab's jobs J29-J38, driven through its own widgets; world 0..100 maps to 500 px, y up. */
public class PanelTabJobsTest {

  private static final double EPS = 1e-6;
  private SpriteBench bench;
  private AnimationControlPanel panel;
  private Grid grid;

  @Before
  public void setUp() {
    bench = new SpriteBench();
    // These bounds give the 500-pixel grid that all pixel-to-world numbers here assume.
    bench.setBounds(0, 0, 500, 500);
    panel = new AnimationControlPanel(bench);
    grid = bench.getGrid();
  }

  private AbstractButton button(String _text) {
    return ToolJobsTest.find(panel, AbstractButton.class, b -> _text.equals(b.getText()));
  }

  private void pickCameraTool(String _name) {
    // The camera tool box is the combo whose first entry is Drag Zoom.
    ToolJobsTest.find(panel, JComboBox.class, b -> "Drag Zoom".equals(b.getItemAt(0))).setSelectedItem(_name);
  }

  private static void mouse(Component _target, int _id, int _x, int _y) {
    // dispatchEvent delivers the event at once on the calling thread, so its effect can be checked
    // on the next line.
    _target.dispatchEvent(new MouseEvent(_target, _id, 0L, InputEvent.BUTTON1_DOWN_MASK, _x, _y, 1, false,
                                         MouseEvent.BUTTON1));
  }

  private void dragOnBench(int _x0, int _y0, int _x1, int _y1) {
    mouse(bench, MouseEvent.MOUSE_PRESSED, _x0, _y0);
    mouse(bench, MouseEvent.MOUSE_DRAGGED, _x1, _y1);
    mouse(bench, MouseEvent.MOUSE_RELEASED, _x1, _y1);
  }

  private BufferedImage frame() {
    BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    bench.render(500, 500, g);
    g.dispose();
    return image;
  }

  static int count(BufferedImage _image, Color _color) {
    int n = 0;
    for (int x = 0; x < _image.getWidth(); x++) {
      for (int y = 0; y < _image.getHeight(); y++) {
        n += _image.getRGB(x, y) == _color.getRGB() ? 1 : 0;
      }
    }
    return n;
  }

  private void assertWorld(double _xmin, double _ymin, double _xmax, double _ymax) {
    assertEquals(_xmin, grid.getxmin(), EPS);
    assertEquals(_ymin, grid.getymin(), EPS);
    assertEquals(_xmax, grid.getxmax(), EPS);
    assertEquals(_ymax, grid.getymax(), EPS);
  }

  private GeneralShapeObject addObject() {
    GeneralShapeObject object = new GeneralShapeObject();
    bench.addRootObject(object);
    return object;
  }

  @Test
  public void j29DragZoomZoomsIntoTheBoxAroundItsCentre() {
    pickCameraTool("Drag Zoom");
    assertTrue(bench.getMouseManager() instanceof DragZoomMouseManager);
    // The same box dragged down and right, then up and left.
    for (int[] d : new int[][] {{100, 100, 200, 300}, {200, 300, 100, 100}}) {
      // Each drag starts from the same 0..100 world.
      bench.updateGrid(0, 0, 100, 100);
      dragOnBench(d[0], d[1], d[2], d[3]);
      // Pixels 100 to 200 across give x 20 to 40, and pixels 300 up to 100 give y 40 to 80. Either
      // drag direction gives the same box, centred on (30, 60).
      assertWorld(20, 40, 40, 80);
      assertEquals(30, bench.getZoomOrigin().getX(), EPS);
      assertEquals(60, bench.getZoomOrigin().getY(), EPS);
    }
  }

  @Test
  public void j30AttachCameraMakesTheZoomOriginFollowThePath() {
    bench.addPath(new RealPoint(10, 10), new RealPoint(50, 50));
    AnimationPath path = (AnimationPath) bench.getPaths().firstElement();
    // The paths are deselected first so the check below shows that choosing the tool highlights
    // the path.
    bench.selectAllPaths(false);
    pickCameraTool("Attach Camera to Path Object");
    assertTrue(path.isHighlighted());
    // Pixel (50, 450) is world (10, 10), the path's start, and pressing there adds a camera
    // object.
    mouse(bench, MouseEvent.MOUSE_PRESSED, 50, 450);
    assertTrue(bench.getObjects().lastElement() instanceof CameraViewAnimaView);
    bench.setTime(5);
    frame();
    frame();
    // After 5 seconds at 3 units a second the path has gone 15 units along the diagonal, which is
    // 15/sqrt(2) in x.
    assertEquals(10 + 15 / Math.sqrt(2), path.getCurrent().getX(), EPS);
    assertEquals(path.getCurrent().getX(), bench.getZoomOrigin().getX(), EPS);
    assertEquals(path.getCurrent().getY(), bench.getZoomOrigin().getY(), EPS);
  }

  @Test
  public void j30TheCameraFollowsThePathAttachedWithTheLatestStartBeforeNow() {
    bench.addPath(new RealPoint(10, 10), new RealPoint(50, 50));
    // The second path added is named early because its camera is attached at time 1, earlier than
    // the first path's attachment at time 5.
    bench.addPath(new RealPoint(60, 10), new RealPoint(90, 50));
    AnimationPath early = (AnimationPath) bench.getPaths().lastElement();
    pickCameraTool("Attach Camera to Path Object");
    bench.setTime(5);
    frame();
    mouse(bench, MouseEvent.MOUSE_PRESSED, 50, 450);
    bench.setTime(1);
    frame();
    // Pixel (300, 450) is world (60, 10), the second path's start.
    mouse(bench, MouseEvent.MOUSE_PRESSED, 300, 450);
    bench.setTime(3);
    frame();
    frame();
    // At time 3 only the attachment made at time 1 has started, so the camera follows the second
    // path.
    assertEquals(early.getCurrent().getX(), bench.getZoomOrigin().getX(), EPS);
  }

  @Test
  public void j31EditCoordinatesGridSetsThePixelSizeThenTheLocation() {
    pickCameraTool("Edit Coordinates Grid");
    assertTrue(bench.getGridVisible());
    // The grid's pixel width and height become 300 and 200, the coordinates where the drag ends.
    dragOnBench(50, 50, 300, 200);
    assertEquals(300, grid.getWidth());
    assertEquals(200, grid.getHeight());
    for (JMenuItem item : bench.getMouseManager().getActionOptions()) {
      if (item.getText().equals("Location")) {
        item.doClick();
      }
    }
    // With Location chosen, the drag's end point (40, 60) becomes the grid's pixel position.
    dragOnBench(10, 10, 40, 60);
    assertEquals(40, grid.getXi());
    assertEquals(60, grid.getYi());
    // Resizing the bench does not resize a grid that has been set by hand.
    bench.setBounds(0, 0, 400, 400);
    assertEquals("the grid stays fixed", 300, grid.getWidth());
  }

  @Test
  public void j32OriginLocatorRecentresOnTheClickAndOnAGotoEntry() {
    bench.addPath(new RealPoint(10, 30), new RealPoint(50, 50));
    pickCameraTool("Origin Locator");
    // The click at pixel (100, 400) is world (20, 20), and the world becomes a 200-wide span
    // centred there.
    mouse(bench, MouseEvent.MOUSE_PRESSED, 100, 400);
    assertWorld(-80, -80, 120, 120);
    JMenuItem[] items = bench.getMouseManager().getActionOptions();
    assertEquals("Goto Origin", items[0].getText());
    // The last Goto entry centres on (10, 30), the path's start, while keeping the 200-wide span.
    items[items.length - 1].doClick();
    assertWorld(-90, -70, 110, 130);
  }

  @Test
  public void j33ZoomSliderRescalesAroundTheZoomOrigin() {
    MyGridSliderPanel slider = ToolJobsTest.find(panel, MyGridSliderPanel.class, s -> true);
    slider.setSize(50, 120);
    bench.setZoomOrigin(new RealPoint(20, 30));
    mouse(slider, MouseEvent.MOUSE_PRESSED, 25, 60);
    double half = slider.getValue();
    // The press point on the 50 by 120 slider is what gives this half-width.
    assertEquals(500.5, half, EPS);
    assertWorld(20 - half, 30 - half, 20 + half, 30 + half);
  }

  @Test
  public void j34ShowGridDrawsAndHidesTheGridLines() {
    assertFalse(bench.getGridVisible());
    // Grid lines are the only blue pixels in the frame, so a count of zero means the grid is
    // hidden.
    assertEquals(0, count(frame(), Color.blue));
    button("Show Grid").doClick();
    assertTrue(bench.getGridVisible());
    assertTrue(count(frame(), Color.blue) > 0);
    button("Show Grid").doClick();
    assertEquals(0, count(frame(), Color.blue));
  }

  @Test
  public void j35ShowPathsHighlightsEveryPath() {
    bench.addPath(new RealPoint(10, 10), new RealPoint(50, 50));
    bench.addPath(new RealPoint(60, 10), new RealPoint(90, 50));
    bench.selectAllPaths(false);
    button("Show Paths").doClick();
    for (Object o : bench.getPaths()) {
      assertTrue(((AnimationPath) o).isHighlighted());
      assertEquals(Color.blue, ((AnimationPath) o).getHighlightColor());
    }
    button("Show Paths").doClick();
    assertFalse(((AnimationPath) bench.getPaths().firstElement()).isHighlighted());
  }

  @Test
  public void j36RemoveAllObjectsEmptiesTheBenchButKeepsPaths() {
    addObject();
    addObject();
    bench.addPath(new RealPoint(10, 10), new RealPoint(50, 50));
    button("Remove All Objects").doClick();
    assertTrue(bench.getObjects().isEmpty());
    assertEquals(1, bench.getPaths().size());
  }

  @Test
  public void j37RemoveAllPathsEmptiesThePathsButKeepsObjects() {
    addObject();
    bench.addPath(new RealPoint(10, 10), new RealPoint(50, 50));
    bench.addPath(new RealPoint(60, 10), new RealPoint(90, 50));
    button("Remove All Paths").doClick();
    assertTrue(bench.getPaths().isEmpty());
    assertEquals(1, bench.getObjects().size());
  }

  @Test
  public void j38DeselectAllObjectsClearsEveryHighlight() {
    GeneralShapeObject a = addObject();
    GeneralShapeObject b = addObject();
    a.setHighlight(true);
    b.setHighlight(true);
    button("Deselect All Objects").doClick();
    assertFalse(a.isHighlighted());
    assertFalse(b.isHighlighted());
  }

  @Test
  public void aDragOfTenPixelsOrLessDoesNotZoom() {
    pickCameraTool("Drag Zoom");
    // A 10-pixel height in one drag and a 10-pixel width in the other each stop the zoom.
    dragOnBench(100, 100, 110, 300);
    dragOnBench(100, 100, 300, 110);
    assertWorld(0, 0, 100, 100);
  }

  @Test
  public void aGridSizeOfTenPixelsOrLessIsIgnored() {
    pickCameraTool("Edit Coordinates Grid");
    // The drag ends 8 pixels from the top, too short on one side, so the grid keeps its 500 by 500
    // size.
    dragOnBench(8, 300, 300, 8);
    assertEquals(500, grid.getWidth());
    assertEquals(500, grid.getHeight());
  }

  /**
   * The timeout fails the test if rendering the narrow grid does not finish within five seconds.
   */
  @Test(timeout = 5000)
  public void theGridOfAWorldNarrowerThanTwentyUnitsIsDrawn() {
    button("Show Grid").doClick();
    pickCameraTool("Drag Zoom");
    // A 50-pixel drag spans 10 world units.
    dragOnBench(100, 100, 150, 150);
    assertEquals(10, grid.getxmax() - grid.getxmin(), EPS);
    assertTrue("the lines start at the grid's minimum", count(frame(), Color.blue) > 0);
  }

  @Test
  public void theOriginLocatorsStepperStartedAgainStillSteps() throws Exception {
    pickCameraTool("Origin Locator");
    AnimationControlPanel.SetOriginMouseManager origin = (AnimationControlPanel.SetOriginMouseManager) bench.getMouseManager();
    bench.setZoomOrigin(new RealPoint(8, 8));
    origin.start();
    Thread.sleep(100);
    origin.start();
    Thread.sleep(100);
    // Waiting for an empty task makes sure every origin update already posted to the event thread
    // has run.
    SwingUtilities.invokeAndWait(() -> { });
    assertEquals("the new thread halves the way from 4 to 0", 2, bench.getZoomOrigin().getX(), EPS);
  }

  @Test
  public void returningToThePanelTabRestoresTheCameraToolAndDeselects() {
    pickCameraTool("Origin Locator");
    SketchBenchMouseManager origin = bench.getMouseManager();
    GeneralShapeObject object = addObject();
    // Switching the path tool combo changes the bench's tool, so the tab switch below must put the
    // camera tool back.
    ToolJobsTest.find(panel, JComboBox.class, b -> "Add Simple Path".equals(b.getItemAt(0))).setSelectedItem("Select Path");
    assertNotEquals(origin, bench.getMouseManager());
    object.setHighlight(true);
    ToolJobsTest.find(panel, JTabbedPane.class, t -> true).setSelectedIndex(1);
    assertSame(origin, bench.getMouseManager());
    assertFalse(object.isHighlighted());
  }
}

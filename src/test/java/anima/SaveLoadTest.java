/*
 * Checks that a whole bench survives the save format: a bench is filled with every object kind and
 * path kind, saved through SpriteBenchSerializable, loaded into a second bench, and compared by
 * the classes of its objects and paths, by the references shared between paths and views, and by
 * whether playback still moves things. A second test checks that a file holding one saved object
 * is not taken as a bench.
 */
package anima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import anima.ddserialize.MVEllipseDouble2D;
import anima.ddserialize.MVRoundRectangleDouble2D;
import anima.transitions.AlphaPath;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zalveria.FloatPoint;
import zalveria.RealPoint;

/** The save format the File menu rests on: SpriteBenchSerializable.save / load / setSerializableObject. */
public class SaveLoadTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Sets the clock and renders one 400 by 400 frame, so paths advance their views to that time.
   */
  private static void frame(SpriteBench _bench, double _seconds) {
    _bench.setTime(_seconds);
    Graphics2D g = new BufferedImage(400, 400, BufferedImage.TYPE_INT_ARGB).createGraphics();
    _bench.render(400, 400, g);
    g.dispose();
  }

  /**
   * Class names in order, so the comparison checks both the kinds and their order, not object
   * equality.
   */
  private static List<String> classes(Vector _v) {
    List<String> names = new ArrayList<String>();
    for (Object o : _v) {
      names.add(o.getClass().getName());
    }
    return names;
  }

  @Test
  public void everyObjectKindAndPathKindComesBackAndPlays() throws Exception {
    SpriteBench bench = MenuJobsTest.newBench();
    GeneralShapeObject rectangle = MenuJobsTest.shape(10, 10);
    GeneralShapeObject oval = MenuJobsTest.shape(8, 4);
    oval.setShape(new MVEllipseDouble2D(0, 0, 8, 4));
    oval.setType(GeneralShapeObject.OVAL);
    GeneralShapeObject rounded = MenuJobsTest.shape(8, 4);
    rounded.setShape(new MVRoundRectangleDouble2D(0, 0, 8, 4, 3, 3));
    rounded.setType(GeneralShapeObject.ROUNDED_RECTANGLE);
    GeneralPathObject closed = new GeneralPathObject(1);
    GeneralPathLineObject line = new GeneralPathLineObject(1);
    // The last point repeats the first, closing the outline.
    for (float[] p : new float[][] {{10, 10}, {20, 30}, {30, 10}, {10, 10}}) {
      closed.addPoint(new FloatPoint(p[0], p[1]));
      line.addPoint(new FloatPoint(p[0], p[1]));
    }
    Vector members = new Vector();
    members.add(MenuJobsTest.shape(3, 3));
    members.add(MenuJobsTest.shape(2, 2));
    AnimaView[] views = {rectangle, oval, rounded, closed, line, new GeneralLineObject(1, 2, 30, 40),
      new ImageAnimaView(new BufferedImage(8, 6, BufferedImage.TYPE_INT_ARGB), 8, 6, bench.getGrid()),
      new CompositeAnimaView(members)};
    for (AnimaView v : views) {
      bench.addRootObject(v);
    }
    // The first path runs from (0, 0) to (60, 60) and moves the rectangle; the fade added below is
    // its child over the same span.
    bench.addPath(new RealPoint(0, 0), new RealPoint(60, 60));
    AnimationPath path = (AnimationPath) bench.getPaths().firstElement();
    path.setAnimaView(rectangle);
    AlphaPath fade = new AlphaPath();
    fade.setAnimaView(rectangle);
    fade.setStart(path.getStart());
    fade.setStop(path.getStop());
    path.add(fade);
    // A composite path whose one child moves the oval along x from 0 to 30.
    CompositePath multi = new CompositePath(bench.getGrid(), 3.0);
    multi.addPath(new AnimationPath(oval, bench.getGrid(), new RealPoint(0, 0), new RealPoint(30, 0)));
    multi.setAnimaView(oval);
    bench.addPath(multi);
    frame(bench, 1);

    File file = folder.newFile("all");
    SpriteBenchSerializable.save(file, bench.getSerializableObject());
    SpriteBench loaded = MenuJobsTest.newBench();
    loaded.setSerializableObject(SpriteBenchSerializable.load(file));

    assertEquals(classes(bench.getObjects()), classes(loaded.getObjects()));
    assertEquals(classes(bench.getPaths()), classes(loaded.getPaths()));
    AnimationPath lpath = (AnimationPath) loaded.getPaths().elementAt(0);
    AnimaView lrectangle = (AnimaView) loaded.getObjects().elementAt(0);
    // Identity, not equality: after loading, the path and its fade child must point at the very
    // object that sits first on the loaded bench.
    assertSame(lrectangle, lpath.getAnimaView());
    assertSame(lrectangle, ((AnimationPath) lpath.getChildren().firstElement()).getAnimaView());
    AnimationPath lmulti = (AnimationPath) loaded.getPaths().elementAt(1);
    frame(loaded, 1);
    // The point is used as a pair: x holds the first path's x and y holds the composite's x at t =
    // 1.
    RealPoint early = new RealPoint(lpath.getCurrent().getX(), lmulti.getCurrent().getX());
    float alpha = lrectangle.getAlpha();
    // By t = 5 both paths and the fade must have changed what they drive, so all three still play
    // after loading.
    frame(loaded, 5);
    assertNotEquals(early.getX(), lpath.getCurrent().getX(), 1e-6);
    assertNotEquals(early.getY(), lmulti.getCurrent().getX(), 1e-6);
    assertNotEquals(alpha, lrectangle.getAlpha(), 1e-6);
  }

  @Test
  public void aFileThatIsNotABenchLoadsAsNull() throws Exception {
    File object = folder.newFile("object");
    SaveAnimaViewPanel.save(MenuJobsTest.shape(1, 1), object);
    // The file holds one view, not a bench, so load returns null instead of a bench.
    assertNull(SpriteBenchSerializable.load(object));
  }
}

/*
 * Exercises each editing tool of the bench end to end: a test picks the tool by name in the Object
 * or Path tab's combo box, sends synthetic mouse events straight to the bench, and checks what the
 * bench holds afterwards, often by rendering a frame and counting pixels. Pixels map to world
 * units by a factor of five with y flipped, so pixel (x, y) is world (x / 5, 100 - y / 5); a press
 * at (100, 100) lands at world (20, 80). The static find here is also used by other test classes.
 */
package anima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zalveria.FloatPoint;
import zalveria.Grid;
import zalveria.RealPoint;

/**
 * The bench's tools as the editor joins them: a tool is picked in the Object or Path tab's box, and
 * mouse events go to the bench, which is 500 pixels square over the world 0..100 (y up).
 */
public class ToolJobsTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  SpriteBench bench;
  AnimationControlPanel controls;

  /**
   * A fresh bench per test, sized 500 square so the pixel-to-world mapping holds; the control
   * panel is built on it so its tabs drive this bench.
   */
  @Before
  public void editor() {
    bench = new SpriteBench();
    bench.setBounds(0, 0, 500, 500);
    controls = new AnimationControlPanel(bench);
  }

  /** The first component of the type that passes _which: the root or under it, menus included. */
  public static <T> T find(Component _root, Class<T> _type, Predicate<T> _which) {
    // The root itself is tested first, so a root of the type that passes the predicate is returned
    // without searching further.
    if (_type.isInstance(_root) && _which.test(_type.cast(_root))) {
      return _type.cast(_root);
    }
    // A JMenu's items live in its popup, not among its children, so menus are walked through
    // getMenuComponents; a non-container has no children.
    Component[] children = _root instanceof JMenu ? ((JMenu) _root).getMenuComponents()
        : _root instanceof Container ? ((Container) _root).getComponents() : new Component[0];
    for (Component c : children) {
      T found = find(c, _type, _which);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /**
   * The Object tab is the first ChoiceActionPanel under the controls, and the Path tab is the
   * first ModePanel.
   */
  ChoiceActionPanel objectTab() {
    return find(controls, ChoiceActionPanel.class, c -> true);
  }

  AnimationControlPanel.ModePanel pathTab() {
    return find(controls, AnimationControlPanel.ModePanel.class, c -> true);
  }

  void tool(Container _tab, String _name) {
    // The tab's first combo box holds the tool names; setSelectedItem fires its listeners as a
    // user's pick would.
    find(_tab, JComboBox.class, c -> true).setSelectedItem(_name);
  }

  /** The Object tab's tree of object types. */
  JTree typeTree() {
    return find(controls, JTree.class, t -> t.getModel() instanceof AnimaViewObjectTree);
  }

  /** Selects the root's first child, as a click on it does. */
  static Object selectFirst(JTree _tree) {
    return select(_tree, 0);
  }

  static Object select(JTree _tree, int _row) {
    Object root = _tree.getModel().getRoot();
    // Only the root's direct children can be picked, by index; setting the path root to child
    // fires the tree's selection listeners.
    Object row = _tree.getModel().getChild(root, _row);
    _tree.setSelectionPath(new TreePath(new Object[] {root, row}));
    return row;
  }

  void mouse(int _id, int _x, int _y, int _modifiers, int _clicks) {
    // Button 1 is always down in the modifiers, with any extra mask added; dispatchEvent delivers
    // the event to the bench's listeners before returning, so its effect is visible on the next
    // line.
    bench.dispatchEvent(new MouseEvent(bench, _id, 0L, InputEvent.BUTTON1_MASK | _modifiers,
                                       _x, _y, _clicks, false, MouseEvent.BUTTON1));
  }

  void press(int _x, int _y) {
    mouse(MouseEvent.MOUSE_PRESSED, _x, _y, 0, 1);
  }

  void shiftPress(int _x, int _y) {
    mouse(MouseEvent.MOUSE_PRESSED, _x, _y, InputEvent.SHIFT_MASK, 1);
  }

  void drag(int _x0, int _y0, int _x1, int _y1) {
    // A move first, then a drag through the midpoint and one to the end, so tools see two drag
    // events before release; drag(100, 100, 200, 150) passes (150, 125).
    mouse(MouseEvent.MOUSE_MOVED, _x0, _y0, 0, 0);
    press(_x0, _y0);
    mouse(MouseEvent.MOUSE_DRAGGED, (_x0 + _x1) / 2, (_y0 + _y1) / 2, 0, 0);
    mouse(MouseEvent.MOUSE_DRAGGED, _x1, _y1, 0, 0);
    mouse(MouseEvent.MOUSE_RELEASED, _x1, _y1, 0, 1);
  }

  BufferedImage frame() {
    // The image matches the bench's 500 by 500 size, so pixel reads use the same coordinates as
    // the mouse events.
    BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    bench.render(500, 500, g);
    g.dispose();
    return image;
  }

  AnimaView onlyObject(Class<?> _type) {
    // Asserts exactly one object and its exact class, so a subclass does not pass.
    assertEquals(1, bench.getObjects().size());
    Object view = bench.getObjects().firstElement();
    assertEquals(_type, view.getClass());
    return (AnimaView) view;
  }

  GeneralShapeObject rectangle(int _x0, int _y0, int _x1, int _y1) {
    tool(objectTab(), "Draw Rectangle");
    drag(_x0, _y0, _x1, _y1);
    // The drawn rectangle is taken to be the last object added.
    return (GeneralShapeObject) bench.getObjects().lastElement();
  }

  void closedPath(Container _tab, String _tool) {
    tool(_tab, _tool);
    // Six clicks in pixels, the first at world (20, 80); the shift-press at (100, 150) ends the
    // drawing.
    for (int[] p : new int[][] {{100, 100}, {150, 50}, {200, 100}, {250, 150}, {200, 200}, {150, 200}}) {
      press(p[0], p[1]);
    }
    shiftPress(100, 150);
  }

  // J15: the presses are converted through the bench's grid, and the organels are drawn.
  @Test
  public void addObjectPlacesNewViewsOfTheTypeSelectedInTheTree() {
    tool(objectTab(), "Add Object");
    Object type = selectFirst(typeTree());
    frame();
    // (100, 100) is world (20, 80) and (160, 40) is world (32, 92); after both, the root view sits
    // at x 20 and the second view keeps (32, 92).
    press(100, 100);
    press(160, 40);
    CompositeAnimaView root = bench.getRootView();
    assertEquals(2, root.getChildCount());
    assertEquals(type.getClass(), root.getChild(1).getClass());
    // Each click adds a new view of the selected type, never the tree's node itself.
    assertNotSame(type, root.getChild(0));
    assertEquals(20.0, root.getLocation().getX(), 1e-9);
    assertEquals(32.0, root.getChild(1).getLocation().getX(), 1e-9);
    assertEquals(92.0, root.getChild(1).getLocation().getY(), 1e-9);
    assertTrue(PanelTabJobsTest.count(frame(), new java.awt.Color(200, 120, 201)) > 40);
  }

  // J16: the Bezier/line choice is on screen, and the shift-click closes the outline.
  @Test
  public void drawClosedPathObjectAddsAPathObjectToBenchAndTypeTree() {
    closedPath(objectTab(), "Draw Closed Path Object");
    assertNotNull(find(objectTab(), JRadioButton.class, b -> b.getText().equals("Bezier")));
    AnimaView drawn = onlyObject(GeneralPathObject.class);
    JTree tree = typeTree();
    assertTrue(((AnimaView) tree.getModel().getRoot()).getChildren().contains(drawn));
    // Pixel x 100 gives world x 20, the first click.
    assertEquals(20.0, ((FloatPoint) drawn.getControlPoints().firstElement()).getX(), 1e-4);
  }

  // J17: the line's size spans all its points, from x 20 to 50 and y 60 to 90.
  @Test
  public void drawMultiplePointLineAddsALineObject() {
    closedPath(objectTab(), "Draw Multiple Point Line");
    RealPoint size = onlyObject(GeneralPathLineObject.class).getSize();
    assertEquals(30.0, size.getX(), 1e-4);
    assertEquals(30.0, size.getY(), 1e-4);
  }

  // Curve mode draws each whole three points as a curve, the last three included.
  @Test
  public void curveModeDrawsEveryWholeThreePoints() {
    GeneralPathLineObject line = new GeneralPathLineObject(GeneralPathLineObject.CURVE_PATH);
    for (int i = 1; i <= 6; i++) {
      line.addPoint(i * 10, 20);
    }
    // Points at world x 10 to 60; the curve object is in pixels, so its end at world 60 is 60
    // times 5 = 300, which only holds if the last three points (40, 50, 60) are drawn too.
    assertEquals(300.0, line.getCurveObject(bench.getGrid()).getCurrentPoint().getX(), 1e-6);
  }

  // J16, J17, J24: views drawn under a scrolled view's transform move with it and leave it as it was.
  @Test
  public void drawnViewsKeepTheTransformTheyAreGiven() {
    closedPath(objectTab(), "Draw Closed Path Object");
    closedPath(objectTab(), "Draw Multiple Point Line");
    tool(objectTab(), "Draw Two Point Line");
    press(100, 100);
    press(300, 400);
    BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    // Everything is drawn 500 pixels to the right, off the image, so the image stays all black;
    // each display must leave the translate at 500.
    g.translate(500, 0);
    views.ComponentGraphics2DContext context = new views.ComponentGraphics2DContext(bench.getGrid(), bench);
    for (Object view : bench.getObjects()) {
      ((AnimaView) view).display(g, context);
      assertEquals(500.0, g.getTransform().getTranslateX(), 0);
    }
    assertEquals(500 * 500, PanelTabJobsTest.count(image, java.awt.Color.black));
  }

  // An arc path is drawn and hit where its points are; three copied points make a curve marker.
  @Test
  public void anArcPathIsDrawnAndHitWhereItsPointsAre() {
    ArcPathObject arc = new ArcPathObject();
    for (float[] p : new float[][] {{10, 10}, {30, 10}, {30, 30}, {10, 30}}) {
      arc.addPoint(p[0], p[1]);
    }
    arc.setHighlight(true);
    bench.addRootObject(arc);
    // Pixel (54, 450) is world (10.8, 10), beside the first point (10, 10), where the highlighted
    // arc must show cyan.
    assertEquals(java.awt.Color.cyan.getRGB(), frame().getRGB(54, 450));
    // The points outline the square 10..30, so (20, 20) is inside and (40, 20) outside.
    assertTrue(arc.isInside(20, 20));
    assertTrue(!arc.isInside(40, 20));
    ArcPathObject copy = new ArcPathObject();
    // A copy holding only the first three points, made translateable.
    copy.setPoints(new Vector(arc.getPoints().subList(0, 3)));
    copy._setTranslateable_(true);
    bench.addRootObject(copy);
    assertTrue(PanelTabJobsTest.count(frame(), java.awt.Color.red) > 40);
  }

  // J18
  @Test
  public void moveAnObjectDragsItByTheMouse() {
    GeneralShapeObject box = rectangle(100, 100, 200, 150);
    RealPoint before = new RealPoint(box.getLocation().getX(), box.getLocation().getY());
    tool(objectTab(), "Move an Object");
    // From pixel (150, 125) to (250, 75): +100 in x is +20 world, and -50 in y is +10 world
    // because y points up.
    drag(150, 125, 250, 75);
    assertEquals(before.getX() + 20.0, box.getLocation().getX(), 1e-6);
    assertEquals(before.getY() + 10.0, box.getLocation().getY(), 1e-6);
  }

  // J19: the Single/Multiple/Drag modes are on screen; a pressed point follows the drag.
  @Test
  public void movePointOnObjectMovesTheGrabbedPoint() {
    closedPath(objectTab(), "Draw Closed Path Object");
    GeneralPathObject path = (GeneralPathObject) bench.getObjects().firstElement();
    tool(objectTab(), "Move Point on Object");
    assertNotNull(find(objectTab(), JRadioButton.class, b -> true));
    FloatPoint corner = (FloatPoint) path.getControlPoints().elementAt(1);
    // Hover first, then press on the second click's pixel (150, 50), world (30, 90); dragging 10
    // pixels right and down moves it to (32, 88).
    mouse(MouseEvent.MOUSE_MOVED, 175, 125, 0, 0);
    press(150, 50);
    mouse(MouseEvent.MOUSE_DRAGGED, 160, 60, 0, 0);
    assertEquals(32.0, corner.getX(), 1e-4);
    assertEquals(88.0, corner.getY(), 1e-4);
  }

  // J19: a Drag Selection band drawn up and left captures the points inside it; they then move together.
  @Test
  public void dragSelectionCapturesThePointsInTheBand() {
    closedPath(objectTab(), "Draw Closed Path Object");
    GeneralPathObject path = (GeneralPathObject) bench.getObjects().firstElement();
    tool(objectTab(), "Move Point on Object");
    mouse(MouseEvent.MOUSE_MOVED, 175, 125, 0, 0);
    find(objectTab(), JRadioButton.class, b -> b.getText().equals("Drag Selection")).doClick();
    // Dragged up and left, the band spans pixels x 190..260, y 140..210 and holds the clicks at
    // (250, 150) and (200, 200); pressing one and dragging 10 pixels right moves both by 2, so the
    // point at world x 40 ends at 42.
    drag(260, 210, 190, 140);
    press(250, 150);
    mouse(MouseEvent.MOUSE_DRAGGED, 260, 160, 0, 0);
    assertEquals(42.0, ((FloatPoint) path.getControlPoints().elementAt(5)).getX(), 1e-4);
  }

  // J20
  @Test
  public void drawRectangleAddsAShapeOfTheDraggedSize() {
    GeneralShapeObject box = rectangle(100, 100, 200, 150);
    assertNotNull(find(objectTab(), javax.swing.JCheckBox.class, c -> c.getText().startsWith("Constrain")));
    assertSame(box, onlyObject(GeneralShapeObject.class));
    // Pixels 100..200 by 100..150 give a box 20 wide and 10 high, from world (20, 70) to (40, 80),
    // with (30, 75) at its centre.
    assertEquals(20.0, box.getSize().getX(), 1e-6);
    assertEquals(10.0, box.getSize().getY(), 1e-6);
    assertTrue(box.isInside(30.0, 75.0));
    assertEquals(0xff00ff00, frame().getRGB(150, 125));
  }

  // J20–J22: a click without a drag, right after the tool is picked, adds nothing.
  @Test
  public void aClickWithoutADragAddsNoRectangle() {
    tool(objectTab(), "Draw Rectangle");
    press(100, 100);
    // Release at the press point: a drag of zero size must not leave an empty rectangle.
    mouse(MouseEvent.MOUSE_RELEASED, 100, 100, 0, 1);
    assertEquals(0, bench.getObjects().size());
  }

  // J21
  @Test
  public void drawOvalAddsAnEllipse() {
    tool(objectTab(), "Draw Oval");
    drag(100, 100, 200, 200);
    GeneralShapeObject oval = (GeneralShapeObject) onlyObject(GeneralShapeObject.class);
    // The oval fills world 20..40 by 60..80; (21, 79) is inside that box but outside the ellipse,
    // near its corner.
    assertTrue(oval.isInside(30.0, 70.0));
    assertTrue(!oval.isInside(21.0, 79.0));
  }

  // J22: the arc fields are on screen.
  @Test
  public void roundedRectangleAddsARoundedShape() {
    tool(objectTab(), "Rounded Rectangle Oval");
    assertNotNull(find(objectTab(), javax.swing.JTextField.class, f -> true));
    drag(100, 100, 200, 200);
    assertEquals(20.0, ((GeneralShapeObject) onlyObject(GeneralShapeObject.class)).getSize().getX(), 1e-6);
  }

  // J23: the band catches both shapes, which become one composite.
  @Test
  public void groupToolTurnsTheObjectsInTheBandIntoOneComposite() {
    // The boxes are world 20..30 by 70..80 and 40..50 by 50..60; the band from pixel 50 to 300 is
    // world 10..60 by 40..90 and takes both.
    rectangle(100, 100, 150, 150);
    rectangle(200, 200, 250, 250);
    tool(objectTab(), "Group Objects");
    assertNotNull(find(objectTab(), JTree.class, t -> true));
    drag(50, 50, 300, 300);
    CompositeAnimaView group = (CompositeAnimaView) onlyObject(CompositeAnimaView.class);
    assertEquals(2, group.getChildCount());
    frame();
    // A second band over the same area takes the group itself, so the new only object holds the
    // old group as its first child.
    drag(300, 300, 50, 50);
    assertSame(group, ((CompositeAnimaView) onlyObject(CompositeAnimaView.class)).getChild(0));
  }

  // J24
  @Test
  public void drawTwoPointLineAddsALineBetweenTheClicks() {
    tool(objectTab(), "Draw Two Point Line");
    press(100, 100);
    press(300, 400);
    onlyObject(GeneralLineObject.class);
  }

  // J25: the loader's chooser is answered as a user answers it.
  @Test
  public void imageObjectLoadsTheChosenImageAtTheClick() throws Exception {
    File png = folder.newFile("dot.png");
    ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_ARGB), "png", png);
    tool(objectTab(), "Image Object");
    MenuJobsTest.choose(png);
    press(250, 250);
    ImageAnimaView image = (ImageAnimaView) onlyObject(ImageAnimaView.class);
    // Pixel x 250 is world x 50.
    assertEquals(50.0, image.getLocation().getX(), 1e-6);
  }

  // J25: a file that is not an image adds nothing rather than failing.
  @Test
  public void imageObjectAddsNothingForAFileThatIsNoImage() throws Exception {
    File text = folder.newFile("note.png");
    // A .png name with text inside, so reading it as an image fails.
    java.nio.file.Files.writeString(text.toPath(), "not an image");
    tool(objectTab(), "Image Object");
    MenuJobsTest.choose(text);
    press(250, 250);
    assertTrue(bench.getObjects().isEmpty());
  }

  /** A drop of _view on row _row of _tree, as the tree's drop target receives it. */
  static void drop(JTree _tree, Object _view, DataFlavor _flavor, int _row) {
    // A minimal transfer that offers the one flavor and hands back the view itself for it.
    Transferable moved = new Transferable() {
      public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] {_flavor}; }
      public boolean isDataFlavorSupported(DataFlavor _f) { return _f.equals(_flavor); }
      public Object getTransferData(DataFlavor _f) { return _view; }
    };
    // The drop point is the top-left corner of the target row's bounds.
    Point at = _tree.getRowBounds(_row).getLocation();
    _tree.getDropTarget().drop(new DropTargetDropEvent(_tree.getDropTarget().getDropTargetContext(), at,
                                                       DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE) {
      // getTransferable returns the transfer built above and acceptDrop does nothing, so the
      // tree's drop target handles the event with no real drag in progress.
      public Transferable getTransferable() { return moved; }
      public void acceptDrop(int _action) { }
    });
  }

  // J28
  @Test
  public void droppingAnObjectOnARowChangesTheDrawingOrder() {
    GeneralShapeObject first = rectangle(100, 100, 150, 150);
    GeneralShapeObject second = rectangle(200, 200, 250, 250);
    JTree objects = find(controls, MySlickJTree.class, t -> t.getModel() instanceof SpriteBenchObjectTreeModel);
    objects.setSize(200, 200);
    // Dropping second on row 0 moves it ahead of first in the bench's object list.
    drop(objects, second, MySlickJTree.INFO_FLAVOR, 0);
    assertSame(second, bench.getObjects().elementAt(0));
    assertSame(first, bench.getObjects().elementAt(1));
  }

  // J39: bound to the view selected in the Path tab's tree, else a bare path.
  @Test
  public void addSimplePathAddsAPathBetweenTwoClicks() {
    int[] added = new int[1];
    bench.addSpriteBenchPathListener(new SpriteBenchPathListener() {
      // Counts notifications so the test can check each path is announced exactly once.
      public void pathAdded(AnimationPath _path) { added[0]++; }
      public void pathRemoved(AnimationPath _path) { }
    });
    tool(pathTab(), "Add Simple Path");
    // With nothing selected in the Path tab's tree, these clicks, world (20, 20) to (80, 80), make
    // a path with no view that stops at x 80.
    press(100, 400);
    press(400, 100);
    // After the tree's first node is selected, the next path is bound to that node.
    Object nucleus = selectFirst(pathTab().getTree());
    press(50, 50);
    press(100, 100);
    Vector paths = bench.getPaths();
    assertEquals(2, paths.size());
    AnimationPath bare = (AnimationPath) paths.elementAt(0);
    assertNull(bare.getAnimaView());
    assertEquals(80.0, bare.getStop().getX(), 1e-6);
    assertSame(nucleus, ((AnimationPath) paths.elementAt(1)).getAnimaView());
    assertEquals("each path is told once", 2, added[0]);
  }

  // J40
  @Test
  public void addComboPathJoinsTheClickedSegments() {
    tool(pathTab(), "Add Combo Path");
    press(100, 100);
    press(200, 100);
    press(200, 200);
    press(300, 200);
    // Four clicks make three segments, and the double click ends the combo.
    mouse(MouseEvent.MOUSE_CLICKED, 300, 200, 0, 2);
    CompositePath combo = (CompositePath) bench.getPaths().firstElement();
    assertEquals(3, combo.getChildren().size());
  }

  // J41: the first click takes the object off the bench onto the path made by the next clicks.
  @Test
  public void multiPathToObjectMovesTheObjectOntoItsPath() {
    GeneralShapeObject box = rectangle(100, 100, 150, 150);
    tool(pathTab(), "Add Multi-Path To Object");
    assertNotNull("its options show in the tab", find(pathTab(), JCheckBox.class, c -> "Show All Paths".equals(c.getText())));
    // Hover over the box's centre, then the first press picks the box; the shift-press ends the
    // path.
    mouse(MouseEvent.MOUSE_MOVED, 125, 125, 0, 0);
    press(125, 125);
    press(300, 125);
    press(300, 300);
    shiftPress(400, 300);
    // One path is made from the clicks, and the box is no longer a bench object.
    assertEquals(1, bench.getPaths().size());
    assertTrue(!bench.getObjects().contains(box));
  }

  // J42 and J49: a click on a path's end selects it; the label and the Name entry show its name.
  @Test
  public void selectPathSelectsTheClickedPathUnderItsName() {
    bench.addPath(new RealPoint(10, 10), new RealPoint(50, 50));
    AnimationPath path = (AnimationPath) bench.getPaths().firstElement();
    bench.setSelectedPath(null);
    tool(pathTab(), "Select Path");
    // Pixel (250, 250) is world (50, 50), the path's end.
    press(250, 250);
    assertSame(path, bench.getSelectedPath());
    path.setName("swim");
    assertEquals("swim", path.getProperties().get("Name"));
    frame();
  }

  // J43
  @Test
  public void dragSelectPathsMarksThePathsInTheBand() {
    bench.addPath(new RealPoint(10, 10), new RealPoint(20, 20));
    bench.addPath(new RealPoint(70, 70), new RealPoint(90, 90));
    tool(pathTab(), "Drag Select Paths");
    // The same band dragged down and right, then up and left.
    for (int[] d : new int[][] {{0, 350, 150, 500}, {150, 500, 0, 350}}) {
      // The band is world x 0..30, y 0..30: it takes the first path (10..20) and misses the second
      // (70..90), whichever way it is dragged.
      drag(d[0], d[1], d[2], d[3]);
      frame();
      assertEquals(java.awt.Color.red, ((AnimationPath) bench.getPaths().elementAt(0)).getHighlightColor());
      assertTrue(!java.awt.Color.red.equals(((AnimationPath) bench.getPaths().elementAt(1)).getHighlightColor()));
    }
  }

  void addNucleus(int _x, int _y) {
    // Picks the tree's first node and the Path tab's Add Object tool, renders once, then places
    // that node's view at the press.
    selectFirst(pathTab().getTree());
    tool(pathTab(), "Add Object");
    frame();
    press(_x, _y);
  }

  // J45
  @Test
  public void pathTabAddObjectPlacesTheViewSelectedInItsTree() {
    addNucleus(100, 100);
    assertEquals(NucleusAnimaView.class, bench.getRootView().getChild(0).getClass());
    // Pixel y 100 is world y 80, taken as the root view's location.
    assertEquals(80.0, bench.getRootView().getLocation().getY(), 1e-9);
    select(pathTab().getTree(), 1);
    press(160, 40);
    // Row 1 of the tree gives the second kind, placed at world (32, 92).
    assertEquals(LysozomeAnimaView.class, bench.getRootView().getChild(1).getClass());
    assertTrue(PanelTabJobsTest.count(frame(), new java.awt.Color(90, 160, 60)) > 40);
  }

  // J44: an organel right of and below the first keeps its offset from it.
  @Test
  public void moveBackgroundDragsTheRootView() {
    addNucleus(100, 100);
    // Still in Add Object: a second view at world (40, 60).
    press(200, 200);
    tool(pathTab(), "Move Background");
    press(100, 100);
    // The drag is +100 pixels in x (+20 world) and +200 down (-40 world): the root moves from (20,
    // 80) to (40, 40) and the second view from (40, 60) to (60, 20).
    mouse(MouseEvent.MOUSE_DRAGGED, 200, 300, 0, 0);
    assertEquals(40.0, bench.getRootView().getLocation().getX(), 1e-6);
    assertEquals(40.0, bench.getRootView().getLocation().getY(), 1e-6);
    assertEquals(60.0, bench.getRootView().getChild(1).getLocation().getX(), 1e-6);
    assertEquals(20.0, bench.getRootView().getChild(1).getLocation().getY(), 1e-6);
  }

  // J46
  @Test
  public void drawLineObjectAddsAStraightSegmentPath() {
    closedPath(pathTab(), "Draw Line Object");
    onlyObject(GeneralPathObject.class);
  }

  // J46: in Bezier mode a new path's second click is a control point, also after a path closed on one.
  @Test
  public void bezierPathsStartAfreshAfterAPathClosedOnAControlPoint() {
    tool(pathTab(), "Draw Line Object");
    find(pathTab(), JRadioButton.class, b -> b.getText().equals("Bezier")).doClick();
    press(100, 100);
    // A shift-press ends each path, here right after its second click, which in Bezier mode is a
    // control point.
    shiftPress(200, 100);
    press(100, 300);
    shiftPress(200, 300);
    // The start, its copy as control 1, the click as control 2, and the start again to close.
    assertEquals(4, ((AnimaView) bench.getObjects().lastElement()).getControlPoints().size());
  }

  // J50: the bench's paths take the tree's new order, and keep it when a path is added.
  @Test
  public void droppingAPathOnARowReordersThePathTree() {
    bench.addPath(new RealPoint(10, 10), new RealPoint(20, 20));
    bench.addPath(new RealPoint(70, 70), new RealPoint(90, 90));
    MySlickPathTree tree = find(controls, MySlickPathTree.class, t -> true);
    tree.setSize(200, 200);
    Object second = bench.getPaths().elementAt(1);
    // Row 1 is selected before the drop, which then places it on row 0.
    tree.setSelectionRow(1);
    drop(tree, second, MySlickPathTree.INFO_FLAVOR, 0);
    assertSame(second, tree.getModel().getChild(tree.getModel().getRoot(), 0));
    // A path added after the reorder must not reset the order.
    bench.addPath(new RealPoint(30, 30), new RealPoint(40, 40));
    assertSame(second, tree.getModel().getChild(tree.getModel().getRoot(), 0));
  }

  // The rule of playback: a path's object sits at start + rate * t along the path, held at its end.
  @Test
  public void aPathsPositionFollowsItsRateAndStopsAtItsEnd() {
    Grid grid = bench.getGrid();
    // A line from (10, 10) to (40, 50), 50 long, run at 5 units per second from t = 2.
    AnimationPath path = new AnimationPath(grid, new RealPoint(10, 10), new RealPoint(40, 50));
    path.setRate(5);
    path.setStartSeconds(2);
    views.ComponentGraphics2DContext context = new views.ComponentGraphics2DContext(grid, bench);
    context.setGraphics2D(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics());
    path.updatePath(context, 1);
    // Before the start time the object sits at the start.
    assertEquals(10.0, path.getCurrent().getX(), 1e-9);
    path.updatePath(context, 4);
    // At t = 4 it has run 2 seconds, 10 units; along the direction (0.6, 0.8) that is (16, 18).
    assertEquals(16.0, path.getCurrent().getX(), 1e-9);
    assertEquals(18.0, path.getCurrent().getY(), 1e-9);
    path.updatePath(context, 60);
    // At t = 60 it would have gone 290, past the line's 50, so it is held at (40, 50).
    assertEquals(40.0, path.getCurrent().getX(), 1e-9);
    assertEquals(50.0, path.getCurrent().getY(), 1e-9);
  }

  // The hit tests the tools rest on: a path is hit near its ends, a shape inside its outline.
  @Test
  public void hitTestsFindPathEndsAndShapes() {
    bench.addPath(new RealPoint(10, 10), new RealPoint(50, 50));
    // Pixel (55, 445) is world (11, 11), near the start (10, 10); (150, 350) is world (30, 30),
    // mid-line, which is not a hit.
    assertNotNull(bench.getAnimationPath(55, 445));
    assertNull(bench.getAnimationPath(150, 350));
    GeneralShapeObject box = rectangle(100, 100, 200, 150);
    assertSame(box, bench.getObject(150, 125));
    // Pixel (250, 125) is world (50, 75), right of the box's 20..40.
    assertNull(bench.getObject(250, 125));
    box.setLocked(true);
    // Once locked, the box is no longer returned by getUnlockedObject at the same pixel.
    assertNull(bench.getUnlockedObject(150, 125));
  }

  // Grouping keeps each member where it was: members are drawn at the root plus their offset.
  @Test
  public void aGroupMovesItsMembersTogether() {
    GeneralShapeObject a = rectangle(100, 100, 150, 150);
    GeneralShapeObject b = rectangle(200, 300, 250, 350);
    Vector members = new Vector();
    members.addElement(a);
    members.addElement(b);
    CompositeAnimaView group = new CompositeAnimaView(members);
    double before = b.getLocation().getX();
    RealPoint gap = new RealPoint(b.getLocation().getX() - a.getLocation().getX(),
                                  b.getLocation().getY() - a.getLocation().getY());
    // Moving the group to 5 past a's position shifts b too, keeping the gap between them.
    group.setLocation(a.getLocation().getX() + 5, a.getLocation().getY() + 5);
    assertNotEquals(before, b.getLocation().getX(), 1e-9);
    assertEquals(gap.getX(), b.getLocation().getX() - a.getLocation().getX(), 1e-9);
    assertEquals(gap.getY(), b.getLocation().getY() - a.getLocation().getY(), 1e-9);
    // Given new children, the group draws each at its own offset from the first.
    GeneralShapeObject c = rectangle(300, 100, 350, 150);
    group.setChildren(new Vector(java.util.List.of(a, c)));
    // Taken before display; after drawing, c must still be at that offset from a.
    double offset = c.getLocation().getX() - a.getLocation().getX();
    group.display(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics(),
                  new views.ComponentGraphics2DContext(bench.getGrid(), bench), new RealPoint(0, 0));
    assertEquals(offset, c.getLocation().getX(), 1e-9);
  }
}

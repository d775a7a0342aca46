package anima;

import anima.intro.SplashManager;
import anima.intro.SplashOutput;
import anima.repository.SelectedObjects;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import util.WindowManager;

import views.ComponentGraphics2DContext;
import views.View;

import widgets.SmallScrollBar;

import zenvonix.AnimatingSurface;

public class SpriteBench
    extends AnimatingSurface implements ComponentControlManager {


  private boolean PAINT_GRID = false;
  private boolean FIXED_GRID = false;
  private boolean SHOW_TOOL_PROGRESS = true;

  /** The mouse manager that is currently in use. */
  private transient SketchBenchMouseManager currentMouseManager = null;

  /* The AnimationPaths currently being animated. */
  private Vector sprites = new Vector();

  private Date startTime = new Date();
  private Grid grid = new Grid();
  private int X_NUM = 20;
  private int Y_NUM = 20;

  /* This is the current graphics context */
  private transient ComponentGraphics2DContext graphicsContext = null;
  private Vector incrementListeners = new Vector();
  private Vector spriteBenchListeners = new Vector();
  private Vector mouseManagerListeners = new Vector();
  private Vector pathListeners = new Vector();
  private double current_seconds = 0.0;
  private double increment = 0.0;
  private double delaySeconds = 0.0;
  private AnimationPath selectedPath = null;

  /** All mouse managers that have been set; the last one is the current one. A mouse manager describes what the user does when they left click or right click. */
  private Vector mouseManagers = new Vector();

  /** AnimaViews that are effected by the current mouse manager. */
  private Vector rootObjects = new Vector();

  /** These views are independent of individual views. CompositeAnimaView combines these views the transforms them so that the navigation tools work properly.  */
  private CompositeAnimaView rootView = new CompositeAnimaView();

  /** The top left corner on the screen. */
  private RealPoint origin = new RealPoint(0.0, 0.0);

  /**
   * The zoom controls zoom in an out on this point. This is a
   * function of the objects on the sprite bench.
   */
  private RealPoint zoomOrigin = new RealPoint(50.0, 100.0);
  /**
   * Default playback range is 0 to 10.9 seconds.
   */
  private double maxSeconds = 10.9;
  private double minSeconds = 0.0;
  private AnimationPath highlightPath = null;
  private Vector objectListeners = new Vector();
  private ZoomManager zoomManager = null;
  private Color backgroundColor = Color.black;
  private double currentZoom = 300.0;
  private boolean
      resizeable = true;


  // Begin Serializable support
  /**
   * To be called by a serializable class for attributes to save.
   */
  public SpriteBenchSerializable getSerializableObject() {
    SpriteBenchSerializable sbs = new SpriteBenchSerializable();
    sbs.setSprites(sprites);
    sbs.setStartTime(startTime);
    sbs.setGrid(grid);
    sbs.setIncrement(increment);
    sbs.setCurrentSeconds(current_seconds);
    sbs.setSelectedPath(selectedPath);
    sbs.setRootObjects(rootObjects);
    sbs.setRootView(rootView);
    sbs.setOrigin(origin);
    sbs.setZoomOrigin(zoomOrigin);
    sbs.setRange(minSeconds, maxSeconds);
    sbs.setBackgroundColor(backgroundColor);
    sbs.setDelaySeconds(delaySeconds);
    sbs.setCurrentZoom(currentZoom);
    sbs.setSize(getSize());
    return sbs;
  }

  /**
   * To be called by a serializable class.
   */
  public SpriteBenchSerializable getSerializableObjectNoPathsNoViews() {
    SpriteBenchSerializable sbs = new SpriteBenchSerializable();
    // Fresh empty containers are used so this snapshot holds none of the bench's paths or views.
    Vector nosprites = new Vector();
    sbs.setSprites(nosprites);
    sbs.setStartTime(startTime);
    sbs.setGrid(grid);
    sbs.setIncrement(increment);
    sbs.setCurrentSeconds(current_seconds);
    sbs.setSelectedPath(null);
    sbs.setRootObjects(new Vector());
    sbs.setRootView(new CompositeAnimaView());
    sbs.setOrigin(origin);
    sbs.setZoomOrigin(zoomOrigin);
    sbs.setRange(minSeconds, maxSeconds);
    sbs.setBackgroundColor(backgroundColor);
    sbs.setDelaySeconds(delaySeconds);
    sbs.setCurrentZoom(currentZoom);
    sbs.setSize(getSize());
    return sbs;
  }

  /**
   * To be called by a serializable class to restore attributes for
   * this object.
   */
  public void setSerializableObject(SpriteBenchSerializable _sbs) {
    sprites = _sbs.getSprites();
    startTime = _sbs.getStartTime();
    Grid settinGrid = _sbs.getGrid();
    // The saved world bounds are applied to the existing grid; the restored rootView gets them and
    // the grid visibility flag once it is in place below.
    updateGrid(settinGrid.getxmin(), settinGrid.getymin(),
               settinGrid.getxmax(), settinGrid.getymax());
    // setSize goes through the overridden setBounds. The restored size is therefore dropped when
    // resizeable is false, and it resets the grid's pixel bounds unless the grid is fixed.
    setSize(_sbs.getSize());
    setIncrement(_sbs.getIncrement());
    setCurrentTime(_sbs.getCurrentSeconds());

    selectedPath = _sbs.getSelectedPath();

    // rootView and rootObjects are replaced without notifying object listeners. Callers that
    // mirror the scene must reload it themselves.
    rootView = _sbs.getRootView();
    rootView.updateGrid(grid, PAINT_GRID);
    setBackgroundColor(_sbs.getBackgroundColor());

    rootObjects = _sbs.getRootObjects();



    setFocalPoint(_sbs.getOrigin());

    double _minSeconds = _sbs.getMinSeconds();
    double _maxSeconds = _sbs.getMaxSeconds();
    double _delaySeconds = _sbs.getDelaySeconds();
    double _currentZoom = _sbs.getCurrentZoom();
    setMinSeconds(_minSeconds);
    setMaxSeconds(_maxSeconds);
    setStartDelay(_delaySeconds);
    setCurrentZoom(_currentZoom);
  }

  /**
   * To be called by a serializable class to restore attributes for
   * this object.
   */
  public void setSerializableObjectNoPathsNoViews(SpriteBenchSerializable _sbs) {
    // Paths, root objects and rootView of this bench are kept. Only timing, grid, view position
    // and background are taken from the snapshot.
    startTime = _sbs.getStartTime();
    Grid settinGrid = _sbs.getGrid();
    setGrid(settinGrid);
    // Restoring this way always pins the grid, so later component resizes no longer change the
    // grid's pixel bounds.
    setFixedGrid(true);
    setSize(_sbs.getSize());
    setIncrement(_sbs.getIncrement());
    setCurrentTime(_sbs.getCurrentSeconds());

    // The matching getter stores null here, so restoring its own snapshot clears the selection
    // without telling selection listeners.
    selectedPath = _sbs.getSelectedPath();
    setBackgroundColor(_sbs.getBackgroundColor());

    setFocalPoint(_sbs.getOrigin());

    double _minSeconds = _sbs.getMinSeconds();
    double _maxSeconds = _sbs.getMaxSeconds();
    double _delaySeconds = _sbs.getDelaySeconds();
    double _currentZoom = _sbs.getCurrentZoom();
    setMinSeconds(_minSeconds);
    setMaxSeconds(_maxSeconds);
    setStartDelay(_delaySeconds);
    setCurrentZoom(_currentZoom);
  }

  public void setGrid(Grid _grid) {
    // Fixing the grid first stops setBounds from overwriting the copied pixel size with the
    // component's size.
    setFixedGrid(true);
    // Values are copied into the existing Grid instead of replacing the reference. graphicsContext
    // and every AnimationPath were built with this instance.
    grid.setWidth(_grid.getWidth());
    grid.setHeight(_grid.getHeight());
    grid.setXi(_grid.getXi());
    grid.setYi(_grid.getYi());
    updateGrid(_grid.getxmin(), _grid.getymin(), _grid.getxmax(),
               _grid.getymax());
    grid.rescale();
  }


  public void setCurrentZoom(double _currentZoom) {
    // Only the value is stored. Nothing is redrawn or rescaled here.
    currentZoom = _currentZoom;
  }

  public double getCurrentZoom() {
    return currentZoom;
  }


  // End Serializable support

  public SpriteBench() {
    // The grid is set up first because the graphics context is created around it.
    initGrid();
    graphicsContext = new ComponentGraphics2DContext(grid, this);
  }

  /**
     This is called to inform this class of a change in the
     viewport.

     The parameters are in real coordinates.
    */
  public void updateGrid(double _xmin,double _ymin,double _xmax,double _ymax) {
        // All four bounds are set before rescale so the scale is computed once from the complete
        // new viewport.
        grid.setxmax(_xmax);
        grid.setymax(_ymax);
        grid.setxmin(_xmin);
        grid.setymin(_ymin);

        // Update the grid dimensions
        grid.rescale();
        rootView.updateGrid(grid, PAINT_GRID);
  }

  public AnimationPath getSelectedPath() {
    return selectedPath;
  }

  public CompositeAnimaView getRootView() {
    return rootView;
  }

  /**
   * This method should be used by objects that need to be singletons.
   * Can be used for things such as Cameras. This is determined by class type.
   */
  public void setRootObjectByType(AnimaView _view) {
        int rsize = rootObjects.size();
        Class type = _view.getClass();
    for (int i=0; i < rsize ; i++ ) {
            Object object = rootObjects.elementAt(i);
            // Matches on the exact class name, so a subclass of an existing root object's class is
            // added as a new entry rather than replacing it. Replacing in place keeps the drawing
            // order. Object listeners are not notified in either branch.
            if (object.getClass().getName().equals(type.getName())) {
                rootObjects.setElementAt(_view, i);
                return;
            }
        }
    // Not found so we guess we should add it to the vector.
    rootObjects.addElement(_view);
  }

  public void setZoomManager(ZoomManager _zmanager) {
        zoomManager = _zmanager;
    }

  public RealPoint getFocalPoint() {
        return getZoomOrigin();
    }

  public void setFocalPoint(RealPoint _point) {
        setZoomOrigin(_point);
    }

  public void setCameraView(double _xmin, double _ymin, double _xmax, double _ymax) {
    }

  public void addRootObject(AnimaView _view) {
    rootObjects.addElement(_view);
    notifyObjectListeners(_view);
  }

  private void notifyObjectListeners(AnimaView _view) {
         for ( int i=0; i < objectListeners.size(); i++ ) {
             SpriteBenchObjectListener sbo = (SpriteBenchObjectListener) objectListeners.elementAt( i );
             sbo.objectAdded( _view );
         }
    }

  /**
   * Indicate to any listeners that we've added or removed a lock
   * condition. These objects listening to these changes should
   * translate or rotate objects as needed.
   */
  public void updateObjectListeners() {
        for ( int i=0; i < objectListeners.size(); i++ ) {
            SpriteBenchObjectListener sbo = (SpriteBenchObjectListener) objectListeners.elementAt( i );
            sbo.reloadCurrentObjects();
        }
    }


  // _action: 0 means a path was added, 1 means a path was removed
  private void notifyPathListeners(AnimationPath _path, int _action) {
    // 0 reports an added path and 1 a removed path. Other values are ignored.
    switch (_action) {
      case SpriteBenchPathListener.ADD:
        for (int i = 0; i < pathListeners.size(); i++) {
          SpriteBenchPathListener listener = (SpriteBenchPathListener)
                                         pathListeners.elementAt(i);
          listener.pathAdded(_path);
        }
        break;
      case SpriteBenchPathListener.REMOVE:
        for (int i = 0; i < pathListeners.size(); i++) {
          SpriteBenchPathListener listener = (SpriteBenchPathListener)
                                         pathListeners.elementAt(i);
          listener.pathRemoved(_path);
        }
        break;
      default:
    }
  }

  /**
   * _action 0 means the object was removed; any other value is
   * reported as an added object.
   */
  private void notifyObjectListeners(AnimaView _view, int _action) {
    // 0 reports a removal. Any other value is reported as an addition.
    switch (_action) {
      case SpriteBenchObjectListener.REMOVE:
        for (int i = 0; i < objectListeners.size(); i++) {
          SpriteBenchObjectListener sbo = (SpriteBenchObjectListener)
                                          objectListeners.elementAt(i);
          sbo.objectRemoved(_view);
        }
        break;
      default:
        notifyObjectListeners(_view);
    }
  }


  public void addSpriteBenchObjectListener(SpriteBenchObjectListener _listener) {
    objectListeners.addElement(_listener);
  }

  public void addSpriteBenchPathListener(SpriteBenchPathListener _listner) {
    pathListeners.addElement(_listner);
  }

  public void removeSpriteBenchPathListener(SpriteBenchPathListener _listener) {
    pathListeners.removeElement(_listener);
  }


  public void removeSpriteBenchObjectListener(SpriteBenchObjectListener _listener) {
    objectListeners.removeElement(_listener);
  }

  public void setSelectedPath(AnimationPath _path) {
    selectedPath = _path;
    notifyOfSelectedPath();
  }

  public double getCurrentTime() {
    return current_seconds;
  }

  public void setCurrentTime(double _seconds) {
    current_seconds = _seconds;
  }


  public void highlightPath(int _x, int _y) {
    grid.Xwc(_x);
    grid.Ywc(_y);
    // If the point is still within the remembered path nothing changes. Otherwise its highlight is
    // cleared before searching again.
    if (highlightPath != null) {
      if (highlightPath.withinRange(_x, _y))
        return;
      else
        highlightPath.highlight(Color.blue, false);
    }
    int a_size = sprites.size();
    for (int i = 0; i < a_size; i++) {
      AnimationPath path = (AnimationPath) sprites.elementAt(i);
      // Every path in range is highlighted, but only the last one found is remembered for clearing
      // later.
      if (path.withinRange(_x, _y)) {
        path.highlight(Color.blue, true);
        highlightPath = path;
      }
    }
  }

  public void setStartDelay(double _delaySeconds) {
    delaySeconds = _delaySeconds;
  }

  public double getStartDelay() {
    return delaySeconds;
  }

  public RealPoint getZoomOrigin() {
    return zoomOrigin;
  }

  public void setZoomOrigin(RealPoint _origin) {
    zoomOrigin = _origin;
  }

  public void removeAnimaView(AnimaView _view) {
    rootObjects.removeElement(_view);
    notifyObjectListeners(_view, SpriteBenchObjectListener.REMOVE);
  }

  public AnimaView getObject(int _x, int _y) {
    double xw = grid.Xwc(_x);
    double yw = grid.Ywc(_y);
    // Scans from the end so the most recently added object wins. That object is drawn last in
    // render and so sits on top.
    for (int i = rootObjects.size() - 1; i >= 0; i--) {
      AnimaView aview = (AnimaView) rootObjects.elementAt(i);
      if (aview != null && aview.isInside(xw, yw)) {
        return aview;
      }
    }
    return null;
  }

  public Vector getUnlockedObjects() {
      Vector unlockedObjects = new Vector();
      for ( int i=0; i < rootObjects.size(); i++ ) {
        AnimaView av = (AnimaView) rootObjects.elementAt( i );
        if ( ! av.getLocked() ) {
          unlockedObjects.addElement( av );
        }
      }
      return unlockedObjects;
    }

  /**
   * Returns unlocked objects only!
   */
  public AnimaView getUnlockedObject(int _x, int _y) {
    double xw = grid.Xwc(_x);
    double yw = grid.Ywc(_y);
    // Unlike getObject this scans from the front, so among overlapping unlocked objects the
    // earliest added is returned.
    for (int i = 0; i < rootObjects.size(); i++) {
      AnimaView aview = (AnimaView) rootObjects.elementAt(i);
      if (aview != null && aview.isInside(xw, yw)
          && !aview.getLocked()) {
        return aview;
      }
    }
    return null;
  }


  /**
   * Get the first animation path that the points _x and _y are in.
   */
  public AnimationPath getAnimationPath(int _x, int _y) {
    int a_size = sprites.size();
    for (int i = 0; i < a_size; i++) {
      AnimationPath path = (AnimationPath) sprites.elementAt(i);
      if (path.withinRange(_x, _y)) {
        return path;
      }
    }
    return null;
  }

  public void selectAllObjects(boolean _value) {
    for (int i = 0; i < rootObjects.size(); i++) {
      AnimaView view = (AnimaView) rootObjects.elementAt(i);
      view.setHighlight(_value);
    }
  }

  public void selectAllPaths(boolean _value) {
    for (int j = 0; j < sprites.size(); j++) {
      AnimationPath path = (AnimationPath) sprites.elementAt(j);
      path.highlight(_value);
    }
  }

  private void notifyOfSelectedPath() {
    Enumeration e = spriteBenchListeners.elements();
    while (e.hasMoreElements()) {
      SpriteBenchListener listener = (SpriteBenchListener) e.nextElement();
      listener.pathSelected(selectedPath);
    }
  }

  public View getView() {
    return rootView.getView();
  }

  public void addSpriteBenchListener(SpriteBenchListener _listener) {
    spriteBenchListeners.addElement(_listener);
  }

  public void removeSpriteBenchListener(SpriteBenchListener _listener) {
    spriteBenchListeners.removeElement(_listener);
  }

  /**
   Create a path based on the current time.
   */
  public void addPath(RealPoint _start, RealPoint _end) {
    AnimationPath path = new AnimationPath(grid, _start, _end);
    addPath( path );
  }

  public void addPath(AnimationPath _path) {
    // The path starts at the bench's current time. Selection listeners are told of the new path
    // before path listeners hear it was added.
    _path.setStartSeconds(current_seconds);
    sprites.addElement(_path);
    setSelectedPath(_path);
    notifyPathListeners( _path, SpriteBenchPathListener.ADD );
  }

  public void addPath(AnimationPath _path, double _seconds) {
    _path.setStartSeconds(_seconds);
    sprites.addElement(_path);
    setSelectedPath(_path);
    notifyPathListeners( _path, SpriteBenchPathListener.ADD );
  }

  /**
   * Initially, we assume absolute coordinates
   */
  public void initGrid() {
    // The default world runs from 0 to 100 on both axes with no inset.
    grid.setInset(0, 0);
    grid.setxmax(100.0);
    grid.setxmin(0.0);
    grid.setymax(100.0);
    grid.setymin(0.0);

    // The time starts at the lower end of the playback range.
    current_seconds = getMinSeconds();
  }

  public void start() {
    // The time and the wall clock are reset before the animation starts, so the first frame
    // measures elapsed time from now.
    current_seconds = getMinSeconds();
    startTime = new Date();
    super.start();
    System.out.println(" done starting ");
  }

  public boolean getGridVisible() {
    return PAINT_GRID;
  }

  public double getCurrentSeconds() {
    return current_seconds;
  }

  public Grid getGrid() {
    return grid;
  }

  public void setBounds(int _x, int _y, int _w, int _h) {
    // When not resizeable the whole call is ignored, including the superclass move and resize.
    if ( ! resizeable ) {
      return;
    }
    super.setBounds(_x, _y, _w, _h);
    // With a fixed grid the pixel bounds come from setGrid and stay put when the component is
    // resized.
    if (grid != null && !FIXED_GRID) {
      grid.setBounds(0, 0, _w, _h);
      // Update the grid dimensions
      grid.rescale();
    }
  }

  public void step(int w, int h) {
  }

  public void setFixedGrid(boolean _fixed) {
    FIXED_GRID = _fixed;
  }

  public void reset(int newwidth, int newheight) {

  }

  /**
   * No Error checking on whether the color is valid.
   */
  public void setBackgroundColor(Color _background) {
        backgroundColor = _background;
    }

  public Color getBackgroundColor() {
        return backgroundColor;
    }

  public void render(int _w, int _h, Graphics2D _graphics) {
    if (graphicsContext == null)
      graphicsContext = new ComponentGraphics2DContext(grid, this);
    if (grid != null)
      grid.rescale();
    // The background covers the whole component, not just the _w by _h area passed in.
    _graphics.setColor(backgroundColor);
    _graphics.fillRect(0, 0, getSize().width, getSize().height);
    graphicsContext.setContextObject(this);
    // Paint the root view ( camera )
    if (rootView != null) {
      rootView.display(_graphics, graphicsContext, origin);
    }

    int rootSize = rootObjects.size();
    // Display all the objects in the scene
    for (int j = 0; j < rootSize; j++) {
      AnimaView root_view = (AnimaView) rootObjects.elementAt(j);
      // A view that throws is skipped so the rest of the frame is still drawn.
      try {
        root_view.display(_graphics, graphicsContext);
      }
      catch (Exception _e) {
        // A view that fails to draw is skipped
      }
    }
    int g_ymin = grid.Y(grid.getymin());
    int g_ymax = grid.Y(grid.getymax());
    int g_xmin = grid.X(grid.getxmin());
    int g_xmax = grid.X(grid.getxmax());
    double x_length = grid.getxmax() - grid.getxmin();
    double y_length = grid.getymax() - grid.getymin();
    // The grid is split into X_NUM by Y_NUM cells. For example, a world width of 100 gives a line
    // every 5 units.
    double xfactor = x_length / X_NUM;
    double yfactor = y_length / Y_NUM;

    if (PAINT_GRID) {
      _graphics.setColor(Color.blue);
      for (double x = 0; x < x_length; x += xfactor) {
        _graphics.drawLine(grid.X(grid.getxmin() + x), g_ymin, grid.X(grid.getxmin() + x), g_ymax);
      }
      for (double y = 0; y < y_length; y += yfactor) {
        _graphics.drawLine(g_xmin, grid.Y(grid.getymin() + y), g_xmax, grid.Y(grid.getymin() + y));
      }
    }
    _graphics.setColor(Color.gray);
    _graphics.drawRect(g_xmin, g_ymin, g_xmax - g_xmin, g_ymax - g_ymin);
    // The clock only advances while the current time lies in [minSeconds, maxSeconds). Once it
    // reaches maxSeconds it is left there, so playback freezes on the last frame until start() or
    // setTime() moves it back. For example, with the defaults 0 and 10.9 and a clock started 3.5 s
    // ago, the frame is drawn at 3.5.
    if (current_seconds < getMaxSeconds() && current_seconds >= getMinSeconds()) {
                current_seconds = getTimeIncrement();
    }
    // Paths draw through the context, so it must hold this frame's Graphics2D before updatePath.
    graphicsContext.setGraphics2D(_graphics);
    int a_size = sprites.size();
    for (int i = 0; i < a_size; i++) {
      AnimationPath path = (AnimationPath) sprites.elementAt(i);
      path.updatePath(graphicsContext, current_seconds);
    }
    // Show the title of the selected path
    if (selectedPath != null)
      paintSelectedPath(_graphics);
    // Paint the current editor
    if (SHOW_TOOL_PROGRESS && currentMouseManager != null) {
      currentMouseManager.display(_graphics);
    }
    // Notify any listeners
    nofityIncrementListeners(current_seconds);
  }

  private void paintSelectedPath(Graphics2D _graphics) {
    _graphics.setColor(Color.blue);
    _graphics.drawString("Selected: " + selectedPath.getName(), 10, 14);
  }

  /**
   * What is the real time we have now.
   */
  public double getTimeIncrement() {
    // Only zero versus non-zero matters here: any non-zero increment yields plain elapsed
    // wall-clock seconds since startTime, not a scaled step. For example, 2500 ms elapsed gives
    // 2.5 whether increment is 1.0 or 0.5.
    if (increment == 0.0) {
      return current_seconds;
        }
    else {
        Date currentTime = new Date();
        long temp_seconds = currentTime.getTime() - startTime.getTime();

        // We return in seconds
        return temp_seconds / 1000.0;
    }
  }

  public double getMaxSeconds() {
    return maxSeconds;
  }

  public double getMinSeconds() {
    return minSeconds;
  }

  public void setMaxSeconds(double _maxSeconds) {
    maxSeconds = _maxSeconds;
  }

  public void setMinSeconds(double _minSeconds) {
    minSeconds = _minSeconds;
  }

  public void removeAllPaths() {
    // Path listeners are not told about paths cleared here.
    sprites.removeAllElements();
  }

  public Vector getPaths() {
    return sprites;
  }

  public Dimension getPreferredSize() {
    if (FIXED_GRID) {
      // A fixed grid sets the preferred size with a 20 pixel margin each way. For example, a
      // 400x300 grid asks for 420x320.
      return new Dimension(grid.getWidth() + 20, grid.getHeight() + 20);
    }
    else {
      return super.getPreferredSize();
    }
  }

  public void removePath(int _index) {
        // The path is fetched before removal so listeners receive the path that was removed.
        AnimationPath removed_path = (AnimationPath) sprites.elementAt(_index);
    sprites.removeElementAt(_index);
    notifyPathListeners( removed_path, SpriteBenchPathListener.REMOVE );
  }

  public void removePath(AnimationPath _path) {
    sprites.remove(_path);
    notifyPathListeners( _path, SpriteBenchPathListener.REMOVE );
  }

  public void removeAllObjects() {
    // Object listeners are not told about objects cleared here.
    rootObjects.removeAllElements();
  }

  public SketchBenchMouseManager getCurrentMouseManager() {
    if (mouseManagers != null && mouseManagers.size() > 0) {
      return (SketchBenchMouseManager) mouseManagers.lastElement();
    }
    else {
      return null;
    }
  }

  /**
   * Indicate whether the grid for the sprtie bench
   * is visible.
   */
  public void setGridVisible(boolean _value) {
    PAINT_GRID = _value;
    rootView.updateGrid(grid, PAINT_GRID);
  }

  public void setAllPathHighLights(boolean _value) {
    int a_size = sprites.size();
    for (int i = 0; i < a_size; i++) {
      AnimationPath path = (AnimationPath) sprites.elementAt(i);
      path.highlight(Color.blue, _value);
    }

  }

  /**
   * A mouse manager controls where mouse events go and
   * what to do with them. Setting one replaces all mouse
   * listeners currently registered on this component.
   */
  public void setMouseManager(SketchBenchMouseManager _mouseManager) {
    currentMouseManager = _mouseManager;
    // Managers are only ever appended, so this vector grows with every call.
    // getCurrentMouseManager returns its last element, which matches currentMouseManager.
    mouseManagers.addElement(_mouseManager);
    updateMouseListeners(_mouseManager);
    notifyMouseManagerListeners(_mouseManager);
  }

  public void addMouseManagerListener(SketchBenchMouseManagerListener _mm) {
    mouseManagerListeners.addElement(_mm);
  }

  public void removeMouseManagerListener(SketchBenchMouseManagerListener _mm) {
    mouseManagerListeners.removeElement(_mm);
  }

  public SketchBenchMouseManager getMouseManager() {
    return currentMouseManager;
  }

  private void notifyMouseManagerListeners(SketchBenchMouseManager _mouseManager) {
    for (int i = 0; i < mouseManagerListeners.size(); i++) {
      SketchBenchMouseManagerListener mouseManagerListener = (SketchBenchMouseManagerListener)
          mouseManagerListeners.elementAt(i);
      mouseManagerListener.mouseManagerAdded(_mouseManager);
    }
  }

  public Vector getObjects() {
    return rootObjects;
  }

  /**
   * What type of mouse manager will we be using now.
   */
  private void updateMouseListeners(SketchBenchMouseManager _mouseManager) {
    // Every mouse and motion listener on this component is removed, including ones not added
    // through a mouse manager. A manager that implements neither interface leaves the bench with
    // no mouse handling at all.
    MouseListener[] ml = getMouseListeners();
    MouseMotionListener[] mol = getMouseMotionListeners();
    int mlength = ml.length;
    int molength = mol.length;
    for (int i = 0; i < mlength; i++) {
      removeMouseListener(ml[i]);
    }
    for (int j = 0; j < molength; j++) {
      removeMouseMotionListener(mol[j]);
    }
    // Add new Listeners
    // Make a cast down if its a MouseListener and a MouseMotionListener
    if (_mouseManager instanceof MouseListener) {
      addMouseListener( (MouseListener) _mouseManager);
    }
    if (_mouseManager instanceof MouseMotionListener) {
      addMouseMotionListener( (MouseMotionListener) _mouseManager);
    }
  }

  private void nofityIncrementListeners(double _seconds) {
    int temp = incrementListeners.size();
    for (int i = 0; i < temp; i++) {
      TimeIncrementListener til = (TimeIncrementListener)
          incrementListeners.elementAt(i);
      til.updateTime(_seconds);
    }
  }

  public void addTimeIncrementListener(TimeIncrementListener _listener) {
    incrementListeners.addElement(_listener);
  }

  public void removeIncrementListener(TimeIncrementListener _listener) {
    incrementListeners.removeElement(_listener);
  }

  public void setTime(double _length) {
    current_seconds = _length;
  }

  public double getTime() {
    return current_seconds;
  }

  public double getIncrement() {
    return increment;
  }

  /**
   Sets the increment; a value of 1.0 also restarts the clock.
   */
  public void setIncrement(double _increment) {
    increment = _increment;
    // Only exactly 1.0 restarts the clock. Other non-zero values keep measuring from the previous
    // startTime. When restoring a saved bench with increment 1.0, the clock therefore restarts at
    // restore time.
    if (increment == 1.0) {
      startTime = new Date();
    }
  }

  public Vector getAllGeneralPathObjects() {
    Vector os = new Vector();
    // Scans from the end, so the result lists the topmost general path object first.
    for (int i = rootObjects.size() - 1; i >= 0; i--) {
      AnimaView aview = (AnimaView) rootObjects.elementAt(i);
      if (aview != null && (aview instanceof GeneralPathObject)) {
        os.addElement(aview);
      }
    }
    return os;
  }

  /**
   Main method for testing our panel.
   */
  public static void main(String[] _args) {

    SplashOutput splashout = SplashManager.showSplash();
    if (splashout == null)
      System.out.println(" the spalsh is null ");
    splashout.print("go:");
    // Show a test message
    System.out.println(" Welcome to the Animation Viewer for CreateStudio ");
    System.out.println(" By Sam Porter ");

    JFrame frame = new JFrame("Animation test");
    SpriteBench sprite_bench = new SpriteBench();
    // Create the control panel for this
    AnimationControlPanel aControls = new AnimationControlPanel(sprite_bench);
    AnimationTimeControl tControls = new AnimationTimeControl(sprite_bench);
    sprite_bench.addTimeIncrementListener(tControls );
    // a visual representation of the canvas object
    JInternalFrame sprite_bench_frame = new JInternalFrame("Sprite Bench");
    JScrollPane benchScrollPane = SmallScrollBar.createScrollPane(sprite_bench);
    sprite_bench_frame.getContentPane().add(benchScrollPane);
    // Add the JInternalFrame to the desktop stuff.
    JDesktopPane desktop = new JDesktopPane();
    desktop.add(sprite_bench_frame,
                "SpriteBench");
    sprite_bench_frame.putClientProperty("JInternalFrame.isPalette",
                                         Boolean.TRUE);
    // Visible
    sprite_bench_frame.setVisible(true);
    sprite_bench_frame.setMaximizable(true);
    sprite_bench_frame.setResizable(false);

    try {
      sprite_bench_frame.setMaximum(true);
    }
    catch (Exception _e) {

    }

    sprite_bench_frame.setOpaque(true);
    // Now add the bench options panel to the main frame
    JSplitPane split_pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                           aControls, desktop);
    split_pane.setDividerLocation(.5);
    ActionEditMenuBar actionEditMenuBar = new ActionEditMenuBar(sprite_bench);
    sprite_bench.addMouseManagerListener(actionEditMenuBar
    );

    frame.setJMenuBar(actionEditMenuBar.getMenuBar());
    // Create the selected object panel.
    new SelectedObjects(sprite_bench);

    Container container = frame.getContentPane();
    container.setLayout(new BorderLayout());
    // the main drawing area
    container.add("Center", split_pane);
    container.add("South", tControls );
    frame.pack();
    WindowManager.center(frame,
                         new Dimension(740,
                                       540));

    frame.setVisible(true);
    // The clock is started after the frame is shown, so elapsed time counts from when the bench is
    // visible.
    sprite_bench.start();
    // Hide the splash screen.
    SplashManager.hideSplash(splashout);
  }

  public void _setResizeable_(boolean _value) {
    resizeable = _value;
  }

  public boolean _getResizeable_() {
    return resizeable;
  }
}

package anima;

import anima.widgets.AnimaViewEditPanel;
import anima.widgets.FendaRioBenchPanel;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.io.Serializable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BoxLayout;

import util.PropertyManager;

import views.ComponentGraphics2DContext;

import widgets.ActionPanel;

/**
 * A straight-line path from start to finish in grid units, travelled at rate units per second from
 * startSeconds, and drawing its child paths too.
 */
public class AnimationPath implements PropertyManager,
                                      Serializable {

  /**
   * End functions; in updatePath only HIDE changes drawing, by skipping everything once the path
   * has reached finish.
   */
  public static final int HIDE = 1;

  public static final int DEFAULT = 0;

  public static final int NOTHING = 2;

  public static final String NAME = "untitled";

  public static final String START = "start";

  public static final String STOP = "stop";

  public static final String EQUATION = "equation";

  public static final String TYPE = "type";

  private boolean SUBPATHS = true;

  private boolean DRAW_ENDPOINTS = true;

  private RealPoint start = new RealPoint();

  private RealPoint finish = new RealPoint();

  private RealPoint current = new RealPoint();

  /**
   * Grid units per second; getTotalTime divides by it, so zero gives an infinite total time.
   */
  private double rate = 3;

  /** the AnimaView displayed by this path */
  private AnimaView view = null;

  private Grid coords = null;

  private String title = "untitled";

  private double slope = 0.0;

  private double theta = 0.0;

  /**
   * Transient with no custom readObject, so a deserialized path has this and fillPaint null.
   */
  private transient GradientPaint gradient = new GradientPaint(0f, 0f, Color.red,
    90f, 10f, Color.yellow, true);

  protected transient Paint fillPaint = gradient;

  private static int path_index = 0;

  /**
   * Default names come from a counter shared by all paths: path0, path1, and so on.
   */
  private String name = "path" + (path_index++);

  protected static transient BasicStroke dashed =
    new BasicStroke(10.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f,
                    new float[] {
                      5
                    }, 0.0f);

  private double startSeconds = 0.0;

  /** function that executes following completion of path */
  private int endFunction = DEFAULT;

  private Color highlightColor = Color.green;

  private double currentSeconds = 0.0;

  /**
   * Child paths, redrawn with the same absolute time whenever this path is drawn.
   */
  private Vector paths = new Vector();

  private double totalSeconds = 0.0;

  private TransitionActionPanel transitionPanel = null;

  /* CONSTRUCTORS */
  public AnimationPath() {
    this(new Grid());
  }

  /**
   * constructor which allows for a user defined grid
   * object which will be used to reflect the degrees
   * of freedom the path will possess for transitions.
   * The default is the 'model' space for the path which
   * represents the object on which the path will be performed.
   */
  public AnimationPath(Grid _coords) {
    // Gives start (10,10), finish (50,50) and current at start, so a default path is about 56.57
    // units long.
    initDebug();
    coords = _coords;
  }

  /**
   * contructor which allows for the setting of the default grid system
   * and the default rate for the given path
   * @param _coords object describing the grid coordinate system for this path
   * @param _rate default rate for performing transitions of this type
   */
  public AnimationPath(Grid _coords, double _rate) {
    initDebug();
    coords = _coords;
    setRate(_rate);
  }

  /**
   * full parameterization of the animation path with the given
   * grid as the reference for the graphical rendering of the path
   * @param _coords Grid object which describes the space on which
   * the animation path graphically transitions
   * @param _start RealPoint describing the starting position of the object
   * in _coords space
   * @param _end the end point for this transition in _coords space
   * @see Grid
   * @see RealPoint
   */
  public AnimationPath(Grid _coords, RealPoint _start, RealPoint _end) {
    coords = _coords;
    start = _start;
    finish = _end;
    // Current is a separate copy because setCurrentDistance mutates it; sharing start would move
    // the start point.
    current = new RealPoint(start.getX(), start.getY());
  }

  /**
   * explicit view constructor which allows for the setting of the AnimaView
   * triggered when this path is executed
   * @param _view the AnimaView displayed by this path
   * @param _coords Grid object which describes the space on which
   * the animation path graphically transitions
   * @param _start RealPoint describing the starting position of the object
   * in _coords space
   * @param _end the end point for this transition in _coords space
   * @see Grid
   * @see RealPoint
   */
  public AnimationPath(AnimaView _view, Grid _coords, RealPoint _start,
                       RealPoint _end) {
    // Not given initDebug values; start and finish are the passed objects themselves.
    this(_coords, _start, _end);
    setAnimaView(_view);
  }

  /**
   * sets the name of this path object
   *
   * @param _name
   */
  public void setName(String _name) {
    name = _name;
  }

  /**
   * implematation of setName for property manager
   *
   * @param _name
   */
  public void _setName_(String _name) {
    name = _name;
  }

  public ActionPanel _getObjectTransition_() {
    return new TransitionActionPanel(this, this);
  }

  public void _setObjectTransition_(ActionPanel _panel) {}

  /**
   * property manager implementation for editing the bench
   * @return ActionPanel the configured bench panel editor
   */
  public ActionPanel _getObjectEditor_() {
    if (view != null) {
      return new AnimaViewEditPanel(view);
    } else {
      return new ActionPanel();
    }
  }

  public void _setObjectEditor_(ActionPanel _widgets) {}

  //  SUB class which configures the transition defaults, or the properties
  //  for the way a given path is painted
  static class TransitionActionPanel extends ActionPanel {
    private final AnimationPath owner;

    TransitionActionPanel(AnimationPath _owner, AnimationPath _path) {
      owner = _owner;
      setBackground(Color.black);
      setForeground(Color.green);
      setName("Border...");
      setPreferredSize(new Dimension(350, 400));

      if (owner.view != null) {
        FendaRioBenchPanel sab = new FendaRioBenchPanel(owner, owner.view);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(sab);
      }
    }

    public String toString() {
      return "Transition Action Panel";
    }
  }

  /**
   * Parses "x, y", e.g. "3, 4.5" gives (3, 4.5). Without a comma after the first character start
   * is unchanged; an unparsable part keeps a new RealPoint's coordinate; null throws.
   */
  public void _setStart_(String _start) {
    RealPoint realPoint = new RealPoint();    // (x,y) / X is horiz

    if (_start.indexOf(",") > 0) {
      String x_temp = _start.substring(0, _start.indexOf(","));

      if (x_temp != null) {
        x_temp = x_temp.trim();

        try {
          double x = new Double(x_temp).doubleValue();

          realPoint.setX(x);
        } catch (NumberFormatException _e) {}
      }

      String y_temp = _start.substring(_start.indexOf(",") + 1);

      if (y_temp != null) {
        y_temp = y_temp.trim();

        try {
          double y = new Double(y_temp).doubleValue();

          realPoint.setY(y);
        } catch (NumberFormatException _e) {}
      }

      setStart(realPoint);
    }
  }

  public void setStart(RealPoint _point) {
    start = _point;
  }

  /**
   * inverts the animation path, merely for experimentation
   */
  public void invert() {
    // Finish gets a copy of the old start, start takes the old finish object; current is not
    // moved.
    RealPoint temp = new RealPoint(start.getX(), start.getY());

    start = finish;
    finish = temp;
  }

  public boolean isActive() {
    return withinTimeRange(currentSeconds);
  }

  /**
   * Same "x, y" rules as _setStart_, applied to finish.
   */
  public void _setStop_(String _stop) {
    RealPoint realPoint = new RealPoint();    // (x,y) / X is horiz

    if (_stop.indexOf(",") > 0) {
      String x_temp = _stop.substring(0, _stop.indexOf(","));

      if (x_temp != null) {
        x_temp = x_temp.trim();

        try {
          double x = new Double(x_temp).doubleValue();

          realPoint.setX(x);
        } catch (NumberFormatException _e) {}
      }

      String y_temp = _stop.substring(_stop.indexOf(",") + 1);

      if (y_temp != null) {
        y_temp = y_temp.trim();

        try {
          double y = new Double(y_temp).doubleValue();

          realPoint.setY(y);
        } catch (NumberFormatException _e) {}
      }

      setStop(realPoint);
    }
  }

  public void setStop(RealPoint _stop) {
    finish = _stop;
  }

  public double _getRate_() {
    return rate;
  }

  public double getRate() {
    return rate;
  }

  /**
   * Unparsable or null text is ignored and leaves the rate unchanged.
   */
  public void _setRate_(String _rate) {
    try {
      double temp = new Double(_rate).doubleValue();

      setRate(temp);
    } catch (Exception _e) {}
  }

  public String _getType_() {
    return "...";
  }

  public String _getStart_() {
    // Float precision, in the "x, y" form that _setStart_ reads back.
    return "" + ((float) start.getX()) + ", " + ((float) start.getY());
  }

  public String _getStop_() {
    return "" + ((float) finish.getX()) + ", " + ((float) finish.getY());
  }

  public String _getName_() {
    return name;
  }

  /**
   * Null leaves the end function unchanged; any unrecognised text selects DEFAULT.
   */
  public void _setEndFunction_(String _endFunction) {
    if (_endFunction != null) {
      if (_endFunction.trim().equalsIgnoreCase("hide")) {
        setEndFunction(HIDE);
      } else if (_endFunction.trim().equalsIgnoreCase("Nothing")) {
        setEndFunction(NOTHING);
      } else {
        setEndFunction(DEFAULT);
      }
    }
  }

  /**
   * DEFAULT and NOTHING both read as "Nothing".
   */
  public String _getEndFunction_() {
    if (getEndFunction() == HIDE) {
      return "Hide";
    } else if (getEndFunction() == NOTHING) {
      return "Nothing";
    } else {
      return "Nothing";
    }
  }

  public void _setType_(String _type) {}

  /* SET PROPERTY */
  public void setProperty(String _name, Object _value) {
    if (_name.equalsIgnoreCase(NAME)) {
    } else if (_name.equalsIgnoreCase(START)) {
    } else if (_name.equalsIgnoreCase(STOP)) {
    } else if (_name.equalsIgnoreCase(EQUATION)) {
    } else if (_name.equalsIgnoreCase(TYPE)) {
    }
  }

  public void setEndFunction(int _function) {
    if (_function == HIDE) {
      endFunction = HIDE;
    } else {
      endFunction = _function;
    }
  }

  public int getEndFunction() {
    return endFunction;
  }

  public RealPoint getCurrent() {
    return current;
  }

  /**
   * randomizes the given position of the view
   */
  public Point getRandomizedViewMotionFactor() {
    // Each component is a random magnitude below the view size, truncated to int, with a random
    // sign; a width of 40 gives x in (-40, 40). Null without a view.
    if (view != null) {
      double x = (int) view.getSize().getX() * Math.random();

      if (Math.random() > 0.5) {
        x *= -1;
      }

      double y = (int) view.getSize().getY() * Math.random();

      if (Math.random() > 0.5) {
        y *= -1;
      }

      return new Point((int) x, (int) y);
    }

    return null;
  }

  /* GET PROPERTIES */
  public Properties getProperties() {
    Properties current_properties = new Properties();

    current_properties.put("Name", getName());
    current_properties.put("Start", "" + getStartSeconds());
    current_properties.put("Stop", getEndPosition().toString());
    current_properties.put("Equation", getMovementEquation());
    current_properties.put("Type", getType());

    return current_properties;
  }

  public String getName() {
    return name;
  }

  /**
   * required overide in order to avoid showing the memory address of this object
   * @return String name of this object - same as getName
   * @see #getName()
   */
  public String toString() {
    return getName();
  }

  /**
   * Distance over rate, so the default path at rate 3 takes about 18.9 seconds; a zero-length path
   * returns the stored totalSeconds.
   */
  public double getTotalTime() {

    // check for unpropagated set for total time value
    double rate = _getRate_();
    double distance = 0.0;
    double seconds = 0.0;

    distance = getDistance();

    if (distance <= 0.0) {
      return totalSeconds;
    }

    seconds += distance / rate;

    return seconds;
  }

  public String _getTotalTime_() {
    return getTotalTime() + "";
  }

  /**
   * On a non-zero path this sets rate instead: 56.57 units over 10 seconds gives 5.657. Zero
   * seconds yields an infinite rate; null or bad text prints a stack trace and changes nothing.
   */
  public void _setTotalTime_(String _value) {

    // change the rate to accomodate the change in time.

    // the total time is saved here to allow for a total time
    // with no start or end transitions.
    try {
      if (_value != null) {
        _value = _value.trim();
      }

      double total_seconds = new Double(_value).doubleValue();

      if (getDistance() == 0.0) {
        totalSeconds = total_seconds;

        setRate(0.0001);    // to allow transient motion
      } else {
        setRate(getDistance() / total_seconds);
      }
    } catch (Exception _e) {
      _e.printStackTrace();
    }
  }

  /**
   * sets the start time for the transition in seconds
   * @param _seconds seconds from the beginning of the animation
   */
  public void setStartSeconds(double _seconds) {
    startSeconds = _seconds;
  }

  public RealPoint getStart() {
    return start;
  }

  /**
   * Screen-pixel hit test: a 20-pixel square around finish, then start, inclusive at the low edges
   * and exclusive at the high ones.
   */
  public boolean withinRange(int _x, int _y) {

    // allow for manipulation of start and stop points
    // manipulating the start and stop points allows
    // for the ability to define variable paths.
    if ((coords.X(finish.getX()) - 10 <= _x)
            && (coords.Y(finish.getY()) - 10 <= _y)
            && (coords.X(finish.getX()) + 10 > _x)
            && (coords.Y(finish.getY()) + 10 > _y)) {
      return true;
    } else if ((coords.X(start.getX()) - 10 <= _x)
               && (coords.Y(start.getY()) - 10 <= _y)
               && (coords.X(start.getX()) + 10 > _x)
               && (coords.Y(start.getY()) + 10 > _y)) {
      return true;
    }

    return false;
  }

  /**
   *  Debug method for fast initialization of values
   *   when proto typing
   *
   */
  private void initDebug() {
    start.setX(10.0);
    start.setY(10.0);
    finish.setX(50.0);
    finish.setY(50.0);
    current.setX(10.0);
    current.setY(10.0);
  }

  public void setRate(double _rate) {
    rate = _rate;
  }

  public double getStartSeconds() {
    return startSeconds;
  }

  public RealPoint getEndPosition() {
    return finish;
  }

  public RealPoint getStop() {
    return finish;
  }

  public double getDistance() {
    return Math.sqrt(Math.pow(finish.getX() - start.getX(), 2)
                                      + Math.pow(finish.getY()
                                                 - start.getY(), 2));
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String _title) {
    title = _title;
  }

  public String getType() {
    return "standard";
  }

  public String getMovementEquation() {
    return "linear";
  }

  /**
   * Both ends are exclusive, so isActive is false exactly at the start and end times.
   */
  public boolean withinTimeRange(double _seconds) {
    double endSeconds = startSeconds + getTotalTime();

    if ((_seconds > startSeconds) && (_seconds < endSeconds)) {
      return true;
    }

    return false;
  }

  public void setCurrentSeconds(double _seconds) {
    currentSeconds = _seconds;
  }

  public double getCurrentSeconds() {
    return currentSeconds;
  }

  /**
   * main interface for the setting the information for this path
   * @param _graphicsContext interface for the graphics information from the
   * canvas object
   * @param _seconds seconds from the beginning of this animation application
   * note that this should be totally abstracted on the basis of the conversion
   * of pixels to animation seconds.
   */
  public void updatePath(ComponentGraphics2DContext _graphicsContext,
                         double _seconds) {
    // Recorded even before the start time, so isActive reflects the last drawn time.
    setCurrentSeconds(_seconds);

    double relative_seconds = _seconds;

    if (_seconds < startSeconds) {

      // not enabled during this time period
      return;
    }

    relative_seconds = _seconds - startSeconds;

    Graphics2D graphics = _graphicsContext.getGraphics2D();

    // The context grid replaces the constructor's grid on each drawn frame, and withinRange then
    // uses it.
    coords = _graphicsContext.getGrid();

    double max_distance = Math.sqrt(Math.pow(finish.getX()
                                             - start.getX(), 2)
                                    + Math.pow(finish.getY()
                                               - start.getY(), 2));

    // Clamped to the path length: rate 3 after 30 seconds gives 90, held at 56.57 on the default
    // path.
    double total_distance = (rate * relative_seconds);

    if (total_distance >= max_distance) {
      setCurrentDistance(max_distance);

      // Returns before sub-paths and endpoints, so children of a hidden path are not drawn either.
      if (endFunction == HIDE) {
        return;         // don't even paint the view...
      }
    } else {
      setCurrentDistance(total_distance);
    }

    RealPoint current = getCurrent();
    RealPoint current_value = null;

    current_value = new RealPoint(current.getX(), current.getY());

    if (SUBPATHS) {
      // Drawn before this path's own shape, so this path paints over them; children compare the
      // same absolute time with their own start times.
      executeSubPaths(_graphicsContext, _seconds);
    }

    if (view == null) {
      graphics.setColor(Color.blue);

      Shape shape = new Ellipse2D.Float( ((float) coords.X(current_value.getX())
                                           - 10), ((float) coords.Y(current_value.getY())
                                                     - 10), (float) coords.screenWidth(20.0),
                                                       (float) coords.screenHeight(20.0));

      GeneralPath gp2 = new GeneralPath(shape);

      gp2.closePath();

      // Paint, stroke and color are restored afterwards so the shared Graphics2D is left as found
      // for the next path.
      Paint orig_paint = graphics.getPaint();
      Stroke orig_stroke = graphics.getStroke();
      Color orig_color = graphics.getColor();

      graphics.setStroke(dashed);
      graphics.draw(gp2);

      // Any GradientPaint fill is reset to this path's gradient; other paints are kept.
      if (fillPaint instanceof GradientPaint) {
        fillPaint = gradient;
      }

      graphics.setPaint(fillPaint);
      graphics.fill(gp2);
      graphics.setPaint(orig_paint);
      graphics.setStroke(orig_stroke);
      graphics.setColor(orig_color);
    } else {
      // The path is set as context object before the view draws at the copied position.
      _graphicsContext.setContextObject(this);
      view.display(graphics, _graphicsContext, current_value);
    }

    graphics.setColor(highlightColor);

    // A 10-pixel circle marks finish, a 20-pixel circle marks start, joined by a line in
    // highlightColor.
    if (DRAW_ENDPOINTS) {
      graphics.drawOval(coords.X(finish.getX()) - 5,
                        coords.Y(finish.getY()) - 5, 10, 10);
      graphics.drawLine(coords.X(finish.getX()), coords.Y(finish.getY()),
                        coords.X(start.getX()), coords.Y(start.getY()));
      graphics.drawOval(coords.X(start.getX()) - 10,
                        coords.Y(start.getY()) - 10, 20, 20);
    }
  }

  /**
   * handles the updating of the paths associated with this path object
   * note that this may be both the parent and the children are identical
   * so the user is allowed to create paths in paths.
   * @param _graphicsContext interface for the graphics information from the
   * canvas object
   * @param _seconds seconds from the beginning of this animation application
   * note that this should be totally abstracted on the basis of the conversion
   * of pixels to animation seconds.
   */
  public void executeSubPaths(ComponentGraphics2DContext _graphicsContext,
                              double _seconds) {
    // A path that contains itself, directly or through its children, recurses until the stack
    // overflows.
    for (int i = 0; i < paths.size(); i++) {
      AnimationPath pp = (AnimationPath) paths.elementAt(i);

      pp.updatePath(_graphicsContext, _seconds);
    }
  }

  public void setDrawEndPoints(boolean _value) {
    DRAW_ENDPOINTS = _value;
  }

  public void highlight(boolean _value) {
    setDrawEndPoints(_value);
  }

  public void highlight(Color _color, boolean _value) {
    highlightColor = _color;

    setDrawEndPoints(_value);
  }

  public Color getHighlightColor() {
    return highlightColor;
  }

  public boolean isHighlighted() {
    if (DRAW_ENDPOINTS) {
      return true;
    }

    return false;
  }

  /**
   * sets the current position of the path in terms of distance from start to finish
   * @param _distance distance from the starting point to the current location, this will
   * be based on the rate of the path as well as the seconds the path has been executed
   * within the time period.
   */
  public void setCurrentDistance(double _distance) {
    // Distance is not clamped here, so values past the length extend beyond finish. Example: from
    // (10,10) toward (50,50), 28.28 gives slope 1, dx = dy = 20, current (30,30).
    if (_distance == 0) {
      current.setX(start.getX());
      current.setY(start.getY());

      return;
    }

    // A vertical path gives an infinite slope and theta of plus or minus 90 degrees, so dx is zero
    // and dy carries the sign.
    slope = (finish.getY() - start.getY()) / (finish.getX() - start.getX());
    theta = Math.atan(slope);

    double dy = Math.sin(theta) * _distance;
    double dx = Math.sqrt(Math.pow(_distance, 2) - Math.pow(dy, 2));

    // dx is never negative, so moving left subtracts both offsets; the slope sign then makes dy
    // correct.
    if (start.getX() > finish.getX()) {
      current.setX(start.getX() - dx);
      current.setY(start.getY() - dy);
    } else {
      current.setX(start.getX() + dx);
      current.setY(start.getY() + dy);
    }
  }

  public AnimaView getAnimaView() {
    return view;
  }

  /**
   * Any new view starts with its highlight switched off.
   */
  public void setAnimaView(AnimaView _view) {
    view = _view;

    if (view != null) {
      view.setHighlight(false);
    }
  }

  public Grid getGrid() {
    return coords;
  }

  /**
   * Indices past the end give null; a negative index throws.
   */
  public Object getChild(int _indx) {
    if (_indx < paths.size()) {
      return paths.elementAt(_indx);
    } else {
      return null;
    }
  }

  public void add(AnimationPath _path) {
    paths.addElement(_path);
  }

  public int indexOf(Object _object) {
    return paths.indexOf(_object);
  }

  /**
   * The live vector, not a copy; changes alter what executeSubPaths draws.
   */
  public Vector getChildren() {
    return paths;
  }

  public AnimationPath getRoot() {
    return this;
  }
}

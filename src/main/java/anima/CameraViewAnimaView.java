package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Graphics2D;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import views.ComponentGraphics2DContext;
import views.View;

/**
 * This view controls the focal point in the ComponentControlManager as time progresses.
 *  Its current implementation uses the time line to determine which AnimationPath should be used to
 * set the focal point of the ComponentControlManager. (Perhaps we should allow interpolation between paths)
 */
public class CameraViewAnimaView implements AnimaView, Serializable {


    /**
     * Size of the fixed time table; once this many paths are held, further paths are not added.
     */
    public static final int MAX_PATHS = 1000;

    private transient ComponentControlManager manager = null;
    private AnimationPath watching = null;
    private RealPoint size =new RealPoint(100.0,100.0);
    private RealPoint location = new RealPoint(0.0,0.0);
    private Grid grid =null;
    /**
     * Set once the focal point has gone back to location for an inactive path, so that reset
     * happens once per inactive stretch.
     */
    private boolean RESET_FOCAL_POINT = false;
    private Vector paths = new Vector();
    private Hashtable pathindex = new Hashtable();
    /**
     * Start times in seconds; only the first paths.size() slots are used.
     */
    private float timeIndex[] = new float[MAX_PATHS];
    private int currentIndex = 0;
    private String name = "Untitled CameraView";

    /**
     * Create a new camera view controller that will focus on this AnimationPath.
     * @param _location RealPoint
     * @param _path AnimationPath
     * @param _controlManager ComponentControlManager
     */
    public CameraViewAnimaView(RealPoint _location, AnimationPath _path,ComponentControlManager _controlManager) {

        watching = _path;

        // The given path becomes the first entry, starting at its own current seconds.
        addAnimationPath(_path.getCurrentSeconds(),_path);
        manager = _controlManager;
        location = _location;
    }

    public void setName(String _name) {
        this.name = _name;
    }

    public String getName() {
        return name;
    }


    public float getAlpha() {
        return 1.0f;
    }

    public void setAlpha(float _alpha) {

    }


    /**
     * The current implementation add a new AnimationPath at the specified time.
     *
     * @param _seconds double
     * @param _path AnimationPath
     */
    public void addAnimationPath(double _seconds, AnimationPath _path) {

        if (paths.size() < MAX_PATHS) {
            // The path goes after every path that starts at or before it, which is where the sort
            // below puts its start time.
            int at = 0;
            while (at < paths.size() && timeIndex[at] <= (float) _seconds) at++;
            paths.insertElementAt(_path, at);
            timeIndex[paths.size() - 1] = (float) _seconds;
        }

        // Only the filled part of the table is sorted, so unused slots stay out of the ordering.
        Arrays.sort(timeIndex,0,paths.size());

    }

    /**
     * Ignored for now.
     * @param _lock boolean
     */
    public void setLocked(boolean _lock) {

    }


    /**
     * Ignoring for now.
     * @return boolean
     */
    public boolean getLocked(){return false;}

    /**
     * Ignoring for now.
     * @param _x double
     * @param _y double
     */
    public void setLocation(double _x, double _y){}


    /**
     * For now we do not display the camera view but may change this in the future.
     *
     * @param _graphics Graphics2D
     * @param _context ComponentGraphics2DContext
     * @param _currentLocation RealPoint
     */
    public void display(Graphics2D _graphics,ComponentGraphics2DContext _context,RealPoint _currentLocation){
    }

    /**
     * For now we do not display the camera view but may change this in the future.
     *
     * @param _graphics Graphics2D
     * @param _context ComponentGraphics2DContext
     */
    public void display(Graphics2D _graphics,ComponentGraphics2DContext _context) {

        // The path is chosen again on every display call, from the manager's current seconds.
        watching = getCurrentPath();

        if (watching == null) {

            return;
        }

        if (!watching.isActive()) {
            // reset the focal point to center again
            if(!RESET_FOCAL_POINT) {
                manager.setFocalPoint(location);
                RESET_FOCAL_POINT = true;
            }

            return;
        }
        // Cleared while a path is active, so the next inactive stretch recenters once more.
        RESET_FOCAL_POINT = false;
        manager.setFocalPoint(watching.getCurrent());

    }

    /**
     * After setting the current time , this method will determine based on its
     * time line which AnimationPath should be current and use that object to set the focal point.
     * @return AnimationPath
     */
    private AnimationPath getCurrentPath() {

        double currentSeconds = manager.getCurrentSeconds();
        int currIndex = 0;

        try {

            // Scans from the last slot down and keeps the highest slot whose start time is at or
            // before now; if none is, slot 0 is used. Example: times 0, 2 and 5 at 3 seconds pick
            // slot 1.
            for (int i = paths.size() - 1; i >= 0; i--) {
                if (timeIndex[i] <= currentSeconds) {
                    currIndex = i;
                    break;
                }
            }
            // With no paths, elementAt throws and the catch returns the previously watched path.
            Object object_value = paths.elementAt(currIndex);
            if (object_value != null && object_value instanceof AnimationPath) {
                return (AnimationPath) object_value;
            }
            else return watching;
        }
        catch (Exception _e) {
            util.Log.anima(" current seconds : " + currentSeconds);
            _e.printStackTrace();
        }

        return watching;
    }


    public void setBounds(int _x, int _y, int _w, int _h) {

    }


    public RealPoint getSize() {

        return size;
    }


    public RealPoint getLocation() {

        return location;
    }


    public Vector getControlPoints() {

        return null;
    }


    public void setSize(RealPoint _size) {

        size = _size;
    }


    public View getView() {

        return null;
    }


    public AnimaViewEditor getEditor() {

        return null;
    }


    public void updateGrid(Grid _grid, boolean _paint) {

        grid = _grid;
    }


    public AnimaView getChild(int _index) {

        return null;
    }


    public Vector getChildren() {

        return new Vector();
    }


    public void add(AnimaView _view, int _x, int _y) {

    }


    public void copyData(AnimaView _view) {

    }


    public boolean isInside(double _x, double _y) {

        return false;
    }


    public void setHighlight(boolean _value) {

    }


    public void commit(String _actionItem) {

    }


    public AnimaView copy() throws Exception{
        throw new Exception("( NOT IMPLEMENTED YET )");
    }


    public void copyThisDataInto(AnimaView _view) {

    }

    public void setAbsoluteLocation(RealPoint _location) {

    }

}

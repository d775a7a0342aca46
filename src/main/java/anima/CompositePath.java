package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

import views.ComponentGraphics2DContext;

/**
 * encapsulates several animation paths into one.
 * This forms a composite path with several individual paths linked together
 * in rails.
 */
public class CompositePath extends AnimationPath{

  /**
   * Rates stay constant per sub path, and the total time follows from their distances.
   */
  public static final int CONSTANT_RATE=0;
  /**
   * Fixed total time, which _setTotalTime_ splits evenly among the sub paths.
   */
  public static final int CONSTANT_TOTALTIME=1;

  /**
   * Holds sub paths in travel order. An element may be null, and most loops skip null entries.
   */
  private Vector paths=new Vector();
  /**
   * The path opened by setStart and not yet closed by setStop. It is null when no path is open.
   */
  private AnimationPath currentPath=null;
  private RealPoint start=null;
  private int constant_type=CONSTANT_RATE;

  private boolean DISPLAY_ENTIRE_PATH=false;

  /**
   * Keeps the caller's vector itself, so later changes on either side are shared until invert
   * replaces it.
   */
  public CompositePath(Vector _paths){
    super();
    paths=_paths;
  }

  public CompositePath(Grid _grid,double _rate){
    super(_grid);
    setRate(_rate);
    constant_type=CONSTANT_RATE;
  }

  public CompositePath(Grid _grid,double _rate,int _constantType){
    this(_grid,_rate);
    setConstantType (_constantType);
  }

  public CompositePath(Grid _grid){
    super(_grid);
  }

  /**
   * sets the constant type.
   * @param _type type of motion.
   */
  public void setConstantType(int _type){
    constant_type=_type;
  }

  /**
   * adds a path and makes it the current one.
   * @param p path to add.
   */
  public void addPath(AnimationPath p){
    currentPath=p;
    paths.addElement(p);
  }

  /**
   *
   *   updatePath Move along the animation path
   *    calls all sub-animation paths
   */
  public void updatePath(ComponentGraphics2DContext _graphicsContext,double seconds){
    setCurrentSeconds(seconds);
    int count=paths.size();

    // Display entire path if true
    if (DISPLAY_ENTIRE_PATH){
      Grid grid=_graphicsContext.getGrid();
      java.awt.Graphics2D graphics=_graphicsContext.getGraphics2D();

      for(int j=0;j<count;j++){
        AnimationPath path=(AnimationPath)paths.elementAt(j);
        if (path==null) continue;
        RealPoint p1=path.getStart();
        RealPoint p2=path.getEndPosition();

        graphics.setColor(getHighlightColor());

        graphics.drawLine(grid.X(p1.getX()),grid.Y(p1.getY()),
          grid.X(p2.getX()),grid.Y(p2.getY()));
      }
    }

    // iterate on the next paths...
    for(int i=0;i<count; i++){
      AnimationPath path=(AnimationPath)paths.elementAt(i);
      if (path !=null)
        path.updatePath(_graphicsContext,seconds);
    }
  }

  /**
   * true if any of the sub paths is within range of the point.
   */
  public boolean withinRange(int x,int y){
    int count=paths.size();
    for(int i=0;i<count;i++){
      AnimationPath path=(AnimationPath)paths.elementAt(i);
      if (path.withinRange(x,y)) return true;
    }
    return false;
  }

  /**
   * Recursively sets all the paths enclosed in the path.
   * @param  _view set the path for this view.
   */
  public void setAnimaView(AnimaView _view){
    int count=paths.size();
    for(int i=0;i<count; i++){
       AnimationPath path=(AnimationPath)paths.elementAt(i);
       path.setAnimaView(_view);
    }
  }

  /**
   * start the animation path..
   * initialize the start of the animation path.
   * @param  _point  start position
   */
  public void setStart(RealPoint _point){
    if (currentPath !=null)
      paths.removeElement(currentPath);
    AnimationPath apath=new AnimationPath(getGrid());
    apath.setStart(_point);
    currentPath=null;
    addPath(apath);
  }

  /**
   * Display entire composite path
   * @param  col  draw the entire composite path with this color
   * @param  bval  DISPLAY_ENTIRE_PATH - true | false
   */
  private void displayEntirePath(Color col,boolean bval){
    DISPLAY_ENTIRE_PATH = bval;
  }

  /**
   * find the current location at the current seconds.
   * iterates over all the paths/ subpaths to find the
   * optimal position...
   */
  public RealPoint getCurrent(){
    double cs=getCurrentSeconds();
    for(int i=0;i<paths.size(); i++){
      AnimationPath path=(AnimationPath)paths.elementAt(i);
      if (path.withinTimeRange(cs)) {
        return path.getCurrent();
      }
    }

    return new RealPoint(0.,0.);
  }

  /**
   * invert this composite path.
   */
  public void invert(){
    int count=paths.size();
    Vector new_paths=new Vector(count);
    for(int i=0;i<count; i++){
       AnimationPath path=(AnimationPath)paths.elementAt(i);
       if (path !=null)
           path.invert();
       if (new_paths.size() == 0) {
        new_paths.addElement(path);
      } else {
        new_paths.insertElementAt(path,0);
      }
    }
    // A new vector replaces the field, so a vector taken earlier from getPaths or the constructor
    // no longer tracks this composite.
    paths=new_paths;
  }

 /**
  * sets the display of the end points of the animation path.
  * @param  bval  set the dislay of the end points to true or false..
  */
  public void setDrawEndPoints(boolean bval){
    super.setDrawEndPoints(bval);
    int count=paths.size();
    for(int i=0;i<count; i++){
       AnimationPath path=(AnimationPath)paths.elementAt(i);
       if (path !=null)
           path.setDrawEndPoints (bval);
    }
  }

  /**
   * sets the stop location of the animation path.
   * @param  _stopPoint location where the animation sequence stops.
   */
  public void setStop(RealPoint _stopPoint){
    if (currentPath!=null){
      currentPath.setStop(_stopPoint);
    } else {
      setStart(_stopPoint);
    }
    currentPath=null;
  }

  /**
   * updates the start time of all the constituent paths and the
   * associated curves.
   * Once the start of this path is determined, based on the start
   * time, the component animation paths position themselves accordingly.
   */
  public void setStartSeconds(double _seconds){
    super.setStartSeconds(_seconds);
    int count=paths.size();
    double rate=_getRate_();
    double distance=0.;
    double seconds=_seconds;
    for(int i=0;i<count; i++){
       AnimationPath path=(AnimationPath)paths.elementAt(i);
       if (path !=null){
       	   path.setStartSeconds(seconds);
       	   rate=path._getRate_();
           distance=path.getDistance();
           seconds+=(distance/rate);
           // Every sub path gets end function HIDE and hidden end points here. This overrides earlier
           // setEndFunction or setDrawEndPoints calls, so call those after this method.
           path.setEndFunction(HIDE);
           path.setDrawEndPoints(false);
       }
    }
  }

  /**
   * total time needed to travel all the constituent paths,
   * the sum of each path's distance divided by its rate.
   */
  public double getTotalTime(){
    int count=paths.size();
    double rate=_getRate_();
    double distance=0.;
    double seconds=0.;
    for(int i=0;i<count; i++){
       AnimationPath path=(AnimationPath)paths.elementAt(i);
       if (path !=null){
       	   rate=path._getRate_();
           distance=path.getDistance();
           seconds+=(distance/rate);
       }
    }
    return seconds;
  }

 /**
   * establishes the end functionality behavior of the animation path.
   * @param  _endFunction  end behavior applied to the last path.
   */
  public void setEndFunction(int _endFunction){
    AnimationPath endPath=paths.isEmpty()?null:(AnimationPath)paths.lastElement();
    if (endPath!=null){
      endPath.setEndFunction(_endFunction);
    }
  }

 /**
  * highlights the current highlight of the animation path.
  * @param  color  the color of the drawn path
  * @param  bval  DISPLAY_ENTIRE_PATH - true | false
  */
  public void highlight(Color color,boolean bval){
    super.highlight(color,bval);
    displayEntirePath(color,bval);
    for(int i=0;i<paths.size(); i++){
      AnimationPath path=(AnimationPath)paths.elementAt(i);
      if (path!=null){
           path.highlight(color,bval);
      }
    }

  }

//------------------------------------------------------------------------------
//------------------------------ B E A N S -------------------------------------

	  public void _setEndFunction_(String  _endFunction){
	    AnimationPath endPath=paths.isEmpty()?null:(AnimationPath)paths.lastElement();
	    if (endPath!=null){
	      endPath._setEndFunction_(_endFunction);
	    }

	  }		
	  
	  /**
	   * Reports the last sub path's end function, or "Nothing" when there are no paths.
	   */
	  public String _getEndFunction_(){
	  	  if (paths !=null && paths.size() >0 ) 
		      return ((AnimationPath)paths.lastElement())._getEndFunction_();    	
	      return "Nothing";
	  }
          
      public void _setNumberOfPaths_(String _string){
      }
      
      /**
       * The count includes null entries.
       */
      public String _getNumberOfPaths_(){
      	  return ""+paths.size();
      }

      /** 
       *  also, resets the start time of the sub paths
       */
      public void _setRate_(String _rate){
                  	  		
      	super._setRate_(_rate);
      	
	    int count=paths.size();
	    for(int i=0;i<count; i++){
	       AnimationPath path=(AnimationPath)paths.elementAt(i);
	       if (path !=null){
	           path._setRate_(_rate);
	       }
	    }

      	// get the old starttime...	    
	    double seconds=super.getStartSeconds();
	    
          // reset the start time...
	    this.setStartSeconds(seconds);      	  						
      }      	  

    /**
     * @return The paths.
     */
    public Vector getPaths() {
      return paths;
    }
    /**
     * global properties of a CompositePath Object.
     */
    public void _setType_(String _type){
    }
    
    public String _getType_(){
    	return "CompositeAnimationPath";
    }
    
    /**
     * start of path
     */
    public String _getStart_(){
        return  "";
    }
    
    /**
     * end of path
     */
    public String _getStop_(){
        return  "";
    }

    /** 
     *  splits the total time evenly among the sub paths
     *  and resets their start times.
     */
    public void  _setTotalTime_(String _value) {
    	
    	super._setTotalTime_(_value);
    	if (_value !=null) _value=_value.trim();
    	double total_seconds=new Double(_value).doubleValue();    	
  	    int count=paths.size();
  	    double incr_time=total_seconds/count;
	    for(int i=0;i<count; i++){
	       AnimationPath path=(AnimationPath)paths.elementAt(i);
	       if (path !=null){
	           path._setTotalTime_(incr_time+"");
	       }
	       
	    }

    	
      	// get the old starttime...	    
	    double seconds=super.getStartSeconds();
	    
          // reset the start time...
	    this.setStartSeconds(seconds);      	  
    	
    }

    /**
     * An index past the end gives null, while a negative index throws from Vector.elementAt.
     */
    public Object getChild(int _indx) {
        if (_indx < paths.size()) {
           return paths.elementAt(_indx);
        } 
        return null;
    }

    public int indexOf(Object obj) {
        return paths.indexOf(obj);
    }

    /**
     * @return Returns the children.
     */
    public Vector getChildren() {
        return paths;
    }
    /**
     * @return Returns the root.
     */
    public AnimationPath getRoot() {
        return this;
    }
}

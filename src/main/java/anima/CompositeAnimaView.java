package anima;

import zalveria.FloatPoint;
import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import views.ComponentGraphics2DContext;
import views.NonComponentView;
import views.View;

import widgets.ActionPanel;

/*
  A composite anima view. It holds a list of anima views; the first
  view in the list is the root object and the others are placed
  relative to it.
*/
public class CompositeAnimaView implements AnimaView, javax.swing.tree.TreeNode,Serializable {


  /**
   * Read only by the display overload that takes a location.
   */
  private boolean SHOW_COMPONENTS = true;
  private Vector  sub             = new Vector();
  private NonComponentView backdrop = null;
  
  /**
   * Transient, so a serialized or deep-copied view starts with no context; display keeps the first
   * context it is given.
   */
  private transient ComponentGraphics2DContext context = null;
  
  /**
   * After setRootObject this is the first element of sub; it stays null while sub is empty.
   */
  private AnimaView rootObject = null;
  
  private RealPoint currentLocation = new RealPoint(0,0);
  
  private boolean highlight = false;
  
  private Vector controlPoints   = new Vector();
  
  // relative location of each of the components to the first component in
  // this vector group.  
  private Vector  relativePositions = new Vector();
  
  private boolean LOCKED = false;
  
  private String name = "Untitled Composite";
  



  /* default constructor necessary for beaning */
  public CompositeAnimaView(){}
  

  /**
   * constructor
   */
  public CompositeAnimaView(Vector _sub){
    this();  // build up the object
    this.sub = _sub;
    setRootObject();
    backdrop = null;
  }


  protected void setLineObjectsToZero(){}
  
  
  
  /**
   * set the children of this object
   */
  public void setChildren(Vector _sub){
    this.sub = _sub;
    setRootObject();
  }


  
  public void setAlpha(float alpha){
    
    for(int i =0; i< sub.size(); i++ ){
      AnimaView subObject = (AnimaView)sub.elementAt(i);
      if(subObject != null){
        subObject.setAlpha(alpha);
      }
    }
  }
  
  
  public void _setAlpha_(Float alpha){
    
    for(int i =0; i< sub.size(); i++ ){
      AnimaView subObject = (AnimaView)sub.elementAt(i);
      if(subObject != null){
        subObject.setAlpha(alpha);
      }
    }
  }
  
  
  public Float _getAlpha_(){
    return new Float(getAlpha());
  }
  
  /**
   * Reports the lowest child alpha, or 1.0 when there are no children. Children at 0.4 and 0.9
   * give 0.4.
   */
  public float getAlpha(){
    float alpha = (float)1.0;
    for(int i =0; i< sub.size(); i++ ){
      AnimaView subObject = (AnimaView)sub.elementAt(i);
      if(subObject != null){
        if(subObject.getAlpha() < alpha ) alpha = subObject.getAlpha();
      }
    }
    return alpha;
  }

  
  public AnimaView copy() throws Exception{
    CompositeAnimaView this_copy = (CompositeAnimaView)util.ApplicationResources.deepCopy(this);
    
    // Derives the root and location again from the copy's own children.
    this_copy.setRootObject();
    return this_copy;
  }
  
  public void setContext(ComponentGraphics2DContext _c){
    context = _c;
    setRootObject();
  }
  
  
  public void copyThisDataInto(AnimaView _view){
    
    
  }
  
  
  public void _setLocked_(String _lockString){
    
    if(_lockString != null){
      try{
        // new Boolean(String) gives true only for "true" in any case; any other text gives false
        // without throwing.
        setLocked(new Boolean(_lockString).booleanValue());
      }catch(Exception _e){}
    }
  }
  
  
  public String _getLocked_(){
    return LOCKED+"";
  }
  
  
  public void setLocked(boolean _locked){
    LOCKED = _locked;
    
    // Each child gets the same lock state; every entry in sub must be non-null here.
    for(Enumeration e = sub.elements(); e.hasMoreElements();){
      AnimaView view = (AnimaView)e.nextElement();
      view.setLocked(_locked);
    }
  }
  
  
  public boolean getLocked(){
    return LOCKED ;
  }
  
  
  
  /**
   * Location is the first control point of a GeneralPathObject root, otherwise the root's
   * location. A path root with no control points keeps the previous location.
   */
  protected void setRootObject(){
    
    rootObject = null;
    if(sub.size() > 0) {
      rootObject = (AnimaView)sub.firstElement();
      
      if( rootObject instanceof anima.GeneralPathObject){
        
        anima.GeneralPathObject gpo = (anima.GeneralPathObject)rootObject;
        
        Vector cpoints = gpo.getControlPoints();
        
        RealPoint temp_location = currentLocation;
        
        if( cpoints.size() > 0 ){
          FloatPoint firstPoint = (FloatPoint)cpoints.firstElement();
          temp_location = new RealPoint(firstPoint.getX(), firstPoint.getY());
          
        }
        currentLocation = temp_location;
        
      }else {
        RealPoint loc = rootObject.getLocation();
        currentLocation = new RealPoint(loc.getX(), loc.getY());
        
      }
    }
    
    updateRelativePositions();
  }


  

 
  /**
   * Root at (10,10) and child at (15,5) give the child the entry (5,-5).
   */
  protected void updateRelativePositions(){
    
    //
    // The list is refilled: a zero value is added for the first element,
    // which is always taken as the top element; every other element gets
    // the delta between its position and that first point. Points above
    // or to the left of the first element get negative values.
    //
    
    relativePositions.removeAllElements();
    relativePositions.addElement( new RealPoint(0,0));
    
    for(int i = 1; i <  sub.size(); i++ ){

      AnimaView subObject = (AnimaView)sub.elementAt(i);

      if(subObject != null){
    	  	  
	RealPoint cloc = subObject.getLocation();
	
	if( subObject instanceof GeneralPathObject ){
	  
	  anima.GeneralPathObject gpo = (anima.GeneralPathObject)subObject;
	  
	  cloc = gpo.getFirstPoint();
	  
	  RealPoint diffPosition = new RealPoint(cloc.getX() - currentLocation.getX(),
						 cloc.getY() - currentLocation.getY());
	  relativePositions.addElement( diffPosition );
	  
	}else if( subObject instanceof GeneralPathLineObject ){

	  anima.GeneralPathLineObject line_object = (anima.GeneralPathLineObject)subObject;
	  cloc = line_object.getFirstPoint();

	  RealPoint diffPosition = new RealPoint(cloc.getX() - currentLocation.getX(),
						 cloc.getY() - currentLocation.getY());
	  relativePositions.addElement( diffPosition);
	
	}else{
	  
	  RealPoint diffPosition = new RealPoint(cloc.getX() - currentLocation.getX(),
						 cloc.getY() - currentLocation.getY());

	  relativePositions.addElement( diffPosition );
	}
      }
    }
  }
  
  
  public TreeNode getChildAt(int _index){
    if(_index >= sub.size()){
      return null;
    }else {
      // A new wrapper node is built on each call, so two calls for the same index return different
      // nodes.
      return new DefaultAnimaTreeNode((AnimaView)sub.elementAt(_index));
    }
  }
  
  
  /**
       returns true no matter what.
    */
  public boolean getAllowsChildren(){
    return true;
  }

  public boolean isLeaf(){
    if(sub.size() > 0) return false;
    else return true;
  }
  
  public Enumeration children(){
    return sub.elements();
  }
  
  public int getChildCount(){
    return sub.size();
  }
  
  /**
   * The composite is always treated as a tree root.
   */
  public javax.swing.tree.TreeNode getParent(){ return null; }
  
  public int getIndex(javax.swing.tree.TreeNode _node){
    // -1 when there are no children or the node is not in sub.
    if(sub.size() <= 0) return -1;
    else return sub.indexOf(_node);
  }
  
  
  
  public void copyData(AnimaView _view){
    
  }
  
  
  
  public void setHighlight(boolean _value){
    highlight = _value;
    for(int i =0; i< sub.size(); i++ ){
      AnimaView av = (AnimaView)sub.elementAt(i);
      av.setHighlight(_value);
    }
  }
  
  
  /**
   * constructor
   */
  public CompositeAnimaView(View _view)throws Exception{
    this();  // initialises the object
    if(_view instanceof NonComponentView){
      backdrop =(NonComponentView)_view;
    }else{
      throw(new Exception("anima.CompositeAnimaView:: The view object is not a NONComponent view "));		  
    }
  }
  
  
  /**
   * must be sure we step through all of the elements of this 
   * object, either the first element or not.
   */
  public boolean isInside(double _x, double _y){
    
    // An empty composite contains no point.
    if(rootObject == null) return false;
    
    int subsize = sub.size();
    
    //  scan through the children and ask each of them whether
    //  the point x,y lies inside it.

    for(int i=0; i< subsize; i++ ){
      AnimaView view = (AnimaView)sub.elementAt(i);
      
      if( view.isInside(_x,_y)){
	// found a view in this composite
	return true;
      }
    }
    return false;
  }
  
  
  /**
   * Without a root, the composite's own list is returned; setLocation clears it and refills it.
   */
  public Vector getControlPoints(){
    
    if(rootObject != null ){
      return rootObject.getControlPoints();}
    
    return controlPoints;
  }
  
  
  
  public void updateGrid(Grid _grid, boolean _paint){
    if(backdrop != null){
      backdrop.setProperty("grid", _grid );
      backdrop.setProperty("paintGrid", new Boolean(_paint));
    }
  }
  
  
  /**
   * Moves all of the objects of the composite. The root object's
   * location drives the re-locating of the other objects, which are
   * moved by their delta to the root location. GeneralPathObjects
   * are handled separately since their location is zero based.
   */
  public void setLocation(double _x, double _y){

    // A locked composite ignores moves; setBounds and commit return early in the same way.
    if(LOCKED) return;
    
    if(rootObject != null ){
      
      // get the value of the root object
      RealPoint root_location = rootObject.getLocation();
      double rx = root_location.getX();
      double ry = root_location.getY();
      
      // Cleared first so buildControlPoints leaves only the current children's points in the list.
      controlPoints.removeAllElements();  //the new points will be added later.
      
      double dx = rx;
      double dy = ry;
      
      // collect the control points of all children
      buildControlPoints();
      
      // The offsets are measured before anything moves, from the root's present place.
      currentLocation = getLocation();
      
      updateRelativePositions(); // get the delta positions of the objects relative to the first object
      
      for(int i =1; i< sub.size(); i++){
        AnimaView viewObject = (AnimaView)sub.elementAt(i);
        
        if( viewObject instanceof anima.GeneralPathObject ){
          
          anima.GeneralPathObject pop = (anima.GeneralPathObject)viewObject;
          
          RealPoint clocation = pop.getAffineLocation();
          
          // Path objects are given the delta itself, as their location is zero based. Root (10,10)
          // and affine location (4,6) give setLocation(6,4).
          dx = rx - clocation.getX();
          dy = ry - clocation.getY();

          viewObject.setLocation(dx,dy); // send it over there to the new position.
          
        }else if( viewObject != null ){
          
          RealPoint clocation = viewObject.getLocation();
          dx = clocation.getX() - rx;
          dy = clocation.getY() - ry;
          // Root (10,10), child (12,15) and target (50,50) give dx=2, dy=5, so the child is set
          // to (52,55). A shape takes its origin negated in setLocation, as a shape root does, so
          // its delta is negated too.
          if( viewObject instanceof GeneralShapeObject ){ dx = -dx; dy = -dy; }
          viewObject.setLocation(_x +dx, _y + dy);  // add it to the  group.
        }
      }
      
      
      // rx and ry were read before this, so moving the root last does not change the children's
      // deltas.
      if(rootObject instanceof anima.GeneralPathObject ){
        rootObject.setLocation(0,0);    // move the root object to zero
        rootObject.commit("move");
        
      }else{
        rootObject.setLocation(_x,_y);
      }
    }
  }



  
  
  /**
   * Appends the children's points in child order, root first. Each child must be non-null and
   * return a non-null vector.
   */
  private void buildControlPoints(){
    
    for(int i=0;i<sub.size();i++){
      AnimaView viewObject = (AnimaView)sub.elementAt(i);
      Vector control_points = viewObject.getControlPoints();
      
      for(int j=0; j<control_points.size();j++){
        controlPoints.addElement(control_points.elementAt(j));
      }
    }
  }
  
  
  
  /**
   * The location of the composite is the location of the root object;
   * for a GeneralPathObject root it is its first control point.
   */
  public RealPoint getLocation(){
    
    if(rootObject != null){

      // Also refreshes currentLocation, so this getter changes state.
      if( rootObject instanceof anima.GeneralPathObject){
        
        anima.GeneralPathObject gpo = (anima.GeneralPathObject)rootObject;
        
        Vector cpoints = gpo.getControlPoints();
        
        if( cpoints.size() > 0 ){
          
          FloatPoint firstPoint = (FloatPoint)cpoints.firstElement();
          currentLocation = new RealPoint(firstPoint.getX(), firstPoint.getY());
          return currentLocation;
        }else {
	  RealPoint loc = rootObject.getLocation();
	  currentLocation = new RealPoint(loc.getX(), loc.getY());
	  return currentLocation;
        }
      }
      
      RealPoint loc = rootObject.getLocation();
      currentLocation = new RealPoint(loc.getX(), loc.getY());
      return currentLocation;
    }
    
    return currentLocation;
  }




  
  public void setBounds(int _x, int _y, int _w, int _h){

    if(LOCKED) return;

    if(backdrop != null){
      backdrop.setSize(new Dimension(_w,_h));
    }
    if(rootObject != null){
      rootObject.setBounds(_x,_y,_w,_h);
    }
  }
  
  
  /**
   * must be sure we step through all of the elements of this 
   * object, possibly including the background view if present.
   */
  public void display(Graphics2D _graphics,
		      ComponentGraphics2DContext _context){
    
    if(context == null)context = _context;
    
    if(backdrop != null){
      backdrop.display(_graphics, _context);
    }
    
    if(rootObject != null){
      rootObject.display(_graphics, _context);
    }
    
    // Refreshes currentLocation from the root before the offsets are applied.
    RealPoint _currentLocation = getLocation();  // get a value of the location here
    int       ssize    = sub.size();
    
    for(int i=1; i< ssize ; i++ ){
      
      AnimaView av = (AnimaView)sub.elementAt(i);
      
      RealPoint diffPoint = (RealPoint)relativePositions.elementAt(i);
      
      RealPoint rp =  new RealPoint( _currentLocation.getX() + diffPoint.getX(),
	  			     _currentLocation.getY() + diffPoint.getY());
      
      if( av instanceof GeneralPathLineObject ){

	GeneralPathLineObject generalPathLine = (GeneralPathLineObject)av;

	// Path lines are drawn with a zero offset, the same way path objects are.
	rp.setX(0);    // Use this value
	rp.setY(0);
	
	generalPathLine.display( _graphics, _context, rp );

      }else if( av instanceof GeneralPathObject ){
        
        rp.setX( 0 );    // move the object to zero
        rp.setY( 0 );    // do this be setting the x and y real constants to 0,0
        av.display( _graphics, _context, rp );   // draw this object at the location specified
        
      }else {
        av.display(_graphics,_context,rp);
      }
    }
  }
  
  
  public void display( Graphics2D _graphics, 
		       ComponentGraphics2DContext _context,
		       RealPoint _currentLocation){

    // A locked composite ignores the given location and draws at the stored positions.
    if(LOCKED){ display(_graphics,_context); return;}
    
    if(context == null)context = _context;
    
    if(backdrop != null){
      backdrop.display(_graphics, _context);
    }
    
    if(SHOW_COMPONENTS){
      
      int ssize = sub.size();
      
      if(rootObject != null){

	if( rootObject instanceof GeneralShapeObject ){
	  GeneralShapeObject g = (GeneralShapeObject)rootObject;
	  // A shape root has its points moved to the target before it is drawn.
	  g.movePoints(_currentLocation.getX(),_currentLocation.getY());
	}

	rootObject.display(_graphics, _context, _currentLocation);
      }
      
      for(int i=1; i< ssize ; i++ ){
        
        AnimaView av = (AnimaView)sub.elementAt(i);
        
        RealPoint diffPoint = (RealPoint)relativePositions.elementAt(i);
        
        RealPoint rp =  new RealPoint( _currentLocation.getX() + diffPoint.getX(),
		                       _currentLocation.getY() + diffPoint.getY());
        
        if( av instanceof GeneralPathLineObject ){
	  
	  GeneralPathLineObject generalPathLineObject = (GeneralPathLineObject)av;
  
	  RealPoint firstPoint = generalPathLineObject.getFirstPoint();	
	  
	  // First point (20,30), offset (5,5) and location (100,100) give t=(15,25) and rp=(85,75).
	  double tx = (firstPoint.getX() - diffPoint.getX());
	  double ty = (firstPoint.getY() - diffPoint.getY());
	
	  rp.setX( _currentLocation.getX()-tx );  
          rp.setY( _currentLocation.getY()-ty );
	    	 
	  av.display( _graphics, _context, rp );   // draw this object at the location specified
	  
	}else if( av instanceof GeneralPathObject ){
	  
	  GeneralPathObject generalPathObject = (GeneralPathObject)av;
	  
	  RealPoint firstPoint = generalPathObject.getFirstPoint();	

	  double tx = (firstPoint.getX() - diffPoint.getX());
	  double ty = (firstPoint.getY() - diffPoint.getY());
	
	  
	  rp.setX( _currentLocation.getX()-tx );  
          rp.setY( _currentLocation.getY()-ty );
	    	 
	  av.display( _graphics, _context, rp );   // draw this object at the location specified
          
	}else if( av instanceof GeneralShapeObject ){
	  GeneralShapeObject gso = (GeneralShapeObject)av;
	  gso.movePoints(rp.getX(),rp.getY());
	  av.display( _graphics, _context, rp );   // draw this object at the location specified
	}else {
          av.display(_graphics,_context,rp);

	  	  
        }
      }
    }
  }
    
  
  public ActionPanel _getSave_(){
    return new SaveAnimaViewPanel(this);
  }
  
  public void _setSave_(ActionPanel _actionPanel){}
  
  
  public View  getView(){ return backdrop;}
  
  public AnimaView getChild(int _index){
    return (AnimaView)sub.elementAt(_index);
  }
  
  public Vector  getChildren(){ return sub; }
  
  public RealPoint getSize(){
    if(rootObject != null){
      return rootObject.getSize();
    }
    
    if(backdrop != null ){
      return new RealPoint(backdrop.getSize().width,backdrop.getSize().height);
    }
    return new RealPoint(0,0);
    
  }
  
  public void setSize(RealPoint _size){}
  
  public void add(AnimaView _view, int _screenX, int _screenY){
    _view.setLocation(context.getGrid().Xwc(_screenX), context.getGrid().Ywc(_screenY));
    sub.addElement(_view);
    relativePositions.removeAllElements();
    setRootObject();
  }
  
  public AnimaViewEditor getEditor(){ return new DefaultAnimaViewEditor( this ); }
  
  public void commit(String _committheaction){
    
    if(LOCKED)return;
    
    // Only "move" is passed on, in any case; any other action is ignored.
    if(_committheaction != null &&
       _committheaction.equalsIgnoreCase("move")){
      
      if(rootObject != null){
	rootObject.commit("move");
      }
      
      for(int i =1; i< sub.size(); i++){
	AnimaView viewObject = (AnimaView)sub.elementAt(i);
	
	if( viewObject != null ){
	  
	  if( viewObject instanceof anima.GeneralPathObject ){
	  }
          
	 	viewObject.commit(_committheaction);
	}
      }
    }
  }

  
  public void setName(String _name){ name = _name; }
  
  public String getName(){ return name; }


  /**
   * Puts _object1 at _object2's current index, so it ends up in front of _object2. When _object2
   * is absent, _object1 is appended unless already present. An earlier copy of _object1 is not
   * removed.
   */
  public void insertElementAfter(Object _object1, Object _object2){

    int index = sub.indexOf( _object2 );

    if( index < 0 ){
      if( sub.indexOf(_object1) < 0){ 
        sub.addElement(_object1);
      }
    }else{
      sub.insertElementAt(_object1,index);
    }
  }


  /**
   * inserts an element at the specified index.
   */
  public void insertElementAt(Object _object, int _index){
    
    // Moves an existing element. [A,B,C,D] moving D to 1 gives [A,D,B,C]; moving A to 2 gives
    // [B,C,A,D]; the same index leaves it unchanged.
    int old_index = sub.indexOf( _object );

    if(old_index >= 0 ){

      if(old_index > _index){
	sub.insertElementAt(_object, _index);
	sub.removeElementAt(old_index+1);

      }else if(old_index < _index){
	sub.insertElementAt(_object, _index+1);
	sub.removeElementAt(old_index); 
      }
      
    }else{
      
      sub.insertElementAt(_object, _index);

    }
  }
  

  
  public void setAbsoluteLocation(RealPoint _point){

    if(rootObject != null ){
      
      // get the value of the root object
      RealPoint root_location = rootObject.getLocation();
      double rx = root_location.getX();
      double ry = root_location.getY();
      
      this.controlPoints.removeAllElements();  //the new points will be added later.
      
      double dx = rx-_point.getX();
      double dy = ry-_point.getY();
      
      double _x = _point.getX();
      double _y = _point.getY();

      currentLocation = new RealPoint(_x,_y);

      // get the control points from the root object.

      Vector controlPoints = rootObject.getControlPoints();

      if( controlPoints != null && controlPoints.size() > 0 ){

	if( controlPoints.firstElement() instanceof zalveria.FloatPoint ){
	  
	  // the first control point is taken as the current position of the
	  // composite object relative to all of the others.

	  zalveria.FloatPoint fp = (zalveria.FloatPoint)controlPoints.firstElement();
	  
	  // Captured before the root moves, since the children's offsets are measured from this
	  // original first point.
	  float tempx = fp.getX();
	  float tempy = fp.getY();
	  	  
	  rootObject.setAbsoluteLocation( currentLocation );    // set the current position of the root object

	  updateRelativePositions( new FloatPoint(tempx,tempy), new FloatPoint( (float)_x, (float)_y));
	  
	}
      }else{
	  
	  Log.out(" NOT A COMPLETE METHOD ... CALL FOR HELP  ");
      }
    }
  }


  /**
    * Moves every child after the first by its offset from the root's
    * original position to the root's new position.
    */
  private void updateRelativePositions( FloatPoint _origPosition, FloatPoint _rootPosition ){

    // get the float values of the points here 
    double rx  = _rootPosition.getX();
    double ry  = _rootPosition.getY();
    double ox  = _origPosition.getX();
    double oy  = _origPosition.getY();

    for(int i = 1; i <  sub.size(); i++ ){
      
      AnimaView viewObject = (AnimaView)sub.elementAt(i);
      
      // rx,ry is the new coordinate of the rootObject; dx,dy is the
      // offset of the object at i from the root's original position.
      
      RealPoint vloc = viewObject.getLocation();

      // build a prelim value 
      double tex = vloc.getX()-rx;
      double tey = vloc.getY()-ry;

      double dx = vloc.getX()-ox;
      double dy = vloc.getY()-oy;
      
      Vector controlPoints = viewObject.getControlPoints();
      
      // A child's first FloatPoint control point overrides the location-based offset. Original
      // (10,10), new root (50,50) and child point (13,14) place the child at (53,54).
      if( controlPoints != null && controlPoints.size() > 0 ){
	if( controlPoints.firstElement() instanceof zalveria.FloatPoint ){
	  zalveria.FloatPoint top = (zalveria.FloatPoint)controlPoints.firstElement();

	  dx =  top.getX()-ox;
	  dy =  top.getY()-oy;
	}
      }
      viewObject.setAbsoluteLocation( new RealPoint((rx+dx),(ry+dy)));  // add it to the  group.
    }
  }
}

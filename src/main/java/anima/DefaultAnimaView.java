package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Graphics2D;
import java.io.Serializable;
import java.util.Vector;

import util.ApplicationResources;

import views.ComponentGraphics2DContext;
import views.View;

/*
 * Class representing an animation view of a sprite.
 * All objects that extend this can be animated on the Anima View bench.
 */
public class DefaultAnimaView implements AnimaView,Cloneable,Serializable{
  private Vector sub=new Vector();
  private Grid coords=new Grid();
  protected RealPoint currentLocation=new RealPoint(0.,0.);
  private RealPoint size=new RealPoint(0.,0.09);
  private boolean highlight=false;
  private boolean onPath=false;
  private boolean LOCKED=false;
  /**
   * Shared by all instances. The name field is initialised before the constructor body increments
   * this, so the first view is "untitled 0" and the next is "untitled 1".
   */
  private static int index=0;
  private String name=new String("untitled "+index);
  private float alpha=1.f;

  public DefaultAnimaView(){
    super();
    index++;
  }

  public void setName(String _name) {
     name=_name;
  }

  public String getName() {
     return name;
  }

  /**
   * Set the transparent level of the AnimaView.
   */
  public void _setAlpha_(Float _alpha){
  	 // A null argument throws NullPointerException. The value is not range checked.
  	 alpha=_alpha.floatValue();
  }
  
  public Float _getAlpha_(){
  	 return new Float(alpha);
  }

  public float getAlpha(){
  	 return alpha;
  }
  
  /**
   * sets the alpha transparency.
   */
  public void setAlpha(float _alpha){
     alpha=_alpha;
  }

  public AnimaView copy() throws Exception{
     return (DefaultAnimaView)ApplicationResources.deepCopy(this);
  }

  /**
   * locks or unlocks this view and all its children.
   */
  public void setLocked(boolean _lock){
   	LOCKED=_lock;
	for(int i=0;i<sub.size(); i++){
      AnimaView cview=(AnimaView)sub.elementAt(i);
      cview.setLocked(_lock);
    }
  }

  public boolean getLocked(){
   	return LOCKED;
  }
  
  
  public void _setLocked_(Boolean _locked){
       setLocked(_locked.booleanValue());
  }
  
  public Boolean  _getLocked_(){
  	   return new Boolean(LOCKED);
  }
  
  /**
   * properly copy the data into Anima View.
   * This method should be implemented from DefaultAnimaView
   * by all views extending this default AnimaView.
   */
  public void copyThisDataInto(AnimaView _view){
  }

  public void copyData(AnimaView _view){
  }

  public void setHighlight(boolean _value){
      highlight=_value;
  }
  public boolean isHighlighted(){
      return highlight;
  }
  
  /**
   * an onPath object can move within a path set for it.
   * @param _value tell if this object is moveable onPath.
   */
  public void setOnPath(boolean _value){
      onPath=_value;
  }
  
  public boolean getOnPath(){
      return onPath;
  }

  /**
   * Location of the object. Ignored while the view is locked.
   * @param _x x location to set
   * @param _y y location to set
   */
  public void setLocation(double _x,double _y){
    if (!LOCKED) {
      currentLocation.setX(_x);
      currentLocation.setY(_y);
    }
  }

  /**
   * is point inside of this object.
   * useful for highlighting purposes.
   * @param _x x location
   * @param _y y location
   */
  public boolean isInside(double _x,double _y) {
      return false;
  }

  /**
   * return all points that form the edge of this object.
   * It depends on what kind of Object this is. A standard object
   * will always return just one Point.. the current location of
   * the object.
   *
   * <br><br><b>Note</b><br>Override this method
   * if you want to have control points...
   */
  public Vector getControlPoints() {
     // A new vector each call, holding the live location point rather than a copy.
     Vector controlPoints=new Vector();
     controlPoints.addElement(getLocation());
  	 return controlPoints;
  }

  /**
   * get location.
   */
  public RealPoint getLocation(){
      return currentLocation;
  }

  /**
   * paint this object on this Graphical context.
   * @param  _currentLocation  this is the current location.
   */
  public void display(Graphics2D g2d,ComponentGraphics2DContext context,RealPoint _currentLocation){

  }

  /**
   * paint this object on this Graphical context.
   * @param  g2d   Graphics2D Surface to paint on.
   * @param  _ctx   Context information - examples - Grid, ContainerView, Viewing screen.
   */
  public void display(Graphics2D g2d,ComponentGraphics2DContext _ctx){
      // Subclasses paint by overriding the three-argument display.
      display(g2d,_ctx,currentLocation);
  }

  /**
   * sets the bounds of this object.
   * correspondent to the Java.awt calls for component.
   */
  public void setBounds(int _x,int _y,int w,int h){

  }

  /**
   * sets the size of this object, unless it is locked.
   * @param  _size  size of the object
   */
  public void setSize(RealPoint _size){
    if (!LOCKED)
      size=_size;
  }

  /**
   * gets the size of this object.
   */
  public RealPoint getSize(){
      return size;
  }


  public View getView(){
    return null;
  }

 /**
  * rescales this object to be contained within these new coordinates.
  * Does nothing here.
  */
  public void updateGrid(Grid _coords,boolean _fit){
  }

  /**
   * @param _index index of the subview.
   * @return the child at that index position.
   */
  public AnimaView getChild(int _index){
    // An index out of range throws from Vector.elementAt.
    return (AnimaView)sub.elementAt(_index);
  }

  /**
   * retrieves the default editor for the anima views.
   */
  public AnimaViewEditor getEditor(){
      return new DefaultAnimaViewEditor(this);
  }

  /**
   * @return The children of this Anima View Object.
   */
  public Vector getChildren() {
    return sub;
  }

  /**
   * addition of an anima View object to this object in the
   * x and y position.
   * @param _view subcomponent to be added to this object.
   * @param _x x   relative location to this current object.
   * @param _y y   relative location to this current object.
   */
  public void add(AnimaView _view,int _x,int _y){
    sub.addElement(_view);
  }

  /**
   * moves this object to this absolute location.
   */
  public void setAbsoluteLocation(RealPoint _point){
    setLocation(_point.getX(),_point.getY());
  }

  public void add(AnimaView _view){
    sub.addElement(_view);
  }

  /**
   * Tree nodes use this as their label.
   */
  public String toString(){
    return getName();
  }

  /**
   * commits an action; does nothing here.
   */
  public void commit(String _committheaction){
  }

}

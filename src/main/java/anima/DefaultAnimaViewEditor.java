package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

/**
 * a way to get a generic and unified way to edit appearance or
 * property attribute  of an ainamation view.
 */

public class DefaultAnimaViewEditor implements AnimaViewEditor{
 private RealPoint location=null;
 private Vector controlPoints=new Vector();
 private AnimaView parent=null;

 public DefaultAnimaViewEditor(){
 }

 public DefaultAnimaViewEditor(AnimaView _parent){
   setParent(_parent);
 }

 public void setParent(AnimaView _view){
   parent=_view;
 }

 /**
  * sets the location of the editor.
  */
 public void setLocation(double _x,double _y){
   location=new RealPoint(_x,_y);
 }

 public void addControlPoint(double _x,double _y){
  addControlPoint(new RealPoint(_x,_y));
 }

 public void addControlPoint(RealPoint _point){
  controlPoints.addElement(_point);
 }

 public SketchBenchMouseManager getMouseManager(){
   return null;
 }

 /**
  * draws a small circle at each control point.
  */
 public void display(Graphics2D g,Grid _grid){
   g.setColor(Color.orange);
   Grid controlGrid=_grid;
   for(int i=0;i<controlPoints.size();i++){
   	 // Control points must be RealPoints.
   	 RealPoint cpoint=(RealPoint)controlPoints.elementAt(i);
   	 // a 7 * 7 circle...
       g.drawOval(controlGrid.X(cpoint.getX()),controlGrid.Y(cpoint.getY()),7,7);
   }

 }

 public void setBounds(int _x,int _y,int _w,int _h){

 }
}

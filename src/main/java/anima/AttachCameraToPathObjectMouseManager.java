/*
 * Lets a click attach a camera view to an animation path on the bench. The paths are fetched from
 * the bench once, when the manager is built, and each one is highlighted green. The first path hit
 * by a press creates a CameraViewAnimaView around it and installs it as the bench's root object.
 * Every later hit, including a second path under the same press, is added to that camera at the
 * path's current seconds.
 */
package anima;

import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class AttachCameraToPathObjectMouseManager extends MouseAdapter implements MouseMotionListener,SketchBenchMouseManager{
	
	private SpriteBench bench = null;
	private Vector paths = null;
	private RealPoint default_origin = null;
	private CameraViewAnimaView cva = null;
	public AttachCameraToPathObjectMouseManager(SpriteBench _bench){ 
		bench = _bench;
		default_origin = _bench.getZoomOrigin();
		getPaths();
	}
	private void getPaths(){
		paths = bench.getPaths();
		for(Enumeration e = paths.elements(); e.hasMoreElements(); ){
			AnimationPath path = (AnimationPath) e.nextElement();
			path.highlight(Color.green,true);
		}
	}
	public void mousePressed(MouseEvent _event){
		
		for(Enumeration e = paths.elements();e.hasMoreElements();){
			AnimationPath p = (AnimationPath) e.nextElement();
			if(p.withinRange(_event.getX(), _event.getY())){
				util.Log.anima(" path is within range  ");
				// Only the first hit creates the camera; cva then stays set for the life of this
				// manager.
				if(cva == null){
	
					cva = new CameraViewAnimaView(bench.getZoomOrigin(),p,bench);
					bench.setRootObjectByType(cva);
				}
				else{
					double currentSeconds = p.getCurrentSeconds();
					cva.addAnimationPath(currentSeconds,p);			
				}
	
			}
		}
	}
	public String getName(){
		return "Attach Camera to path Object";
	}
	public void mouseMoved(MouseEvent _e){
		
	}
	public void mouseDragged(MouseEvent _event){

	}
	public void display(Graphics _g){
	}
	public JMenuItem[] getActionOptions(){
		return null;
	}
	public JPanel getActionOptionParamPanel(){
		return new JPanel();
	}
}

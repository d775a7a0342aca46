/*
 * Static, process-wide selection registry: every instance shares the selected views, paths,
 * listeners and collected menus. Constructing an instance with a SpriteBench builds an "Object"
 * menu whose remove, copy, group and scale actions act on that bench, and appends it to the shared
 * menu list that getGeneralObjectMenuItems returns. Listeners are called only when a view is
 * added; removals and clears happen without notification.
 */
package anima.repository;

import anima.AnimaView;
import anima.AnimationPath;
import anima.CopyObjectAction;
import anima.GroupObjectsAction;
import anima.MyMenu;
import anima.RemoveObjectAction;
import anima.ScaleObjectsAction;
import anima.SpriteBench;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class SelectedObjects {
	private static Vector animaViews = new Vector();
	private static Vector animaPaths = new Vector();
	private static Vector listeners = new Vector();
	private static Vector menuControls = new Vector();
	private static SpriteBench bench = null;
	
	public SelectedObjects(SpriteBench bench){
		initialize(bench);
	}
	public void initialize(SpriteBench _bench){
		// bench is static, so each new instance replaces it for all users.
		bench = _bench;
		JMenuItem[] j = new JMenuItem[4];
		j[0] = new MyMenu("Remove Object", new RemoveObjectAction(bench));
		j[1] = new MyMenu("Copy Object ", new CopyObjectAction(bench));
		j[2] = new MyMenu("Group Objects ", new GroupObjectsAction(bench));
		j[3] = new MyMenu("Scale Objects", new ScaleObjectsAction(bench));
		
		JMenu menu = new JMenu("Object");
		for(int i = 0 ; i < j.length; i++){
			menu.add(j[i]);
		}
		// Each initialize call appends another menu, so two calls yield two Object menus.
		menuControls.addElement(menu);
	}
	public static Vector getSelectedObjects(){
		// Returns the live Vector itself, so changes made by the caller alter the selection.
		return animaViews;
	}
	public static void addAnimaView(AnimaView _view){
		animaViews.addElement(_view);
		notifyListeners(_view);
	}
	public static void addAnimaPath(AnimationPath _path){
		animaPaths.addElement(_path);
		notifyListeners(_path);
	}

	public static Vector getAnimationPath(){
		return animaPaths;
	}

	public static void removeAnimaView(AnimaView _view){
		if(animaViews.contains(_view)){
			animaViews.removeElement(_view);
		}
	}
	public static void clearSelectedObjects(){

		animaViews.removeAllElements();
	}
	public static void removeAllSelectedObjects(){
		Enumeration e = animaViews.elements();
		while(e.hasMoreElements()){
			AnimaView view = (AnimaView) e.nextElement();
		}
		animaViews.removeAllElements();
	}
	public static int countSelectedObjects(){
		return animaViews.size();
	}
	public static void addListener(SelectedObjectsListener _l){
		// Removing first means a listener registered twice is still called only once per event.
		removeListener(_l);
		listeners.addElement(_l);
	}
	public static void removeListener(SelectedObjectsListener _l){
		listeners.removeElement(_l);
	}
	public static JMenuItem[] getGeneralObjectMenuItems(){
		JMenuItem[] mji = new JMenuItem[menuControls.size()];
		for(int i = 0 ; i < menuControls.size(); i++){
			// The cast works because each stored JMenu is a JMenuItem.
			mji[i] = (JMenuItem) menuControls.elementAt(i);
		}
		return mji;
	}

	private static void notifyListeners(AnimaView _view){
			Enumeration e = listeners.elements();
			while(e.hasMoreElements()){
				// Listeners run synchronously, in registration order, on the thread that added the
				// view.
				SelectedObjectsListener li = (SelectedObjectsListener) e.nextElement();
				li.viewSelected(_view);
			}
	}
	private static void notifyListeners(AnimationPath _path){
	}

}

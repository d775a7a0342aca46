/*
 * Places copies of the AnimaView chosen in a tree onto the bench's root view at the clicked spot,
 * and drags the root view. A press reads the root view afresh, creates a new view of the selected
 * object's class through AnimaViewFactory, copies only its size and adds it at the click. A drag
 * converts the pixel position to world coordinates and moves the whole root view there. A missing
 * tree, an empty selection, a non-view selection or an unknown class is logged, and nothing is
 * added.
 */
package anima;

import zalveria.Grid;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTree;

public class BackdropBuilder extends MouseAdapter implements MouseMotionListener, SketchBenchMouseManager{

	private CompositeAnimaView rootView = null;
	private JTree tree = null;
	private SpriteBench bench = null;

	public BackdropBuilder(SpriteBench _bench, JTree _tree){
		bench = _bench;
		tree = _tree;	
	}
	public String getName(){
		return "Backdrop Builder";	
	}
	public void mousePressed(MouseEvent _event){
		rootView = bench.getRootView();
		if(tree != null){
			if(tree.getSelectionPath() != null){
				Object object = tree.getSelectionPath().getLastPathComponent();
				if(object != null){
					if(object instanceof AnimaView){
						AnimaView av = (AnimaView) object;
						// The new view is built from the class name alone, so no state other than
						// size is carried over from the selected view.
						AnimaView av1 = AnimaViewFactory.createAnimaView(av.getClass().getName());
						if(av1 != null){
							av1.setSize(av.getSize());
							// The click is passed in screen pixels; add converts it to world
							// coordinates.
							rootView.add(av1,_event.getX(),_event.getY());	
						}
						else{
							util.Log.err("anima.BackdropBuilder:: Could not find the anima view for : "+av.getClass().getName());		
						}
					}
					else{
						util.Log.err("anima.BackdropBuilder:: path object was not an instanceof AnimaView");	
					}	
				}
				else{
					util.Log.err("anima.BackdropBuilder::object was found to be null in path selection");	
				}
			}
		}
		else{
			util.Log.err("anima.BackdropBuilder::no tree object present for determine the AnimaView");	
		}
	}
	public void mouseMoved(MouseEvent _event){
		
	}
	public void mouseDragged(MouseEvent _event){
		// rootView is set only by a press, so a drag before any press does nothing.
		if(rootView != null && bench != null){
			Grid grid = bench.getGrid();
			double x = grid.Xwc(_event.getX());
			double y = grid.Ywc(_event.getY());
			rootView.setLocation(x,y);
		}
	}
	public void display(Graphics _graphics){
		_graphics.setColor(Color.white);
		_graphics.drawString("Adding an Object",10,14);
	}
	public JMenuItem[] getActionOptions(){
		return null;	
	}
	public JPanel getActionOptionParamPanel(){
		JPanel button_panel = new JPanel();
		JButton loadImage = new JButton("Load Background Image");
		button_panel.add(loadImage);
		return button_panel;
	}
}

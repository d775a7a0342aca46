/*
 * An AnimatingSurface whose step, reset and render callbacks have empty bodies, so nothing
 * advances or is drawn; it keeps a Vector of objects, and a nested panel class holds a reference
 * to its workbench.
 */
package anima.objects;

import java.awt.Graphics2D;
import java.util.Vector;

import javax.swing.JPanel;

import zenvonix.AnimatingSurface;

public class SpriteObjectWorkBench extends AnimatingSurface {
	private Vector objects;
	public SpriteObjectWorkBench(){
		objects = new Vector();
		
	}
	public void step(int w, int h){
		
	}
	public void reset(int newwidth, int newheight){
		
	}
	public void render(int _w, int _h, Graphics2D _graphics){
		
	}
	static class SpriteObjectPropertiesPanel extends JPanel{
		private final SpriteObjectWorkBench workBench;
		SpriteObjectPropertiesPanel(SpriteObjectWorkBench workBench){
			this.workBench = workBench;
			build();
		}
		private void build(){
			JPanel panel = new JPanel();
			
			
		}
	}
}

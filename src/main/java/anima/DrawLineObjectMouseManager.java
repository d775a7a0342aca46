/*
 * Creates a straight GeneralLineObject from two mouse presses on the sketch bench. The first press
 * stores the start in screen pixels, and the second press converts both ends to world coordinates.
 * That object is added to the bench, and the fields are reset so the next press starts a new line.
 */
package anima;

import zalveria.Grid;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTree;

public class DrawLineObjectMouseManager extends MouseAdapter implements SketchBenchMouseManager,MouseMotionListener{
	public static final int LINE_DRAW=0; //just a line
	public static final int FILL=1; // filled area delimited by line
	public static final int FAT_LINE_DRAW=2; // line becomes a fat line
	public static final int TWO_TONE_LINE_FILL=3; // fill area, delimited by line; smooth shading for boundary

	//ATTRIBUTES
	private SpriteBench bench=null; // used to get the grid
	private JTree tree=null;
	/**
	 * A negative xi means no start point is held yet; that is the test mousePressed uses to tell a
	 * first press from a second.
	 */
	int xi=-1,yi=-1,xf=-1,yf=-1;
	private int index=0;
	private boolean check__=false;
	private int type=FILL;
	private Color outerColor=Color.orange,fillColor=Color.blue;
	private AnimaObjectEditor editor=null;

	public DrawLineObjectMouseManager(SpriteBench _bench, JTree _tree){
		tree=_tree; bench=_bench;
	}
	public DrawLineObjectMouseManager(SpriteBench _bench, JTree _tree,AnimaObjectEditor _editor){
		tree=_tree; bench=_bench; editor=_editor;
	}

	public String getName(){return "Draw Simple Line Object";}
	public void mouseDragged(MouseEvent _drag){
	}
	public void mouseMoved(MouseEvent _move){
	}
	public void mousePressed(MouseEvent _event){
		// first press sets the start point, second press creates the line
		if(xi<0){
			xi=_event.getX(); yi=_event.getY();
		}else{
			xf=_event.getX(); yf=_event.getY();
			Grid grid=bench.getGrid();
			GeneralLineObject glo=new GeneralLineObject(grid.Xwc(xi),
																									grid.Ywc(yi),
																									grid.Xwc(xf),
																									grid.Ywc(yf)
																									);
			// The negative xi and yi make the next press a new start; xf and yf are cleared so
			// display draws no end dot.
			if(bench!=null) bench.addRootObject(glo);
			xi=-139; yi=-29; xf=0; yf=0;
		}
	}
	public void resetAll(){
	}
	/**
	 * Marks only coordinates greater than 0; since a second press resets xf in the same call,
	 * between presses only the start dot appears.
	 */
	public void display(Graphics _graphics){
		Grid grid=bench.getGrid();

		if(_graphics instanceof Graphics2D){
			_graphics.setColor(Color.white);
			_graphics.drawString("Drawing the ARC object",10,14);
			Graphics2D graphics_2d=(Graphics2D)_graphics;
			graphics_2d.setPaint(Color.BLUE);
			if(xi>0) graphics_2d.fillOval(xi-2,yi-2,4,4);
			if(xf>0) graphics_2d.fillOval(xf-2,yf-2,4,4);
		}
	}
	public JPanel getActionOptionParamPanel(){
		return new MyPathModePanel(this);
	}
	public JMenuItem[] getActionOptions(){
		return null; // there are no options for this action
	}

	static class MyPathModePanel extends JPanel{
		private final DrawLineObjectMouseManager owner;

		MyPathModePanel(DrawLineObjectMouseManager owner){
			this.owner=owner;
			build();
		}
		public void build(){
		}
	}
}

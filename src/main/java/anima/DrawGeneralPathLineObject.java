/*
 * Turns successive mouse presses into a closed GeneralPathLineObject made of chained cubic Bezier
 * segments. Presses accumulate in the co buffer and extend a screen-space GeneralPath used only
 * for preview. Each completed segment also appends three world-coordinate points to points, which
 * is the data the final object is built from. A shift- or ctrl-left-click runs closeAll, which
 * adds the object to the tree root and the bench and then clears the state.
 */
package anima;

import zalveria.FloatPoint;
import zalveria.Grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class DrawGeneralPathLineObject extends MouseAdapter implements SketchBenchMouseManager,MouseMotionListener{
	public static final int LINE_DRAW=0; //just a line
	public static final int FILL=1; // filled area delimited by line
	public static final int FAT_LINE_DRAW=2; // line becomes a fat line
	public static final int TWO_TONE_LINE_FILL=3; // fill area, delimited by line; smooth shading for boundary

	//ATTRIBUTES
	private SpriteBench bench=null; // used to get the grid
	private JTree tree=null; // used to add child
	private GeneralPath path=null; // path being drawn, in screen coordinates
	private Vector points=new Vector();
	/**
	 * Slot 0 is the current segment's start, the previous end once one segment exists; slots 1 and
	 * 2 are filled by the next presses, so the first control point of every curve coincides with
	 * its start.
	 */
	int[][] co=new int[3][2];  // keep collecting point data from mouse pressed.  Every three mouse pressed, draw a Bezier curve
	/**
	 * Holds 0 only before the first press of a shape; later it runs from 1 to 3 and a finished
	 * segment returns it to 1.
	 */
	private int index=0; // index for 3 elements in the co[index]
	private boolean check__=false;
	private int type=FILL;
	private Color outerColor=Color.orange,fillColor=Color.blue;
	private AnimaObjectEditor editor=null;

	public DrawGeneralPathLineObject(SpriteBench _bench, JTree _tree){
		tree=_tree; bench=_bench;
	}
	public DrawGeneralPathLineObject(SpriteBench _bench, JTree _tree,AnimaObjectEditor _editor){
		tree=_tree; bench=_bench; editor=_editor;
	}

	public String getName(){return "Draw Arc and/or Line object";}
	public void mouseDragged(MouseEvent _drag){
	}
	public void mouseMoved(MouseEvent _move){
	}
	/**
	 * Trace: presses A, B, C produce moveTo A then curveTo(A,B,C) and points [A,B,C]; presses D, E
	 * produce curveTo(C,D,E) and points [A,B,C,C,D,E]. The shared end C is stored twice.
	 */
	public void mousePressed(MouseEvent _event){
		co[index][0]=_event.getX();
		co[index][1]=_event.getY();
		index++;
		Grid grid=bench.getGrid();
		if(path==null){
			path=new GeneralPath();
			path.moveTo(_event.getX(),_event.getY());
		}else{
			if(index==3){
				path.curveTo(co[0][0],co[0][1],co[1][0],co[1][1],co[2][0],co[2][1]);
			}
		}
		if(index>=3){
			// Leaving slot 0 for the end copied below chains the next segment onto this one.
			index=1;
			// Conversion to world coordinates happens here, once per segment; path itself keeps
			// raw screen pixels.
			points.addElement(new FloatPoint((float)grid.Xwc(co[0][0]),(float)grid.Ywc(co[0][1])));
			points.addElement(new FloatPoint((float)grid.Xwc(co[1][0]),(float)grid.Ywc(co[1][1])));
			points.addElement(new FloatPoint((float)grid.Xwc(co[2][0]),(float)grid.Ywc(co[2][1])));
			co[0][0]=co[2][0]; co[0][1]=co[2][1];
		}
		// a left click with shift or ctrl held closes the path
		if(_event.getModifiers()==(InputEvent.BUTTON1_MASK|InputEvent.SHIFT_MASK) || _event.getModifiers()==(InputEvent.BUTTON1_MASK|InputEvent.CTRL_MASK)){
			// Closing needs exactly left button plus shift, or left button plus ctrl; any other
			// combination keeps drawing. The press is added above before closing.
			closeAll();
		}
	}
	/**
	 * Abandons the current shape and creates nothing; stale co values are harmless because index 0
	 * makes the next press overwrite slot 0.
	 */
	public void resetAll(){
			index=0;
			points.removeAllElements();
			path=null;
	}
	public void closeAll(){
		// A single segment (three points) or less is thrown away; at least two segments, six
		// points, are needed to build an object.
		if(points.size()<=3){
			resetAll();
			return;
		}
		index=0;
		GeneralPathLineObject general_path_object=new GeneralPathLineObject(GeneralPathLineObject.CURVE_PATH);//create a general path object
		// With the initial FILL type no draw mode is set; LINE_DRAW and FAT_LINE_DRAW are passed
		// on unchanged.
		if(type!=FILL){
			if(type==LINE_DRAW){
				general_path_object.setDrawMode(LINE_DRAW);
			}else if(type==FAT_LINE_DRAW){
				general_path_object.setDrawMode(FAT_LINE_DRAW);
			}
		}
		int sizse=points.size();
		for(int i=0;i<sizse;i++){
			FloatPoint floatPoint=(FloatPoint)points.elementAt(i);
			general_path_object.addPoint(floatPoint);
		}
		// the path must be closed.
		FloatPoint endPoint=(FloatPoint)points.firstElement();
		// Repeating the first point at the end closes the outline in the object's point list.
		general_path_object.addPoint(new FloatPoint(endPoint.getX(),endPoint.getY()));
		co[0][0]=co[0][1]=co[1][0]=co[1][1]=co[2][0]=co[2][1]=0;
		// The tree is updated only when its root is a DefaultAnimaView; the bench gets the object
		// regardless of that.
		if(tree!=null){
			TreeModel treemodel=tree.getModel();
			Object root_model_object=treemodel.getRoot();
			if(root_model_object instanceof DefaultAnimaView){
				DefaultAnimaView default_view=(DefaultAnimaView) root_model_object;
				default_view.add(general_path_object);
				tree.setModel(treemodel);
				tree.updateUI();
			}
		}
		bench.addRootObject(general_path_object);
		points.removeAllElements();
		path=null;
	}

	/**
	 * Shows the in-progress shape only for a Graphics2D context: the path in blue, the stored
	 * points as green rings, and the co slots as magenta dots.
	 */
	public void display(Graphics _graphics){
		Grid grid=bench.getGrid();

		if(path!=null){
			if(_graphics instanceof Graphics2D){
				_graphics.setColor(Color.white);
				_graphics.drawString("Drawing the ARC object",10,14);
				Graphics2D graphics_2d=(Graphics2D)_graphics;
				graphics_2d.setPaint(Color.BLUE);
				graphics_2d.draw(path);
				graphics_2d.setColor(Color.green);
				for(int i=0; i < points.size(); i++){
					FloatPoint fp=(FloatPoint)points.elementAt(i);
					graphics_2d.drawOval(grid.X(fp.getX())-2,grid.Y(fp.getY())-2,4,4);
				}
				graphics_2d.setColor(Color.magenta);
				if(co[0][0]>=0) graphics_2d.fillOval(co[0][0]-2,co[0][1]-2,4,4);
				if(co[1][0]>=0) graphics_2d.fillOval(co[1][0]-2,co[1][1]-2,4,4);
				if(co[2][0]>=0) graphics_2d.fillOval(co[2][0]-2,co[2][1]-2,4,4);
			}
		}
	}
	public JPanel getActionOptionParamPanel(){
		return new MyPathModePanel(this);
	}
	public JMenuItem[] getActionOptions(){
		return null; // there are no options for this action
	}

	private GeneralPath convert(Grid _grid, GeneralPath _path){
		GeneralPath _p=new GeneralPath();

		return _p;
	}

	static class MyPathModePanel extends JPanel{
		private String curveto,lineto;
		private final DrawGeneralPathLineObject owner;

		MyPathModePanel(DrawGeneralPathLineObject owner){
			this.owner=owner;
			curveto="Bezier"; lineto="line";
			build();
		}
		public void build(){
			JRadioButton  curvetoButton=new JRadioButton(curveto);
			curvetoButton.setMnemonic(KeyEvent.VK_C);
			curvetoButton.setActionCommand(curveto);
			curvetoButton.setSelected(true);
			JRadioButton linetoButton=new JRadioButton(lineto);
			linetoButton.setMnemonic(KeyEvent.VK_L);
			linetoButton.setActionCommand(lineto);

			//Group the radio buttons.
			ButtonGroup group=new ButtonGroup();
			group.add(curvetoButton);
			group.add(linetoButton);
			// The listener is an inner class bound to the manager, hence owner.new.
			RadioListener myListener=owner.new RadioListener();
			linetoButton.addActionListener(myListener);
			curvetoButton.addActionListener(myListener);

			//Put the radio buttons in a column in a panel.
			JPanel radioPanel=new JPanel();
			radioPanel.setLayout(new GridLayout(0,1));
			radioPanel.add(curvetoButton);
			radioPanel.add(linetoButton);

			//add the components to this panel.
			this.setLayout(new BorderLayout());

			this.add(radioPanel,BorderLayout.WEST);
		}
	}
	class RadioListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			String cmd=e.getActionCommand();
		}
	}

}

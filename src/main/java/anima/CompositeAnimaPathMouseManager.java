package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTree;

/**
 *  This mouse manager is used to create a composite animation path.
 *  Each pair of mouse presses adds a path segment, carrying a copy of the
 *  anima view selected in the tree, and a double click hands the
 *  composite path over to the bench.
 */

public class CompositeAnimaPathMouseManager extends MouseAdapter 
implements MouseMotionListener,SketchBenchMouseManager {
  
  /**
   * Created lazily on the first press and handed to the bench, then cleared, on a double click.
   */
  private CompositePath compositePath = null;

  /**
   * Non-null between the press that places a start point and the press that places its stop point.
   */
  private AnimationPath currentPath = null;

  /**
   * Segment that starts at the last stop point; the next press finishes it, so the segments join
   * end to end.
   */
  private  AnimationPath nextPath = null;

  private  SpriteBench  bench = null;

  private  JTree  tree       = null; 

  private  AnimaView  currentView = null;

  private int xsc=0, ysc=0;



  /**
   * CONSTRUCTOR  - build up a context
   * @param _bench -  the bench that receives the finished paths
   * @param _tree  -  the tree whose selected anima view is attached to the paths
   */
  public CompositeAnimaPathMouseManager(SpriteBench _bench, JTree _tree) {
    tree = _tree;
    bench = _bench;
  }


  /**
   * captures the mouse move and saves it internally
   */
  public void mouseMoved(MouseEvent _event) {
    xsc=_event.getX();
    ysc=_event.getY();
  }
  
  /**
   * captures the mouse move and saves it internally
   */
  public void mouseDragged(MouseEvent _event) {
    xsc=_event.getX();
    ysc=_event.getY();
  }
  
  
  /**
   * On the pressed save the composite path data
   */
  public void mousePressed(MouseEvent _event) {

    Grid grid = bench.getGrid();

util.Log.anima(" good ");
  
    //
    // The composite path is null so init a new one
    //
    if( compositePath == null ){
      compositePath = new CompositePath( grid );
    }
    
    // Each press after the first adds one segment. Presses at A, B, C, D give A-B (second press),
    // B-C through nextPath (third press) and C-D (fourth press).
    if( currentPath == null ){
      currentPath = new AnimationPath( grid );
      RealPoint start = new RealPoint(grid.Xwc(_event.getX()),
                                      grid.Ywc(_event.getY()));

      // Points are stored in world coordinates from Xwc/Ywc; display converts them back to screen
      // with X/Y.
      currentPath.setStart(start);   // use  the logical coordinates
      
      
      //
      // If there is a pending next path, this press is its stop point;
      // finish it and add it to the composite path.
      //
      if( nextPath != null ){
	nextPath.setStop(start);
	// getAnimaView returns null when nothing or a non-AnimaView is selected, and the segment is
	// then added with a null view.
	nextPath.setAnimaView( getAnimaView() );
	compositePath.addPath( nextPath );
      }
      
    }else {
      
      //
      //  Got the end of this path so add it to the composite path object
      //
      RealPoint end = new RealPoint(grid.Xwc(_event.getX()),
				    grid.Ywc(_event.getY()));

      // If the current path is not null then set the end point
      // and then add it to the composite path object
      if( currentPath != null ){
	currentPath.setStop( end );
	currentPath.setAnimaView( getAnimaView() );
	compositePath.addPath( currentPath );
      }

      // build up the next path now
      nextPath = new AnimationPath( grid );
      nextPath.setStart( end );
      // Clearing this sends the next press into the first branch, which starts the following
      // segment.
      currentPath = null;
   
    }
  }




  /**
   * get a copy of the anima view selected in the tree
   */
  private AnimaView getAnimaView(){

    if(tree.getSelectionPath() != null ){
      
      Object object = tree.getSelectionPath().getLastPathComponent();
      
      if( object != null ){
	
	if( object instanceof AnimaView ){
	  
	  AnimaView av = (AnimaView)object;
	  
	  // A new instance of the selected view's class is built by name and filled with copyData, so
	  // each segment gets its own view rather than the tree's node.
	  AnimaView av1 = AnimaViewFactory.createAnimaView( av.getClass().getName() );

	  if( av1 != null ){     // found an anima view from the gui
	    av1.setSize( av.getSize() );
	    av1.copyData(av);
	    return av1;
	  }else {
	    util.Log.err("anima.CompositeAnima...etc:: Could not find the anima view for : " +
			 av.getClass().getName());
	  }
	  
	}else {
	  util.Log.err("anima.CompositeAnima...etc:: path object was not an instanceof AnimaView");
	}
      }
    }
    
    return null;
  }



  /**
   * get the names of the objects that can process this
   */
  public String getName(){
    return "Construction: Composite Path Generator";
  }


  /**
   * listen for the double click to end the construction.
   */
  public void mouseClicked(MouseEvent _event){
    
     // AWT delivers mousePressed for both clicks of a double click before this event, so those
     // presses have already placed points.
     if( _event.getClickCount() >= 2 ) {
	 bench.addPath( compositePath );  // add this composite path to the bench
	 compositePath = null;          // reset
	 currentPath   = null;          // reset
	 nextPath      = null;          // reset
     }
  }


  
  /**
   * for completeness only, no action options available
   */
  public JMenuItem[]  getActionOptions(){
    return null;
  }


  /**
   * panel with a check box that highlights all paths on the bench
   */
  public JPanel  getActionOptionParamPanel(){

    JPanel panel = new JPanel();	

    
    JCheckBox check = new JCheckBox("Show All Paths");

    check.setSelected(false);

    check.setToolTipText("Show the paths that are currently on the bench");

    panel.add(check);

    check.addActionListener( new ActionListener(){

      public void actionPerformed( ActionEvent event ){
	  JCheckBox checkBox = (JCheckBox)event.getSource();
	  bench.setAllPathHighLights( checkBox.isSelected() );
      }
    });

    
    return panel;
  }
  



  /**
   * display the composite path that is being constructed
   */
  public void display(Graphics _graphics){
    
    Grid grid = bench.getGrid();
    
    _graphics.setColor(Color.cyan);
    _graphics.drawString("Construction: CombositeAnima Path generator",10,14);

    if( compositePath != null ){

      _graphics.setColor( Color.yellow );

      Vector  path_list   = compositePath.getPaths();
      
      int  size = path_list.size();
      
      for( int i=0;i<size;i++){
	
	AnimationPath path  = (AnimationPath)path_list.elementAt(i);
	
	// Segments still missing a start or an end are not drawn.
	if( path != null && path.getStart() != null && path.getEndPosition() != null ){
	  RealPoint start = path.getStart();
	  RealPoint end   = path.getEndPosition();
          
	  _graphics.drawLine( grid.X(start.getX()),
			      grid.Y(start.getY()),
			      grid.X( end.getX()),
			      grid.Y( end.getY()));
	}
      }
    }
  }
}

/*
 * A rubber-band tool that groups views. A press clears the previous selection and records the
 * anchor, a drag records the signed size, and a release captures the area. On release the screen
 * rectangle is turned into world coordinates, and each unlocked AnimaView with a qualifying point
 * inside it is selected. The selected views are wrapped in a new CompositeAnimaView, which is
 * added to the bench root while the originals are removed from it. The tree panel then shows the
 * new group. The display method draws the same sx, sy, dwidth and dheight state that the mouse
 * handlers update.
 */
package anima;

import anima.repository.SelectedObjects;

import zalveria.FloatPoint;
import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * A mouse manager to glue AnimaView Path objects
 * into a Composite AnimaView Object which is then animated as one.
 */
public class CreateCompositeObjectMouseManager extends MouseAdapter
    implements SketchBenchMouseManager,MouseMotionListener {
  private SpriteBench bench=null;
  private int sx=0;
  private int sy=0;
  private int dwidth=0;
  private int dheight=0;
  protected JRadioButton curvetoButton=null;
  private Vector selectedObjects=new Vector();
  private JTree selectedPanel=null;

  public CreateCompositeObjectMouseManager(SpriteBench _bench) {
     bench=_bench;
     // The tree starts from the empty selection vector; its model is replaced by a
     // composite-rooted model after each capture.
     selectedPanel=new JTree(selectedObjects);
     selectedPanel.setBackground(Color.white);
  }

  public void mousePressed(MouseEvent evt) {
      // This empties the selection so views caught by an earlier drag are not grouped again.
      removeObjects();	
      sx=evt.getX();
      sy=evt.getY();
      dwidth=0;
      dheight=0;
  }

  public void mouseMoved(MouseEvent evt) {

  }

  public void mouseDragged(MouseEvent evt) {
      // Only the size follows the drag. It is signed, negative when the drag goes left or up of the
      // press point, so the rectangle lies on the side the drag went.
      dwidth=evt.getX()-sx;
      dheight=evt.getY()-sy;
  }

  public void mouseReleased(MouseEvent evt) {
      // catch this objects..
      captureObjects(Math.min(sx,sx+dwidth),Math.min(sy,sy+dheight),Math.abs(dwidth),Math.abs(dheight));
      // Resetting collapses the rubber band so display no longer draws the last rectangle's size.
      // A click without a drag still captures a zero-size area, and in that case an empty
      // composite is created.
      sx=0;
      sy=0;
      dwidth=0;
      dheight=0;
  }

  public void display(Graphics g) {
      g.setColor(Color.blue);
      // The blue rectangle is the drag area, and the white one is drawn one pixel outside each
      // edge around it.
      g.drawRect(Math.min(sx,sx+dwidth),Math.min(sy,sy+dheight),Math.abs(dwidth),Math.abs(dheight));
      g.setColor(Color.white);
      g.drawRect(Math.min(sx,sx+dwidth)-1,Math.min(sy,sy+dheight)-1,Math.abs(dwidth) +2,Math.abs(dheight)+2);
  }

  public String getName() {
      return "Create Composite Object";
  }
  
  /**
   * Capture all objects in this range and group them
   * in to a composite AnimaView grouping.
   */
  private void captureObjects(int _x,int _y,int _w,int _h) {
      Grid grid=bench.getGrid();
      // The captured region is x in [flx, flx+flw) and y in (fly-flh, fly]. The y test runs
      // downward from fly because world y grows opposite to screen y.
      double flx=grid.Xwc(_x);
      double fly=grid.Ywc(_y);
      double flw=grid.worldWidth(_w);
      double flh=grid.worldHeight(_h);

      Vector objects_all=bench.getUnlockedObjects();
      Enumeration e=objects_all.elements();
      while(e.hasMoreElements()) {
          Object object=e.nextElement();
          if (object instanceof AnimaView){
            AnimaView aview=(AnimaView)object;
            Vector geo_points=aview.getControlPoints();
            // Views with no control points are logged and skipped.
            if (geo_points==null) {
                util.Log.err(" An AnimaView has not been been completed.  ");
                util.Log.err(" Check the class object : "+ aview.getClass().getName());
            }
            if (geo_points==null) continue;
            RealPoint start=aview.getLocation();
            // The loop stops at the first point inside the region, so a view is selected at most
            // once per capture.
            for(int i=0;i<geo_points.size();i++) {
              FloatPoint fl=null;
              Object temp=geo_points.elementAt(i);
              // Control points may be RealPoint or FloatPoint, and both are compared as
              // FloatPoint.
              if (temp instanceof RealPoint) {
                RealPoint rp=(RealPoint)temp;
                fl=new FloatPoint((float)rp.getX(),(float)rp.getY());
              } else {
                fl=(FloatPoint)geo_points.elementAt(i);
              }
              if (object instanceof GeneralPathObject
                  || object instanceof GeneralPathLineObject ) {
                  // Path points are stored relative to the view location, so the location is
                  // subtracted first. With flx=1, fly=5, flw=2, flh=3, a relative point (2,4) is
                  // inside.
                  if ( (fl.getX()-start.getX())  >=  flx
                     && (fl.getY()-start.getY())  <=  fly
                     && (fl.getX()-start.getX())  <  (flx + flw)
                     && (fl.getY()-start.getY())  >  (fly - flh) )  {
                    selectObject(aview);
                    break;
                  }
              } else if (object instanceof GeneralShapeObject ) {
                  // Shape points are compared as absolute world positions.
                  if ( (fl.getX())  >=  flx
                     && (fl.getY())  <=  fly
                     && (fl.getX())  <  (flx + flw)
                     && (fl.getY())  >  (fly - flh) )  {
                    selectObject(aview);
                    break;
                  }
              } else {
                  // Other views are tested only by their location. The same test is repeated for
                  // every control point until it succeeds.
                  if ( start.getX() >= flx
                   && start.getY() <= fly
                   && start.getX() < (flx + flw)
                   && start.getY() > (fly -flh)) {
                      selectObject(aview);
                    break;
                  }
              }
            }
          }
      }

      /**
       * create a composite anima view
       * with all the selected objects
       */
      Vector compositeList=new Vector();
      // Highlighting is cleared before grouping.
      for(int i=0;i<selectedObjects.size();i++) {
        AnimaView av=(AnimaView)selectedObjects.elementAt(i);
        if (av !=null)
           av.setHighlight(false);
        compositeList.addElement(av);
      }

      // The composite is added to the root before its members are removed from the root. The
      // global selection is then cleared.
      CompositeAnimaView compositeAnimaView=new CompositeAnimaView(compositeList);
      TreeModel tm=new DefaultTreeModel(compositeAnimaView);
      // add the composite view to the root object
      bench.addRootObject(compositeAnimaView);
      // remove the selected objects from root node
      removeSelectedObjectsFromRoot();
      SelectedObjects.removeAllSelectedObjects();

      // pass the model to the selectedObjects....
      selectedPanel.setModel(tm);
      selectedPanel.updateUI();

  }

  /**
   * remove selected objects from the bench
   */
  private void removeSelectedObjectsFromRoot() {
    for(int i=0;i<selectedObjects.size();i++) {
      AnimaView view=(AnimaView)selectedObjects.elementAt(i);
      if (view !=null)
        bench.removeAnimaView(view);
    }

  }

  /**
   * select the highlighted objects.
   */
  public void selectObject(AnimaView _object) {
      selectedObjects.addElement(_object);
  }

  /**
   * remove objects from the selected collection.
   */
  public void removeObjects() {
      selectedObjects.removeAllElements();
  }

//---------------------------------------------------------------------------
//------------------------ U T I L I T Y   B E A N S ------------------------
  
  public JMenuItem[] getActionOptions() {
     return null;
  }

  /**
   * Each call builds a new panel around the same shared JTree. A Swing component has only one
   * parent, so the tree appears only in the most recently built panel.
   */
  public JPanel getActionOptionParamPanel() {
    return new SelectionModePanel(this);
  }

  /**
   * panel showing the current selection as a tree.
   */
  static class SelectionModePanel extends JPanel {
    private final CreateCompositeObjectMouseManager manager;
    SelectionModePanel(CreateCompositeObjectMouseManager _manager) {
      super();
      manager=_manager;
      build();
    }

    public void build() {
      JLabel tree_label=new JLabel("Current Selection");
      JScrollPane scpane=new JScrollPane(manager.selectedPanel);
      setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
      manager.selectedPanel.setPreferredSize(new Dimension(200,120));
      add(tree_label);
      add(scpane);
      scpane.setPreferredSize(new Dimension(200,120));

    }
  }

  class RadioListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      String actionCommand=e.getActionCommand();
      if (actionCommand !=null &&
       actionCommand.equalsIgnoreCase("Single Selection")) {

      }
    }
  }
}

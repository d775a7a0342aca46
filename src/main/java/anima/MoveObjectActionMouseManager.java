/*
 * Moves unlocked views on the bench by dragging. mouseMoved does the hit test: it highlights the
 * unlocked view under the cursor and keeps it as the selection, removing the highlight from the
 * view selected before. mousePressed converts the press point to world coordinates and records an
 * offset from it to the view's location, or to its first control point if it has any. mouseDragged
 * and mouseReleased then place the view at the cursor plus that offset. Release clears the
 * selection, so the next move starts only after the pointer passes over a view again.
 */
package anima;

import zalveria.FloatPoint;
import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class MoveObjectActionMouseManager extends MouseAdapter implements MouseMotionListener,
    SketchBenchMouseManager {
  
  private SpriteBench bench;
  private ObjectConfigurationPanel configPanel;
  private RealPoint prevPoint = new RealPoint(0.0, 0.0);
  private AnimaView selectedObject = null;

  public MoveObjectActionMouseManager(SpriteBench _bench,
                                      ObjectConfigurationPanel _objectConfigPanel) {
    bench = _bench;
    configPanel = _objectConfigPanel;
  }

  public MoveObjectActionMouseManager(SpriteBench _bench) {
    bench = _bench;
    configPanel = null;
  }

  private RealPoint orig = null;
  private double xdistance = 0.0;
  private double ydistance = 0.0;
  private double totalXDistance = 0.0;
  private double totalYDistance = 0.0;
  private RealPoint startPoint = null;

  public void mousePressed(MouseEvent _event) {
    // Acts only if mouseMoved has already selected a view; the lock is checked again here as well.
    if (selectedObject != null && selectedObject.getLocked() == false) {
      Grid grid = bench.getGrid();
      if (configPanel != null) {
        configPanel.setAnimaView(selectedObject);
      }
      orig = selectedObject.getLocation();
      startPoint = new RealPoint(grid.Xwc(_event.getX()), grid.Ywc(_event.getY()));
      // Press point minus the view location; for location (2, 3) and a press at (5, 7) this is (3,
      // 4), so the offset below is (-3, -4).
      xdistance = startPoint.getX() - orig.getX();
      ydistance = startPoint.getY() - orig.getY();
      // Without control points the location itself is offset from the press point.
      xstartOffset = -xdistance;
      ystartOffset = -ydistance;
      Vector controlPoints = selectedObject.getControlPoints();
      if (controlPoints != null && controlPoints.size() > 0) {
        FloatPoint p = (FloatPoint) controlPoints.elementAt(0);
        // With control points, the offset runs from the press point to the first control point: a
        // control point at (4, 4) and a press at (6, 5) give (-2, -1).
        xstartOffset = p.getX() - startPoint.getX();
        ystartOffset = p.getY() - startPoint.getY();
      }
    }
  }

  public void mouseReleased(MouseEvent _event) {
    if (selectedObject != null && selectedObject.getLocked() == false) {
      Grid grid = bench.getGrid();
      // Cursor plus offset keeps the grab point under the pointer: with offset (-3, -4), a release
      // at world (8, 8) sets location (5, 4).
      RealPoint newLocation = new RealPoint(grid.Xwc(_event.getX()) + xstartOffset,
                                            grid.Ywc(_event.getY()) + ystartOffset);
      selectedObject.setAbsoluteLocation(newLocation);
    }
    // Cleared even when the view was locked, which ends the move.
    selectedObject = null;
  }

  public void mouseMoved(MouseEvent _event) {
    // Takes raw screen coordinates; the bench returns only an unlocked view under them, or null.
    AnimaView view = bench.getUnlockedObject(_event.getX(), _event.getY());
    
    //remove the highlight from the previous view.
    if (view != selectedObject) {
      if (selectedObject != null) {
        selectedObject.setHighlight(false);
      }
    }
    if (view != null) {
      selectedObject = view;
      selectedObject.setHighlight(true);
    } else {
      selectedObject = null;
    }
  }

  public String getName() {
    return "Move Object";
  }

  private double xstartOffset = 0.0;
  private double ystartOffset = 0.0;

  public void mouseDragged(MouseEvent _event) {
    if (selectedObject != null && selectedObject.getLocked() == false) {
      Grid grid = bench.getGrid();
      RealPoint newLocation = new RealPoint(grid.Xwc(_event.getX()) + xstartOffset,
                                            grid.Ywc(_event.getY()) + ystartOffset);
      RealPoint old_location = selectedObject.getLocation();
      selectedObject.setAbsoluteLocation(newLocation);
      totalXDistance = startPoint.getX() - newLocation.getX();
      totalYDistance = startPoint.getY() - newLocation.getY();
    }
  }

  public JPanel getActionOptionParamPanel() {
    return null;
  }

  public JMenuItem[] getActionOptions() {
    return null;
  }

  /**
   * Draws a fixed notice while an unlocked view is selected.
   */
  public void display(Graphics _g) {
    if (selectedObject != null && selectedObject.getLocked() == false) {
      _g.setColor(Color.white);
      _g.drawString(" We have found the  object ", 30, 20);
    }
  }
}

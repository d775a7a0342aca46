/*
 * Lets the user select animation paths by dragging a box over the bench. Hovering or pressing sets
 * the box anchor, and pressing also clears the previous selection. Dragging sets the signed
 * extent, and the release adds every bench path whose start or end point falls inside the box.
 * display draws the box and highlights the selected paths in red each time it paints.
 */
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
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class SelectPathsMouseManager extends MouseAdapter implements MouseMotionListener, SketchBenchMouseManager {
  private SpriteBench bench = null;
  /**
   * xi and yi hold the box anchor in screen pixels, and w and h its extent. The extent is
   * signed, so the box lies on whichever side of the anchor the drag went.
   */
  private int xi = 0, yi = 0, w = 0, h = 0;
  /**
   * Paths picked by the last release. Each press empties it before a new box is drawn.
   */
  private Vector selectedPaths = new Vector();

  public SelectPathsMouseManager(SpriteBench _bench) {
    bench = _bench;
  }

  public void mouseDragged(MouseEvent _event) {
    w = _event.getX() - xi;
    h = _event.getY() - yi;
  }

  public void mouseMoved(MouseEvent _event) {
    w = 0;
    h = 0;
    xi = _event.getX();
    yi = _event.getY();
  }

  public void display(Graphics _graphics) {
    _graphics.setColor(Color.white);
    _graphics.drawString("Drag Path Select", 10, 14);
    // min and abs normalise a negative extent: an anchor at x 100 dragged to 60 gives w -40, drawn
    // from x 60 with width 40.
    _graphics.drawRect(Math.min(xi, xi + w), Math.min(yi, yi + h), Math.abs(w), Math.abs(h));
    Enumeration e = selectedPaths.elements();
    while (e.hasMoreElements()) {
      Object object = e.nextElement();
      if (object != null && object instanceof AnimationPath) {
        AnimationPath selected_path = (AnimationPath) object;
        selected_path.highlight(Color.red, true);
      }
    }
  }

  public JMenuItem[] getActionOptions() {
    return null;
  }

  public JPanel getActionOptionParamPanel() {
    JPanel panel = new JPanel();
    JCheckBox check = new JCheckBox("Show All Paths");
    check.setSelected(false);
    check.setToolTipText("Show the paths that are currently on the bench");
    panel.add(check);
    // Toggling the box turns highlighting of every bench path on or off through
    // setAllPathHighLights.
    check.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent _event) {
        JCheckBox checkbox = (JCheckBox) _event.getSource();
        bench.setAllPathHighLights(checkbox.isSelected());
      }
    });
    return panel;
  }

  public void mousePressed(MouseEvent _event) {
    xi = _event.getX();
    yi = _event.getY();
    // The previous selection is unhighlighted and cleared before the new drag begins.
    deselectAndRemove();
  }

  private void deselectAndRemove() {
    Enumeration e = selectedPaths.elements();
    while (e.hasMoreElements()) {
      AnimationPath path = (AnimationPath) e.nextElement();
      path.highlight(Color.blue, false);
    }
    selectedPaths.removeAllElements();
  }

  public void mouseReleased(MouseEvent _event) {
    if (bench != null) {
      Vector sprites = bench.getPaths();
      for (int i = 0; i < sprites.size(); i++) {
        AnimationPath path = (AnimationPath) sprites.elementAt(i);
        RealPoint start = path.getStart();
        RealPoint end = path.getEndPosition();
        // One endpoint inside the box is enough to select the path.
        if (weContain(start) || weContain(end)) {
          addPathToList(path);
        }
      }
    }
  }

  /**
   * Tests the grid's X and Y results for the point against the normalised box, edges included. A
   * null point or a null grid gives false.
   */
  private boolean weContain(RealPoint _point) {
    if (_point == null) {
      return false;
    }
    Grid grid = bench.getGrid();
    if (grid != null) {
      int x = grid.X(_point.getX());
      int y = grid.Y(_point.getY());
      if (x >= Math.min(xi, xi + w) && y >= Math.min(yi, yi + h)
          && x <= Math.max(xi, xi + w) && y <= Math.max(yi, yi + h)) {
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return false;
    }
  }

  private void addPathToList(AnimationPath _path) {
    selectedPaths.addElement(_path);
  }

  public String getName() {
    return "Select Paths";
  }
}

// Stand-in for the outside widget library's MyGridSliderPanel: a mouse-driven numeric slider.
package widgets;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MyGridSliderPanel extends JPanel {

  private double min, max, value, tickIncrement;
  private final int orientation;
  private int insetX = 4, insetY = 4;
  private final Vector listeners = new Vector();

  public MyGridSliderPanel(double _min, double _max, double _value) {
    this(_min, _max, _value, SwingConstants.HORIZONTAL);
  }

  public MyGridSliderPanel(double _min, double _max, double _value, int _orientation) {
    min = _min;
    max = _max;
    value = _value;
    orientation = _orientation;
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent _e) {
        moveTo(_e.getX(), _e.getY());
      }

      public void mouseDragged(MouseEvent _e) {
        moveTo(_e.getX(), _e.getY());
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  private boolean vertical() {
    return orientation == SwingConstants.VERTICAL;
  }

  /** The pixel length of the track. */
  private int length() {
    return Math.max(1, vertical() ? getHeight() - 2 * insetY : getWidth() - 2 * insetX);
  }

  /** Sets the value under the mouse, bottom (vertical) or left (horizontal) being the minimum, and tells the listeners. */
  private void moveTo(int _x, int _y) {
    double share = vertical() ? (getHeight() - insetY - _y) / (double) length() : (_x - insetX) / (double) length();
    value = min + Math.max(0.0, Math.min(1.0, share)) * (max - min);
    repaint();
    for (int i = 0; i < listeners.size(); i++) {
      ((GridSliderListener) listeners.elementAt(i)).setGridSliderValue(value);
    }
  }

  public void addGridSliderListener(GridSliderListener _listener) {
    listeners.addElement(_listener);
  }

  public double getValue() {
    return value;
  }

  /** Moves the knob; listeners are not told. */
  public void setValue(double _value) {
    value = _value;
    repaint();
  }

  public void setMinimum(double _min) {
    min = _min;
    repaint();
  }

  public void setMaximum(double _max) {
    max = _max;
    repaint();
  }

  /** Ticks are drawn every major increment; the minor one is not drawn. */
  public void setIncrements(double _major, double _minor) {
    tickIncrement = _major;
    repaint();
  }

  public void setInsets(int _x, int _y) {
    insetX = _x;
    insetY = _y;
  }

  protected void paintComponent(Graphics _g) {
    super.paintComponent(_g);
    double share = max > min ? Math.max(0.0, Math.min(1.0, (value - min) / (max - min))) : 0.0;
    _g.setColor(Color.gray);
    for (double t = min; tickIncrement > 0 && t <= max && max > min; t += tickIncrement) {
      int p = (int) ((t - min) / (max - min) * length());
      if (vertical()) {
        _g.drawLine(insetX, getHeight() - insetY - p, insetX + 4, getHeight() - insetY - p);
      }
      else {
        _g.drawLine(insetX + p, insetY, insetX + p, insetY + 4);
      }
    }
    if (vertical()) {
      int x = getWidth() / 2, y = getHeight() - insetY - (int) (share * length());
      _g.drawLine(x, insetY, x, getHeight() - insetY);
      _g.setColor(Color.orange);
      _g.fillRect(insetX, y - 3, getWidth() - 2 * insetX, 6);
    }
    else {
      int y = getHeight() / 2, x = insetX + (int) (share * length());
      _g.drawLine(insetX, y, getWidth() - insetX, y);
      _g.setColor(Color.orange);
      _g.fillRect(x - 3, insetY, 6, getHeight() - 2 * insetY);
    }
  }
}

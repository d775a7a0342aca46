/*
 * Mouse handler for picking an AnimationPath on the SpriteBench. Moving the mouse asks the bench
 * to highlight the path under the pointer, and pressing selects or clears the selected path. Its
 * option panel offers a checkbox that turns highlighting of every path on or off.
 */
package anima;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class SpritePathSelector extends MouseAdapter implements MouseMotionListener, SketchBenchMouseManager {


  private SpriteBench bench = null;

  public SpritePathSelector(SpriteBench _bench){
    bench = _bench;
  }

  public void mouseDragged(MouseEvent _event){
  }

  public void mouseMoved(MouseEvent _event){
    bench.highlightPath(_event.getX(), _event.getY());
  }

  public void display(Graphics _graphics){
    _graphics.setColor(Color.white);
    _graphics.drawString("Simple Path Generator",10,14);
  }

  public JMenuItem[] getActionOptions(){ return null;}

  public JPanel getActionOptionParamPanel(){
    JPanel d = new JPanel();
    JCheckBox check = new JCheckBox("Show All Paths");
    check.setSelected(false);
    check.setToolTipText("Show the paths that are currently on the bench");
    d.add(check);
    check.addActionListener(
      new ActionListener(){
        public void actionPerformed(ActionEvent event){
          JCheckBox checkbox = (JCheckBox)event.getSource();
          bench.setAllPathHighLights(checkbox.isSelected());
        }
      }
    );
    return d;
  }

  public String getName(){ return "Path Selector";}


  /**
   * With nothing selected, a press on a path selects it. With a path selected, a press outside it
   * clears the selection and a press inside keeps it. Switching to a different path therefore
   * takes two presses: one to clear the selection and one to select.
   */
  public void mousePressed(MouseEvent _event){
    int x = _event.getX();
    int y = _event.getY();

    AnimationPath selected = bench.getSelectedPath();
    if (selected == null){
      AnimationPath newpath = bench.getAnimationPath(x,y);
      if (newpath != null){
        bench.setSelectedPath(newpath);
      }
    } else {
      if (!selected.withinRange(x,y)){
        bench.setSelectedPath(null);
      }
    }
  }

}

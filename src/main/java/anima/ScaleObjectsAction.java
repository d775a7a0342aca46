/*
 * Asks in a dialog for one factor, prefilled with 1.0, and multiplies the width and height of
 * every selected view by it. Without a bench or a selection the dialog is never shown.
 */
package anima;

import anima.repository.SelectedObjects;

import zalveria.RealPoint;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Action which asks for one factor and scales the size of the selected
 * objects in the Anima Repository by it.
 */
public class ScaleObjectsAction extends SpriteBenchAction {

  public ScaleObjectsAction(SpriteBench _bench) {
     super(_bench);
  }

  /**
   * Cancel or a factor that is not a number leaves the objects as they are.
   */
  public void exec() {
     SpriteBench bench=getBench();

     if (bench == null) return;
     Vector objects=SelectedObjects.getSelectedObjects();
     if (objects== null || objects.size() <= 0) return;
     String answer=JOptionPane.showInputDialog(bench, "Scale factor", "1.0");
     double factor;
     try{
       // Cancel makes showInputDialog return null, so trim throws and ends here just as
       // unparseable text does. A factor of 2.5 turns a 10 by 20 size into 25 by 50.
       factor=Double.parseDouble(answer.trim());
     }catch(Exception _e) {
       return;
     }
     for(int i=0;i<objects.size();i++) {
       AnimaView view=(AnimaView)objects.elementAt(i);
       RealPoint size=view.getSize();
       view.setSize(new RealPoint(size.getX()*factor, size.getY()*factor));
     }
  }
}

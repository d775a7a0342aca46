/*
 * Takes every selected view off the bench, clearing its highlight first, then empties the
 * selection; with no bench or an empty selection nothing changes.
 */
package anima;

import anima.repository.SelectedObjects;

import java.util.Vector;

/**
 * Action which removes the selected objects in the Anima Repository from
 * the bench.
 */
public class RemoveObjectAction extends SpriteBenchAction {

  public RemoveObjectAction(SpriteBench _bench) {
     super(_bench);
  }

  /**
   * Each selected view is taken off the bench, which tells the object listeners, and the
   * selection is then cleared.
   */
  public void exec() {
     SpriteBench bench=getBench();

     if (bench == null) return;
     Vector objects=SelectedObjects.getSelectedObjects();
     if (objects== null || objects.size() <= 0) return;
     // Walking a copy keeps the loop apart from the selection vector, whatever the removals do to
     // it.
     Vector removed=new Vector(objects);
     for(int i=0;i<removed.size();i++) {
       AnimaView view=(AnimaView)removed.elementAt(i);
       view.setHighlight(false);
       bench.removeAnimaView(view);
     }
     SelectedObjects.removeAllSelectedObjects();
  }
}

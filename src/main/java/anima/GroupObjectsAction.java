/*
 * Turns the current selection into one group on the bench. It copies the selected views and clears
 * their highlight, then adds a CompositeAnimaView of them as a root object. Only after that does
 * it take each view off the bench and empty the selection.
 */
package anima;

import anima.repository.SelectedObjects;

import java.util.Vector;

/**
 * Action which groups the selected objects in the Anima Repository into
 * one composite object on the bench.
 */
public class GroupObjectsAction extends SpriteBenchAction {

  public GroupObjectsAction(SpriteBench _bench) {
     super(_bench);
  }

  /**
   * The selected views are replaced on the bench by one composite holding them, and the
   * selection is then cleared.
   */
  public void exec() {
     SpriteBench bench=getBench();

     if (bench == null) return;
     Vector objects=SelectedObjects.getSelectedObjects();
     if (objects== null || objects.size() <= 0) return;
     // The composite gets its own copy, so it does not share the selection's vector, which is
     // emptied at the end.
     Vector compositeList=new Vector(objects);
     for(int i=0;i<compositeList.size();i++) {
       ((AnimaView)compositeList.elementAt(i)).setHighlight(false);
     }
     bench.addRootObject(new CompositeAnimaView(compositeList));
     for(int i=0;i<compositeList.size();i++) {
       bench.removeAnimaView((AnimaView)compositeList.elementAt(i));
     }
     SelectedObjects.removeAllSelectedObjects();
  }
}

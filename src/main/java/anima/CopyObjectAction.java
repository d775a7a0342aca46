package anima;

import anima.repository.SelectedObjects;

import java.util.Vector;

/**
 * Action which copies the selected objects in the Anima Repository and
 * adds it to the root node.
 */
public class CopyObjectAction extends SpriteBenchAction {

  public CopyObjectAction(SpriteBench _bench) {
     super(_bench);
  }

  /**
   * Each selected view is copied and added to the root, and the originals stay in place. A copy
   * that throws is skipped, and the remaining copies still go ahead.
   */
  public void exec() {
     SpriteBench bench=getBench();

     if (bench == null) return;
     Vector objects=SelectedObjects.getSelectedObjects();
     if (objects== null || objects.size() <= 0) return;
     for(int i=0;i<objects.size();i++) {
       AnimaView view=(AnimaView)objects.elementAt(i);
       try{
         // make a clone copy of the object..
         AnimaView copy_view=view.copy();
         // add this copy object to the root node.
         bench.addRootObject(copy_view);
       }catch(Exception _e) {}
     }
  }
}

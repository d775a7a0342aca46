/*
 * Callback told when a SketchBenchMouseManager is added; it receives that manager.
 */
package anima;

public interface SketchBenchMouseManagerListener {
  public void mouseManagerAdded(SketchBenchMouseManager _mouse_manager);
}

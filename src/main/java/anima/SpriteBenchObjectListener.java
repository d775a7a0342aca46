/*
 * Callbacks for bench objects being added, removed or reloaded; REMOVE is 0 and ADD is 1.
 */
package anima;

public interface SpriteBenchObjectListener {
  public final static int REMOVE = 0;
  public final static int ADD = 1;

  public void objectAdded(AnimaView _o);
  public void objectRemoved(AnimaView _o);
  public void reloadCurrentObjects();
}

/*
 * Callbacks for an animation path being selected, added or removed.
 */
package anima;

public interface SpriteBenchListener {
  public void pathSelected(AnimationPath _path);
  public void pathAdded(AnimationPath _path);
  public void pathRemoved(AnimationPath _path);
}

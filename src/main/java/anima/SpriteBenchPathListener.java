/*
 * Callbacks for AnimationPath additions and removals; ADD and REMOVE name the two events as ints.
 */
package anima;

public interface SpriteBenchPathListener {
  public static final int ADD = 0;
  public static final int REMOVE = 1;
  public void pathAdded(AnimationPath _path);
  public void pathRemoved(AnimationPath _path);
}

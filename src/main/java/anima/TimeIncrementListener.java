/*
 * Callback that is handed a time value in seconds.
 */
package anima;

public interface TimeIncrementListener {
  public void updateTime(double _seconds);
}

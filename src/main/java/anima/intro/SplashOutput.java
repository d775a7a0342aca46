/*
 * Receives status messages for display, as each splash window's print does.
 */
package anima.intro;

public interface SplashOutput{
	public void print(String message);
}

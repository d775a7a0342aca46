/*
 * Empty class with only a no-argument constructor and no state.
 */
package anima;

public class SimpleStepCalculator   {

  public SimpleStepCalculator() {
  }

}

/*
 * Implementers receive the Grid that defines their coordinate system.
 */
package anima;

import zalveria.Grid;

public interface StepCalculator {

  public void setCoordinateSystem(Grid _grid);
}

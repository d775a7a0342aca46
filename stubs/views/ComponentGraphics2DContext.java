// Stand-in for the workbench host's ComponentGraphics2DContext: the drawing state of one component.
package views;

import java.awt.Component;
import java.awt.Graphics2D;

import zalveria.Grid;

public class ComponentGraphics2DContext implements GraphicsContext {

  private final Grid grid;
  private final Component component;
  private Graphics2D graphics;
  private Object contextObject;

  public ComponentGraphics2DContext(Grid _grid, Component _component) {
    grid = _grid;
    component = _component;
  }

  public Grid getGrid() {
    return grid;
  }

  public Component getComponent() {
    return component;
  }

  public void setGraphics2D(Graphics2D _graphics) {
    graphics = _graphics;
  }

  public Graphics2D getGraphics2D() {
    return graphics;
  }

  public void setContextObject(Object _object) {
    contextObject = _object;
  }

  public Object getContextObject() {
    return contextObject;
  }
}

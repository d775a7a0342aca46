// Stand-in for the workbench host's GraphicsContext: tells a view which component it draws on.
package views;

import java.awt.Component;

public interface GraphicsContext {

  Component getComponent();
}

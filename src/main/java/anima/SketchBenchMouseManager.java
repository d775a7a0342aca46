/*
 * Contract shared by the bench mouse tools: a name, an overlay painter, an options panel and menu
 * items.
 */
package anima;

import java.awt.Graphics;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

public interface SketchBenchMouseManager {

  public String getName();

  public void display(Graphics _graphics);

  public JPanel getActionOptionParamPanel();

  public JMenuItem[] getActionOptions();
}

/*
 * A view editor that can be placed at a location and drawn against a Grid.
 */
package anima;

import zalveria.Grid;

import java.awt.Graphics2D;

public interface AnimaViewEditor {
	void setLocation(double _x, double _y);

	void display(Graphics2D _g2,Grid _ogg);
}

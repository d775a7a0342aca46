/*
 * Declares what an animation view provides: a name, location, size and bounds, and drawing into a
 * Graphics2D with a board context, optionally offset by a translation vector. It also covers
 * children and hit testing, locking, highlighting, alpha, undo commits and copying. Views form a
 * tree through add, getChild and getChildren.
 */
package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Graphics2D;
import java.util.Vector;

import views.ComponentGraphics2DContext;
import views.View;

public interface AnimaView
{
	void setName(String name);

	String getName();

	void setLocation(double _x, double _y);

	/**
	 * The extra RealPoint is a translation applied when drawing, unlike the two-argument form.
	 */
	void display(Graphics2D _g2, ComponentGraphics2DContext _boardContext, RealPoint _tranvec);

	void display(Graphics2D _g2, ComponentGraphics2DContext _boardContext);


	void setBounds(int _x, int _y, int _width, int _height);

	RealPoint getSize();

	RealPoint getLocation();

	Vector getControlPoints();

	void setSize(RealPoint _size);

	View getView();

	AnimaViewEditor getEditor();

	void setLocked(boolean _locked);
	
	boolean getLocked();

	void updateGrid(Grid _ogg, boolean useTranslation);

	AnimaView getChild(int _index);

	Vector getChildren();

	void add(AnimaView _avs, int _x, int _y);

	void copyData(AnimaView _sbv);

	boolean isInside(double _x, double _y);
	
	void setHighlight(boolean _highlight);

	void commit(String _undoString);

	AnimaView copy() throws Exception;

	void copyThisDataInto(AnimaView _sbv);

	void setAlpha(float _alpha);

	float getAlpha();
	
	void setAbsoluteLocation(RealPoint _rp);
}

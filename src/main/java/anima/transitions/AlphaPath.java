/*
 * Drives its view's alpha linearly across the path's time span, rising from 0 to 1, or falling
 * from 1 to 0 when the fade flag is set; updatePath clamps the result to [0,1] before applying it.
 */
package anima.transitions;

import anima.AnimaView;
import anima.AnimationPath;

import views.ComponentGraphics2DContext;

public class AlphaPath extends AnimationPath{
	private boolean DESCENDING = false;
	public AlphaPath(){
		super();
		setName("Alpha");
	}	
	/**
	 * The result is the elapsed fraction of total time. With start 2 and total 4, time 3 gives 1/4
	 * = 0.25, or 0.75 when descending. Because of abs, time 1 also gives 0.25.
	 */
	public float calculateAnimaView(double _seconds){
		double startSeconds = getStartSeconds();
		double endSeconds = startSeconds+getTotalTime();
			
		double relative = Math.abs(_seconds-startSeconds);
		double relativey = Math.abs(endSeconds-startSeconds);
		
		if (DESCENDING){
			return ((float)(1.0-relative/relativey));
		}
		return ((float)(relative/relativey));
	}
	
	public Boolean _getFade_(){
		return (new Boolean(DESCENDING));
	}
	public void _setFade_(Boolean _value){
		// A null value throws NullPointerException on unboxing.
		DESCENDING = _value.booleanValue();
	}
	
public void updatePath(ComponentGraphics2DContext _graphicsContext, double _seconds) {
		AnimaView view = getAnimaView();
		float value = calculateAnimaView(_seconds);
		if (view != null){
				if (value < 0)value = 0;
				else if (value > 1) value = 1;
				view.setAlpha(value);
		}	
	}
	
}

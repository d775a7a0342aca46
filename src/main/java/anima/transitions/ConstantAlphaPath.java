/*
 * Holds its view at a fixed alpha, 1 by default. When the fade flag is set, it subtracts the
 * elapsed fraction of the path's time from that alpha. updatePath clamps the result to [0,1].
 */
package anima.transitions;

import anima.AnimaView;
import anima.AnimationPath;

import views.ComponentGraphics2DContext;

public class ConstantAlphaPath extends AnimationPath{
	private boolean DESCENDING = false;
	private float alpha = 1.0f;
	public ConstantAlphaPath(){
		super();
		setName("Constant_Alpha");
	}	
	/**
	 * With alpha 0.8, start 0 and total 2, descending gives 0.8 - 0.5 = 0.3 at time 1 and -0.2 at
	 * time 2, which updatePath clamps to 0. Ascending always returns alpha unchanged.
	 */
	public float calculateAnimaView(double _seconds){
		double startSeconds = getStartSeconds();
		double endSeconds = startSeconds+getTotalTime();
			
		double relative = Math.abs(_seconds-startSeconds);
		double relativey = Math.abs(endSeconds-startSeconds);
		if (DESCENDING){
			return ((float)(alpha-relative/relativey));
		}
		return alpha ;
	}
	public void _setAlpha_(Float _alpha){
		// Stored unclamped; a value such as 1.5 only becomes 1 when updatePath applies it.
		alpha = _alpha.floatValue();
	}
	public Float _getAlpha_(){
		return(new Float(alpha));
	}
	public Boolean _getFade_(){
		return (new Boolean(DESCENDING));
	}
	public void _setFade_(Boolean _value){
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

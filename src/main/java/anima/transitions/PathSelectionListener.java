package anima.transitions;

import anima.AnimationPath;

//notify each time the path selection is changed
public interface PathSelectionListener {
	/**
	 * Called each time the selected animation path changes.
	 */
	public void pathSelected(AnimationPath _path);
}

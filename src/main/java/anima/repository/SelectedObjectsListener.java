package anima.repository;

import anima.AnimaView;
import anima.AnimationPath;

//notify each time the selection is changed
public interface SelectedObjectsListener {
	/**
	 * Called after a view is added to the selection.
	 */
	public void viewSelected(AnimaView _view);
	public void pathSelected(AnimationPath _path);
}

/*
 * A JPanel subclass that adds no fields or behaviour of its own.
 */
package anima.transitions;

import javax.swing.JPanel;

public class AnimaViewDisplayPanel extends JPanel{
	
}

/*
 * An empty panel that adds no fields or behaviour to JPanel.
 */
package anima.widgets;

import javax.swing.JPanel;

public class AnimationPathTransition extends JPanel
 {
   public AnimationPathTransition()
    {
    }
 }

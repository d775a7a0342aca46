/*
 * An empty panel that lays out whatever is later added to it in one horizontal row.
 */
package anima;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class BorderControlPanel extends JPanel {

    public BorderControlPanel() {
        build();
    }


    private void build() {
        setLayout(new BoxLayout(this,BoxLayout.X_AXIS));

    }


}

/*
 * Opens a color chooser seeded with the bench's current background and passes the chosen color to
 * the bench.
 */
package anima;

import java.awt.Color;

public class BackgroundColorAction extends SpriteBenchAction {


    public BackgroundColorAction(SpriteBench _bench) {
        super(_bench);

    }


    public void exec() {

        SpriteBench bench = getBench();
        Color color = javax.swing.JColorChooser.showDialog(bench, "Background", bench.getBackgroundColor());
        bench.setBackgroundColor(color);


    }



}

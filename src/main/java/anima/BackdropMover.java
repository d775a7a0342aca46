/*
 * A mouse tool that slides the bench's root view around. A press fetches the root view from the
 * bench. Each drag converts the cursor's screen position to world coordinates through the bench
 * grid and moves that view there. display only draws a white status label, and the tool offers no
 * option panel or menu items.
 */
package anima;

import zalveria.Grid;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class BackdropMover extends MouseAdapter implements MouseMotionListener, SketchBenchMouseManager {

    private AnimaView rootView = null;
    private SpriteBench bench = null;

    public BackdropMover(SpriteBench _bench) {
        bench = _bench;

    }


    public void mousePressed(MouseEvent _event) {


        // The root view is fetched when the gesture starts, so a drag moves whichever root view
        // the bench holds at that moment. Until the first press it stays null and drags do
        // nothing.
        rootView = bench.getRootView();

    }


    public void mouseMoved(MouseEvent _event) {


    }


    public void display(Graphics _graphics) {
        _graphics.setColor(Color.white);
        _graphics.drawString("Backdrop Moving",10,14);
    }


    public JPanel getActionOptionParamPanel() {
        return null;
    }


    public JMenuItem[] getActionOptions() {
        return null;
    }


    public void mouseDragged(MouseEvent _event) {
        if(rootView!=null && bench!=null) {
            Grid grid = bench.getGrid();
            double x = grid.Xwc(_event.getX());
            double y = grid.Ywc(_event.getY());
            // The view's location becomes the cursor point itself, with no offset for where inside
            // the view it was grabbed.
            rootView.setLocation(x,y);
        }
    }


    public String getName() {
        return "Move Backdrop";
    }



}

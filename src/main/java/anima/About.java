/*
 * Shows a small "About" window that credits the author. It builds a frame holding one
 * custom-painted panel and centres that frame on the application's top frame.
 */
package anima;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import util.ApplicationContext;
import util.WindowManager;

public final class About{

	/** build the author panel and show it. */
    static public void showAuthorPanel(){
      // The application's top frame is used only as the reference for centring the new window.
      JFrame top=ApplicationContext.getTopComponent();
      JFrame aboutframe=new JFrame();
      JPanel aboutpanel=new JPanel(){
        public Dimension getPreferredSize(){
          // The preferred size of 300 by 230 matches the frame size set below, so the single panel
          // fills the frame's content pane.
          return new Dimension(300,230);
        }
        // Painting covers the whole current panel size in black, then draws the credit line in
        // yellow at pixel (100,100).
        public void paintComponent(Graphics _g){
          Dimension size=getSize();
          int width=size.width;
          int height=size.height;

          _g.setColor(Color.black);
          _g.fillRect(0,0,width,height);
          _g.setColor(Color.yellow);
          _g.drawString("Written by Alex Carver",100,100);
        }
      };
      Container container=aboutframe.getContentPane();
      container.setLayout(new BoxLayout(container,BoxLayout.Y_AXIS));
      container.add(aboutpanel);
      aboutframe.setSize(300,230);
      // The frame is centred relative to the top frame before it is shown, so it never first
      // appears in the default position.
      WindowManager.center(top,aboutframe);
      aboutframe.setVisible(true);
    }
};

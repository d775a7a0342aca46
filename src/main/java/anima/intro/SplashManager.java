/*
 * Builds and shows a startup splash in one of three window forms: a plain AWT window, an
 * undecorated Swing window, or a modal dialog. Each form holds a SplashComponent that paints a
 * loaded image with one line of status text over it. showSplash returns its window as a
 * SplashOutput so callers can push messages through print, and hideSplash later hides and disposes
 * it on the event dispatch thread. When the image cannot be loaded, the component paints a plain
 * 389 by 125 image instead. The component lays text out in a fixed view rectangle and tracks a
 * dirty rectangle, so each new message repaints both the old and new text areas.
 */
package anima.intro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import util.ApplicationContext;

public final  class SplashManager implements SwingConstants{
	private static String getMainWindowTitle(){
		return "__";
	}
	
	/** Display the splash dialog.
	 * 
	 */
	public static void showSplashDialog() {
		// The constructor packs and centers the dialog; because the dialog is modal,
		// setVisible(true) blocks until a key press disposes it.
		SplashDialog d = new SplashDialog();
		// Printed before the first paint, fm is still null, so setText only stores the text and
		// paint lays it out later.
		d.print(getMainWindowTitle());
		d.setVisible(true);
	}

	/** Display the splash screen without window decoration.
	 * 
	 */
	public static SplashOutput showSplash() {
		// The constructor already centers the window; the cast below holds because SplashFrame
		// implements SplashOutput.
		Window c = new SplashFrame();
		
		c.setVisible(true);
		c.toFront();
		return (SplashOutput) c;
	}
	public static void hideSplash(final SplashOutput s) {
		// The cast needs s to be a Window, as each of the three splash classes is; any other
		// SplashOutput throws ClassCastException.
		final Window w = (Window) s;
		
		// Deferred to the event dispatch thread so this can be called from a non-Swing startup
		// thread.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				w.setVisible(false);
				w.dispose();
			}
		});
	}
	/**
	 * pack comes first so getSize reports the preferred size; e.g. a 1920x1080 screen and a
	 * 600x600 window give location (660, 240), and a window larger than the screen gets negative
	 * coordinates.
	 */
	public static final void center(Window c) {
		//make sure we have a size
		c.pack();
		//get the dimension of the screen
		Dimension dScreen = Toolkit.getDefaultToolkit().getScreenSize();
		//get the dimension of the dialog
		Dimension dWindow = c.getSize(); 
		c.setLocation(
			(dScreen.width - dWindow.width) / 2,
			(dScreen.height - dWindow.height) / 2);
	}
		
	static Image getSplash(){ 
		
			return loadSplash();
	}
	private static Image loadSplash(){
		
		Image loadedSplash;
		try{
			// A null result is turned into an exception so both a missing and a failing load end
			// the same way: stack trace printed and null returned, which SplashComponent handles.
			loadedSplash = ApplicationContext.getAbsoluteImage("maps/imagedb/splash.jpg", new JPanel());
			if(loadedSplash == null){
				System.out.println(" coudl not find the image ");
				throw new Exception(" NO SPLASH IMAGE FOUND IN THE RESOURCES LOCATION ");
			}
			return loadedSplash;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
			
	}
	/**
	 * Heavyweight AWT window; its overridden preferred size makes pack size it to 600x600 whatever
	 * the image size.
	 */
	static class SplashWindow extends Window implements SplashOutput {
		private final SplashComponent splashComponent;
		
		public SplashWindow(){
			// An AWT Window needs an owner frame, so a new, never-shown Frame is supplied.
			super(new Frame());
			setLayout(new BorderLayout());
			add(splashComponent = new SplashComponent(), BorderLayout.CENTER);
			
			// Centered only after the component is added so that pack sees the content.
			SplashDialog.center(this);
		}
		
		public Dimension getPreferredSize() {
			int width = 600;
			int height = 600;
			return new Dimension(width, height);
		}
		
		public void print(String x) {
			splashComponent.setText(x);
		}
	}
        
		/**
		 * Undecorated Swing window with a wait cursor; pack sizes it to the SplashComponent's
		 * preferred size, which is the image size.
		 */
		static class SplashFrame extends JWindow implements SplashOutput {
		private final SplashComponent splashComponent;
		
		public SplashFrame(){
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			(getContentPane()).add(splashComponent = new SplashComponent());
			
			SplashDialog.center(this);
		}
		
		
		public void print(String x) {
			splashComponent.setText(x);
		}
	}
	
	
	/**
	 * Modal dialog owned by ApplicationContext.getTopComponent(); any key press reaching it hides
	 * and disposes it.
	 */
	static class SplashDialog extends JDialog implements SplashOutput {
		private final SplashComponent splashComponent;
		
		public SplashDialog(){
			super(ApplicationContext.getTopComponent(),true);
			setTitle("");
			setResizable(true);
			getContentPane().add(splashComponent = new SplashComponent(), BorderLayout.CENTER);
			addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent ke){
					setVisible(false);
					dispose();
				}
			});
			center(this);
		}
		
		
		public void print(String x) {
			splashComponent.setText(x);
		}
		public static final void center(Window c) {
			//make sure we have a size
			c.pack();
			//get the dimension of the screen
			Dimension dScreen = Toolkit.getDefaultToolkit().getScreenSize();
			c.getInsets();
			Dimension dWindow = c.getSize(); 
			c.setLocation(
				(dScreen.width - dWindow.width) / 2,
				(dScreen.height - dWindow.height) / 2);
		}
	}
	/**
	 * view is the text area inside the image: x 9, y 52, 380 wide and 73 high.
	 */
	static class SplashComponent extends JComponent {
		private final Font font = new Font("SansSerif", Font.PLAIN,12);
		/**
		 * Stays null until the first paint, because the metrics come from the paint Graphics.
		 */
		private FontMetrics fm;
		private Rectangle view;
		private Color color;
		private Image image;
		/**
		 * Bounds of the text last drawn, so the next setText also repaints over it.
		 */
		private Rectangle dirty = new Rectangle();
		private String text;
		private Rectangle rect;
		public SplashComponent(){
			Image splash = SplashManager.getSplash();
			if (splash == null) {
				// Without the splash image, a white one of the text view's extent takes its place.
				splash = new BufferedImage(389, 125, BufferedImage.TYPE_INT_RGB);
				splash.getGraphics().fillRect(0, 0, 389, 125);
			}
			// Wrapping in ImageIcon waits for the image to load fully, so getPreferredSize later
			// sees real dimensions rather than -1.
			this.image = new ImageIcon(splash).getImage();
			try {
				view = new Rectangle(9,52,380,73);
				color = Color.black;
			} catch (Throwable ex) {
				view = new Rectangle(9,52,380,73);
				color = Color.white;
			}
		}
		/**
		 * A null text repaints only the previous text area. Otherwise the text is placed
		 * bottom-left within view, and the union of old and new bounds is repainted. For example,
		 * old (9,110,200,15) and new (9,110,120,15) repaint the wider area, so the trailing
		 * characters of the longer old text are cleared.
		 */
		public void setText(String text) {
			this.text = text;
			
			if (text == null) {
				repaint(dirty);
				return;
			}
			
			if (fm == null)
				return;
			
			rect = new Rectangle();
			SwingUtilities.layoutCompoundLabel(
				fm,
				text,
				null, //icon
				BOTTOM,
				LEFT,
				BOTTOM,
				LEFT,
				view,
				new Rectangle(),
				rect,
				0);
			
			dirty = dirty.union(rect);
			
			repaint(dirty);
			// The new bounds become the area to clear on the next call.
			dirty = rect;
		}
		public void update(Graphics g) {
			paint(g);
		}
		public void paint(Graphics g) {
			g.setColor(color);
			g.setFont(font);
			// The image goes down first so the text sits on top and any stale text inside a
			// repainted area is covered.
			g.drawImage(image, 0, 0, null);
			
			// Since we have to calculate things based on the
			// font metrics, lets just exit early and allow
			// the paint code to be called again as soon as
			// we know its available...
			if(fm == null && text == null){
				// The first paint with no text only captures the metrics that setText needs.
				fm = g.getFontMetrics();
				return;
			} else if (text != null) {
				// Metrics and rect may still be unset when setText ran before any paint, so both
				// are filled here before laying out.
				if (fm == null) fm = g.getFontMetrics();
				if (rect == null) rect = new Rectangle();
				SwingUtilities.layoutCompoundLabel(
					fm,
					text,
					null, //icon
					BOTTOM,
					LEFT,
					BOTTOM,
					LEFT,
					view,
					new Rectangle(),
					rect,
					0);
				// Layout gives the top edge while drawString takes the baseline; with rect.y 110
				// and ascent 12, the text is drawn at y 122.
				g.drawString(text, rect.x, rect.y + fm.getAscent());
			}
		}
		public Dimension getPreferredSize() {
			// Equals the image size; with the fallback image this is 389x125.
			return new Dimension(image.getWidth(null), image.getHeight(null));
		}
		/**
		 * Reports opaque so Swing skips painting what lies beneath, relying on the image drawn at
		 * the origin to cover the area.
		 */
		public boolean isOpaque() {
			return true;
		}
	}
}

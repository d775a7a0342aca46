/*
 * Lets the user pick an image file in a modal file chooser with a thumbnail preview and file-type
 * icons, then turns the chosen image into an ImageAnimaView. getImageAnimaView runs loadIt, which
 * starts the chooser in the "imagedatabase" directory from ApplicationContext, or in the current
 * directory, and on approval calls loadImage. loadImage loads the image through ApplicationContext
 * with the SpriteBench as observer and stores it with its size through setImage. getImageAnimaView
 * then copies the stored image into an ARGB buffer of that size. ImagePreview follows selection
 * changes to show a thumbnail at most 220 pixels wide, and ImageFileView gives JPEG, GIF and TIFF
 * files their icons and type names.
 */
package anima.widgets;

import anima.ImageAnimaView;
import anima.SpriteBench;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileView;

import util.ApplicationContext;
import util.WindowManager;

import workbench.io.Utils;
import workbench.io.WebImageFileFilter;

public class ImageLoader {

    /**
     * Made anew on each loadIt call; it is never made visible here and only serves as the parent
     * of the chooser's dialog.
     */
    private JDialog topd = null;
    private Image image = null;
    /**
     * width and height are -1 until an image is set, so getImageAnimaView returns null before any
     * load.
     */
    private int width = -1;
    private int height=-1;
    private SpriteBench bench=null;

    public ImageLoader() {
    }

    public ImageLoader(SpriteBench _bench){
        bench = _bench;
    }


    /**
     * Returns null if no image has ever been set, or if the last one set has no size, as a file
     * that is not a decodable image gives. A cancelled choice leaves image unchanged, so an image
     * from an earlier call is returned again.
     */
    public ImageAnimaView getImageAnimaView() {
        loadIt();
        if (image != null && width > 0 && height > 0) {
            // Drawing into a new ARGB image gives the ImageAnimaView a buffered copy at the stored
            // width and height.
            BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                Graphics2D graphics = bi.createGraphics();
            graphics.drawImage(image, 0, 0, width, height, null);
            graphics.dispose();
            return new ImageAnimaView(bi, width, height);
        }
        return null;
    }

    private void loadIt() {
        

        final JFrame frame = ApplicationContext.getTopComponent();
        topd = new JDialog(frame, "Load Image");
        topd.setModal(true);

        final Container container = topd.getContentPane();
        container.setLayout(new BorderLayout());

        final JFileChooser dialog = new JFileChooser();
        final ImagePreview imageCanvas = new ImagePreview(this,dialog);

        imageCanvas.setPreferredSize(new Dimension(300, 400));

        JScrollPane scrollpane = new JScrollPane(imageCanvas, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        dialog.addChoosableFileFilter(new WebImageFileFilter());
        dialog.setFileView(new ImageFileView(this));
        dialog.setAccessory(imageCanvas);
        dialog.setFont(new Font("Helvetica", Font.PLAIN, 10));
        dialog.setPreferredSize(new Dimension(550, 500));

        container.add("Center", scrollpane);

        String resource = ApplicationContext.getProperty("imagedatabase");
        // A missing property and a path that is not a directory both fall back to ".".
        if (resource == null) {
            resource = ".";
        }
        File directory = new File(resource);
        if (!directory.isDirectory()) {
            directory = new File(".");
        }
        dialog.setCurrentDirectory(directory);

        topd.setModal(true);
        topd.setSize(600, 400);
        WindowManager.center(topd, topd.getSize());


        // showDialog blocks until the user approves or cancels the chooser.
        int returnVal = dialog.showDialog(topd, "Load Image");

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = dialog.getSelectedFile();
        loadImage(file);
           
        } else {
            util.Log.out("Attachment cancelled by user.");
        }
    }

    public void loadImage(File _file) {
        if (_file != null) {

            final JPanel panel = new JPanel();
            // The bench is passed as image observer. Image.getWidth and getHeight return -1 while
            // the size is still unknown, a value getImageAnimaView rejects. trackImage runs before
            // the size is read.
            final Image image = ApplicationContext.getAbsoluteImage( _file.getAbsolutePath(), bench );
            ApplicationContext.trackImage( bench, image );
            final int w = image.getWidth( bench );
            final int h = image.getHeight( bench );
            setImage( image, w, h );
        }
    }

    public void setImage(Image _image, int _w, int _h) {
        image = _image;
        width = _w;
        height = _h;
        // Log here is anima.widgets.Log from this package, which prefixes "_: ", while the cancel
        // message above goes through util.Log.
        Log.out( " width : " + width );
           Log.out( " height : " + height );
    }



public static class ImagePreview extends JComponent
                          implements PropertyChangeListener {
    /**
     * A null thumbnail means nothing has been loaded for the current file.
     */
    ImageIcon thumbnail;
    File file;


    private final ImageLoader imageLoader;

    public ImagePreview(final ImageLoader imageLoader,JFileChooser fc) {
        this.imageLoader = imageLoader;
        thumbnail = null;
        file = null;
        setPreferredSize(new Dimension(250, 200));
        fc.addPropertyChangeListener(this);
    }

    public void loadImage() {
        if (file == null) {
            return;
        }
        ImageIcon tmpIcon = new ImageIcon(file.getPath());
        // Wider images are scaled to 220 pixels wide, and the -1 height keeps the aspect ratio: a
        // 440×300 image becomes 220×150.
        if (tmpIcon.getIconWidth() > 220) {
            thumbnail = new ImageIcon(tmpIcon.getImage().
                                      getScaledInstance(220, -1,
                                                        Image.SCALE_DEFAULT));
        } else { //no need to miniaturize
            thumbnail = tmpIcon;
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        if (prop.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
            // The new value can be null when the selection is cleared; loadImage then returns
            // without a thumbnail.
            file = (File)e.getNewValue();
            // The old file's thumbnail is dropped. While hidden, the image is not loaded here;
            // paintComponent loads it later because thumbnail is still null.
            thumbnail = null;
            if (isShowing()) {
                loadImage();
                repaint();
            }
        }
    }

    public void paintComponent(Graphics g) {
        if (thumbnail == null) {
            loadImage();
        }
        if (thumbnail != null) {
            // The icon is centred: in a 250-pixel-wide preview a 220-pixel thumbnail gets x = 125
            // − 110 = 15. The clamps below keep a left margin of 5 and the top at 0 when the
            // thumbnail is larger than the component.
            int x = getWidth()/2 - thumbnail.getIconWidth()/2;
            int y = getHeight()/2 - thumbnail.getIconHeight()/2;

            if (y < 0) {
                y = 0;
            }

            if (x < 5) {
                x = 5;
            }

            thumbnail.paintIcon(this, g, x, y);

        }
    }

}

static class ImageFileView extends FileView {
    private ImageIcon jpgIcon;
    private ImageIcon gifIcon;
    private ImageIcon tiffIcon;

    private final ImageLoader imageLoader;

    public ImageFileView(final ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        jpgIcon = null;
        gifIcon = null;
        tiffIcon = null;

        // The three icons are loaded once, at construction, from the "appicons" group.
        jpgIcon = new ImageIcon(ApplicationContext.getImage("jpgIcon.gif","appicons"));
        gifIcon = new ImageIcon(ApplicationContext.getImage("gifIcon.gif","appicons"));
        tiffIcon = new ImageIcon(ApplicationContext.getImage("tiffIcon.gif","appicons"));
    }

    public String getName(File f) {
        return null; //let the L&F FileView figure this out
    }

    public String getDescription(File f) {
        return null; //let the L&F FileView figure this out
    }

    public Boolean isTraversable(File f) {
        return null; //let the L&F FileView figure this out
    }

    public String getTypeDescription(File f) {
        // The extension is matched with equals against lower-case names; a file with no extension
        // or any other extension gets null, so the look and feel's default is used.
        String extension = Utils.getExtension(f);
        String type = null;

        if (extension != null) {
            if (extension.equals("jpeg") ||
                extension.equals("jpg")) {
                type = "JPEG Image";
            } else if (extension.equals("gif")) {
                type = "GIF Image";
            } else if (extension.equals("tiff") ||
                       extension.equals("tif")) {
                type = "TIFF Image";
            }
        }
        return type;
    }

    public Icon getIcon(File f) {
        // Uses the same extension matching as getTypeDescription; a null icon leaves the look and
        // feel's default.
        String extension = Utils.getExtension(f);
        Icon icon = null;

        if (extension != null) {
            if (extension.equals("jpeg") ||
                extension.equals("jpg")) {
                icon = jpgIcon;
            } else if (extension.equals("gif")) {
                icon = gifIcon;
            } else if (extension.equals("tiff") ||
                       extension.equals("tif")) {
                icon = tiffIcon;
            }
        }
        return icon;
    }
}

}

// Stand-in for the outside application framework's ObjectConvert: converts between Image and BufferedImage.
package util;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class ObjectConvert {

  public static Image toImage(BufferedImage _image) {
    return _image;
  }

  /** An ARGB copy of the image once it has loaded; null if it has no size. */
  public static BufferedImage toBufferedImage(Image _image) {
    Image loaded = new ImageIcon(_image).getImage();
    int w = loaded.getWidth(null), h = loaded.getHeight(null);
    if (w <= 0 || h <= 0) {
      return null;
    }
    BufferedImage buffered = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    buffered.getGraphics().drawImage(loaded, 0, 0, null);
    return buffered;
  }
}

// Stand-in for the outside application framework's ApplicationConstants: shared UI fonts.
package util;

import java.awt.Font;

public class ApplicationConstants {

  public static final Font SmallFont = new Font("SansSerif", Font.PLAIN, 10);

  public static final Font LargeFont = new Font("SansSerif", Font.BOLD, 14);
}

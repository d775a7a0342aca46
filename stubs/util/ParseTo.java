// Stand-in for the outside application framework's ParseTo: parses "r,g,b" text into a Color.
package util;

import java.awt.Color;

public class ParseTo {

  /** The colour of "r,g,b" (spaces allowed); null when the text is not that. */
  public static Color getColor(String _text) {
    try {
      String[] parts = _text.replace(" ", "").split(",");
      return new Color(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }
    catch (RuntimeException _e) {
      return null;
    }
  }
}

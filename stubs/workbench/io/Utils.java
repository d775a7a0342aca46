// Stand-in for the workbench host's file utilities: a file name's extension.
package workbench.io;

import java.io.File;

public class Utils {

  /** The text after the last dot of the name, or null if there is none. */
  public static String getExtension(File _file) {
    String name = _file.getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 || dot == name.length() - 1 ? null : name.substring(dot + 1);
  }
}

// Stand-in for the outside application framework's FileNameExtensionFilter: shows folders and files of one extension.
package util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FileNameExtensionFilter extends FileFilter {

  private final String extension;

  public FileNameExtensionFilter(String _extension) {
    extension = _extension;
  }

  public boolean accept(File _file) {
    return _file.isDirectory() || _file.getName().endsWith("." + extension);
  }

  public String getDescription() {
    return "*." + extension;
  }
}

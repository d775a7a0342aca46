// Stand-in for the workbench host's WebImageFileFilter: shows folders and web images.
package workbench.io;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class WebImageFileFilter extends FileFilter {

  public boolean accept(File _file) {
    String extension = Utils.getExtension(_file);
    return _file.isDirectory() || extension != null
        && java.util.Arrays.asList("gif", "jpg", "jpeg", "png").contains(extension.toLowerCase());
  }

  public String getDescription() {
    return "Web images (gif, jpg, png)";
  }
}

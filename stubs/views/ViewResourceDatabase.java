// Stand-in for the workbench host's ViewResourceDatabase: opens a view's named resource.
package views;

import java.io.InputStream;

public interface ViewResourceDatabase {

  InputStream getInputStream(String _name);
}

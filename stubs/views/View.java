// Stand-in for the workbench host's View: a plug-in view the host shows, sizes, saves and releases.
package views;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.File;

public interface View {

  void display(Graphics _g, GraphicsContext _context);

  void setProperty(String _key, Object _value);

  void setSize(Dimension _size);

  Dimension getSize();

  String getName();

  void setResourceDatabase(ViewResourceDatabase _database);

  void save(File _file);

  void release(int _type);
}

// Stand-in for the workbench host's View: a plug-in view the host shows, sizes, saves and releases.
package views;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.io.File;

public interface View {

  void display(Graphics _g, GraphicsContext _context);

  void setProperty(String _key, Object _value);

  Object getProperty(String _key);

  void setSize(Dimension _size);

  Dimension getSize();

  void setLocation(Point _point);

  void setName(String _name);

  String getName();

  void initialize(String[] _args);

  void setResourceDatabase(ViewResourceDatabase _database);

  InteractionModel getInteractionModel(int _index);

  void save(File _file);

  void load(File _file);

  void release(int _type);
}

// Stand-in for the workbench host's ViewAdapter: a View whose methods do nothing until overridden.
package views;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.io.File;

public abstract class ViewAdapter implements View {

  private String name;

  public void display(Graphics _g, GraphicsContext _context) {
  }

  public void setProperty(String _key, Object _value) {
  }

  public Object getProperty(String _key) {
    return null;
  }

  public void setSize(Dimension _size) {
  }

  public Dimension getSize() {
    return new Dimension(0, 0);
  }

  public void setLocation(Point _point) {
  }

  public void setName(String _name) {
    name = _name;
  }

  public String getName() {
    return name;
  }

  public void initialize(String[] _args) {
  }

  public void setResourceDatabase(ViewResourceDatabase _database) {
  }

  public InteractionModel getInteractionModel(int _index) {
    return null;
  }

  public void save(File _file) {
  }

  public void load(File _file) {
  }

  public void release(int _type) {
  }
}

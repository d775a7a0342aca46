/*
 * Holds a sprite bench's saved state as one Serializable bean: sprites, the timeline range and
 * position, view origin and zoom, grid, background and selected path. It is written and read with
 * Java object serialization. A file holds the Date taken at save time followed by this object.
 * Both load methods read and discard that Date before reading the object, so save and load must
 * keep the same order.
 */
package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class SpriteBenchSerializable implements Serializable {

  private Vector sprites = new Vector();

  private Date startTime = new Date();
  private Grid grid = null;
  private double increment = 1.0;
  /**
   * These initial values apply only to a newly constructed instance; a deserialized one carries
   * whatever values were saved.
   */
  private double current_seconds = 0.9;

  private AnimationPath selectedPath = null;

  private CompositeAnimaView rootView = new CompositeAnimaView();

  private Vector rootObjects = new Vector();

  private RealPoint origin = new RealPoint();

  private RealPoint zoomOrigin = new RealPoint();
  private double currentZoom = 100.0;

  private double maxSeconds = 9.9;
  private double minSeconds = 0.0;

  private Color backgroundColor = Color.black;

  private double delaySeconds = 0.0;

  private Dimension size = new Dimension(0,0);


  public void setSprites(Vector _sprites){
    sprites = _sprites;
  }

  public void setCurrentZoom(double _currentZoom){
    currentZoom = _currentZoom;
  }

  public double getCurrentZoom(){
    return currentZoom;
  }

  public void setSize(Dimension _value){
    size = _value;
  }

  public Dimension getSize(){
    return size;
  }

  public void setBackgroundColor(Color _color){
    backgroundColor = _color;
  }

  public Color getBackgroundColor(){
    return backgroundColor;
  }

  public Vector getSprites(){
    return sprites;
  }

  public void setStartTime(Date _startTime){
    startTime = _startTime;
  }

  public Date getStartTime(){
    return startTime;
  }

  public double getDelaySeconds(){
    return delaySeconds;
  }

  public void setDelaySeconds(double _delaySeconds){
    delaySeconds = _delaySeconds;
  }

  public void setGrid(Grid _grid){
    grid = _grid;
  }

  public Grid getGrid(){
    return grid;
  }

  public void setIncrement(double _increment){
    increment = _increment;
  }

  public double getIncrement(){
    return increment;
  }

  public void setCurrentSeconds(double _current_seconds){
    current_seconds = _current_seconds;
  }

  public double getCurrentSeconds(){
    return current_seconds;
  }

  public void setSelectedPath(AnimationPath _selectedPath){
    selectedPath = _selectedPath;
  }

  public AnimationPath getSelectedPath(){
    return selectedPath;
  }

  public void setRootObjects(Vector _rootObjects){
    rootObjects = _rootObjects;
  }

  public Vector getRootObjects(){
    return rootObjects;
  }

  public void setRootView(CompositeAnimaView _rootView){
    rootView = _rootView;
  }

  public CompositeAnimaView getRootView(){
    return rootView;
  }

  public void setOrigin(RealPoint _origin){
    origin = _origin;
  }

  public RealPoint getOrigin(){
    return origin;
  }

  public void setZoomOrigin(RealPoint _zoomOrigin){
    zoomOrigin = _zoomOrigin;
  }

  public RealPoint getZoomOrigin(){
    return zoomOrigin;
  }

  /**
   * The arguments come min first and max second, even though the fields are assigned in the
   * opposite order. Callers must keep min at or below max, because nothing here checks it.
   */
  public void setRange(double _minSeconds, double _maxSeconds){
    maxSeconds = _maxSeconds;
    minSeconds = _minSeconds;
  }

  public double getMaxSeconds(){
    return maxSeconds;
  }

  public double getMinSeconds(){
    return minSeconds;
  }

  /** Returns false when the file could not be written. */
  public static boolean save(File _file, SpriteBenchSerializable _sbs){
    // Every object reachable from _sbs must be Serializable. Otherwise writeObject throws
    // NotSerializableException, which is an IOException, so the method logs it and returns false.
    // Both streams close on exit, in reverse order of opening.
    try (FileOutputStream out = new FileOutputStream(_file);
         ObjectOutputStream s = new ObjectOutputStream(out)) {
      // The timestamp goes first and is only read back to be skipped by load.
      Date date = new Date();
      s.writeObject(date);
      s.writeObject(_sbs);
      s.flush();
      return true;
    } catch (IOException _e){
        util.Log.err(" FAILED TO SAVE THE OBJECT : " + _file.getAbsoluteFile().toString());
        _e.printStackTrace();
    }
    return false;
  }

  /**
   * Returns null when the file is missing or unreadable, or when it does not hold a Date followed
   * by this class. Any Exception is caught, including a ClassCastException.
   */
  public static SpriteBenchSerializable load(File _file){
     try (FileInputStream in = new FileInputStream(_file);
          ObjectInputStream s = new ObjectInputStream(in)) {
      Date date = (Date)s.readObject();
      return (SpriteBenchSerializable)s.readObject();
    } catch (Exception _e){
        _e.printStackTrace();
        util.Log.err(" FAILED TO LOAD THE SpriteBench FROM THE FILE : " + _file.getAbsoluteFile().toString());
    }
    return null;
  }

  /**
   * Unlike the File version, this method never closes the stream, so the caller keeps ownership of
   * it and must close it.
   */
  public static SpriteBenchSerializable load(InputStream _inputStream){
     try{
      ObjectInputStream s = new ObjectInputStream(_inputStream);
      Date date = (Date)s.readObject();
      return (SpriteBenchSerializable)s.readObject();
    } catch (Exception _e){
        _e.printStackTrace();
        util.Log.err(" FAILED TO LOAD THE SpriteBench FROM THE INPUTSTREAM : ");
    }
    return null;
  }

}

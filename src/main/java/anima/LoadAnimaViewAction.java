/*
 * Lets the user pick a file with a chooser opened on the application's current directory, reads an
 * AnimaView from it and adds it to the bench as a root object. Files are Java object streams
 * holding a Date followed by the view; the date is read only to get past it. The one-argument
 * loader also accepts a SpriteBenchSerializable and takes its root view. Both loaders log any
 * failure and return null, so callers must check the result.
 */
package anima;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Date;

import javax.swing.JFileChooser;

import util.ApplicationContext;

public class LoadAnimaViewAction extends SpriteBenchAction {
  public LoadAnimaViewAction(SpriteBench _bench) {
    super(_bench);
  }

  @Override
  public void exec() {
    JFileChooser filechooser = new JFileChooser(ApplicationContext.getAbsoluteFileObject("."));
    int returnVal = filechooser.showOpenDialog(getBench());

    if (returnVal == JFileChooser.APPROVE_OPTION) {
      File selectedFile = filechooser.getSelectedFile();
      // A null result means the load failed or the file held no view, so only a non-null view
      // reaches addRootObject.
      AnimaView object = LoadAnimaViewAction.loadAnimaViewObject(selectedFile, getBench());
      SpriteBench bench = getBench();
      if (object != null) {
        bench.addRootObject(object);
      }
      filechooser.setVisible(false);
    }

  }

  public static AnimaView loadAnimaViewObject(File _file, SpriteBench _bench) {
    try (FileInputStream in = new FileInputStream(_file);
         ObjectInputStream s = new ObjectInputStream(in)) {

      // The first object must be a Date; any other type throws ClassCastException, which the catch
      // turns into a null result.
      Date date = (Date) s.readObject();
      AnimaView animaView = (AnimaView) s.readObject();
      if (animaView == null) {
        return null;
      }
      return animaView;
    } catch (Exception _e) {
      _e.printStackTrace();
      util.Log.err(" FAILED TO LOAD THE ANIMA VIEW OBJECT FROM THE FILE : " +
              _file.getAbsoluteFile().toString());
    }
    return null;
  }

  public static AnimaView loadAnimaViewObject(File _file) {
    try (FileInputStream in = new FileInputStream(_file);
         ObjectInputStream s = new ObjectInputStream(in)) {

      Date date = (Date) s.readObject();
      Object object = s.readObject();
      // A null second object makes getClass throw here, so it is reported as a load failure rather
      // than returning quietly.
      Log.out(" object class anme : " + object.getClass().getName());
      AnimaView animaView = null;
      if (object instanceof AnimaView) {
        animaView = (AnimaView) object;
      } else if (object instanceof SpriteBenchSerializable) {
        SpriteBenchSerializable ser = (SpriteBenchSerializable) object;
        // Any object that is neither kind leaves animaView null, and the method returns null.
        animaView = ser.getRootView();
      }
      if (animaView == null) {
        return null;
      }
      return animaView;
    } catch (Exception _e) {
      _e.printStackTrace();
      util.Log.err(" FAILED TO LOAD THE ANIMA VIEW OBJECT FROM THE FILE : " +
              _file.getAbsoluteFile().toString());
    }
    return null;
  }
}

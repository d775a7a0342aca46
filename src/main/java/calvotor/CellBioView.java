/*
 * Hosts an animated sprite bench as a view, with a timeline running from 0 to 90 seconds. When
 * displayed, the bench is attached to the drawing component, and attaching starts it. If a
 * resource database is set, attaching also loads the animation file and starts a thread that holds
 * the animation for its start delay before resuming it. Setting a File property replaces the
 * bench's animation, save writes it beside the given path, and release stops the bench.
 */
package calvotor;

import anima.SpriteBench;
import anima.SpriteBenchSerializable;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.io.File;
import java.io.InputStream;

import javax.swing.JOptionPane;

import views.GraphicsContext;
import views.InteractionModel;
import views.ViewAdapter;
import views.ViewResourceDatabase;

public class CellBioView extends ViewAdapter
{
 SpriteBench bench;
 private Container parent = null;
 private String name = "UntitledBio";
 /**
  * The one file name used both to read from the database and to write in save.
  */
 private String filename = "myanimation.nat";
 private ViewResourceDatabase database = null;

 /** creates the sprite bench with a time range of 0 to 90 seconds. **/
 public CellBioView() {
    bench = new SpriteBench();
    bench.setMinSeconds(0.0);
    bench.setMaxSeconds(90.0);
    bench.setCurrentTime(0.0);
 }

 public SpriteBench getSpriteBench() { return bench;}


 public void setResourceDatabase(ViewResourceDatabase _loader) {
    database = _loader;
 }

 public void initialize(String[] _args) {
 }

 /**
  * Called only when database is set. If load returns null, the bench keeps its current animation.
  */
 private void loadFromDatabase() {
    InputStream file = database.getInputStream(filename);
    SpriteBenchSerializable object = SpriteBenchSerializable.load(file);
    if(object!= null)
        bench.setSerializableObject(object);
 }

 private void startpainting() {
    bench.start();
    if(database != null) {
        loadFromDatabase();
        // The delay is read after loading, so it comes from the animation that was just set, if
        // any.
        final double delay = bench.getStartDelay();
        // holds the animation still for the start delay, then runs it
        Thread starter = new Thread() {
            public void run() {
                bench.setIncrement(0.0);
                try {
                    // Converts seconds to milliseconds, so a 2.5 second delay sleeps 2500 ms; the
                    // cast drops any fraction of a millisecond.
                    Thread.sleep((long)(delay * 1000.00));
                }catch(Exception _e) {
                    _e.printStackTrace();
                }
                bench.setIncrement(1.0);
                bench.start();
            }
        };
        starter.start();
    }
 }

 public void display(Graphics _g, GraphicsContext _context) {
    // Reattaches only when the drawing component changes, so repeated paints do not restart the
    // animation. A component that is not a Container is ignored.
    if( (parent == null) || (parent != _context.getComponent())) {
        if( _context.getComponent() instanceof Container)
            setParent((Container)_context.getComponent());
    }
 }

 private void setParent(Container _container) {
    // Removes every child of the previous parent, not just the bench, before moving the bench to
    // the new one.
    if(parent != null)
        parent.removeAll();
    parent = _container;
    // A null layout lets setBounds place the bench at the origin at its own current size.
    parent.setLayout(null);
    parent.add(bench);
    bench.setBounds(0,0,bench.getSize().width,bench.getSize().height);
    parent.validate();
    startpainting();
 }

 public void setLocation(Point _point) {
 }

 public void setName(String _name) {
    name = _name;
 }

 public void setSize(Dimension _size) {
    if(parent != null)
        parent.setSize(_size);
 }

 /**
  * The key is ignored and only File values have any effect. A file that fails to load leaves the
  * current animation in place and shows a dialog.
  */
 public void setProperty(String _key, Object _value) {
    if(_value instanceof File) {
        File file = (File)_value;
        if(file != null) {
            SpriteBenchSerializable object = SpriteBenchSerializable.load(file);
            if(object != null) {
                bench.setSerializableObject(object);
            } else {
                JOptionPane.showMessageDialog(bench,
                "The file: "+file.getAbsolutePath() +" is not a valid Animation File.");
            }
        }
    }

 }

 public Object getProperty(String _key) {
    return null;
 }

 public Dimension getSize() {
    if(parent!= null)
        return parent.getSize();
    return new Dimension(0,0);
 }

 public InteractionModel getInteractionModel(int _index) {
    return null;
 }

 public void save(File _name) {
    File projectDir = _name;
    // A path that is not a directory is replaced by its parent. For example, saving to
    // project/scene.txt writes project/myanimation.nat.
    if(!projectDir.isDirectory()){
        projectDir = new File(_name.getParent());
    }
    File save_file = new File(projectDir, filename);
    if (!SpriteBenchSerializable.save(save_file, bench.getSerializableObject())) {
        JOptionPane.showMessageDialog(bench, "The file: " + save_file.getAbsolutePath() + " could not be saved.");
    }

    // this is for JAX
    CellBioViewJAX cbvj = new CellBioViewJAX();
    cbvj.setFileName(save_file.getName());

    String interaction = "default";
    String actionLink = "null";

    InteractionJAX interactionx = new InteractionJAX();
    interactionx.setType(interaction);
    interactionx.setActionlink(actionLink);

 }

 public void load(File _loadfile) {
    System.out.println(" -----------> load the file : "+_loadfile.getName());
 }

 public String getName() { return name; }

 /**
  * The type argument is ignored; every release stops the bench.
  */
 public void release(int _type) {
    bench.stop();
 }

}

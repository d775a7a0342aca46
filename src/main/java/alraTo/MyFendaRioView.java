/*
 * Hosts an animation sprite bench as a view that builds its own Swing panel inside whichever
 * container it is drawn into. display spots a new host component and calls setParent, which fills
 * that container with a scroll pane holding the bench and a time control below it, then starts the
 * bench. If setResourceDatabase was called before that first display, the saved animation is
 * loaded from the database and playback is held for its start delay. setProperty swaps in an
 * animation from a File, and save writes the bench's data under a fixed file name.
 */
package alraTo;

import anima.AnimationTimeControl;
import anima.SpriteBench;
import anima.SpriteBenchSerializable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.io.File;
import java.io.InputStream;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import views.GraphicsContext;
import views.InteractionModel;
import views.ViewAdapter;
import views.ViewResourceDatabase;

import widgets.SmallScrollBar;

public class MyFendaRioView extends ViewAdapter {
   SpriteBench bench = new SpriteBench();
   private Container parent=null;
   private String name="FendaRio";  
   /**
    * One fixed name serves both loading from the database and saving, so a saved project is read
    * back under the same name.
    */
   private String filename = "myanimation.nat";
   private ViewResourceDatabase database=null;
   private AnimationTimeControl tControls=null;

   public MyFendaRioView() {
      // Set the interval during which the animation will run.
      bench.setMinSeconds(0.0);
      bench.setMaxSeconds(90.0);

      // Set the initial location based on time starting at 0.0.
      bench.setCurrentTime(0.0);
   }



   public SpriteBench getSpriteBench() {
      return bench;
   }

   public void setResourceDatabase(ViewResourceDatabase _loader){
      database=_loader;
   }
   
   public void initialize(String [] _args) {
   }

   private void loadFromDatabase(){
      // Load the locally saved file.
      InputStream file=database.getInputStream(filename);

      // A null result leaves the bench with its current content; this method runs only when the
      // database is set.
      SpriteBenchSerializable object=SpriteBenchSerializable.load(file);
      if (object!=null){
         bench.setSerializableObject(object);
      }

   
   }

   /**
    * Starts the bench. When a resource database is set, the saved animation is loaded
    * and the bench is held still for its start delay before running.
    */
   private void startpainting() {
      bench.start();
      if (database!=null){
         // Hold the bench for the start delay (in seconds), then start it
         loadFromDatabase();
         // The delay is read after loading, so it is the loaded animation's own start delay; for
         // example 2.5 seconds gives a 2500 ms sleep.
         final double  delay=bench.getStartDelay();
         Thread starter=new Thread(){
            public void run(){
               // An increment of zero keeps the running bench's time from advancing until the
               // sleep ends and it is set back to 1.0.
               bench.setIncrement(0.0d);
               try {Thread.sleep((long) (1000 * delay)); } catch (Exception _e){_e.printStackTrace();}
               bench.setIncrement(1.0d);
               bench.start();
            }
         };
         starter.start();
      }
   }


   public void display(Graphics _g, GraphicsContext _context) {
      // The panel is rebuilt only when the host component changes, so repeated paints do not
      // rebuild it; components that are not Containers are ignored.
      if (parent==null || (parent!= _context.getComponent())){
         if (_context.getComponent() instanceof Container){
            setParent((Container) _context.getComponent());
         }
      }
   }

   private void setParent(Container _container){
      if (parent!=null){
         parent.removeAll();
         // The old time control was registered twice: by its constructor and below.
         bench.removeIncrementListener(tControls);
         bench.removeIncrementListener(tControls);
      }
      parent=_container;
      // The host's own layout is replaced, and everything already in it was removed above.
      parent.setLayout(new BoxLayout(parent,BoxLayout.Y_AXIS));
      JPanel topp = new JPanel();
      topp.setLayout(new BorderLayout());      
      JScrollPane benchScrollPane = SmallScrollBar.createScrollPane(bench);
      topp.add("Center",benchScrollPane);
      tControls = new AnimationTimeControl(bench);
      bench.addTimeIncrementListener(tControls);
      topp.add("South",tControls);
      tControls.setPreferredSize(new Dimension(250,50));
      parent.add(topp); 
      // This keeps the bench's current size but puts it at the origin of its scroll pane.
      bench.setBounds(0,0,bench.getSize().width, bench.getSize().height);
      parent.validate();
      bench.setBackgroundColor(Color.black);
      startpainting();     
   }

   public void setLocation(Point _point) {
   }

   public void setName(String _name) {
      name=_name;
   }

   public void setSize(Dimension _size) {
      // Before a host exists the size is dropped, and getSize reports 0 by 0.
      if (parent!=null){
         parent.setSize(_size);
      }
   }

   public void setProperty(String _key, Object _value) {
      // The key is ignored: any File value is taken as an animation to load, and other values do
      // nothing.
      if ((_value instanceof File)){
         File newanimation = (File) _value;
         if (newanimation!=null){
            SpriteBenchSerializable object=SpriteBenchSerializable.load(newanimation);
            if (object!=null) {
               bench.setSerializableObject(object);
            }
            else {
               // On a failed load the bench keeps its previous animation.
               JOptionPane.showMessageDialog(bench, "The file: "+newanimation.getAbsolutePath()+" is not a valid Animation File.");
            }
         }
      }   
   }

   /**
    * No properties are exposed; always returns null.
    */
   public Object getProperty(String _key) {
      return null;
   }

   public Dimension getSize() {
      if (parent!=null){
         return parent.getSize();
      }
      else {
         return new Dimension(0,0);
      }
   }

   public InteractionModel getInteractionModel(int _index) {
      return null;
   }

   public void save(File _name) {
      File projectDir=_name;
      // A file path is reduced to its folder, so project/app.prj saves to project/myanimation.nat.
      if (!projectDir.isDirectory()){
         projectDir = new File(_name.getParent());
      }
      File save_file=new File(projectDir,filename);

      if (!SpriteBenchSerializable.save(save_file,bench.getSerializableObject())) {
         JOptionPane.showMessageDialog(bench, "The file: "+save_file.getAbsolutePath()+" could not be saved.");
      }

   }

   public void load(File _loadfile) {
   }

   public String getName() {
      return name;
   }

   /**
    * Stops the bench; _type is not used.
    */
   public void release(int _type) {
      bench.stop();
   }
}

/*
 * Builds the side control panel for a SpriteBench as a tab pane with Object, Panel and Path tabs,
 * and turns clicks on its tools into mouse managers installed on the bench. The combo boxes in the
 * Panel and Path tabs each create a fresh mouse manager, set it on the bench, and store it in
 * benchMouseManager under the tab title, so the tab change listener can reinstall it when that tab
 * is selected again. Zooming works by turning the slider value into a square grid window of that
 * half-width around the bench's zoom origin; the origin locator tool moves that origin and
 * rebuilds the window the same way. The nested and inner classes share the outer instance's bench,
 * benchMouseManager, objectEffectorPanel and effectorPanels. Tool choices in the Path tab also
 * swap what objectEffectorPanel and the option panel under the mode selector show.
 */
package anima;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import util.ApplicationConstants;

import widgets.GridSliderListener;
import widgets.MyGridSliderPanel;
import widgets.PropertyPanelList;

public class AnimationControlPanel extends JPanel {

  /**
   * Bench driven by every tool and listener here; it is set in the constructor before any
   * sub-panel is built, because those panels read animationPanel.bench while they are being
   * constructed.
   */
  SpriteBench bench = null;


  /**
   * Shared container whose contents ModeActionManager replaces on each tool change; path tools
   * refill it from effectorPanels, other tools leave it empty or put their own panel in it.
   */
  private JPanel objectEffectorPanel = new JPanel();
  /**
   * Maps a name to a reusable panel; only PathProperties and PathControls are put into it, so any
   * other key looked up here yields null and is skipped.
   */
  private Hashtable effectorPanels = new Hashtable();
  /**
   * Content of the Object tab; it stays null until buildAnimationControlPanel reaches its
   * creation, which is why updateModels checks it.
   */
  private ObjectConfigurationPanel objectPanel = null;
  /**
   * Maps a tab title to the mouse manager to install when that tab is selected; the Panel and Path
   * keys are rewritten by the two combo listeners, and other keys come only from
   * setBenchMouseManager.
   */
  private Hashtable benchMouseManager = new Hashtable();

  private Vector actionControlListeners = new Vector();


  /**
   * The bench must be non-null, since building the panels calls its grid, path and zoom methods
   * straight away.
   */
  public AnimationControlPanel(SpriteBench _bench) {
    bench = _bench;
    buildAnimationControlPanel(bench);
  }

  /**
   * Build the panel
   *
   */
  private void buildAnimationControlPanel(SpriteBench _bench) {

    // Blank panel registered as PathControls and shown under the path editor whenever a path tool
    // is chosen.
    JPanel scrollControls = new JPanel();
    // Built before ModePanel because ModePanel registers it as the selection listener of its path
    // tree.
    PathEditorPanel pep = new PathEditorPanel(this);
    ModePanel modePanel = new ModePanel(this, pep);

    // Registered so ModeActionManager can put these same instances back into objectEffectorPanel
    // after it empties it for another tool.
    effectorPanels.put("PathProperties", pep);
    effectorPanels.put("PathControls", scrollControls);

    JPanel top = new JPanel();
    top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
    top.add(modePanel);

    top.add(objectEffectorPanel);

    objectEffectorPanel.setLayout(new BoxLayout(objectEffectorPanel,
                                 BoxLayout.Y_AXIS));
    objectEffectorPanel.add(pep);
    objectEffectorPanel.add(scrollControls);

  // Built here and passed to bench.setZoomManager at the end, so the bench can read the slider
  // through getZoomValue.
  ZoomControlPanel zoom_control_panel = new ZoomControlPanel(this);
  JScrollPane scrollpane1 = new JScrollPane(zoom_control_panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  JScrollPane scrollpane2 = new JScrollPane(top, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  scrollpane2.setPreferredSize(new Dimension(150, 120));
  scrollpane1.setPreferredSize(new Dimension(150, 130));

  objectPanel = new ObjectConfigurationPanel(_bench, this);

  JTabbedPane tabpane = new JTabbedPane(JTabbedPane.TOP);
  // Looks up the selected tab's title, trimmed, in benchMouseManager; if a manager is found it is
  // installed and all object and path selection is cleared, otherwise the bench keeps its current
  // manager and selection.
  tabpane.addChangeListener(new ChangeListener(){
    public void stateChanged(ChangeEvent event) {
      JTabbedPane tabpane = (JTabbedPane)event.getSource();
      String name = tabpane.getTitleAt(tabpane.getSelectedIndex());
      if (name != null){
        SketchBenchMouseManager sbmm = (SketchBenchMouseManager)benchMouseManager.get(name.trim());
        if (sbmm != null){
          bench.setMouseManager(sbmm);
          bench.selectAllObjects(false);
          bench.selectAllPaths(false);
        }
      }
    }
  });

  tabpane.setPreferredSize(new Dimension(150,300));
  tabpane.setFont(ApplicationConstants.SmallFont);
  // The Panel and Path titles must match the keys the combo listeners store under, or switching
  // tabs will not restore their tools.
  tabpane.addTab("Object", objectPanel);
  tabpane.addTab("Panel", scrollpane1);
  tabpane.addTab("Path", scrollpane2);

  setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

  add(tabpane);

  bench.setZoomManager(zoom_control_panel);
}


  /**
   * Asks the Object tab to rebuild its root node; this is a no-op while objectPanel has not been
   * created yet.
   */
  public void updateModels() {
    if (objectPanel != null)
      objectPanel.updateRootNode();
  }


  /**
   * Content of the Panel tab. Its slider value is the half-width of the visible grid in
   * SetOriginMouseManager.updateOrigin.
   */
  static class ZoomControlPanel extends JPanel implements ZoomManager {

    /**
     * Slider whose value is read both by its own listener and by the origin locator, so both build
     * a grid window of the same half-width.
     */
    private MyGridSliderPanel gridSlider;

    final private AnimationControlPanel animationPanel;
    ZoomControlPanel(AnimationControlPanel animationPanel) {
      this.animationPanel = animationPanel;

      gridSlider = new MyGridSliderPanel(1.0, 1000.0, 100.0,
                SwingConstants.VERTICAL);



      JPanel scrollControls = new JPanel();
      scrollControls.setLayout(new BoxLayout(scrollControls, BoxLayout.Y_AXIS));

      Grid grid = animationPanel.bench.getGrid();
      gridSlider.setIncrements(200.0, 200.0);
      gridSlider.setPreferredSize(new Dimension(50, 200));
      gridSlider.setInsets(1, 10);
      // Each slider move rebuilds the bench grid around the current zoom origin without moving the
      // origin itself.
      gridSlider.addGridSliderListener(new ZoomGridSliderListener(this));

      JPanel zoomPanel = new JPanel();
      zoomPanel.setLayout(new BorderLayout());
      zoomPanel.add("North", new JLabel("Zoom ", SwingConstants.CENTER));

      JPanel sliderPanel = new JPanel();
      gridSlider.setPreferredSize(new Dimension(50, 120));
      sliderPanel.add(gridSlider);
      zoomPanel.add("Center", sliderPanel);

      JButton obutton = new JButton("Origin");
      obutton.setFont(ApplicationConstants.SmallFont);

      JPanel buttonPanel = new JPanel();
      JCheckBox gridClear = new JCheckBox("Show Grid", false);
      JCheckBox showPaths = new JCheckBox("Show Paths", false);
      JCheckBox hideObjects = new JCheckBox("Hide Static Objects", false);

      JCheckBox showBackground = new JCheckBox("Hide Static Objects", false);
      JButton removeAllObjects = new JButton("Remove All Objects");
      JButton removeAllPaths = new JButton("Remove All Paths");
      JButton deselectAllObjects = new JButton("Deselect All Objects");

      // Each button triggers one bulk bench operation; the listeners hold this panel only to reach
      // the bench.
      deselectAllObjects.addActionListener(new DeselectAllObjectsListener(this));
      removeAllObjects.addActionListener(new RemoveAllObjectsListener(this));
      removeAllPaths.addActionListener(new RemoveAllPathsListener(this));

      // Hides the grid so the bench agrees with the unchecked Show Grid box;
      // GridClearChangeListener keeps them in step afterwards.
      animationPanel.bench.setGridVisible(false);
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
      buttonPanel.setFont(ApplicationConstants.SmallFont);

      // Receives the slider so a SetOriginMouseManager created from its combo box can read the
      // current half-width.
      CameraActionPanel cap = new CameraActionPanel(animationPanel, gridSlider);
      buttonPanel.add(cap);

      buttonPanel.add(gridClear);
      buttonPanel.add(showPaths);
      buttonPanel.add(hideObjects);
      buttonPanel.add(showBackground);
      buttonPanel.add(removeAllObjects);
      buttonPanel.add(removeAllPaths);
      buttonPanel.add(deselectAllObjects);

      scrollControls.add(buttonPanel);
      scrollControls.add(zoomPanel);


      setPreferredSize(new Dimension(150, 200));
      add(scrollControls);


      // A ChangeListener on a check box fires on every button model change, such as rollover and
      // press, not only on toggling; both handlers read isSelected each time, so repeated calls
      // just reapply the same state.
      showPaths.addChangeListener(new ShowPathsChangeListener(this));
      gridClear.addChangeListener(new GridClearChangeListener(this));

    }

    /**
     *  get the current value of the zoom slider
     */
    public double getZoomValue(){
      // Returns the half-width of the grid window, the same value ZoomGridSliderListener and
      // SetOriginMouseManager add to and subtract from the origin.
      return gridSlider.getValue();
    }
  }

  static class ZoomGridSliderListener implements GridSliderListener 
  {
    private final AnimationControlPanel.ZoomControlPanel zoomPanel;

    ZoomGridSliderListener(AnimationControlPanel.ZoomControlPanel zoomControlPanel) {
      zoomPanel = zoomControlPanel;
    }

    /**
     * rescales the bench grid symmetrically around the zoom origin
     *
     * @param _value half the width and height of the new grid
     */
    public void setGridSliderValue(double _value) {
      RealPoint origin =
        zoomPanel.animationPanel.bench.getZoomOrigin();
      // Example: zoom origin (10, 5) and slider value 100 give x from -90 to 110 and y from -95 to
      // 105, so the window stays square and centred.
      double xmax = origin.getX() + _value;
      double xmin = origin.getX() - _value;
      double ymax = origin.getY() + _value;
      double ymin = origin.getY() - _value;

      zoomPanel.animationPanel.bench.updateGrid(xmin, ymin, xmax, ymax);
    }
  }

  /**
   * Clears the selection of objects only; selected paths stay selected.
   */
  static class DeselectAllObjectsListener implements ActionListener 
  {
    private final AnimationControlPanel.ZoomControlPanel zoomPanel;

    DeselectAllObjectsListener(AnimationControlPanel.ZoomControlPanel zoomControlPanel) {
      zoomPanel = zoomControlPanel;
    }

    public void actionPerformed(ActionEvent event) {
      zoomPanel.animationPanel.bench.selectAllObjects(false);
    }
  }

  /**
   * Removes every object from the bench at once, with no confirmation step.
   */
  static class RemoveAllObjectsListener implements ActionListener 
  {
    private final AnimationControlPanel.ZoomControlPanel zoomPanel;

    RemoveAllObjectsListener(AnimationControlPanel.ZoomControlPanel zoomControlPanel) {
      zoomPanel = zoomControlPanel;
    }

    public void actionPerformed(ActionEvent event) {
      zoomPanel.animationPanel.bench.removeAllObjects();
    }
  }

  /**
   * Removes every path from the bench at once, with no confirmation step.
   */
  static class RemoveAllPathsListener implements ActionListener 
  {
    private final AnimationControlPanel.ZoomControlPanel zoomPanel;

    RemoveAllPathsListener(AnimationControlPanel.ZoomControlPanel zoomControlPanel) {
      zoomPanel = zoomControlPanel;
    }

    public void actionPerformed(ActionEvent event) {
      zoomPanel.animationPanel.bench.removeAllPaths();
    }
  }

  static class ShowPathsChangeListener implements ChangeListener 
  {
    private final AnimationControlPanel.ZoomControlPanel zoomPanel;

    ShowPathsChangeListener(AnimationControlPanel.ZoomControlPanel zoomControlPanel) {
      zoomPanel = zoomControlPanel;
    }

    /**
     * Copies the Show Paths box state into the bench's path highlighting.
     */
    public void stateChanged(ChangeEvent event) {
      JCheckBox check = ((JCheckBox) event.getSource());

      zoomPanel.animationPanel.bench.setAllPathHighLights(check.isSelected());
    }
  }

  static class GridClearChangeListener implements ChangeListener 
  {
    private final AnimationControlPanel.ZoomControlPanel zoomPanel;

    GridClearChangeListener(AnimationControlPanel.ZoomControlPanel zoomControlPanel) {
      zoomPanel = zoomControlPanel;
    }

    /**
     * Shows the bench grid while the Show Grid box is checked and hides it otherwise.
     */
    public void stateChanged(ChangeEvent event) {
      JCheckBox check = ((JCheckBox) event.getSource());

      if (check.isSelected()) {
        zoomPanel.animationPanel.bench.setGridVisible(true);
      } else {
        zoomPanel.animationPanel.bench.setGridVisible(false);
      }
    }
  }



  /**
   * Mouse manager for the Origin Locator tool: a press moves the zoom origin to the clicked world
   * point and rebuilds the grid, and its action menu jumps the origin to (0,0), to an object's
   * location or to a path's start.
   */
  static class SetOriginMouseManager
     extends    MouseAdapter
      implements MouseMotionListener, SketchBenchMouseManager, Runnable {

    /**
     * Manager that was active when this one was created; resetme puts it back on the bench.
     */
    private  SketchBenchMouseManager originalMouseManager   = null;
    /**
     * Read on every updateOrigin call, so the grid window keeps the slider's current half-width.
     */
    private  MyGridSliderPanel            zoomSlider = null;

    /**
     * Target coordinates for the stepping thread, read from the bench's zoom origin when run
     * starts and reread when a step snaps.
     */
    private double prevx = 0;
    private double prevy = 0;
    private Thread originThread;
    /**
     * Run flag for the stepping thread; start sets it and endThread clears it, and it is volatile
     * so the loop sees a change made from another thread.
     */
    private volatile boolean UPDATE_AGAIN  = true;

    /**
     * World point of the last mouse press, written on the event thread by mousePressed and read by
     * the stepping thread.
     */
    private volatile double current_originx  = 00.00;
    private volatile double current_originy  = 00.00;

    private  volatile double temp_current_originx  = 00.00;
    private   double temp_current_originy  = 00.00;

    final private AnimationControlPanel animationPanel;

    public SetOriginMouseManager(AnimationControlPanel animationPanel,
              SketchBenchMouseManager _originalMouseManager,
                      MyGridSliderPanel _zoomSlider){
        this.animationPanel = animationPanel;
      originalMouseManager = _originalMouseManager;
      zoomSlider = _zoomSlider;
    }

    /**
     * A running animation thread is stopped first. Its run flag is cleared, then it is polled
     * every 500 ms until it has ended, so the caller waits up to about one loop step. The new
     * thread runs at minimum priority with the flag set again.
     */
    public void start(){
       if (originThread != null) {
           if (originThread.isAlive()) {
              util.Log.anima(" thread is alive ");
              endThread();

              while (originThread.isAlive()) {
                util.Log.anima(" killing the anima Thread ");
               try {
                  Thread.sleep(500);
               }  catch (Exception e__) {}
              }
            }
            originThread = null;
         }
       UPDATE_AGAIN = true;
       originThread = new Thread(this);
       originThread.setPriority(Thread.MIN_PRIORITY);
       originThread.start();
    }

    private void endThread(){
      UPDATE_AGAIN = false;
    }

    public String getName(){
      return "Set Origin";
    }

    // moves the zoom origin halfway towards the target every half second
    public void run(){
      // The starting zoom origin becomes the target, and the step value starts from zero.
      prevx = animationPanel.bench.getZoomOrigin().getX();
      prevy = animationPanel.bench.getZoomOrigin().getY();

      temp_current_originx = 00.0;
      double temp_current_originy = 00.0;

      // The loop runs only while neither coordinate has reached its target and the flag is still
      // set. Example: for a target x of 8 the steps go 0, 4, 6, 7, 7.5.
      while ((prevx != this.temp_current_originx ) && (prevy != temp_current_originy) && UPDATE_AGAIN ){
         try{
          this.temp_current_originx += (prevx - this.temp_current_originx)/2;
          temp_current_originy += (prevy - temp_current_originy)/2;
          // Once the pressed point lies within 0.5 of the target in x, the steps snap to the
          // pressed point and the target is reread from the bench.
          if (Math.abs(this.current_originx - prevx) < 0.5){
             this.temp_current_originx = this.current_originx;
             temp_current_originy = this.current_originy;
                prevx = animationPanel.bench.getZoomOrigin().getX();
                prevy = animationPanel.bench.getZoomOrigin().getY();
            }
             // The step values are copied into final locals because the lambda needs effectively
             // final values, and invokeLater moves the grid update onto the event thread.
             final double stepx = this.temp_current_originx, stepy = temp_current_originy;
             SwingUtilities.invokeLater(() -> updateOrigin(stepx, stepy));
             Thread.sleep(500);
         }catch(Exception _e){;}
      }
    }

    public void mouseMoved(MouseEvent _event){}

    public void mouseDragged(final MouseEvent _event){}

    /**
     * Converts the pressed pixel to world coordinates with the bench grid, moves the origin at
     * once, and stores the point for the stepping thread.
     */
    public void mousePressed(MouseEvent _event){
      int x = _event.getX();
      int y = _event.getY();

      Grid grid = animationPanel.bench.getGrid();
      double xw = grid.Xwc(x);
      double yw = grid.Ywc(y);

      updateOrigin(xw, yw);
      current_originx = xw;
      current_originy = yw;

      // Resets the step values so the next stepping pass starts again from zero.
      temp_current_originx = 0.0;
      temp_current_originy = 0.0;
    }

    /**
     * Reinstalls the manager that was active before this one was created.
     */
    private void resetme(){
      animationPanel.bench.setMouseManager(originalMouseManager);
    }

    /**
     * Sets the bench's zoom origin and rebuilds the grid as a square of the slider's half-width
     * around it. Example: a point (3, -2) with slider value 50 gives x from -47 to 53 and y from
     * -52 to 48.
     */
    private void  updateOrigin(final double _x, final double _y){
      RealPoint zorigin = new RealPoint(_x, _y);
      animationPanel.bench.setZoomOrigin(zorigin);
      RealPoint origin = animationPanel.bench.getZoomOrigin();

      double value = zoomSlider.getValue();
      // The grid is centred on the requested point itself, whatever getZoomOrigin returned just
      // before.
      origin = zorigin;
      double xmax = origin.getX() + value;
      double xmin = origin.getX() - value;
      double ymax = origin.getY() + value;
      double ymin = origin.getY() - value;

      animationPanel.bench.updateGrid(xmin, ymin, xmax, ymax);
    }

    /**
     * Draws the mode label in white near the top-left corner of the bench.
     */
    public void display(Graphics _graphics){
      _graphics.setColor(Color.white);
      _graphics.drawString("Set origin", 10, 14);
    }

    /**
     * This mode has no option panel to show.
     */
    public JPanel getActionOptionParamPanel(){
      return null;
    }

    /**
     * Builds one menu item per jump target. Example: with 2 objects and 3 paths the array has 6
     * entries: index 0 goes to the origin, 1 and 2 go to the objects' locations, and 3 to 5 go to
     * the paths' starts.
     */
    public JMenuItem[] getActionOptions(){
      // Only the object list is checked for null, so getPaths must also return a non-null list
      // whenever getObjects does.
      if ((animationPanel.bench != null)                 &&
          (animationPanel.bench.getObjects() != null)) {

        Vector objects = animationPanel.bench.getObjects();
        Vector paths = animationPanel.bench.getPaths();

        JMenuItem[] j = new JMenuItem[paths.size() + objects.size() + 1];
        j[0] = new JMenuItem("Goto Origin");
        j[0].addActionListener(new gotoActionListener());
        for (int i = 1;i < objects.size() + 1; i++) {
           AnimaView view = (AnimaView)objects.elementAt(i-1);
           j[i] = new JMenuItem("Goto Object: " + view.getName());
           j[i].addActionListener(new gotoActionListener(view.getLocation()));
        }

        int startj = objects.size() + 1;
        for (int k = 0; k < paths.size(); k++) {
           AnimationPath path = (AnimationPath)paths.elementAt(k);
           j[startj + k] = new JMenuItem("Goto Path: " + path.getName());
           j[startj + k].addActionListener(new gotoActionListener(path.getStart()));
        }
        return j;
      }
      else {
      // With no bench or no object list, the only choice is to jump to the origin.
      JMenuItem[] j = new JMenuItem[1];
      j[0] = new JMenuItem("Goto Origin");
      j[0].addActionListener(new gotoActionListener(new RealPoint(0.0, 0.0)));
      return j;
     }
   }

   /**
    * Inner class of the manager, so its action calls the enclosing updateOrigin; the no-argument
    * form targets (0,0).
    */
   class gotoActionListener implements ActionListener {
       private RealPoint point = null;
       gotoActionListener(RealPoint _point){
          point = _point;
       }
       gotoActionListener(){
         point = new RealPoint(0.0,0.0);
       }

       public void actionPerformed(ActionEvent event) {
          updateOrigin(point.getX(), point.getY());
       }
    }
  }



/**
 * Combo box of camera tools for the Panel tab; choosing one installs a new mouse manager through
 * CameraActionActionListener.
 */
static class CameraActionPanel extends JPanel {

  final private AnimationControlPanel animationPanel;

  CameraActionPanel(AnimationControlPanel animationPanel, MyGridSliderPanel _gridSlider){

    this.animationPanel = animationPanel;

    JComboBox action_box = new JComboBox();
    action_box.setFont(ApplicationConstants.SmallFont);
    action_box.addItem("Drag Zoom");
    action_box.addItem("Attach Camera to Path Object");
    action_box.addItem("Edit Coordinates Grid");
    action_box.addItem("Origin Locator");
    // The listener is an inner class of the control panel, so it is created from animationPanel to
    // get access to bench and benchMouseManager.
    action_box.addActionListener(animationPanel.new CameraActionActionListener(_gridSlider));
    add(action_box);
  }
}


  class CameraActionActionListener implements ActionListener {
    private MyGridSliderPanel gridSlider = null;

    CameraActionActionListener(MyGridSliderPanel _gridSlider) {
      gridSlider = _gridSlider;
    }

    /**
     * Each selection creates a new manager rather than reusing an old one, so a tool always starts
     * in its initial state.
     */
    public void actionPerformed(final ActionEvent event) {

      Object o = event.getSource();
      JComboBox box = (JComboBox)o;
      Object item = box.getSelectedItem();
      if (item != null && item instanceof String) {
        String name = item.toString();
        if (name.equalsIgnoreCase("Drag Zoom")) {
          DragZoomMouseManager dragZoomMouseManager =
            new DragZoomMouseManager(bench);
          bench.setMouseManager(dragZoomMouseManager);

        }
        else if (name.equalsIgnoreCase("Attach Camera to Path Object")) {
          AttachCameraToPathObjectMouseManager actpom =
            new AttachCameraToPathObjectMouseManager(bench);
          bench.setMouseManager(actpom);
        }
        else if (name.equalsIgnoreCase("Edit Coordinates Grid")) {
          EditCoordinatesGridMouseManager ecgmm =
            new EditCoordinatesGridMouseManager(bench);
          bench.setMouseManager(ecgmm);
        }
        else if (name.equalsIgnoreCase("Origin Locator")) {

          // The manager active before the switch is kept so SetOriginMouseManager can put it back
          // through resetme.
          SketchBenchMouseManager manager = bench.getCurrentMouseManager();
          SetOriginMouseManager originMouseManager =
            new SetOriginMouseManager(AnimationControlPanel.this, manager, gridSlider);
          bench.setMouseManager(originMouseManager);
        }
        // Runs for any String item, so even a name that matches no branch stores whatever manager
        // the bench currently has under Panel.
        benchMouseManager.put("Panel", bench.getMouseManager());
      }
    }
  }


  /* registers the bench mouse manager used when the tab with the given title is selected */
  public void setBenchMouseManager(String _key, SketchBenchMouseManager _manager){
    benchMouseManager.put(_key, _manager);
  }

  /* editing context selector and path tree of the Path tab */
  static class ModePanel extends JPanel implements TreeSelectionListener {
    /**
     * Tree of prebuilt object views; its selection is highlighted and shown in propertyPanel by
     * valueChanged.
     */
    private MySlickJTree param_tree = null;
    private MySlickPathTree path_tree = null;
    private Hashtable treemodels = new Hashtable();
    /**
     * Views highlighted by earlier selection events; each new event unhighlights all of them
     * first.
     */
    private Vector currentSelected = new Vector();
    /**
     * Lead view highlighted by the previous event, so it can be unhighlighted when a different
     * view becomes the lead.
     */
    private AnimaView prevAvi = null;
    private AnimaView avi = null;
    /**
     * Property table for the single lead view of the object tree.
     */
    private PropertyPanelList propertyPanel = new PropertyPanelList();
    private PathEditorPanel pep = null;

    final private AnimationControlPanel animationPanel;

    ModePanel(AnimationControlPanel animationPanel, PathEditorPanel _pep) {
      this.animationPanel = animationPanel;
      pep = _pep;

      JPanel paramPanel = new JPanel();

      // Item texts must match the names ModeActionManager compares case-insensitively, or choosing
      // the item installs no new tool.
      JComboBox combo_box = new JComboBox();
      combo_box.addItem("Add Simple Path");
      combo_box.addItem("Add Combo Path");
      combo_box.addItem("Add Multi-Path To Object");
      combo_box.addItem("Select Path");
      combo_box.addItem("Drag Select Paths");
      combo_box.addItem("Move Background");
      combo_box.addItem("Add Object");
      combo_box.addItem("Draw Line Object");
      combo_box.addItem("Draw Arc Object");
      combo_box.addItem("Selected Point on Object");
      combo_box.addItem("Move an Object");

      combo_box.setFont(ApplicationConstants.SmallFont);
      paramPanel.setLayout(new BoxLayout(paramPanel,
                                         BoxLayout.Y_AXIS));




      // buildAnimationControlPanel adds this same panel to its top panel after this constructor
      // returns; because a Swing component has only one parent, that later add takes it out of
      // paramPanel.
      paramPanel.add(animationPanel.objectEffectorPanel);
      paramPanel.add(propertyPanel);

      this.setLayout(new BorderLayout());

      JLabel ilabel = new JLabel("Editing Context");
      ilabel.setHorizontalTextPosition(JLabel.LEFT);

      JPanel contextPanel = new JPanel();
      contextPanel.setLayout(new BoxLayout(contextPanel, BoxLayout.Y_AXIS));
      contextPanel.add(ilabel);
      ilabel.setFont(ApplicationConstants.SmallFont);
      contextPanel.add(combo_box);

      Vector pathlist = animationPanel.bench.getPaths();
       // The tree model is built over the bench's own path list.
       SpriteBenchPathTreeModel t = new SpriteBenchPathTreeModel(pathlist);

      path_tree = new MySlickPathTree(animationPanel.bench, t);
      // Path selections go to the PathEditorPanel, which highlights those paths and moves the
      // bench time to their start.
      path_tree.addTreeSelectionListener(pep);
      // The tree is registered with the bench as a path listener so it can follow path changes.
      animationPanel.bench.addSpriteBenchPathListener(path_tree);
      JScrollPane path_tree_scroll = new JScrollPane(path_tree);
      path_tree_scroll.setPreferredSize(new Dimension(100, 120));

      JPanel treepanel = new JPanel();
      treepanel.setLayout(new BoxLayout(treepanel, BoxLayout.Y_AXIS));
      treepanel.add(new JLabel("Paths"));
      treepanel.add(path_tree_scroll);
      // The prebuilt views; the Path tab's tools bind to the one selected here.
      param_tree = new MySlickJTree(new Vector(), null);
      // BuildObjectTypeTreeModel is an inner class, so it is created from the outer instance.
      param_tree.setModel(animationPanel.new BuildObjectTypeTreeModel());
      param_tree.addTreeSelectionListener(this);
      JScrollPane param_tree_scroll = new JScrollPane(param_tree);
      param_tree_scroll.setPreferredSize(new Dimension(100, 120));
      treepanel.add(new JLabel("Objects"));
      treepanel.add(param_tree_scroll);
      add(treepanel, "Center");
      add(paramPanel, "South");

      // Tools that take a tree receive param_tree, and each tool's option panel is placed into
      // paramPanel.
      ModeActionManager modeActionManager = animationPanel.new ModeActionManager(param_tree, paramPanel);
      combo_box.addActionListener(modeActionManager);
      add("North", contextPanel);

    }

  public JTree getTree(){
    return param_tree;
  }

  /**
   * First unhighlights every view stored from earlier events, then records the views whose
   * selection changed and highlights the new lead.
   */
  public void valueChanged(TreeSelectionEvent event) {

   Enumeration e = currentSelected.elements();
   while(e.hasMoreElements()){
     AnimaView vi = (AnimaView)e.nextElement();
       vi.setHighlight(false);
   }

   if (event.getNewLeadSelectionPath() != null){
        // TreeSelectionEvent.getPaths lists every path whose selection changed in this event, both
        // added and removed.
        TreePath[] t = event.getPaths();
        for (int i = 0; i < t.length; i++) {
           Object ob = t[i].getLastPathComponent();
           if (ob instanceof  AnimaView) {
              currentSelected.addElement(ob);
           }
        }

        Object object = event.getNewLeadSelectionPath().getLastPathComponent();
        if (object instanceof AnimaView) {
          AnimaView avi = (AnimaView)object;
          Vector list = new Vector();
          list.addElement(avi);
          // When the lead moves to a different view, the old one is unhighlighted before the new
          // one is highlighted and shown in the table.
          if ((prevAvi != null) && (avi != prevAvi)){
                prevAvi.setHighlight(false);
          }
          if (avi != null){
             avi.setHighlight(true);
             propertyPanel.updateTable(list);
             prevAvi = avi;
          }else{
            prevAvi = null;
           }
        }
   }
  }
}

  /**
   * Read-only tree model over a fixed set of prebuilt views under a DefaultAnimaView root, built
   * once in the constructor; the listener methods do nothing, so the tree is never told of changes
   * and edits are ignored.
   */
  class BuildObjectTypeTreeModel implements TreeModel {

    private DefaultAnimaView root = new DefaultAnimaView();

    public BuildObjectTypeTreeModel() {
      buildDefault();
    }

    /**
     * Adds twelve children to the root: a nucleus view, a lysozome view and ten OrganellAnimaView
     * instances, each built from a fixed pair of numbers.
     */
    private void buildDefault() {
      AnimaView nucleus = new NucleusAnimaView();
      AnimaView lysozome = new LysozomeAnimaView();

      AnimaView randomeOrganell1 = new OrganellAnimaView(10.0, 20.0);
      AnimaView randomeOrganell2 = new OrganellAnimaView(1.0, 20.0);
      AnimaView randomeOrganell3 = new OrganellAnimaView(30.0, 20.0);
      AnimaView randomeOrganell4 = new OrganellAnimaView(30.0, 30.0);
      AnimaView randomeOrganell5 = new OrganellAnimaView(9.0, 12.0);
      AnimaView randomeOrganell6 = new OrganellAnimaView(56.0, 24.0);
      AnimaView randomeOrganell7 = new OrganellAnimaView(1.0, 2.0);
      AnimaView randomeOrganell8 = new OrganellAnimaView(1.0, 26.0);
      AnimaView randomeOrganell9 = new OrganellAnimaView(10.0, 90.0);
      AnimaView randomeOrganell10 = new OrganellAnimaView(1.0, 9.0);

      root.add(nucleus);
      root.add(lysozome);
      root.add(randomeOrganell1);
      root.add(randomeOrganell2);
      root.add(randomeOrganell3);
      root.add(randomeOrganell4);
      root.add(randomeOrganell5);
      root.add(randomeOrganell6);
      root.add(randomeOrganell7);
      root.add(randomeOrganell8);
      root.add(randomeOrganell9);
      root.add(randomeOrganell10);
    }

    public Object getRoot() {
      return root;
    }

    /**
     * An AnimaView parent answers for itself; any other object falls back to the root's children.
     */
    public Object getChild(Object _object, int _index) {
      if (_object instanceof AnimaView){
         AnimaView av = (AnimaView)_object;
         return av.getChild(_index);
      }
      return root.getChild(_index);
    }

    /**
     * Compares children by identity and returns -1 when the child is not found or the parent is
     * not an AnimaView.
     */
    public int getIndexOfChild(Object _object, Object _child) {
      if (_object instanceof AnimaView){
         AnimaView av = (AnimaView)_object;
         Vector children = av.getChildren();
         int   vsize = children.size();
         for (int i = 0; i < vsize; i++) {
           AnimaView avz = (AnimaView)children.elementAt(i);
           if (avz == _child) {
             return i;
           }
         }
         return -1;
      }

      return -1;
    }

    /**
     * Objects that are not AnimaView instances are given no children.
     */
    public int getChildCount(Object _object) {
      if (_object instanceof AnimaView){
         AnimaView av = (AnimaView)_object;
         return av.getChildren().size();
      }
      return 0;
    }

    /**
     * A node is a leaf unless it is an AnimaView with at least one child.
     */
    public boolean isLeaf(Object _object) {
      if (_object instanceof AnimaView){
         AnimaView av = (AnimaView)_object;
         if (av.getChildren().size() > 0){
           return false;
         }
      }
      return true;
    }

    public void valueForPathChanged(TreePath path, Object newValue) {}
    public void addTreeModelListener(TreeModelListener listener) {}
    public void removeTreeModelListener(TreeModelListener listener) {}

  }



  /**
   * Handles the Path tab's editing context box: it clears the option panel, installs a new mouse
   * manager for the chosen item, refills objectEffectorPanel for that tool, adds the tool's option
   * panel if it has one, and records the bench's manager under Path.
   */
  class ModeActionManager implements ActionListener {

    private JTree tree = null;
    private JPanel paramPanel = new JPanel();

    public ModeActionManager(JTree _tree, JPanel _paramPanel) {
      tree = _tree;
      paramPanel = _paramPanel;
    }

    public void actionPerformed(ActionEvent event) {

      Object o = event.getSource();
      if (o instanceof JComboBox) {

        // Cleared first so that only the newly chosen tool's option panel remains.
        paramPanel.removeAll();

        JComboBox box = (JComboBox)o;
        Object item = box.getSelectedItem();
        if (item != null && item instanceof String) {
          String name = item.toString();
          if (name.equalsIgnoreCase("Select Path")) {
            SpritePathSelector selector = new SpritePathSelector(bench);
            bench.setMouseManager(selector);
            benchMouseManager.put("Path", selector);
            objectEffectorPanel.removeAll();
            Object po = effectorPanels.get("PathProperties");
            Object pc = effectorPanels.get("PathControls");

            // The path tools all put the path properties panel back first and the blank controls
            // panel below it.
            objectEffectorPanel.setLayout(new BoxLayout(objectEffectorPanel, BoxLayout.Y_AXIS));

            if (po != null){
               JPanel pp1 = (JPanel)po;
               objectEffectorPanel.add(pp1);
            }
            if (pc != null){
               JPanel pp2 = (JPanel)pc;
               objectEffectorPanel.add(pp2);
            }
            objectEffectorPanel.validate();
            validate();
            layout();
          }
          else
          if (name.equalsIgnoreCase("Drag Select Paths")) {
            SelectPathsMouseManager selector = new SelectPathsMouseManager(bench);
            bench.setMouseManager(selector);
            benchMouseManager.put("Path", selector);
            objectEffectorPanel.removeAll();
            Object po = effectorPanels.get("PathProperties");
            Object pc = effectorPanels.get("PathControls");

            objectEffectorPanel.setLayout(new BoxLayout(objectEffectorPanel, BoxLayout.Y_AXIS));

            if (po != null){
               JPanel pp1 = (JPanel)po;
               objectEffectorPanel.add(pp1);
            }

            if (pc != null){
               JPanel pp2 = (JPanel)pc;
               objectEffectorPanel.add(pp2);
            }
            objectEffectorPanel.validate();
            validate();
            layout();
          }
          else {
          if (name.equalsIgnoreCase("Add Simple Path")) {
            SpriteBenchMouseManager spb = new SpriteBenchMouseManager(bench, tree);
            bench.setMouseManager(spb);
            benchMouseManager.put("Path", spb);
            objectEffectorPanel.removeAll();
            Object po = effectorPanels.get("PathProperties");
            Object pc = effectorPanels.get("PathControls");

            objectEffectorPanel.setLayout(new BoxLayout(objectEffectorPanel, BoxLayout.Y_AXIS));

            if (po != null){
               JPanel pp1 = (JPanel)po;
               objectEffectorPanel.add(pp1);
            }
            if (pc != null){
               JPanel pp2 = (JPanel)pc;
               objectEffectorPanel.add(pp2);
            }
            JPanel param_panel = spb.getActionOptionParamPanel();
            if (param_panel != null) {
              paramPanel.add(param_panel);
           }
           objectEffectorPanel.validate();
           layout();
          }
          else
          if (name.equalsIgnoreCase("Add Multi-Path To Object")) {
            // This tool receives no tree and is built with the constant-rate composite mode.
            ComboPathToObjectMouseManager spb =
               new ComboPathToObjectMouseManager(bench, null, CompositePath.CONSTANT_RATE);
            bench.setMouseManager(spb);
            benchMouseManager.put("Path", spb);
            objectEffectorPanel.removeAll();
            Object po = effectorPanels.get("PathProperties");
            Object pc = effectorPanels.get("PathControls");
            // No code puts ObjectProperties into effectorPanels, so obprop is null here and the
            // extra add is skipped.
            Object obprop = effectorPanels.get("ObjectProperties");
            objectEffectorPanel.setLayout(new BoxLayout(objectEffectorPanel, BoxLayout.Y_AXIS));

            if (po != null){
               JPanel pp1 = (JPanel)po;
               objectEffectorPanel.add(pp1);
            }
            if (pc != null){
               JPanel pp2 = (JPanel)pc;
               objectEffectorPanel.add(pp2);
            }
            if (obprop != null){
               JPanel pp = (JPanel)obprop;
               objectEffectorPanel.add(pp);
            }
            JPanel param_panel = spb.getActionOptionParamPanel();
            if (param_panel != null) {
              paramPanel.add(param_panel);
            }
            objectEffectorPanel.validate();
            layout();
          }
          else
          if (name.equalsIgnoreCase("Add Combo Path To Object [constant time]")) {
            ComboPathToObjectMouseManager spb =
               new ComboPathToObjectMouseManager(bench, tree, CompositePath.CONSTANT_TOTALTIME);
            bench.setMouseManager(spb);
            benchMouseManager.put("Path", spb);

            objectEffectorPanel.removeAll();
            Object po = effectorPanels.get("PathProperties");
            Object pc = effectorPanels.get("PathControls");
            Object obprop = effectorPanels.get("ObjectProperties");
            objectEffectorPanel.setLayout(new BoxLayout(objectEffectorPanel, BoxLayout.Y_AXIS));

            if (po != null){
               JPanel pp1 = (JPanel)po;
               objectEffectorPanel.add(pp1);
            }
            if (pc != null){
               JPanel pp2 = (JPanel)pc;
               objectEffectorPanel.add(pp2);
            }
            if (obprop != null){
               JPanel pp = (JPanel)obprop;
               objectEffectorPanel.add(pp);
            }
            JPanel param_panel = spb.getActionOptionParamPanel();
            if (param_panel != null) {
              paramPanel.add(param_panel);
            }
            objectEffectorPanel.validate();
            layout();
          }
          else
          if (name.equalsIgnoreCase("Add Combo Path")) {
            // This branch does not store its manager itself; the put after the branches records it
            // under Path.
            CompositeAnimaPathMouseManager spb = new CompositeAnimaPathMouseManager(bench, tree);
            bench.setMouseManager(spb);
            objectEffectorPanel.removeAll();
            Object po = effectorPanels.get("PathProperties");
            Object pc = effectorPanels.get("PathControls");

            objectEffectorPanel.setLayout(new BoxLayout(objectEffectorPanel, BoxLayout.Y_AXIS));

            if (po != null){
               JPanel pp1 = (JPanel)po;
               objectEffectorPanel.add(pp1);
            }
            if (pc != null){
               JPanel pp2 = (JPanel)pc;
               objectEffectorPanel.add(pp2);
            }
            JPanel param_panel = spb.getActionOptionParamPanel();
            if (param_panel != null) {
              paramPanel.add(param_panel);
            }
            objectEffectorPanel.validate();
            layout();
          }
          else
          if (name.equalsIgnoreCase("Move Background")) {
            // Leaves the effector area empty, since moving the backdrop needs no path panels.
            BackdropMover backdropMover = new BackdropMover(bench);
            bench.setMouseManager(backdropMover);
            objectEffectorPanel.removeAll();
            objectEffectorPanel.validate();
            objectEffectorPanel.repaint();
            JPanel param_panel = backdropMover.getActionOptionParamPanel();
            if (param_panel != null) {
              paramPanel.add(param_panel);
            }
          }
          else
          if (name.equalsIgnoreCase("Add Object")) {
            BackdropBuilder backdropBuilder = new BackdropBuilder(bench, tree);
            bench.setMouseManager(backdropBuilder);
            // A plain magenta panel fills the effector area while this tool is active.
            JPanel objectSpecificPanel = new JPanel();
            objectSpecificPanel.setBackground(Color.magenta);
            objectEffectorPanel.removeAll();
            objectEffectorPanel.add(objectSpecificPanel);
            objectEffectorPanel.validate();

            JPanel param_panel = backdropBuilder.getActionOptionParamPanel();
            if (param_panel != null) {
              paramPanel.add(param_panel);
            }
            layout();

          }
          else
          if (name.equalsIgnoreCase("Draw Line Object")){
             GeneralPathMouseManager general_path_mousemanager =
                   new GeneralPathMouseManager(bench, tree);
             bench.setMouseManager(general_path_mousemanager);


             JPanel param_panel = general_path_mousemanager.getActionOptionParamPanel();
             if (param_panel != null) {
               paramPanel.add(param_panel);
             }
             objectEffectorPanel.removeAll();
          }
          else
          if (name.equalsIgnoreCase("Draw Arc Object")) {
            DrawArcObjectMouseManager arcMouseManager = new DrawArcObjectMouseManager(bench, tree);
            bench.setMouseManager(arcMouseManager);
            objectEffectorPanel.removeAll();
            JPanel param_panel = arcMouseManager.getActionOptionParamPanel();
            if (param_panel != null) {
              paramPanel.add(param_panel);
            }
          }
          else
          if (name.equalsIgnoreCase("Selected Point on Object")) {
            PointMotionMouseManager pointMouseManager = new PointMotionMouseManager(bench);
            bench.setMouseManager(pointMouseManager);
            objectEffectorPanel.removeAll();
            JPanel param_panel = pointMouseManager.getActionOptionParamPanel();
            if (param_panel != null) {
              paramPanel.add(param_panel);
            }
          } else
          if (name.equalsIgnoreCase("Move an Object")) {

               // The move tool receives the Object tab panel along with the bench.
               MoveObjectActionMouseManager move_object = new MoveObjectActionMouseManager(bench, objectPanel);
               bench.setMouseManager(move_object);
               objectEffectorPanel.removeAll();
              JPanel param_panel = move_object.getActionOptionParamPanel();
              if (param_panel != null) {
                paramPanel.add(param_panel);
              }
           }
          }
          // Runs after every branch, including names that match none, so the Path key always holds
          // the manager the bench is using now.
          benchMouseManager.put("Path", bench.getMouseManager());
          // Revalidating and repainting lays out and draws the option panel that was just added or
          // removed.
          paramPanel.revalidate();
          paramPanel.repaint();
        }
      }
    }
  }


/**
 * Shows the properties of the paths selected in the path tree.
 */
static class PathEditorPanel
       extends JPanel
    implements PropertyUpdateListener, TreeSelectionListener {

  /**
   * Table of the paths currently selected in the path tree.
   */
  private PropertyPanelList propertyPanel = null;
  /**
   * Paths highlighted by the previous selection event; they are unhighlighted and the list is
   * cleared at the start of the next one.
   */
  private Vector ccurrentSelected = new Vector();

  final private AnimationControlPanel animationPanel;

  PathEditorPanel(AnimationControlPanel animationPanel) {
    this.animationPanel = animationPanel;

    propertyPanel = new PropertyPanelList();
    setLayout(new BorderLayout());
    add("Center", propertyPanel);
  }

  /**
   * Property edits reported to this panel cause no change.
   */
  public void updateProperty(String _key, String _value) {
  }

  /**
   * A null path is ignored.
   */
  public void pathSelected(AnimationPath _path) {
    if (_path != null) {
      updateEditorForAnimationPath(_path);
    }
  }

  /**
   * Each time Swing lays this panel out, it refreshes the editor for the bench's selected path, if
   * there is one.
   */
  public void setBounds(int _x, int _y, int _w, int _h) {
    super.setBounds(_x, _y, _w, _h);
    AnimationPath selectedpath = animationPanel.bench.getSelectedPath();
    if (selectedpath != null) {
      updateEditorForAnimationPath(selectedpath);
    }
  }

  public void updateEditorForAnimationPath(AnimationPath _path) {
  }

  /**
   * Unlike ModePanel, this reads the tree's full current selection, so the highlights match
   * exactly what is selected now.
   */
  public void valueChanged(TreeSelectionEvent event) {
    Enumeration e = ccurrentSelected.elements();
    while (e.hasMoreElements()) {
      AnimationPath vi = (AnimationPath)e.nextElement();
      vi.highlight(false);
    }
    ccurrentSelected.removeAllElements();

    if (event.getNewLeadSelectionPath() != null) {
      JTree source = (JTree)event.getSource();
      // The lead path is non-null here, so the selection array is non-null.
      TreePath[] t = source.getSelectionPaths();
      for (int i = 0; i < t.length; i++) {
        Object ob = t[i].getLastPathComponent();
        if (ob instanceof AnimationPath) {
          ccurrentSelected.addElement(ob);
          AnimationPath ap = (AnimationPath)ob;
          ap.highlight(true);
          double startSeconds = ap.getStartSeconds();
          // With several paths selected, the bench time ends at the start of the last one in the
          // array. Example: paths starting at 2.0 and 5.5, in that order, leave the time at 5.5.
          animationPanel.bench.setTime(startSeconds);
        }
      }
      // The table shows every selected path; when the selection becomes empty, the table keeps its
      // previous rows.
      propertyPanel.updateTable(ccurrentSelected);
    }
  }

}

/**
 * Keeps a reference to the control panel and adds no components of its own.
 */
static class SelectedObjectPropertiesPanel
       extends JPanel {

  final private AnimationControlPanel animationPanel;

  SelectedObjectPropertiesPanel(AnimationControlPanel animationPanel) {
    this.animationPanel = animationPanel;
  }

}
}

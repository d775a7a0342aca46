/*
 * A panel for creating and inspecting bench objects, stacked vertically. At the top is a choice
 * panel that maps tool names to mouse managers, then a tree of objects, then a tree of the objects
 * now on the bench above a property table. A chosen tool reaches the parent control panel through
 * notifyMManager under the "Object" key. Selecting rows in the bench tree refills the shared
 * SelectedObjects vector, highlights those objects and refreshes the property table. The bench
 * tree stays current because it listens for object additions and removals on the bench.
 */
package anima;

import anima.repository.SelectedObjects;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import widgets.PropertyPanelList;

public class ObjectConfigurationPanel extends JPanel implements AnimaObjectEditor
{
   
  
  private PropertyPanelList propertyPanel=new PropertyPanelList();
  private JTree objectChoiceTree=new JTree();
  private SpriteBench bench=null;
  private AnimationControlPanel parent=null;
  
  public ObjectConfigurationPanel(SpriteBench _bench, AnimationControlPanel _parent)
  {
    bench=_bench;
    parent=_parent;
    // Must be assigned before buildDefaultPanelLayout, because the mouse managers built there
    // capture this tree reference.
    objectChoiceTree=new MySlickJTree(bench.getObjects(), null);
    
    buildDefaultPanelLayout();
  }
  
  /**
   * Rebuilds the upper tree with the bench's root view as its root.
   */
  public void updateRootNode()
  {
    AnimaView rootview=bench.getRootView();
    objectChoiceTree.setModel(new AnimaViewObjectTree(rootview));
    objectChoiceTree.updateUI();
  }
  
  public void setObject(Object _object)
  {
  }
  
  private void buildDefaultPanelLayout()
  {
    // Maps each tool name to its mouse manager; some managers receive objectChoiceTree, some this
    // panel, and some only the bench.
    Hashtable choiceTableAction=new Hashtable();
    choiceTableAction.put("Add Object", new BackdropBuilder(bench, objectChoiceTree));
    choiceTableAction.put("Draw Closed Path Object", new DrawArcObjectMouseManager(bench, objectChoiceTree, this));
    choiceTableAction.put("Draw Multiple Point Line", new DrawGeneralPathLineObject(bench, objectChoiceTree, this));
    choiceTableAction.put("Move an Object", new MoveObjectActionMouseManager(bench, this));
    choiceTableAction.put("Move Point on Object", new PointMotionMouseManager(bench, this));
    choiceTableAction.put("Draw Rectangle", new RectangleMotionMouseManager(bench, objectChoiceTree));
    choiceTableAction.put("Draw Oval", new OvalBuilderMouseManager(bench, objectChoiceTree));
    choiceTableAction.put("Rounded Rectangle Oval", new RoundedRectBuilderMouseManager(bench, objectChoiceTree));
    choiceTableAction.put("Group Objects", new CreateCompositeObjectMouseManager(bench));
    choiceTableAction.put("Draw Two Point Line", new DrawLineObjectMouseManager(bench, objectChoiceTree));
    choiceTableAction.put("Image Object", new ImageObjectMouseManager(bench, objectChoiceTree));
    
    if (bench==null)
      System.err.println("anima.ObjectConfigurationPanel::build...ect. INVALID bench object");
    
    ChoiceActionPanel choice_action_panel = new ChoiceActionPanel(bench, choiceTableAction, this);
    AnimaViewObjectTree treeModel=new AnimaViewObjectTree();
    objectChoiceTree.setModel(treeModel);
    // A Swing scroll pane, so the tree is repainted when the tool options above it change size.
    JScrollPane treeScroll=new JScrollPane(objectChoiceTree);
    treeScroll.setPreferredSize(new Dimension(120, 100));
    DefaultAnimaView rootObject=(DefaultAnimaView)treeModel.getRoot();
    // Stacks the tool choices, the object tree, and then the panel holding the bench tree and the
    // property table.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(choice_action_panel);
    add(treeScroll);
    choice_action_panel.setMinimumSize(new Dimension(120, 120));
    JPanel panel=new JPanel();
    panel.setLayout(new BorderLayout());
    // The bench-object tree sits on top, and the property table takes the remaining space.
    panel.add("North", new CurrentBenchObjectTree(this));
    panel.add("Center", propertyPanel);
    panel.setPreferredSize(new Dimension(120, 200));
    add(panel);
    validate();
    layout();
  }
  
  /**
   * Forwards the chosen tool's mouse manager to the parent under the "Object" key.
   */
  public void notifyMManager(SketchBenchMouseManager _mmanager)
  {
    parent.setBenchMouseManager("Object", _mmanager);
  }
  
  /**
   * A tree of the objects currently on the bench; its selection drives the shared selected-object
   * list and the owner's property table.
   */
  static class CurrentBenchObjectTree extends JPanel implements SpriteBenchObjectListener, TreeSelectionListener, MyTreeManager
  {
    private JTree cobjectTree=null;
    private Vector currentSelected;
    private final ObjectConfigurationPanel owner;
    
    CurrentBenchObjectTree(ObjectConfigurationPanel owner)
    {
      this.owner = owner;
      cobjectTree=null;
      // This is the shared vector from SelectedObjects, which valueChanged empties and refills.
      currentSelected=SelectedObjects.getSelectedObjects();
      // Registering makes objectAdded and objectRemoved rebuild the tree when the bench changes.
      if (owner.bench !=null)
        owner.bench.addSpriteBenchObjectListener(this);
        
      build();
    }
    private void build()
    {
       setLayout(new BorderLayout());
       JLabel topLabel=new JLabel("Current Objects On Bench");
       add(topLabel, BorderLayout.NORTH);
       cobjectTree=new MySlickJTree(owner.bench.getObjects(), this);
       setPreferredSize(new Dimension(120, 120));
       cobjectTree.addTreeSelectionListener(this);
       JScrollPane cobjectScrollPane=new JScrollPane(cobjectTree);
       add(cobjectScrollPane, BorderLayout.CENTER);
       cobjectTree.addTreeSelectionListener(new TreeSelectionListener()
               {
               public void valueChanged(TreeSelectionEvent e)
               {
               }

               }
               );
    }
    
    /**
     * Rebuilds the whole model from the bench's object list rather than inserting the one new
     * node; the three methods below do the same.
     */
    public void objectAdded(AnimaView _viewObject)
    {
      cobjectTree.setModel(new SpriteBenchObjectTreeModel(owner.bench.getObjects()));
    }
    
    public void objectRemoved(AnimaView _view)
    {
      cobjectTree.setModel(new SpriteBenchObjectTreeModel(owner.bench.getObjects()));
    }
    
    public void reloadCurrentObjects()
    {
      cobjectTree.setModel(new SpriteBenchObjectTreeModel(owner.bench.getObjects()));
    }
    
    public void reloadTree()
    {
      cobjectTree.setModel(new SpriteBenchObjectTreeModel(owner.bench.getObjects()));
    }

    /**
     * Empties the shared list and clears every bench highlight, then adds and highlights each
     * selected row that is an AnimaView, and passes the list to the property table.
     */
    public void valueChanged(TreeSelectionEvent e)
    {
      Vector avi=SelectedObjects.getSelectedObjects();
      avi.removeAllElements();
      owner.bench.selectAllObjects(false);
      TreePath[] t=cobjectTree.getSelectionPaths();
      // With no selection, this returns before updatePropertyPanel, so the table keeps its old
      // contents while the shared list is already empty.
      if (t==null) return;
      for (int i=0;i<t.length;i++)
      {
        Object ob=t[i].getLastPathComponent();
        if (ob instanceof AnimaView)
        {
         avi.addElement(ob);
         ((AnimaView)ob).setHighlight(true);
        }
      }
      owner.updatePropertyPanel(avi);
    }
  }
  
  public void updatePropertyPanel(Vector _propertyObjects)
  {
    propertyPanel.updateTable(_propertyObjects);
  }   
  
  /**
   * Shows the given view as the root of the upper object tree.
   */
  public void setAnimaView(AnimaView _view)
  {
    AnimaViewObjectTree treeModel=new AnimaViewObjectTree(_view);
    objectChoiceTree.setModel(treeModel);
    objectChoiceTree.updateUI();
  }
}

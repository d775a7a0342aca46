/*
 * A Swing tree of animation paths that supports renaming in place, highlighting the selected path,
 * and reordering paths by drag and drop. The constructor sets up three things: a cell-editor
 * listener that writes committed text back into the selected AnimationPath, a selection listener
 * that moves the green highlight and records selectedNode, and a drag gesture recognizer, with
 * this tree acting as both drag source and drop target. A drag packages selectedNode in a
 * transferable. On drop, the adapter moves selectedNode to the nearest row's position in the
 * bench's path list and installs a fresh model. selectedNode is the state shared by the selection,
 * drag, drop and mouse-drag handlers.
 */
package anima;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class MySlickPathTree
 extends JTree
 implements SpriteBenchPathListener, DragGestureListener, DragSourceListener
{
  /**
   * Identifies an AnimationPath carried by a drag; both the transferable and the drop adapter test
   * against it.
   */
  public static final DataFlavor INFO_FLAVOR =
      new DataFlavor(AnimationPath.class, "AnimationPath");
      
  /**
   * The only flavor the transferable reports.
   */
  static DataFlavor[] flavors={INFO_FLAVOR};
  
  /**
   * Set from the last selection event, either directly or from a DefaultMutableTreeNode's user
   * object; null when the selected row holds neither.
   */
  private AnimationPath selectedNode=null;
  private DropTargetListener mdtl = new MyDropTargetAdapter(this);
  private DragSource dragSource=null;
  private DragSourceContext dragSourceContext=null;
  private DragGestureRecognizer dgr=null;
  private DropTarget dropTarget = null;
  /**
   * The editor listener reads this to decide which path receives the edited name.
   */
  private TreePath currentSelectedPath=null;
  /**
   * Holds the path list that drop rewrites and pathAdded reads; when null, pathAdded builds a
   * model around the single added path.
   */
  private SpriteBench bench=null;
  
  public MySlickPathTree(SpriteBench _bench, TreeModel _nodes)
  {
    super(_nodes);
    bench=_bench;
    setRootVisible(false);
    setEditable(true);
    setDragEnabled(true);
    // Fetched after setEditable(true); the listener stays on this editor only, so a later
    // setCellEditor would drop the rename behavior.
    TreeCellEditor tce = getCellEditor(); 
    tce.addCellEditorListener(new CellEditorListener() 
      {
        // The editor value's text becomes the name of currentSelectedPath's last component, but
        // only when that component is itself an AnimationPath; a DefaultMutableTreeNode wrapping a
        // path is not renamed.
        public void editingStopped(ChangeEvent e) 
        {
            TreeCellEditor mytce=(TreeCellEditor)e.getSource();
            String cell_value=mytce.getCellEditorValue().toString();
            if (currentSelectedPath!=null)
           {
               Object lo=currentSelectedPath.getLastPathComponent();
               if (lo instanceof AnimationPath)
               {
                   AnimationPath apath = (AnimationPath)lo;
                   apath.setName(cell_value);
               }
           }
        }
        public void editingCanceled(ChangeEvent e) 
        {
        }
      }
    ); // cell editor listener
    dragSource=DragSource.getDefaultDragSource();
    // Copy or move gestures on this tree call dragGestureRecognized with this tree as listener.
    dgr = dragSource.createDefaultDragGestureRecognizer(
              this,
              DnDConstants.ACTION_COPY_OR_MOVE,
              this
            );
            
    // The tree is also its own drop target, so a drag ends by reordering within it.
    dropTarget=new DropTarget(this, mdtl);
    
    addTreeSelectionListener(new TreeSelectionListener() 
    {
      public void valueChanged(TreeSelectionEvent _t)
      {
       
        // Committing the open edit first fires editingStopped while currentSelectedPath still
        // refers to the edited row; updating the path before this would rename the newly selected
        // row instead.
        if (isEditing())
        {
          stopEditing();
        }
        
        currentSelectedPath=_t.getPath();
        Object object=currentSelectedPath.getLastPathComponent();
        // The old highlight is cleared before the new one is set, so at most one path shows green
        // through this listener.
        if (selectedNode!=null)
        {
          selectedNode.highlight(null, false);
        }
        if (object instanceof AnimationPath)
        {
          selectedNode=(AnimationPath)object;
          selectedNode.highlight(Color.green, true);
        }
        
        else if (object instanceof DefaultMutableTreeNode)
        {
          // A wrapped AnimationPath becomes selectedNode but, unlike a direct one, gets no green
          // highlight.
          DefaultMutableTreeNode nod = (DefaultMutableTreeNode)object;
          Object ob=nod.getUserObject();
          if (ob instanceof AnimationPath)
          {
            selectedNode=(AnimationPath)ob;
          }
          else
          {
            selectedNode=null;
          }
        }
        else
        {
          selectedNode=null;
        }
      }
    }
    ); 
    
   addMouseMotionListener(new MouseMotionListener()
    {
      
      public void mouseDragged(MouseEvent e)
      {
        // During a mouse drag the tree selection is cleared and the dragged path is marked cyan if
        // it has no highlight yet.
        TreeSelectionModel tsm=getSelectionModel();
        tsm.clearSelection();
        if (selectedNode!=null && !selectedNode.isHighlighted())
        {
          selectedNode.highlight(Color.cyan, true);
        }
      }
      
      
      public void mouseMoved(MouseEvent e)
      {
      }    
    }
    ); 
    
    addMouseListener(new MouseListener()
    {
      public void mouseClicked(MouseEvent e){}
      public void mousePressed(MouseEvent e){}
      public void mouseReleased(MouseEvent e){}
      public void mouseEntered(MouseEvent e){}
      public void mouseExited(MouseEvent e){}
    }
    );
  }
  
  /**
   * Clears the tree selection and starts a drag of selectedNode; if nothing is selected, it only
   * logs and no drag starts.
   */
  public void dragGestureRecognized(DragGestureEvent _dge) 
  {
    TreeSelectionModel tsm=getSelectionModel();
    tsm.clearSelection();
    AnimationPath dragNode = getSelectedNode();
    if (dragNode != null)
    {
      Transferable transferable =  new AnimationPathTransferable(dragNode);
      // For example, ACTION_MOVE gives DefaultMoveDrop, while copy or any other action gives
      // DefaultCopyDrop.
      Cursor cursor = selectCursor(_dge.getDragAction());                
      DropTargetContext dtc = dropTarget.getDropTargetContext();
      dtc.dropComplete(true);
      dragSource.startDrag(_dge, cursor, transferable, this);      
    }
    else
    {
      util.Log.anima(" drag node is null ");
    }
  }
  
  /**
   * Carries one AnimationPath; getTransferData returns it whatever flavor is requested.
   */
  class AnimationPathTransferable implements Transferable 
  {
    private AnimationPath transfering=null;
    
    public AnimationPathTransferable(AnimationPath _view)
    {
      transfering=_view;
    }
    
    public boolean isDataFlavorSupported(DataFlavor df) 
    {
      return df.equals(INFO_FLAVOR);
    }
    public Object getTransferData(DataFlavor df) 
    {
      return transfering;
    }
    public DataFlavor[] getTransferDataFlavors() 
    {
      return flavors;
    }
  }
  
  /**
   * Static, so it reaches the tree's private selectedNode and bench through the stored reference.
   */
  static class MyDropTargetAdapter extends DropTargetAdapter
  {
    private final MySlickPathTree tree;
    
    MyDropTargetAdapter(MySlickPathTree tree) 
    {
      this.tree = tree;
    }
    
    public void drop(DropTargetDropEvent _dtd)
    {
      try
      {
        Transferable tr = _dtd.getTransferable();
         if (!tr.isDataFlavorSupported(INFO_FLAVOR))
        {
          _dtd.rejectDrop();
          return;
        }

        AnimationPath childInfo = (AnimationPath) tr.getTransferData(INFO_FLAVOR);
        Point loc = _dtd.getLocation();
        AnimationPath dropObject = (AnimationPath)tr.getTransferData(INFO_FLAVOR);
        // Returns -1 only when the tree shows no rows, and such drops are rejected.
        int row = tree.getClosestRowForLocation(loc.x, loc.y);
        if (row < 0)
        {
          _dtd.rejectDrop();
          return;
        }
        
        // The moved path is the tree's selectedNode, not the object read from the transferable.
        dropObject=tree.selectedNode;
        SpriteBenchPathTreeModel sbpModel = (SpriteBenchPathTreeModel)tree.getModel();
        Vector rootpaths=tree.bench.getPaths();
        Vector newroot = new Vector();
        // Copies the bench's paths, leaving out the dragged one by identity.
        for (int i=0;i<rootpaths.size();i++)
        {
          Object ob=rootpaths.elementAt(i);
          if (ob !=dropObject) newroot.addElement(ob);
        }
        
        // With [A,B,C], dropping A on row 2 gives [B,C], and since 2 is not less than 2 it is
        // appended, giving [B,C,A]; dropping C on row 0 gives [C,A,B].
        if (row < newroot.size())
        {
          newroot.insertElementAt(dropObject, row);
        }
        else 
        {
          newroot.addElement(dropObject);
        }
        // The bench's own list takes the new order, so a later rebuild of the tree keeps it.
        rootpaths.removeAllElements();
        rootpaths.addAll(newroot);
        // The drop is accepted only after the list is rewritten, and the tree then gets a new
        // model built from the reordered list.
        _dtd.acceptDrop(DnDConstants.ACTION_MOVE);
        tree.setModel(new SpriteBenchPathTreeModel(newroot));
        _dtd.dropComplete(true);
      }
      catch (Exception _e)
      {
        // Any failure while reading or reordering prints the trace and rejects the drop.
        _e.printStackTrace();
        _dtd.rejectDrop();
      }
    } // end drop

    
    /**
     * Every drag-over is accepted as a move, whatever row is under the pointer.
     */
    public void dragOver(DropTargetDragEvent dtde) 
    {
        dtde.acceptDrag(DnDConstants.ACTION_MOVE);
    }
  }
    
  private AnimationPath getSelectedNode()
  {
    return selectedNode;
  }
  
  private Cursor selectCursor(int action) 
  {
    return (action == DnDConstants.ACTION_MOVE) ?
            DragSource.DefaultMoveDrop : DragSource.DefaultCopyDrop;
  }
   
  /**
   * With a bench, _path is not used directly: the model is rebuilt from the bench's full path
   * list, which is assumed to already hold it. Without a bench, the model is built around _path
   * alone.
   */
  public void pathAdded(AnimationPath _path)
  {
    SpriteBenchPathTreeModel model = (SpriteBenchPathTreeModel) getModel();
    if (bench!=null)
    {
      Vector pathsList=bench.getPaths();
      SpriteBenchPathTreeModel newModel = new SpriteBenchPathTreeModel(pathsList);
      setModel(newModel);
    }
    else
    {
      SpriteBenchPathTreeModel newModel = new SpriteBenchPathTreeModel(_path);
      setModel(newModel);
    }
  }
  
  public void pathRemoved(AnimationPath _path)
  {
  }
  
  public void dragDropEnd(DragSourceDropEvent dsde) {}
  public void dragEnter(DragSourceDragEvent dsde) {}
  public void dragExit(DragSourceEvent dse) {}
  public void dragOver(DragSourceDragEvent dsde) {}
  public void dropActionChanged(DragSourceDragEvent dsde) {}
  
  private void updateTree()
  {
    Thread update=new Thread(new Runnable()
    {
      public void run()
      {
      }
    }
    );
    update.start();
  }

}

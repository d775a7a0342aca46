/*
 * A JTree of AnimaView nodes that is both a drag source and a drop target, used to move views
 * within the root. Selecting a node records its path and, if it is an AnimaView, the selected
 * view. A drag gesture clears the selection, wraps that view in a transferable tagged with
 * INFO_FLAVOR and starts the drag. A drop inserts the view into a composite root at the row
 * nearest the drop point and reloads the tree through the tree manager. When a cell edit ends, the
 * edited text becomes the name of the view at the current path.
 */
package anima;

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
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * MySlickJTree represents the left part of the Bench display (Tree representation of all the
 * AnimaView objects).
 * It has the properties of being drag support component and allow dropping on its board.
 */
public class MySlickJTree extends JTree
    implements DragGestureListener, DragSourceListener {
  /**
   * A Datafavor to store the AnimaView information.
   */
  public static final DataFlavor INFO_FLAVOR = new DataFlavor(AnimaView.class,
      "View Object");
  /**
   * Data Flavor.
   */
  static DataFlavor flavors[] = {INFO_FLAVOR};
  /**
   * Selected Node. We access the corresponding data from it.
   */
  private AnimaView selectedNode = null;
  /**
   * Drop Target Listener.
   */
  private DropTargetListener mdtl = new MyDropTargetAdapter(this);
  /**
   * DragSource.
   */
  private DragSource dragSource = null;
  /**
   * DragSourceContext.
   */
  private DragSourceContext dragSourceContext = null;
  /**
   * Tree Manager.
   */
  private MyTreeManager mtm = null;
  /**
   * A Drag Gesture Recognizer.
   */
  private DragGestureRecognizer dgr = null;
  /**
   * Drop Target.
   */
  private DropTarget dropTarget = null;
  /**
   * Current Selected Path in the tree.
   */
  private TreePath currentSelectedPath = null;

  /**
   * Constructor.
   *
   * @param _nodes a vector of nodes
   * @param _mtm the tree manager.
   */
  public MySlickJTree(Vector _nodes, MyTreeManager _mtm) {
    super(_nodes);
    // Editing must be enabled so that getCellEditor below returns the editor the listener is
    // attached to.
    setEditable(true);
    this.setDragEnabled(true);
    mtm = _mtm;

    TreeCellEditor tce = getCellEditor();
    tce.addCellEditorListener(new CellEditorListener() {
      public void editingCanceled(ChangeEvent e) {
      }

      // The new name goes to the view at the last selected path, and the cast needs that node to
      // be an AnimaView.
      public void editingStopped(ChangeEvent e) {
        TreeCellEditor mytce = (TreeCellEditor) e.getSource();
        String cell_value = mytce.getCellEditorValue().toString();
        if (currentSelectedPath != null) {
          AnimaView av = (AnimaView) currentSelectedPath.getLastPathComponent();
          av.setName(cell_value);
        }
      }
    }
    );

    dragSource = DragSource.getDefaultDragSource();
    // Copy and move gestures on this tree call dragGestureRecognized.
    dgr = dragSource.createDefaultDragGestureRecognizer(
        this,
        DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE,
        this);
    dropTarget = new DropTarget(this, mdtl);
    addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent _t) {
        // Editing is stopped before currentSelectedPath changes, so editingStopped still names the
        // node that was being edited.
        if (isEditing()) {
          stopEditing();
        }
        currentSelectedPath = _t.getPath();
        Object object = currentSelectedPath.getLastPathComponent();
        if (object instanceof AnimaView) {
          selectedNode = (AnimaView) object;
        } else {
          selectedNode = null;
        }
      }
    }
    );
    // Dragging clears the tree selection but keeps selectedNode and highlights that view.
    addMouseMotionListener(new MouseMotionListener() {
      public void mouseDragged(MouseEvent e) {
        TreeSelectionModel tsm = getSelectionModel();
        tsm.clearSelection();
        if (selectedNode != null) {
          selectedNode.setHighlight(true);
        }
      }

      public void mouseMoved(MouseEvent e) {
      }
    });

    addMouseListener(new MouseListener() {

      public void mouseClicked(MouseEvent e) {
      }

      public void mousePressed(MouseEvent e) {
      }

      public void mouseReleased(MouseEvent e) {
      }

      public void mouseEntered(MouseEvent e) {
      }

      public void mouseExited(MouseEvent e) {
      }
    });
  }

  /**
   * dragGestureRecognized.
   *
   * @param _dge DragGestureEvent
   */
  public void dragGestureRecognized(DragGestureEvent _dge) {
    TreeSelectionModel tsm = getSelectionModel();
    tsm.clearSelection();
    this.cancelEditing();
    // Clearing the selection reports the removed path, so selectedNode still names the view that
    // was last selected.
    AnimaView dragNode = getSelectedNode();
    if (dragNode != null) {
      Transferable transferable = new AnimaViewTransferable(dragNode);
      Cursor cursor = selectCursor(_dge.getDragAction());
      DropTargetContext dtc = dropTarget.getDropTargetContext();
      dtc.dropComplete(true);
      // This tree is passed as the DragSourceListener, and its drag callbacks below do nothing.
      dragSource.startDrag(_dge, cursor, transferable, this);
    }
  }

  private AnimaView getSelectedNode() {
    return selectedNode;
  }

  private Cursor selectCursor(int action) {
    // Move gestures get the move cursor; every other action gets the copy cursor.
    return (action == DnDConstants.ACTION_MOVE)
        ? DragSource.DefaultMoveDrop : DragSource.DefaultCopyDrop;
  }

  class AnimaViewTransferable implements Transferable {
    private AnimaView transfering = null;

    public AnimaViewTransferable(AnimaView _view) {
      transfering = _view;
    }

    public boolean isDataFlavorSupported(DataFlavor df) {
      return (df.equals(INFO_FLAVOR));
    }

    /**
     * The same view object is returned whatever flavor is asked for; INFO_FLAVOR is the only
     * flavor advertised.
     */
    public Object getTransferData(DataFlavor df) {
      return transfering;
    }

    public DataFlavor[] getTransferDataFlavors() {
      return flavors;
    }
  }

  /**
   * DragSourceListener callbacks required by the interface; they have no effect here.
   */
  public void dragDropEnd(DragSourceDropEvent dsde) {
  }

  public void dragEnter(DragSourceDragEvent dsde) {
  }

  public void dragExit(DragSourceEvent dse) {
  }

  public void dragOver(DragSourceDragEvent dsde) {
  }

  public void dropActionChanged(DragSourceDragEvent dsde) {
  }

  /**
   * Drop Target.
   */
  static class MyDropTargetAdapter extends DropTargetAdapter {
    /**
     * Tree.
     */
    private final MySlickJTree tree;

    /**
     * Constructor.
     *
     * @param tree the tree.
     */
    MyDropTargetAdapter(MySlickJTree tree) {
      this.tree = tree;
    }

    /**
     * drop method.
     *
     * @param _dtd DropTargetDropEvent
     */
    public void drop(DropTargetDropEvent _dtd) {
      try {
        Transferable tr = _dtd.getTransferable();
        // Data without INFO_FLAVOR is refused before anything is read.
        if (tr.isDataFlavorSupported(INFO_FLAVOR) == false) {
          _dtd.rejectDrop();
          return;
        }
        AnimaView childInfo = (AnimaView) tr.getTransferData(INFO_FLAVOR);
        Point loc = _dtd.getLocation();
        AnimaView rootObject = (AnimaView) tree.getModel().getRoot();
        AnimaView dropObject = (AnimaView) tr.getTransferData(INFO_FLAVOR);
        // The row nearest the drop point is the insertion index, so a drop nearest row 2 inserts
        // at index 2; JTree returns -1 when the tree has no rows.
        int row = tree.getClosestRowForLocation(loc.x, loc.y);
        if (row < 0) {
          _dtd.rejectDrop();
          return;
        }
        // With a root that is not composite, nothing is inserted, but the drop is still accepted
        // and the tree reloaded.
        if (rootObject instanceof CompositeAnimaView) {
          CompositeAnimaView cop = (CompositeAnimaView) rootObject;
          cop.insertElementAt(dropObject, row);
        }
        _dtd.acceptDrop(DnDConstants.ACTION_MOVE);
        _dtd.getDropTargetContext().dropComplete(true);
        tree.updateTree();
      } catch (Exception _e) {
        _e.printStackTrace();
        _dtd.rejectDrop();
      }
    }

    /**
     * dragOver method.
     *
     * @param dtde DropTargetDragEvent
     */
    public void dragOver(DropTargetDragEvent dtde) {
      // Every drag over the tree is accepted as a move, whatever it carries.
      dtde.acceptDrag(DnDConstants.ACTION_MOVE);
    }
  }

  /**
   * updateTree method.
   */
  private void updateTree() {
    // The reload runs on a new thread, and nothing happens if there is no tree manager.
    Thread update = new Thread(new Runnable() {
      public void run() {
        if (mtm != null) {
          mtm.reloadTree();
        }
      }
    }
    );
    update.start();
  }
}

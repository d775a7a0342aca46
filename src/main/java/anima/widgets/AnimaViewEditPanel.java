/*
 * Builds a panel for editing one AnimaView, with its properties in a table beside a tree, and lets
 * the user replace it with a view loaded from a file. The shared Vector nodes holds the object
 * being edited. At construction both the property table and the tree are built from it. The load
 * button's listener clears nodes, adds the loaded object, refreshes the table and gives the tree a
 * new model built from that object.
 */
package anima.widgets;

import anima.AnimaView;
import anima.AnimaViewObjectTree;
import anima.LoadAnimaViewAction;
import anima.MySlickJTree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import util.ApplicationContext;

import widgets.ActionPanel;
import widgets.PropertyPanelList;

public class AnimaViewEditPanel extends ActionPanel
 {
   private AnimaView currentView = null;
   private PropertyPanelList ppl = new PropertyPanelList();
   /**
    * Holds the object being edited; the property table reads it on each updateTable call.
    */
   private Vector nodes = new Vector();

   public AnimaViewEditPanel( AnimaView _view )
    {
      currentView = _view;
      // Must be added before build, which hands nodes to the tree and the table.
      nodes.addElement( currentView );
      build();
    }

    private void build()
     {
       JPanel leftPanel = new JPanel();
       leftPanel.setLayout( new BorderLayout() );
       JButton openObjectButton = new JButton( "Load Object" );

       leftPanel.add( "Center",ppl );
       leftPanel.add( "South",openObjectButton );
       ppl.setName( "Object Properties" );

       // Declared final so the button listener below can reach it and swap its model after a load.
       final MySlickJTree tree = new MySlickJTree( nodes, null );

       ppl.updateTable( nodes );

       this.setLayout( new BoxLayout( this,BoxLayout.X_AXIS ) );
       this.setPreferredSize( new Dimension( 350,250 ) );
       JSplitPane split = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT,
                                              leftPanel,
                                              tree );

       this.add( split );

       openObjectButton.addActionListener( new ActionListener()
        {
          public void actionPerformed( ActionEvent event )
           {

             JFileChooser filechooser = new JFileChooser( ApplicationContext.getAbsoluteFileObject( "." ) );
             int returnVal = filechooser.showOpenDialog( AnimaViewEditPanel.this );

             if( returnVal == JFileChooser.APPROVE_OPTION )
              {
                 File selectedFile = filechooser.getSelectedFile();
                 AnimaView object = LoadAnimaViewAction.loadAnimaViewObject( selectedFile );
                 // Cleared first so the table shows only the newly loaded object, not the old one
                 // as well.
                 nodes.removeAllElements();
                 nodes.addElement( object );
                 ppl.updateTable( nodes );
                 // The tree gets a fresh model from the loaded object rather than rereading nodes.
                 tree.setModel( new AnimaViewObjectTree( object ) );
                 filechooser.setVisible( false );
               }    // if
           }
        } );    // action listener

    }
 }    // class AnimaViewEditPanel

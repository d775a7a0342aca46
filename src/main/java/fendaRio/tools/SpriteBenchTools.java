/*
 * Provides a workbench tool panel that, the first time it receives a MyFendaRioView, builds a
 * bordered panel holding an animation control panel bound to that view's sprite bench. It also
 * keeps the current interaction model, forwarding each new one to the workbench when one is
 * attached and then notifying listeners. The remaining tool hooks return null, a fixed menu or
 * nothing. Two string helpers split a name with a parenthesised parameter list and split a command
 * line on whitespace.
 */
package fendaRio.tools;

import anima.AnimationControlPanel;
import anima.SpriteBench;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import alraTo.MyFendaRioView;

import util.Log;

import views.InteractionModel;
import views.View;

import workbench.Factory;
import workbench.JWorkBench;
import workbench.JWorkBenchTools;
import workbench.ToolSelectionListener;

public class SpriteBenchTools extends JWorkBenchTools implements ToolSelectionListener {
  
  private InteractionModel interactionModel = null;
  private Properties buildFactories = new Properties();
  private Properties editFactories = new Properties();
  private boolean INITIALIZED = false;
  
  protected FileDialog fileDialog;

  private JTabbedPane tabbedPane = null;
  
  private MyFendaRioView viewpad = null;

  public SpriteBenchTools() {
    this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
  }

  /**
   * Builds the tool panel once, for the first simple anima view given.
   */
  public void initializeTools(View _view) {
    if ((_view instanceof MyFendaRioView) && (!INITIALIZED)) {
      // The flag is set before building, so later calls do nothing even if buildToolPanel returns
      // early without adding anything.
      INITIALIZED = true;
      buildToolPanel(_view);
    }
  }
  
  private void buildToolPanel(View _view) {
    
    tabbedPane = new JTabbedPane();
    
    JPanel toppane = new JPanel();
    toppane.setBorder(BorderFactory.createLineBorder(Color.black));

    JPanel panel = new JPanel();
    
    View component = _view;
    // Falls back to the workbench's view; if that is also null, the error is logged and no panel
    // is added.
    if (component == null) {
      component = getView();
    }
    if (component == null) {
      Log.err(" View was not found ");
      return;
    }

    if (component instanceof MyFendaRioView) {
      viewpad = (MyFendaRioView) component;
      SpriteBench sprite_bench = viewpad.getSpriteBench();
      
      JPanel editorPanel = new JPanel();
      editorPanel.setBackground(Color.yellow);

      AnimationControlPanel aControls = new AnimationControlPanel(sprite_bench);

      editorPanel.setLayout(new BoxLayout(editorPanel, BoxLayout.Y_AXIS));
      editorPanel.add(aControls);
      
      panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
      
      panel.add(editorPanel);
  
      // Fixes the preferred size of the control area at 150 by 250 pixels.
      panel.setPreferredSize(new Dimension(150, 250));
      
      toppane.add(panel);
      
      this.add(toppane);
    }
  }

  public void loadResources(String _resourceLocation) {
  }

  public InteractionModel getNewInteractionModel() {
    return interactionModel;
  }

  public void updateToolState(String _state, String _action) {
    JWorkBench workbench = getWorkBench();
    if (workbench == null) {
      Log.err(" No workbench... therefore no builder will be constructed... ");
      return;
    }
  }

  public void updateTool(String _key, Object _object) {
  }

  public InteractionModel getInteractionModel() {
    return interactionModel;
  }
  
  /**
   * The key is not used, so this behaves exactly like the one-argument overload.
   */
  public void setCurrentInteractionModel(String _key, InteractionModel _interactionModel) {
    interactionModel = _interactionModel;
    JWorkBench wb = getWorkBench();
    if (wb != null) {
      wb.setInteractionModel(_interactionModel);
    }
    // Listeners are notified even when no workbench is attached and the model was only stored
    // locally.
    notifyOfInteractionModelChange();
  }
  
  
  public void setCurrentInteractionModel(InteractionModel _interactionModel) {
    interactionModel = _interactionModel;
    JWorkBench wb = getWorkBench();
    if (wb != null) {
      wb.setInteractionModel(_interactionModel);
    }
    notifyOfInteractionModelChange();
  }

  public Factory getFactory(int _mode, String _title) {
    return null;
  }

  /**
   * Splits a name of the form name(params): "a.B(x,y)" gives ["a.B", "x", "y"], "a.B(x)" gives
   * ["a.B", "x"], "a.B" gives ["a.B"], and null or empty gives null.
   */
  private String[] validateFullyQualifiedName(String _name) {

    if (_name == null || _name.length() <= 0) {
      return null;
    }
    String fname = _name;
    if (fname.indexOf("(") >= 0) {
      fname = _name.substring(0, _name.indexOf("("));
      String temp = _name.substring(_name.indexOf("(") + 1, _name.indexOf(")"));
      // A comma at index 0 does not count, so "f(,x)" takes the else branch and returns ["f",
      // ",x"].
      if (temp.indexOf(",") > 0) {
        // split the parameter list on commas
        StringTokenizer strtokens = new StringTokenizer(temp, ",");
        // initialize the string array        
        String[] fqnamewithparams = new String[strtokens.countTokens() + 1];
        // counter to set to array element
        int index = 1;
        // Only this branch trims the name; the single-parameter and no-parameter results keep any
        // surrounding spaces.
        fqnamewithparams[0] = fname.trim();
        // loop through the tokens
        while (strtokens.hasMoreElements()) {
          Object element = strtokens.nextElement();
          if (element != null) {
            // cast Object to String
            fqnamewithparams[index++] = (String) element;
          }
        }
        return fqnamewithparams;
      } else {
        String[] waynesworld = new String[2];
        waynesworld[0] = fname;
        waynesworld[1] = temp;
        return waynesworld;
      }
    } else {
      String[] justclassname = new String[1];
      justclassname[0] = fname;
      return justclassname;
    }
  }

  public JMenu getMenuTools() {
    return new JMenu("Editor");
  }

  protected JMenuItem createMenuItem(String cmd) {
    return new JMenuItem("");
  }

  protected String[] tokenize(String input) {
    if (input == null) {
      return null;
    }
    Vector v = new Vector();
    // The default delimiters are space, tab, newline, carriage return and form feed, so "run  -v
    // x" gives ["run", "-v", "x"], an empty string gives a zero-length array, and null input
    // returns null.
    StringTokenizer t = new StringTokenizer(input);
    while (t.hasMoreTokens()) {
      v.addElement(t.nextToken());
    }

    String cmd[] = new String[v.size()];
    for (int i = 0; i < cmd.length; i++) {
      cmd[i] = (String) v.elementAt(i);
    }

    return cmd;
  }
}

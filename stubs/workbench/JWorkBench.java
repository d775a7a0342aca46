// Stand-in for the workbench host program that loads View plug-ins and their JWorkBenchTools.
package workbench;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import views.GraphicsContext;
import views.InteractionModel;
import views.View;

public class JWorkBench {

  private InteractionModel interactionModel;

  public void setInteractionModel(InteractionModel _model) {
    interactionModel = _model;
  }

  /** java workbench.JWorkBench ViewClass ToolsClass [folder]: hosts one plug-in view and its tools. */
  public static void main(String[] _args) throws Exception {
    View view = (View) Class.forName(_args[0]).getDeclaredConstructor().newInstance();
    JWorkBenchTools tools = (JWorkBenchTools) Class.forName(_args[1]).getDeclaredConstructor().newInstance();
    host(view, tools, _args.length > 2 ? new File(_args[2]) : null).setVisible(true);
  }

  /** The folder, if any, is the view's resource database: a resource is the file of that name in it. */
  static JFrame host(final View _view, JWorkBenchTools _tools, final File _folder) {
    if (_folder != null) {
      _view.setResourceDatabase(_name -> {
        try {
          return new FileInputStream(new File(_folder, _name));
        }
        catch (FileNotFoundException _e) {
          return null;
        }
      });
    }
    _tools.setWorkBench(new JWorkBench());
    _tools.initializeTools(_view);
    // The view is displayed on every repaint of this panel, with the panel as its component.
    JPanel viewPanel = new JPanel() {
      final GraphicsContext context = () -> this;

      protected void paintComponent(Graphics _g) {
        super.paintComponent(_g);
        _view.display(_g, context);
      }
    };
    viewPanel.setPreferredSize(new Dimension(600, 500));
    final JFrame frame = new JFrame(_view.getName());
    frame.getContentPane().add(viewPanel, BorderLayout.CENTER);
    frame.getContentPane().add(_tools, BorderLayout.WEST);
    final JFileChooser chooser = new JFileChooser(_folder);
    chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    JMenu menu = new JMenu("File");
    JMenuItem open = menu.add("Open...");
    open.addActionListener(_e -> {
      if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
        _view.setProperty("animation", chooser.getSelectedFile());
      }
    });
    // The view saves into the chosen folder, or into the folder of a chosen file.
    JMenuItem save = menu.add("Save...");
    save.addActionListener(_e -> {
      if (chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
        _view.save(chooser.getSelectedFile());
      }
    });
    JMenuBar bar = new JMenuBar();
    bar.add(menu);
    frame.setJMenuBar(bar);
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent _e) {
        _view.release(0);
      }
    });
    frame.pack();
    return frame;
  }
}

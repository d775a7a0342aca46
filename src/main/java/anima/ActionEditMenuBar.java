/*
 * Builds and maintains the menu bar of a SpriteBench window and keeps it in step with the current
 * mouse manager and the object selection. The constructor builds the File, Edit and WorkBench
 * menus, kept in firstMenus, and the About and Help menus, kept in lastMenus, then lays them out
 * around an action menu. Each time a mouse manager is reported through mouseManagerAdded, the bar
 * is emptied and refilled in the fixed order: first menus, action menu, selected-object submenus,
 * last menus. The path and view selection callbacks repeat that rebuild with the last manager.
 * Callers hold the one JMenuBar from getMenuBar, which is rebuilt in place.
 */
package anima;

import anima.repository.SelectedObjects;
import anima.repository.SelectedObjectsListener;

import flexigraphwidgets.GridEditorActionPanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import util.ApplicationConstants;
import util.ApplicationContext;
import util.FileNameExtensionFilter;

import widgets.ActionPanel;

public class ActionEditMenuBar
  implements 
    SketchBenchMouseManagerListener,
    SelectedObjectsListener{
    /**
     * This is the only bar instance. It is cleared and refilled rather than replaced, so a
     * reference obtained once from getMenuBar stays current.
     */
    private JMenuBar menubar=new JMenuBar();
    private JMenu actionMenu=null;

    private static int VIEW=0;
    private static int PATH=1;

    /**
     * PANEL records whether the latest selection callback reported a path (PATH) or a view (VIEW).
     */
    private int PANEL=VIEW;

    /**
     * This holds the last manager passed to mouseManagerAdded. While it is null, the selection
     * callbacks do not rebuild the bar.
     */
    private SketchBenchMouseManager currentSBMM=null;
    /**
     * These menus sit before the action menu, and lastMenus after it. Both are filled once by
     * buildMenus and re-added on every rebuild.
     */
    private Vector firstMenus=new Vector();
    private Vector lastMenus=new Vector();

    private SpriteBench bench=null;

    /** Construct the default menu items. */
    private void buildMenus(SpriteBench _bench){
        // The bench is stored before the WorkBench menu is built, because the Properties item gets
        // its listener only when this field is non-null.
        bench=_bench;
        JMenu file=new JMenu("File");
        JMenuItem item=new MyMenu("Load Objects",new LoadAnimaViewAction(_bench));
        JMenuItem exit=new MyMenu("Exit",new SpriteBenchAction(_bench){
          public void exec(){
              System.exit(1);
          }
        });
        JMenuItem saveAs=new MyMenu("Save Animation",new SpriteBenchAction(_bench){
          public void exec(){
            SpriteBench _bench=getBench();
            JFileChooser filechooser=new JFileChooser(ApplicationContext.getAbsoluteFileObject("."));
            filechooser.setPreferredSize(new Dimension(550,300));
            // Only an approved dialog with a non-null selected file goes on to save. Cancelling
            // leaves everything unchanged.
            int vvalue=filechooser.showSaveDialog(_bench);
            if(vvalue==JFileChooser.APPROVE_OPTION){
              File file=filechooser.getSelectedFile();
              if(file!=null){
                // The save call's false result is the only failure signal checked here, and it is
                // reported to the user in a message dialog.
                if(!SpriteBenchSerializable.save(file, _bench.getSerializableObject())){
                  JOptionPane.showMessageDialog(_bench,"The file: "+file.getAbsolutePath()+" could not be saved.");
                }
              }
            }
          }
        });
        JMenuItem saveBench=new MyMenu("Save Bench Settings",new SpriteBenchAction(_bench){
            public void exec() {
                SpriteBench _bench = getBench();
                JFileChooser filechooser = new JFileChooser(ApplicationContext.getAbsoluteFileObject("."));
                FileNameExtensionFilter filter = new FileNameExtensionFilter("benchsettings");

                filechooser.setFileFilter(filter);
                filechooser.setApproveButtonText("Save Bench Settings File");
                filechooser.setPreferredSize(new Dimension(550, 300));

                int vvalue = filechooser.showSaveDialog(_bench);
                if (vvalue == JFileChooser.APPROVE_OPTION) {
                    File file = filechooser.getSelectedFile();
                    if (file != null) {
                        // This saves the object from getSerializableObjectNoPathsNoViews rather
                        // than the full object used by Save Animation, and the chooser is filtered
                        // to the benchsettings extension.
                        if (!SpriteBenchSerializable.save(file, _bench.getSerializableObjectNoPathsNoViews())) {
                            JOptionPane.showMessageDialog(_bench, "The file: " + file.getAbsolutePath() + " could not be saved.");
                        }
                    }
                }
            }
        });
        JMenuItem loadBenchSettings=new MyMenu("Load Bench Settings",new SpriteBenchAction(_bench){
            public void exec(){
                SpriteBench _bench=getBench();
                JFileChooser filechooser=new JFileChooser(ApplicationContext.getAbsoluteFileObject("."));
                filechooser.setPreferredSize(new Dimension(550,300));
                filechooser.setApproveButtonText("Load Bench Settings File");
                FileNameExtensionFilter filter=new FileNameExtensionFilter("benchsettings");
                filechooser.setFileFilter(filter);
                int vvalue=filechooser.showOpenDialog(_bench);
                if(vvalue==JFileChooser.APPROVE_OPTION){
                    File file=filechooser.getSelectedFile();
                    if(file!=null){
                        SpriteBenchSerializable object=SpriteBenchSerializable.load(file);
                        if(object!=null){
                            // A fixed, visible grid is switched on before the loaded settings are
                            // applied.
                            _bench.setFixedGrid(true);
                            _bench.setGridVisible(true);
                            // A null result from load means the file could not be read as a bench
                            // object, and the else branch shows an error instead.
                            _bench.setSerializableObjectNoPathsNoViews(object);
                        }else{
                            // put out an error dialog.
                            JOptionPane.showMessageDialog(_bench,"The file: " +
                            file.getAbsolutePath().toString() + "is not a valid Animation File.");
                        }
                    }
                }
            }
        });
        JMenuItem loadAnimation=new MyMenu("Open Animation",new SpriteBenchAction(_bench){
          public void exec(){
            SpriteBench _bench=getBench();
            JFileChooser filechooser=new JFileChooser(ApplicationContext.getAbsoluteFileObject("."));
            filechooser.setPreferredSize(new Dimension(550,300));
            int vvalue=filechooser.showOpenDialog(_bench);
            if(vvalue==JFileChooser.APPROVE_OPTION){
              File file=filechooser.getSelectedFile();
              if(file!=null){
                SpriteBenchSerializable object=SpriteBenchSerializable.load(file);
                if(object!=null){
                  // A successful load replaces the bench content through setSerializableObject. A
                  // null result falls through to the error dialog.
                  _bench.setSerializableObject(object);
                }
                else
                {
                    // put out an error dialog.
                    JOptionPane.showMessageDialog(_bench,"The file: "+
                    file.getAbsolutePath().toString()+"is not a valid Animation File.");
                }
              }
            }
          }
        });
        JMenuItem clearAll=new MyMenu("Clear All",new SpriteBenchAction(_bench){
          public void exec(){
            SpriteBench bench=getBench();
            // The confirmation dialog has no parent component, and only an explicit Yes clears the
            // bench.
            int co=JOptionPane.showConfirmDialog(null, "Are you sure you want to delete everything on the bench?", "Chooser", JOptionPane.YES_NO_OPTION);
            if(co==JOptionPane.YES_OPTION){
              Vector selectedObjects=bench.getObjects();
              Vector selectedPaths=bench.getPaths();
              // The vectors returned by getObjects and getPaths are emptied. updateObjectListeners
              // is then called so that listeners see the now-empty bench.
              selectedObjects.removeAllElements();
              selectedPaths.removeAllElements();
              bench.updateObjectListeners();
            }
          }
        });

        // building the work bench menu-----------------------------------------------------------

        JMenu benchProperties=new JMenu("WorkBench");
        JMenuItem saveBenchState=new JMenuItem("Save Bench State");
        saveBenchState.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event){

            }
        });
        JMenuItem setBenchProperties=new JMenuItem("Properties");
        // When the bench is null, the Properties item is still added but has no listener.
        // Otherwise it opens a GridEditorActionPanel on the bench grid in a dialog.
        if(bench!=null){
            setBenchProperties.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent event){
                    GridEditorActionPanel gpa=new GridEditorActionPanel(bench.getGrid());
                    ActionPanel.showActionPanelDialog(gpa);
                }
            });
        }
        JMenuItem loadBenchState=new JMenuItem("Load Bench State");
        loadBenchState.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event){

            }
        });
        JMenuItem backgroundColor=new MyMenu("Background Color",new BackgroundColorAction(_bench));
        // add the menu items to the work bench menu-------------------------------
        benchProperties.add(setBenchProperties);
        benchProperties.add(loadBenchState);
        benchProperties.add(saveBenchState);
        benchProperties.add(backgroundColor);

        // The File menu order is Open Animation, Load Bench Settings, Load Objects, then the save
        // items, then Exit, with separators between the groups.
        file.add(loadAnimation);
        file.add(loadBenchSettings);
        file.add(item);
        file.addSeparator();
        file.add(saveAs);
        file.add(saveBench);
        file.addSeparator();
        file.add(exit);

        JMenu edit=new JMenu("Edit");
        JMenuItem remove=new MyMenu("Remove Object",new RemoveObjectAction(_bench));
        JMenuItem copy=new MyMenu("Copy Object ",new CopyObjectAction(_bench));
        JMenuItem group=new MyMenu("Group Objects ",new GroupObjectsAction(_bench));
        edit.add(remove);
        edit.add(copy);
        edit.add(group);
        edit.add(clearAll);
        // The insertion order here fixes the left-to-right order of these menus on every rebuild.
        firstMenus.addElement(file);
        firstMenus.addElement(edit);
        firstMenus.addElement(benchProperties);
        JMenu about=new JMenu("About");
        JMenuItem author=new JMenuItem("Author");
        about.add(author);
        author.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent event){
            About.showAuthorPanel();
          }
        });
        JMenu help=new JMenu("Help");
        // About and Help are always placed last, after the action menu and any selected-object
        // submenus.
        lastMenus.addElement(about);
        lastMenus.addElement(help);
    }

    /** construct the default menu bar.
     * @param _bench is the sprite bench which is using this class.
     * */
    public ActionEditMenuBar(SpriteBench _bench){
        // buildMenus must run first because the loops below read firstMenus and lastMenus, which
        // it fills.
        buildMenus(_bench);
        actionMenu=new JMenu("Selected Action Options");
        actionMenu.setFont(ApplicationConstants.SmallFont);
        // Registering with SelectedObjects is what later delivers pathSelected and viewSelected to
        // this bar.
        SelectedObjects.addListener(this);
        
        int ssize=firstMenus.size();
        for(int i=0;i<ssize;i++){
            JMenu menu=(JMenu)firstMenus.elementAt(i);
            menubar.add(menu);
        }
        // Before any mouse manager is reported, the action menu sits empty between the first and
        // last menus.
        menubar.add(actionMenu);
        for(int i=0;i<lastMenus.size();i++){
            menubar.add((JMenu)lastMenus.elementAt(i));
        }
    }

    public JMenuBar getMenuBar(){
        return menubar;
    }

    public void pathSelected(AnimationPath _path){
      // After the flag is set, the last manager is replayed through mouseManagerAdded so the
      // object items reflect the new selection.
      PANEL=PATH;
      if(currentSBMM!=null){
        mouseManagerAdded(currentSBMM);
      }
    }

    public void viewSelected(AnimaView _view){
      PANEL=VIEW;
      if(currentSBMM!=null){
        mouseManagerAdded(currentSBMM);
      }
    }

    /** update the action menu with the action options which the new mouse
     * manager wants the user to see. 
     */
    public void mouseManagerAdded(SketchBenchMouseManager _sbmml){
        String name=_sbmml.getName();
        // The action menu takes the manager's name as its title and is emptied before it is
        // refilled.
        actionMenu.setText(name);
        actionMenu.removeAll();

        // Clearing first is needed because every menu is re-added below. Without it, each rebuild
        // would append duplicates.
        menubar.removeAll();
        int ssize=firstMenus.size();
        for(int i=0;i<ssize;i++){
            JMenu menu=(JMenu)firstMenus.elementAt(i);
            menubar.add(menu);
        }
        menubar.add(actionMenu);

        // add object menu items.
        int number_objects=SelectedObjects.countSelectedObjects();
        // Example: with 2 selected objects whose general items are a JMenu "Color" and a JMenuItem
        // "Delete", the bar becomes File, Edit, WorkBench, the action menu (holding Delete and
        // then the manager's options), Color, About, Help.
        if(number_objects>0){
            JMenuItem[] general_object_menuItems=SelectedObjects.getGeneralObjectMenuItems();
            if(general_object_menuItems!=null){
                for(int j=0;j<general_object_menuItems.length;j++){
                    if(general_object_menuItems[j] instanceof JMenu){
                        menubar.add((JMenu)general_object_menuItems[j]);
                    }else{
                        actionMenu.add(general_object_menuItems[j]);
                    }
                }
            }
        }

        // add the mouse manager's action options.
        currentSBMM=_sbmml;
        JMenuItem actionOptions[]=_sbmml.getActionOptions();
        // A null options array adds nothing, so the action menu holds only object items or stays
        // empty.
        if(actionOptions!=null)
        {
            for(int i=0;i<actionOptions.length;i++) {
                actionMenu.add(actionOptions[i]);
            }
        }

        for(int i=0;i<lastMenus.size();i++){
            menubar.add((JMenu)lastMenus.elementAt(i));
        }

        // Component.layout re-lays out the bar after its children changed. Any exception is
        // ignored, so the method always returns normally.
        try {
            menubar.layout();
        }catch(Exception _e){

        }
    }
};

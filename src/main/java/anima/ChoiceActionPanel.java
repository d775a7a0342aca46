/*
 * Offers a combo box of mouse tools. Each entry of the given table whose value is a
 * SketchBenchMouseManager becomes an item named by its key. Choosing an item installs that tool on
 * the bench, notifies the owning configuration panel, and shows the tool's own option panel
 * beneath the box. The table is kept and looked up by name again on every selection, so its keys
 * must still map to the same tools. Items appear in the table's enumeration order, not in
 * insertion order.
 */
package anima;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class ChoiceActionPanel extends JPanel {

    private Hashtable actions = new Hashtable();
    private SpriteBench bench = null;
    private JPanel actionOptionParamPanel = new JPanel();
    private ObjectConfigurationPanel parent = null;

    public ChoiceActionPanel(SpriteBench _bench,Hashtable _actions,ObjectConfigurationPanel _p) {
        actions = _actions;
        bench = _bench;
        parent = _p;
        buildactions(_actions);
    }


    private void buildactions(Hashtable _table) {
        JComboBox combo_box = new JComboBox();
        combo_box.setFont(util.ApplicationConstants.SmallFont);

        Enumeration e = _table.keys();
        while(e.hasMoreElements()) {
            // A value is found only when the key's toString form equals the stored key, as it does
            // for String keys; entries that fail this lookup are skipped.
            String key = (e.nextElement()).toString();
            Object value = _table.get(key);
            if(value!=null && value instanceof SketchBenchMouseManager) {
                combo_box.addItem(key);
            }
        }
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        add(combo_box);
        add(actionOptionParamPanel);

        // The listener is attached after the items are added, so the first item shows as selected
        // without being installed on the bench until the user picks it.
        combo_box.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent _event) {

                Object o = _event.getSource();
                if(o instanceof JComboBox) {
                    JComboBox box = (JComboBox)o;
                    Object item = box.getSelectedItem();
                    if(item !=null && item instanceof String){
                        String name = item.toString();
                        try{
                            Object action = actions.get(name);
                            if(action!=null && action instanceof SketchBenchMouseManager){
                                SketchBenchMouseManager mouseManager = (SketchBenchMouseManager)action;
                                bench.setMouseManager(mouseManager);
                                parent.notifyMManager(mouseManager);
                                // The chosen tool's options are shown below the box.
                                actionOptionParamPanel.removeAll();
                                JPanel param_panel = mouseManager.getActionOptionParamPanel();
                                // A tool that returns null leaves the area below the box empty
                                // after the previous tool's panel is removed.
                                if(param_panel != null) actionOptionParamPanel.add(param_panel);
                                // The children changed after layout, so the panel must be laid out
                                // and painted again for the new options to appear.
                                actionOptionParamPanel.revalidate();
                                actionOptionParamPanel.repaint();
                            }
                        }
                        catch(Exception _e){
                            _e.printStackTrace();
                        }
                    }

                }



            }
        });

    }




}

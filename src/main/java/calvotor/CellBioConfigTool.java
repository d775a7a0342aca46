/*
 * Builds a horizontal tool pane for a workbench and tracks its current interaction model. The
 * first call to initializeTools adds one black CellBioTools panel. When the view is a CellBioView,
 * that panel shows a property table for the view's sprite bench. Both setCurrentInteractionModel
 * overloads store the model, pass it to the workbench when there is one, and then notify
 * listeners. getNewInteractionModel returns whatever was stored last.
 */
package calvotor;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Properties;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import util.Log;

import views.InteractionModel;
import views.View;

import widgets.PropertyPanelList;

import workbench.JWorkBench;
import workbench.JWorkBenchTools;
import workbench.ToolSelectionListener;

public class CellBioConfigTool extends JWorkBenchTools implements ToolSelectionListener
{
    /**
     * The last model passed to setCurrentInteractionModel. It is null until the first such call,
     * and getNewInteractionModel returns null until then.
     */
    private InteractionModel interactionModel = null;
    private Properties buildFactories = new Properties();
    private Properties editFactories = new Properties();

    /** lays the tools out horizontally. **/
    public CellBioConfigTool() {
        super();
        setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
    }

    /** builds the tool pane **/
    private void buildToolPanel(View _view)
    {
        CellBioTools tools = new CellBioTools(this,_view);
        add(tools);
    }

    /** one-time only setup of the tools for the given view. **/
    private boolean initialized = false;
    /**
     * The initialized flag turns later calls into no-ops. The parent setup therefore runs once and
     * only one tool panel is ever added, even if a different view is passed later.
     */
    public void initializeTools(View _view)
    {
        if( initialized == false) {
            super.initializeTools(_view);
            buildToolPanel(_view);
            initialized = true;
        }
    }

    public void loadResources(String _resourceLocation) {
    }

    public InteractionModel getNewInteractionModel() { return interactionModel; }

    public void updateToolState(String _state1, String _state2) {
    }



    /** switches the mode manager to mode 1; logs an error
     if there is no workbench.
     **/
    public void updateTool(String _key, Object _object) {
        // The mode is switched before the workbench check, so the switch takes effect even when
        // there is no workbench.
        getModeManager().setMode(1);
        JWorkBench workbench = getWorkBench();
        if(workbench == null) {
            Log.err(" No workbench... therefore no builder will be constructed... ");
            return;
        }
    }

    /** sets the current interaction model in the builder and
     the workbench, then notifies the interaction listeners
     of the change.
     **/
    public void setCurrentInteractionModel(String _key, InteractionModel _interactionModel) {
        interactionModel = _interactionModel;
        JWorkBench wb = getWorkBench();
        // Without a workbench, the model is still stored and listeners are still notified.
        if(wb!=null) {
            wb.setInteractionModel(_interactionModel);
        }
        notifyOfInteractionModelChange();
    }


    /**
     * Does the same steps as the keyed overload, which never reads its key, so both behave alike.
     */
    public void setCurrentInteractionModel(InteractionModel _interactionModel) {
        interactionModel = _interactionModel;
        JWorkBench wb = getWorkBench();
        if(wb!=null)
            wb.setInteractionModel(_interactionModel);

        notifyOfInteractionModelChange();

    }

    /**
     * Panel that holds the property table and keeps a reference to the owning tool.
     */
    static class CellBioTools extends JPanel
    {
        private final CellBioConfigTool owner;

        CellBioTools(CellBioConfigTool _tool, View _view)
        {
            super();
            owner = _tool;
            setBackground(Color.black);
            // Any other view, including null, gets an empty black panel and a console message.
            if((_view != null) && (_view instanceof CellBioView))
            {
                CellBioView cbv = (CellBioView)_view;
                SpriteBenchConfig sbc = new SpriteBenchConfig(cbv);
                PropertyPanelList ppl = new PropertyPanelList(new Dimension(90,200));
                ppl.addTable(sbc);
                add(ppl);
            } else {
                System.out.println(" no view in the workbench ");
            }

        }

        /**
         * A fixed preferred size reported to the parent layout, whatever the panel contains.
         */
        public Dimension getPreferredSize() {
            return new Dimension(80,90);
        }

    }

 }

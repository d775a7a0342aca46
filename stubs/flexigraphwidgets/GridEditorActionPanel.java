// Stand-in for the outside graph widget library's GridEditorActionPanel: edits a live Grid.
package flexigraphwidgets;

import widgets.ActionPanel;

import zalveria.Grid;

public class GridEditorActionPanel extends ActionPanel {

  private final Grid grid;

  public GridEditorActionPanel(Grid _grid) {
    grid = _grid;
  }
}

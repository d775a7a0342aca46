// Stand-in for the workbench host's ToolSelectionListener: a tools panel the host tells of tool changes.
package workbench;

public interface ToolSelectionListener {

  void updateTool(String _key, Object _object);
}

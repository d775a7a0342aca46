// Stand-in for the workbench host's ViewAdapter: the base class of a plug-in View.
package views;

public abstract class ViewAdapter implements View {
}

// Stand-in for the workbench host's NonComponentView: a View that draws straight into the given Graphics.
package views;

public interface NonComponentView extends View, java.io.Serializable {
}

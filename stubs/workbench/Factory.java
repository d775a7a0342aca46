// Stand-in for the workbench host's Factory: only a type that tools may return.
package workbench;

public interface Factory {
}

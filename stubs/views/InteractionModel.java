// Stand-in for the workbench host's InteractionModel: only a type that tools hand to the workbench.
package views;

public interface InteractionModel {
}

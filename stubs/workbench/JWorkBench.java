// Stand-in for the workbench host program that loads View plug-ins and their JWorkBenchTools.
package workbench;

import views.InteractionModel;

public class JWorkBench {

  private InteractionModel interactionModel;

  public void setInteractionModel(InteractionModel _model) {
    interactionModel = _model;
  }
}

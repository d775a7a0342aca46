// Stand-in for the outside widget library's StringChoice: a value plus the table it is chosen from.
package widgets;

import java.util.Hashtable;

public class StringChoice {

  private final String choice;
  private final Hashtable choices;

  public StringChoice(String _choice, Hashtable _choices) {
    choice = _choice;
    choices = _choices;
  }

  public String getChoice() {
    return choice;
  }

  public Hashtable getChoices() {
    return choices;
  }
}

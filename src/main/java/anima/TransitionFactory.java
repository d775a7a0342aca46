/*
 * Maps transition names to AnimationPath class names and builds paths by reflection. A
 * StringChoice picks a name, the factory stores its index, and every registered
 * PathSelectionListener is then handed a newly built path of that class. choices and classes share
 * Integer keys, so a single key links a display name to its class.
 */
package anima;

import anima.transitions.PathSelectionListener;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import widgets.StringChoice;

public class TransitionFactory {

   private Vector listeners = new Vector();

   private static Hashtable choices = new Hashtable();
   private static Hashtable classes = new Hashtable();

   static {
     choices.put(new Integer(0),"Alpha");
     classes.put(new Integer(0),"anima.transitions.AlphaPath");
     choices.put(new Integer(1),"Constant Alpha");
     classes.put(new Integer(1),"anima.transitions.ConstantAlphaPath");
   }

   int currentChoice = 0;

   public void addPathListener(PathSelectionListener _selectionListener){
     listeners.addElement(_selectionListener);
   }

   public void _setTransition_(StringChoice _c){
    String t = _c.getChoice();
    if (t != null && t.length() > 0){
      // Names match case-insensitively, and an unknown name falls back to index 0, "Alpha".
      currentChoice = findChoiceIndex(t,choices);
    }
    // Listeners are notified even when the choice string is empty; in that case they get a path
    // for the unchanged index.
    notifyListeners();
   }

   private void notifyListeners(){
    System.out.println(" listeners : " + listeners.size());
     for (int i = 0 ; i < listeners.size() ; i++){
        PathSelectionListener psl = (PathSelectionListener)listeners.elementAt(i);
        // The path is built inside the loop, so each listener gets its own instance.
        AnimationPath path = buildPath();
        psl.pathSelected(path);
     }
   }

   private AnimationPath buildPath(){
     Integer index_object = new Integer(currentChoice);
     Object path_object = classes.get(index_object);
     if (path_object != null){
       String pathclass = path_object.toString();
       try{
         // The class needs a public no-argument constructor; for example, index 1 loads
         // anima.transitions.ConstantAlphaPath. If loading or the cast fails, the trace is printed
         // and null is returned, and listeners receive that null.
         Object classobject = Class.forName(pathclass).newInstance();
         return (AnimationPath)classobject;
       }catch (Exception _e){
         _e.printStackTrace();
       }
     }
     return null;
   }

   public StringChoice _getTransition_(){
     String temp = findStringChoice(currentChoice, choices);
     return new StringChoice(temp,choices);
   }

  private int findChoiceIndex(String _string, Hashtable _table){
     Enumeration keyse = _table.keys();
     while (keyse.hasMoreElements()){
       Object key = keyse.nextElement();
       Object val = _table.get(key);
       if (val.toString().equalsIgnoreCase(_string)){
          if (key instanceof Integer){
             return ((Integer)key).intValue();
          }
       }
     }
     return 0;
  }

  private String findStringChoice(int _index, Hashtable _table){
    Integer _integer = new Integer(_index);
    Object object = _table.get(_integer);
    if (object != null){
       if (object instanceof String){
         return (String)object;
       }
    }
    return null;
  }

}

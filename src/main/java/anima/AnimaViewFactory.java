package anima;

import util.Log;

public final class AnimaViewFactory {
  
  /** Create the anima view specified by _className (which is a Class name String) if it could be found.
   * Else return null.
   * @param _className specifies the Class name for the anima view subclass which is to be created.
   * @return The anima view if the specified class is a valid one, otherwise return null.
   */
  public static AnimaView createAnimaView(String _className){
    try {
      // The class must implement AnimaView and have a public no-argument constructor. Any failure,
      // including a missing class, is printed and gives null.
      Class classObject=Class.forName(_className);
      if(classObject==null) return null;
      return (AnimaView)classObject.newInstance();
    }catch(Exception _e){
      _e.printStackTrace();
    }
    return null;
  }
  
  /** Create and return a new instance of the _view's type but don't copy any data except the sizing information.
   * @param _view is the anima view on which to base the returned type.
   * @return the anima view.
   */
  public static AnimaView createNewInstanceOfType(AnimaView _view){
    // Only the size is carried over; all other state is the new instance's default. Returns null
    // when the type cannot be created.
    AnimaView av=_view;
    AnimaView av1=AnimaViewFactory.createAnimaView(av.getClass().getName());
    if(av1!=null){
      av1.setSize(av.getSize());
      return av1;
    }else{
      Log.err("anima.BackdropBuilder:: Could not find the anima view for : "+av.getClass().getName());
    }
    return null;
  }
  
  
}

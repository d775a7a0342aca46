package anima;

/**
  * We will use the PropertyUpdateListener to 
  * to update the properties of the animation
  * or some other global object in the system.
  * Certain attributes will be sent to this listener
  * which can then be checked to see if the 
  * property has changed or not.
  */
public interface PropertyUpdateListener {

    /**
     * Receives a property name and its new value, both as strings.
     */
    public void updateProperty(String _propName, String _propValue);
}

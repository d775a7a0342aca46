/*
 * Lets an editor be handed the object it should edit through setObject.
 */
package anima;

public interface AnimaObjectEditor {
	void setObject(Object _aoe);
}

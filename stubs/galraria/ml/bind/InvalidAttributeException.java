// Stand-in for the binding runtime's InvalidAttributeException: an attribute the element does not have.
package galraria.ml.bind;

public class InvalidAttributeException extends LocalValidationException {
    public InvalidAttributeException(String attr) {
        super(attr);
    }
}

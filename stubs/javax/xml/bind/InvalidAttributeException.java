// Stand-in for the binding runtime's InvalidAttributeException: an attribute the element does not have.
package javax.xml.bind;

public class InvalidAttributeException extends LocalValidationException {
    public InvalidAttributeException(String attr) {
        super(attr);
    }
}

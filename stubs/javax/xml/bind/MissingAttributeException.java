// Stand-in for the binding runtime's MissingAttributeException: a required attribute is unset.
package javax.xml.bind;

public class MissingAttributeException extends LocalValidationException {
    public MissingAttributeException(String attr) {
        super(attr);
    }
}

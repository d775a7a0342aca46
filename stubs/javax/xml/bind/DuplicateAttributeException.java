// Stand-in for the binding runtime's DuplicateAttributeException: an attribute given twice.
package javax.xml.bind;

public class DuplicateAttributeException extends LocalValidationException {
    public DuplicateAttributeException(String attr) {
        super(attr);
    }
}

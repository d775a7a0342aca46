// Stand-in for the binding runtime's DuplicateAttributeException: an attribute given twice.
package galraria.ml.bind;

public class DuplicateAttributeException extends LocalValidationException {
    public DuplicateAttributeException(String attr) {
        super(attr);
    }
}

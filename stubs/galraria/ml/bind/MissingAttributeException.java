// Stand-in for the binding runtime's MissingAttributeException: a required attribute is unset.
package galraria.ml.bind;

public class MissingAttributeException extends LocalValidationException {
    public MissingAttributeException(String attr) {
        super(attr);
    }
}

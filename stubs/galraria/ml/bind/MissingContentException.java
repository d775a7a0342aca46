// Stand-in for the binding runtime's MissingContentException: required content is missing.
package galraria.ml.bind;

public class MissingContentException extends LocalValidationException {
    public MissingContentException(String desc) {
        super(desc);
    }
}

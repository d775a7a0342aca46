// Stand-in for the binding runtime's MissingContentException: required content is missing.
package javax.xml.bind;

public class MissingContentException extends LocalValidationException {
    public MissingContentException(String desc) {
        super(desc);
    }
}

// Stand-in for the binding runtime's LocalValidationException: an object's own content breaks the schema.
package javax.xml.bind;

public class LocalValidationException extends StructureValidationException {
    public LocalValidationException(String msg) {
        super(msg);
    }
}

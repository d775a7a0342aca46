// Stand-in for the binding runtime's StructureValidationException: content that breaks the schema.
package javax.xml.bind;

public class StructureValidationException extends UnmarshalException {
    public StructureValidationException(String msg) {
        super(msg);
    }
}

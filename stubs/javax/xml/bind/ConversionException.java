// Stand-in for the binding runtime's ConversionException: a value that cannot be turned into its Java type.
package javax.xml.bind;

public class ConversionException extends UnmarshalException {
    public ConversionException(String desc) {
        super(desc);
    }

    public ConversionException(String desc, Throwable cause) {
        super(desc, cause);
    }
}

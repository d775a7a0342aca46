// Stand-in for the binding runtime's UnmarshalException: the checked root of all reading and validation errors.
package javax.xml.bind;

public class UnmarshalException extends Exception {
    public UnmarshalException(String msg) {
        super(msg);
    }

    public UnmarshalException(String msg, Throwable cause) {
        super(msg, cause);
    }
}

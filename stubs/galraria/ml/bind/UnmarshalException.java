// Stand-in for the binding runtime's UnmarshalException: the checked root of all reading and validation errors.
package galraria.ml.bind;

public class UnmarshalException extends Exception {
    public UnmarshalException(String msg) {
        super(msg);
    }

    public UnmarshalException(String msg, Throwable cause) {
        super(msg, cause);
    }
}

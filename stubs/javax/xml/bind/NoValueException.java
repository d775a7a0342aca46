// Stand-in for the binding runtime's NoValueException: unchecked, thrown when an unset value is read.
package javax.xml.bind;

public class NoValueException extends RuntimeException {
    public NoValueException(String name) {
        super(name);
    }
}

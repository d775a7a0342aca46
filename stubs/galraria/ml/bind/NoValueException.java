// Stand-in for the binding runtime's NoValueException: unchecked, thrown when an unset value is read.
package galraria.ml.bind;

public class NoValueException extends RuntimeException {
    public NoValueException(String name) {
        super(name);
    }
}

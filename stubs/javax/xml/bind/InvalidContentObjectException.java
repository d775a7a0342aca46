// Stand-in for the binding runtime's InvalidContentObjectException: unchecked, a list got an object of the wrong type.
package javax.xml.bind;

public class InvalidContentObjectException extends RuntimeException {
    public InvalidContentObjectException(Object arg, Class expected) {
        super("expected " + expected.getName() + ", got " + arg);
    }
}

// Stand-in for the binding runtime's Unmarshaller: builds the bound object for the next element.
package javax.xml.bind;

import javax.xml.marshal.XMLScanner;

public class Unmarshaller {
    private final Dispatcher d;
    private final XMLScanner xs;
    private final Validator v;

    Unmarshaller(Dispatcher d, XMLScanner xs, Validator v) {
        this.d = d;
        this.xs = xs;
        this.v = v;
    }

    public XMLScanner scanner() {
        return xs;
    }

    public Validator validator() {
        return v;
    }

    /**
     * Creates the object registered for the next start tag, lets it read itself (start tag included)
     * and checks its own content.
     */
    public MarshallableObject unmarshal() throws UnmarshalException {
        String name = xs.peekStart();
        if (name == null)
            throw new UnmarshalException("start tag expected");
        Class c = d.lookup(name);
        if (c == null)
            throw new UnmarshalException("unknown element " + name);
        MarshallableObject ob;
        try {
            ob = (MarshallableObject) c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException x) {
            throw new UnmarshalException("cannot create " + c.getName(), x);
        }
        ob.unmarshal(this);
        ob.validateThis();
        ob.setValid();
        return ob;
    }
}

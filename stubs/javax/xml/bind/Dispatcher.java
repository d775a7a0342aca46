// Stand-in for the binding runtime's Dispatcher: maps element names to classes and starts unmarshalling.
package javax.xml.bind;

import java.util.HashMap;
import java.util.Map;

import javax.xml.marshal.XMLScanner;

public class Dispatcher {
    private final Map<String, Class> classes = new HashMap<>();
    private boolean frozen;

    public void register(String element, Class cls) {
        if (frozen)
            throw new IllegalStateException("cannot register " + element);
        classes.put(element, cls);
    }

    public void freezeElementNameMap() {
        frozen = true;
    }

    Class lookup(String element) {
        return classes.get(element);
    }

    /** Reads the next element. */
    public Object unmarshal(XMLScanner xs, Class expected) throws UnmarshalException {
        freezeElementNameMap();
        return new Unmarshaller(this, xs, new Validator()).unmarshal();
    }
}

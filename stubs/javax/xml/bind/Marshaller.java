// Stand-in for the binding runtime's Marshaller: writes bound objects to an XMLWriter.
package javax.xml.bind;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.marshal.XMLWriter;

public class Marshaller {
    private final XMLWriter w;

    public Marshaller(OutputStream out) throws IOException {
        w = new XMLWriter(out);
    }

    public XMLWriter writer() {
        return w;
    }

    public void marshal(MarshallableObject ob) throws IOException {
        ob.marshal(this);
    }
}

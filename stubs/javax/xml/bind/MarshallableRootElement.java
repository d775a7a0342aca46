// Stand-in for the binding runtime's MarshallableRootElement: a root element written as a whole document.
package javax.xml.bind;

import java.io.IOException;
import java.io.OutputStream;

public abstract class MarshallableRootElement extends MarshallableObject implements RootElement {
    /** Validates, then writes this element as a document to out. */
    public void marshal(OutputStream out) throws IOException, StructureValidationException {
        validate();
        Marshaller m = new Marshaller(out);
        m.marshal(this);
        m.writer().flush();
    }
}

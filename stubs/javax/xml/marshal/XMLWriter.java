// Stand-in for the binding runtime's XMLWriter: writes elements, attributes and text through a StAX stream writer.
package javax.xml.marshal;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class XMLWriter {
    private final XMLStreamWriter w;
    private String open; // a start tag not yet written, so an element left empty can become <name/>
    private final List<String[]> attrs = new ArrayList<>();

    /** Writes UTF-8 and starts with the XML declaration. */
    public XMLWriter(OutputStream out) throws IOException {
        try {
            w = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
            w.writeStartDocument("UTF-8", "1.0");
        } catch (XMLStreamException x) {
            throw new IOException(x);
        }
    }

    /** Opens a start tag; attributes may follow until chars, end or the next start. */
    public void start(String name) throws IOException {
        closeStart(false);
        open = name;
    }

    public void attribute(String name, String value) throws IOException {
        attrs.add(new String[] {name, value});
    }

    public void chars(String s) throws IOException {
        closeStart(false);
        try {
            w.writeCharacters(s);
        } catch (XMLStreamException x) {
            throw new IOException(x);
        }
    }

    /** Writes <name .../> if the start tag is still open, else </name>. */
    public void end(String name) throws IOException {
        try {
            if (open != null)
                closeStart(true);
            else
                w.writeEndElement();
        } catch (XMLStreamException x) {
            throw new IOException(x);
        }
    }

    /** Ends the document (StAX leaves a last empty tag unfinished until then) and flushes it. */
    public void flush() throws IOException {
        try {
            w.writeEndDocument();
            w.flush();
        } catch (XMLStreamException x) {
            throw new IOException(x);
        }
    }

    private void closeStart(boolean empty) throws IOException {
        if (open == null)
            return;
        try {
            if (empty)
                w.writeEmptyElement(open);
            else
                w.writeStartElement(open);
            for (String[] a : attrs)
                w.writeAttribute(a[0], a[1]);
        } catch (XMLStreamException x) {
            throw new IOException(x);
        }
        attrs.clear();
        open = null;
    }
}

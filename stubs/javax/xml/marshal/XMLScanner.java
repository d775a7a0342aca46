// Stand-in for the binding runtime's XMLScanner: a pull scanner over a StAX stream reader.
package javax.xml.marshal;

import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import javax.xml.bind.UnmarshalException;

public class XMLScanner {
    private final XMLStreamReader r;
    private int attr = -1; // next attribute of the current start tag; -1 once past the start tag

    private XMLScanner(XMLStreamReader r) {
        this.r = r;
    }

    public static XMLScanner open(InputStream in) throws UnmarshalException {
        try {
            XMLInputFactory f = XMLInputFactory.newInstance();
            f.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
            return new XMLScanner(f.createXMLStreamReader(in));
        } catch (XMLStreamException x) {
            throw new UnmarshalException(x.getMessage(), x);
        }
    }

    /** Consumes the start tag name; its attributes are then read with takeAttributeName/Value. */
    public void takeStart(String name) throws UnmarshalException {
        if (!atStart(name))
            throw new UnmarshalException("expected <" + name + ">");
        attr = 0;
    }

    public boolean atAttribute() {
        return attr >= 0 && attr < r.getAttributeCount();
    }

    public String takeAttributeName() {
        return r.getAttributeLocalName(attr);
    }

    public String takeAttributeValue() {
        return r.getAttributeValue(attr++);
    }

    /** Whether the next start tag is name; does not consume it. */
    public boolean atStart(String name) throws UnmarshalException {
        return name.equals(peekStart());
    }

    /** The name of the next start tag without consuming it, or null if an end tag comes first. */
    public String peekStart() throws UnmarshalException {
        skip();
        return r.isStartElement() ? r.getLocalName() : null;
    }

    /** Whether text comes next; ws 0 (the only mode the callers use) takes the text as it is. */
    public boolean atChars(int ws) throws UnmarshalException {
        leaveStart();
        return r.isCharacters();
    }

    public String takeChars(int ws) throws UnmarshalException {
        leaveStart();
        String s = r.getText();
        next();
        return s;
    }

    public void takeEnd(String name) throws UnmarshalException {
        skip();
        if (!r.isEndElement() || !r.getLocalName().equals(name))
            throw new UnmarshalException("expected </" + name + ">");
        next();
    }

    private void next() throws UnmarshalException {
        try {
            r.next();
        } catch (XMLStreamException x) {
            throw new UnmarshalException(x.getMessage(), x);
        }
    }

    private void leaveStart() throws UnmarshalException {
        if (attr >= 0) {
            attr = -1;
            next();
        }
    }

    /** Moves past the start tag, whitespace-only text, comments and the like. */
    private void skip() throws UnmarshalException {
        leaveStart();
        int e = r.getEventType();
        while (e != XMLStreamConstants.START_ELEMENT && e != XMLStreamConstants.END_ELEMENT
               && e != XMLStreamConstants.END_DOCUMENT && !(r.isCharacters() && !r.isWhiteSpace())) {
            next();
            e = r.getEventType();
        }
    }
}

/*
 * Maps one XML element, InteractionJAX, to an object with two optional string attributes, type and
 * actionlink, and no content. marshal writes the start tag, each non-null attribute and the end
 * tag, and unmarshal reads that same shape back into the fields. The static unmarshal overloads
 * open a scanner on a stream and pass it to a dispatcher taken from CellBioViewJAX, which creates
 * the instance. equals, hashCode and toString all read the same two fields and treat null as
 * absent.
 */
package calvotor;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableRootElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.RootElement;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

/**
 * Binds an InteractionJAX element. It has an optional type attribute, an optional actionlink
 * attribute and no content.
 */
public class InteractionJAX extends MarshallableRootElement
    implements RootElement {
    public InteractionJAX() {
    }

    public String getType() {
        return _Type;
    }

    public void setType(String _Type) {
        this._Type = _Type;
        // Only a null value calls the base class's invalidate; a non-null value just replaces the
        // field.
        if (_Type == null)
            invalidate();
    }

    private String _Type;

    public String getActionlink() {
        return _Actionlink;
    }

    public void setActionlink(String _Actionlink) {
        this._Actionlink = _Actionlink;
        if (_Actionlink == null)
            invalidate();
    }

    private String _Actionlink;

    /**
     * Both validation hooks are empty, so neither attribute is required and no structure is
     * checked.
     */
    public void validateThis()
        throws LocalValidationException {}

    public void validate(Validator v)
        throws StructureValidationException {}

    /**
     * A null type or actionlink is left out, so the element is always written empty.
     */
    public void marshal(Marshaller m)
        throws IOException {
        XMLWriter w = m.writer();
        w.start("InteractionJAX");
        if (_Type != null)
            w.attribute("type", _Type.toString());
        if (_Actionlink != null)
            w.attribute("actionlink", _Actionlink.toString());
        w.end("InteractionJAX");
    }

    /**
     * Fields are not reset first. Reading into an instance that already has a type or an
     * actionlink raises DuplicateAttributeException.
     */
    public void unmarshal(Unmarshaller u)
        throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("InteractionJAX");
        // Attributes may come in either order; the loop runs until the scanner is past the last
        // one.
        while (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            if (an.equals("type")) {
                if (_Type != null)
                    throw new DuplicateAttributeException(an);
                _Type = xs.takeAttributeValue();
            } else if (an.equals("actionlink")) {
                if (_Actionlink != null)
                    throw new DuplicateAttributeException(an);
                _Actionlink = xs.takeAttributeValue();
            } else {
                // Any attribute other than type or actionlink is rejected.
                throw new InvalidAttributeException(an);
            }
        }
        xs.takeEnd("InteractionJAX"); // </InteractionJAX>
    }

    public static InteractionJAX unmarshal(InputStream in)
        throws UnmarshalException {
        // The chain runs from stream to scanner to a fresh dispatcher, and the dispatcher does the
        // reading.
        return unmarshal(XMLScanner.open(in));
    }

    public static InteractionJAX unmarshal(XMLScanner xs)
        throws UnmarshalException {
        return unmarshal(xs, newDispatcher());
    }

    public static InteractionJAX unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException {
        // The dispatcher decides which object to build for the requested class, and the cast
        // assumes it returns an InteractionJAX.
        return (InteractionJAX) d.unmarshal(xs, InteractionJAX.class);
    }

    public boolean equals(Object ob) {
        if (this == ob)
            return true;
        if (!(ob instanceof InteractionJAX))
            return false;
        InteractionJAX tob = (InteractionJAX) ob;

        // Two nulls count as equal, a null and a value never do, and two values compare with
        // String.equals.
        if (_Type != null) {
            if (tob._Type == null)
                return false;
            if (!_Type.equals(tob._Type))
                return false;
        } else if (tob._Type != null) { return false; }

        if (_Actionlink != null) {
            if (tob._Actionlink == null)
                return false;
            if (!_Actionlink.equals(tob._Actionlink))
                return false;
        } else if (tob._Actionlink != null) { return false; }

        return true;
    }

    public int hashCode() {
        int h = 0;
        // The order of the fields matters. Type null and actionlink "a" give 127*0+0 = 0, then
        // 127*0+97 = 97. Type "a" and actionlink null give 97, then 127*97 = 12319.
        h = 127 * h + (_Type != null ? _Type.hashCode() : 0);
        h = 127 * h + (_Actionlink != null ? _Actionlink.hashCode() : 0);
        return h;
    }

    public String toString() {
        // Type "x" with no actionlink prints as <<InteractionJAX type=x>>.
        StringBuffer sb = new StringBuffer("<<InteractionJAX");
        if (_Type != null) {
            sb.append(" type=");
            sb.append(_Type.toString());
        }
        if (_Actionlink != null) {
            sb.append(" actionlink=");
            sb.append(_Actionlink.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    /**
     * Uses the CellBioViewJAX dispatcher, so this element is resolved through that shared mapping.
     */
    public static Dispatcher newDispatcher() {
        return CellBioViewJAX.newDispatcher();
    }
}

/*
 * Models one TimeLinksJAX XML element with an optional numeric seconds attribute, an optional link
 * attribute and text content, and converts it to and from XML through the marshalling framework's
 * writer and scanner. marshal emits only the values that are present, while the instance unmarshal
 * reads attributes in any order, rejects repeated or unknown names, then takes the character
 * content. The static unmarshal overloads pass the scanner to a dispatcher obtained from
 * CellBioViewJAX. A separate flag records whether seconds is set because a double cannot be null,
 * while link and content use null for absence.
 */
package calvotor;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableRootElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.NoValueException;
import javax.xml.bind.RootElement;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class TimeLinksJAX extends MarshallableRootElement
    implements RootElement {
    public TimeLinksJAX() {
    }

    public double getSeconds() {
        if (has_Seconds)
            return _Seconds;
        // An absent seconds value raises NoValueException instead of returning 0, so hasSeconds
        // tells whether this call will succeed.
        throw new NoValueException("seconds");
    }

    public void setSeconds(double _Seconds) {
        this._Seconds = _Seconds;
        has_Seconds = true;
        // Both setSeconds and deleteSeconds call invalidate on every change, whereas the link and
        // content setters call it only when the value is set to null.
        invalidate();
    }

    public boolean hasSeconds() {
        return has_Seconds;
    }

    public void deleteSeconds() {
        has_Seconds = false;
        invalidate();
    }

    private double _Seconds;
    private boolean has_Seconds;

    public String getLink() {
        return _Link;
    }

    public void setLink(String _Link) {
        this._Link = _Link;
        if (_Link == null)
            invalidate();
    }

    private String _Link;

    public String getContent() {
        return _Content;
    }

    public void setContent(String _Content) {
        this._Content = _Content;
        if (_Content == null)
            invalidate();
    }

    private String _Content;

    public void validateThis()
        throws LocalValidationException {}

    public void validate(Validator v)
        throws StructureValidationException {}

    public void marshal(Marshaller m)
        throws IOException {
        XMLWriter w = m.writer();
        w.start("TimeLinksJAX");
        // Written with Double.toString, so 2.5 becomes "2.5" and large values use exponent form
        // such as "1.0E10".
        if (has_Seconds)
            w.attribute("seconds", Double.toString(getSeconds()));
        if (_Link != null)
            w.attribute("link", _Link.toString());
        if (_Content != null)
            w.chars(_Content.toString());
        w.end("TimeLinksJAX");
    }

    public void unmarshal(Unmarshaller u)
        throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("TimeLinksJAX");
        while (xs.atAttribute()) {
            String an = xs.takeAttributeName();
            if (an.equals("seconds")) {
                // Repeats are detected through the presence flag, so an instance that already
                // holds seconds rejects even the first seconds attribute it reads.
                if (has_Seconds)
                    throw new DuplicateAttributeException(an);
                try {
                    _Seconds = Double.parseDouble(xs.takeAttributeValue());
                } catch (Exception x) {
                    // Any parse failure, for example the value "abc", is rethrown as a
                    // ConversionException naming the attribute.
                    throw new ConversionException(an, x);
                }
                has_Seconds = true;
            }

            else if (an.equals("link")) {
                if (_Link != null)
                    throw new DuplicateAttributeException(an);
                _Link = xs.takeAttributeValue();
            } else {
                // Only seconds and link are accepted; any other attribute name ends unmarshalling
                // with InvalidAttributeException.
                throw new InvalidAttributeException(an);
            }
        }
        String s;
        // Missing character content yields an empty string, so after unmarshalling the content is
        // "" rather than null and marshal writes it back as empty text.
        if (xs.atChars(0))
            s = xs.takeChars(0);
        else
            s = "";
        try {
            _Content = String.valueOf(s);
        }

        catch (Exception x) {
            throw new ConversionException("content", x);
        }
        xs.takeEnd("TimeLinksJAX"); // </TimeLinksJAX>
    }

    public static TimeLinksJAX unmarshal(InputStream in)
        throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }

    public static TimeLinksJAX unmarshal(XMLScanner xs)
        throws UnmarshalException {
        return unmarshal(xs, newDispatcher());
    }

    public static TimeLinksJAX unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException {
        return (TimeLinksJAX) d.unmarshal(xs, TimeLinksJAX.class);
    }

    public boolean equals(Object ob) {
        if (this == ob)
            return true;
        if (!(ob instanceof TimeLinksJAX))
            return false;
        TimeLinksJAX tob = (TimeLinksJAX) ob;

        // An unset seconds differs from one set to 0, and the != comparison makes a NaN value
        // unequal even to an identical copy.
        if (has_Seconds) {
            if (!tob.has_Seconds)
                return false;
            if (_Seconds != tob._Seconds)
                return false;
        } else if (tob.has_Seconds)
            return false;

        if (_Link != null) {
            if (tob._Link == null)
                return false;
            if (!_Link.equals(tob._Link))
                return false;
        } else if (tob._Link != null) { return false; }

        if (_Content != null) {
            if (tob._Content == null)
                return false;
            if (!_Content.equals(tob._Content))
                return false;
        } else if (tob._Content != null) { return false; }

        return true;
    }

    public int hashCode() {
        int h = 0;
        // Folds the 64-bit pattern into an int by XORing its high and low halves; for 1.0 the bits
        // 0x3FF0000000000000 give 0x3FF00000. Absent fields contribute 0.
        h = 31 * h +
            (has_Seconds
             ? (int) (Double.doubleToLongBits(_Seconds) ^
                      Double.doubleToLongBits(_Seconds) >>>
                      32)
             : 0);
        h = 127 * h + (_Link != null ? _Link.hashCode() : 0);
        h = 127 * h + (_Content != null ? _Content.hashCode() : 0);
        return h;
    }

    public String toString() {
        // Produces a debugging form such as <<TimeLinksJAX seconds=1.5 link=a content=b>>, leaving
        // out absent parts.
        StringBuffer sb = new StringBuffer("<<TimeLinksJAX");
        if (has_Seconds) {
            sb.append(" seconds=");
            sb.append(Double.toString(_Seconds));
        }
        if (_Link != null) {
            sb.append(" link=");
            sb.append(_Link.toString());
        }
        if (_Content != null) {
            sb.append(" content=");
            sb.append(_Content.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static Dispatcher newDispatcher() {
        return CellBioViewJAX.newDispatcher();
    }

};

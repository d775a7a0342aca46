/*
 * Maps a view's layout and links to and from an XML element named CellBioViewJAX, using the
 * javax.xml.bind marshalling API. Each int and boolean attribute has a presence flag beside its
 * value, while strings and child objects use null to mean absent. validateThis checks the required
 * items on this object, and validate walks its children. unmarshal reads attributes in any order,
 * then zero or more TimeLinksJAX elements, then one InteractionJAX, and marshal writes them in
 * that same order. The static unmarshal methods send an input stream through a dispatcher that
 * knows the three element names.
 */
package calvotor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.MarshallableRootElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.NoValueException;
import javax.xml.bind.PredicatedLists;
import javax.xml.bind.RootElement;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidatableObject;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class CellBioViewJAX extends MarshallableRootElement implements RootElement {
    /**
     * Each primitive value has a has_ flag because an int or boolean cannot be null. The matching
     * getter throws NoValueException while the flag is false.
     */
    private boolean _Resizeable;
    private boolean has_Resizeable;
    private int _X;
    private boolean has_X;
    private int _Y;
    private boolean has_Y;
    private int _Width;
    private boolean has_Width;
    private int _Height;
    private boolean has_Height;
    private String _ViewName;
    private String _FileName;
    private String _Interaction;
    /**
     * May hold only TimeLinksJAX objects, as enforced by the predicate; it is null after
     * deleteTimeLinksJAX.
     */
    private List _TimeLinksJAX;
    /**
     * The predicate instance reused by emptyTimeLinksJAX and unmarshal whenever they rebuild the
     * list.
     */
    private PredicatedLists.Predicate pred_TimeLinksJAX;
    private InteractionJAX _InteractionJAX;

    public boolean getResizeable() {
        if(has_Resizeable) return _Resizeable;
        else throw new NoValueException("resizeable");
    }
    public void setResizeable(boolean _Resizeable) {
        this._Resizeable = _Resizeable;
        has_Resizeable = true;
        invalidate();
    }
    public boolean hasResizeable() {
        return has_Resizeable;
    }
    /**
     * Clears only the flag. The old value stays in the field, but getters, equals, hashCode,
     * toString and marshal all ignore it.
     */
    public void deleteResizeable() {
        has_Resizeable = false;
        invalidate();
    }

    public int getX() {
        if(has_X) return _X;
        else throw new NoValueException("x");
    }
    public void setX(int _X) {
        this._X = _X;
        has_X = true;
        invalidate();
    }
    public boolean hasX() {
        return has_X;
    }
    /**
     * As with resizeable, the cleared flag hides the kept value. marshal writes x unconditionally,
     * so it will then throw from getX.
     */
    public void deleteX() {
        has_X = false;
        invalidate();
    }

    public int getY() {
        if(has_Y) return _Y;
        else throw new NoValueException("y");
    }
    public void setY(int _Y) {
        this._Y = _Y;
        has_Y = true;
        invalidate();
    }
    public boolean hasY() {
        return has_Y;
    }
    public void deleteY() {
        has_Y = false;
        invalidate();
    }

    public int getWidth() {
        if(has_Width) return _Width;
        else throw new NoValueException("width");
    }
    public void setWidth(int _Width) {
        this._Width = _Width;
        has_Width = true;
        invalidate();
    }
    public boolean hasWidth() {
        return has_Width;
    }
    public void deleteWidth() {
        has_Width = false;
        invalidate();
    }

    public int getHeight() {
        if(has_Height) return _Height;
        else throw new NoValueException("height");
    }
    public void setHeight(int _Height) {
        this._Height = _Height;
        has_Height = true;
        invalidate();
    }
    public boolean hasHeight() {
        return has_Height;
    }
    public void deleteHeight() {
        has_Height = false;
        invalidate();
    }

    public String getViewName() {
        return _ViewName;
    }
    /**
     * Strings have no flag, so null means absent. validateThis requires viewName.
     */
    public void setViewName(String _ViewName) {
        this._ViewName = _ViewName;
        if(_ViewName == null) invalidate();
    }

    public String getFileName() {
        return _FileName;
    }
    /**
     * fileName is optional: validateThis does not require it, and marshal writes it only when it
     * is non-null.
     */
    public void setFileName(String _FileName) {
        this._FileName = _FileName;
        if(_FileName == null) invalidate();
    }

    public String getInteraction() {
        return _Interaction;
    }
    public void setInteraction(String _Interaction) {
        this._Interaction = _Interaction;
        if(_Interaction == null) invalidate();
    }

    /**
     * Returns the field's own list, so changes made through it are seen by this object.
     */
    public List getTimeLinksJAX() {
        return _TimeLinksJAX;
    }
    public void deleteTimeLinksJAX() {
        _TimeLinksJAX = null;
        invalidate();
    }
    /**
     * Replaces the list with a new empty one checked by the stored predicate. deleteTimeLinksJAX
     * instead sets the field to null.
     */
    public void emptyTimeLinksJAX() {
        _TimeLinksJAX = PredicatedLists.createInvalidating(this,
            pred_TimeLinksJAX, new ArrayList());
    }

    public InteractionJAX getInteractionJAX() {
        return _InteractionJAX;
    }
    public void setInteractionJAX(InteractionJAX _InteractionJAX) {
        this._InteractionJAX = _InteractionJAX;
        if(_InteractionJAX == null) invalidate();
    }

    /**
     * Checks presence only. It requires the x, y, width, height and viewName attributes and the
     * InteractionJAX child; resizeable, fileName, interaction and the links may be absent. Only
     * the first missing item found is reported.
     */
    public void validateThis()
        throws LocalValidationException
    {
        if(!has_X)
            throw new MissingAttributeException("x");
        if(!has_Y)
            throw new MissingAttributeException("y");
        if(!has_Width)
            throw new MissingAttributeException("width");
        if(!has_Height)
            throw new MissingAttributeException("height");
        if(_ViewName == null)
            throw new MissingAttributeException("viewName");
        if(_InteractionJAX == null)
            throw new MissingContentException("InteractionJAX");
    }

    /**
     * Passes each link to the validator in list order, then the InteractionJAX child.
     */
    public void validate(Validator v)
        throws StructureValidationException
    {
        for(Iterator i = _TimeLinksJAX.iterator(); i.hasNext(); )
            v.validate((ValidatableObject)i.next());
        v.validate(_InteractionJAX);
    }

    /**
     * Expects x, y, width, height and viewName to be set, because they are written without checks;
     * an unset int makes its getter throw NoValueException. The order of writes matches what
     * unmarshal reads back.
     */
    public void marshal(Marshaller m)
        throws IOException
    {
        XMLWriter w = m.writer();
        w.start("CellBioViewJAX");
        if(has_Resizeable)
            w.attribute("resizeable", printBoolean(getResizeable()));
        w.attribute("x", Integer.toString(getX()));
        w.attribute("y", Integer.toString(getY()));
        w.attribute("width", Integer.toString(getWidth()));
        w.attribute("height", Integer.toString(getHeight()));
        w.attribute("viewName", _ViewName.toString());
        if(_FileName != null) {
            w.attribute("fileName", _FileName.toString());
        }
        if(_Interaction != null) {
            w.attribute("interaction", _Interaction.toString());
        }
        // Each link becomes its own child element, written before the single InteractionJAX child.
        if(_TimeLinksJAX.size() > 0)
            for(Iterator i = _TimeLinksJAX.iterator(); i.hasNext();)
                m.marshal((MarshallableObject)i.next());
        m.marshal(_InteractionJAX);
        w.end("CellBioViewJAX");
    }

    private static String printBoolean(boolean f) {
        return(f ? "true" : "false");
    }

    /**
     * Attributes may arrive in any order, but each only once; a name outside the eight known ones
     * throws InvalidAttributeException. This method does not check that required attributes are
     * present; validateThis does that.
     */
    public void unmarshal(Unmarshaller u)
        throws UnmarshalException
    {
        XMLScanner xs = u.scanner();
        u.validator();
        String an;
        xs.takeStart("CellBioViewJAX");
        while(xs.atAttribute()) {
            an = xs.takeAttributeName();
            if(an.equals("resizeable")) {
                if(has_Resizeable) throw new DuplicateAttributeException(an);
                try {
                    _Resizeable = readBoolean(xs.takeAttributeValue());
                }
                catch(Exception x) { throw new ConversionException(an, x); }
                has_Resizeable = true;
            } else if(an.equals("x")) {
                if(has_X) throw new DuplicateAttributeException(an);
                try {
                    // Any parse failure, such as x="ten" rejected by Integer.parseInt, is wrapped
                    // in a ConversionException that names the attribute.
                    _X = Integer.parseInt(xs.takeAttributeValue());
                }
                catch(Exception x) { throw new ConversionException(an, x); }
                has_X = true;
            } else if(an.equals("y")) {
                if(has_Y) throw new DuplicateAttributeException(an);
                try {
                    _Y = Integer.parseInt(xs.takeAttributeValue());
                }
                catch(Exception x) { throw new ConversionException(an, x); }
                has_Y = true;
            } else if(an.equals("width")) {
                if(has_Width) throw new DuplicateAttributeException(an);
                try {
                    _Width = Integer.parseInt(xs.takeAttributeValue());
                }
                catch(Exception x) { throw new ConversionException(an, x); }
                has_Width = true;
            } else if(an.equals("height")) {
                if(has_Height) throw new DuplicateAttributeException(an);
                try {
                    _Height = Integer.parseInt(xs.takeAttributeValue());
                }
                catch(Exception x) { throw new ConversionException(an, x); }
                has_Height = true;
            } else if(an.equals("viewName")) {
                // For string attributes, a non-null field means the attribute was already read.
                if(_ViewName != null) throw new DuplicateAttributeException(an);
                _ViewName = xs.takeAttributeValue();
            } else if(an.equals("fileName")) {
                if(_FileName != null) throw new DuplicateAttributeException(an);
                _FileName = xs.takeAttributeValue();
            } else if(an.equals("interaction")) {
                if(_Interaction != null) throw new DuplicateAttributeException(an);
                _Interaction = xs.takeAttributeValue();
            } else {
                throw new InvalidAttributeException(an);
            }
        }
        // Links are collected into one list while reading, then wrapped with createInvalidating in
        // the same way the constructor builds the list.
        List l = PredicatedLists.create(this, pred_TimeLinksJAX, new ArrayList());
        // Consumes consecutive TimeLinksJAX start tags. The first other element ends the loop and
        // is read as the InteractionJAX, so any other element type there fails the cast.
        while(xs.atStart("TimeLinksJAX")) {
            l.add((TimeLinksJAX)u.unmarshal());
        }
        _TimeLinksJAX = PredicatedLists.createInvalidating(this, pred_TimeLinksJAX, l);
        _InteractionJAX = (InteractionJAX)u.unmarshal();
        xs.takeEnd("CellBioViewJAX");
    }

    /**
     * Matches exactly and is case-sensitive, so "TRUE" or "1" throws ConversionException.
     */
    private static boolean readBoolean(String s)
        throws ConversionException
    {
        if(s.equals("true")) {
            return true;
        } else if(s.equals("false")) {
            return false;
        } else {
            throw new ConversionException(s);
        }
    }

    /**
     * Opens a scanner on the stream and builds a fresh dispatcher, so each call creates its own
     * element-name map.
     */
    public static CellBioViewJAX unmarshal(InputStream in)
        throws UnmarshalException
    {
        return unmarshal(XMLScanner.open(in));
    }

    public static CellBioViewJAX unmarshal(XMLScanner xs)
        throws UnmarshalException
    {
        return unmarshal(xs, newDispatcher());
    }

    /**
     * The expected root class is passed to the dispatcher, and the result is cast to it.
     */
    public static CellBioViewJAX unmarshal(XMLScanner xs, Dispatcher d)
        throws UnmarshalException
    {
        return (CellBioViewJAX)d.unmarshal(xs, CellBioViewJAX.class);
    }

    /**
     * Two objects are equal when every presence flag matches and, only where a value is present,
     * the values match; a deleted value left in its field is never compared. Lists and
     * InteractionJAX are compared with their own equals.
     */
    public boolean equals(Object ob) {
        if(this == ob) return true;
        if(!(ob instanceof CellBioViewJAX)) return false;
        CellBioViewJAX tob = (CellBioViewJAX)ob;
        if(has_Resizeable) {
            if(!tob.has_Resizeable) return false;
            if(_Resizeable != tob._Resizeable) return false;
        } else {
            if(tob.has_Resizeable) return false;
        }
        if(has_X) {
            if(!tob.has_X) return false;
            if(_X != tob._X) return false;
        } else {
            if(tob.has_X) return false;
        }
        if(has_Y) {
            if(!tob.has_Y) return false;
            if(_Y != tob._Y) return false;
        } else {
            if(tob.has_Y) return false;
        }
        if(has_Width) {
            if(!tob.has_Width) return false;
            if(_Width != tob._Width) return false;
        } else {
            if(tob.has_Width) return false;
        }
        if(has_Height) {
            if(!tob.has_Height) return false;
            if(_Height != tob._Height) return false;
        } else {
            if(tob.has_Height) return false;
        }
        if(_ViewName != null) {
            if(tob._ViewName == null) return false;
            if(!_ViewName.equals(tob._ViewName)) return false;
        } else {
            if(tob._ViewName != null) return false;
        }
        if(_FileName != null) {
            if(tob._FileName == null) return false;
            if(!_FileName.equals(tob._FileName)) return false;
        } else {
            if(tob._FileName != null) return false;
        }
        if(_Interaction != null) {
            if(tob._Interaction == null) return false;
            if(!_Interaction.equals(tob._Interaction)) return false;
        } else {
            if(tob._Interaction != null) return false;
        }
        if(_TimeLinksJAX != null) {
            if(tob._TimeLinksJAX == null) return false;
            if(!_TimeLinksJAX.equals(tob._TimeLinksJAX)) return false;
        } else {
            if(tob._TimeLinksJAX != null) return false;
        }
        if(_InteractionJAX != null) {
            if(tob._InteractionJAX == null) return false;
            if(!_InteractionJAX.equals(tob._InteractionJAX)) return false;
        } else {
            if(tob._InteractionJAX != null) return false;
        }
        return true;
    }

    /**
     * Folds the primitive values in with factor 31, then the strings and children with factor 127,
     * counting absent parts as 0 and letting int overflow wrap. For example, resizeable
     * contributes 137 when true, 139 when false and 0 when unset, so the three states hash apart.
     */
    public int hashCode() {
        int h = 0;
        h = 31 * h + (has_Resizeable ? (_Resizeable ? 137 : 139) : 0);
        h = 31 * h + (has_X ? _X : 0);
        h = 31 * h + (has_Y ? _Y : 0);
        h = 31 * h + (has_Width ? _Width : 0);
        h = 31 * h + (has_Height ? _Height : 0);
        h = 127 * h + (_ViewName != null ? _ViewName.hashCode() : 0);
        h = 127 * h + (_FileName != null ? _FileName.hashCode() : 0);
        h = 127 * h + (_Interaction != null ? _Interaction.hashCode() : 0);
        h = 127 * h + (_TimeLinksJAX != null ? _TimeLinksJAX.hashCode() : 0);
        h = 127 * h + (_InteractionJAX != null ? _InteractionJAX.hashCode() : 0);
        return h;
    }

    /**
     * Only present fields appear, and the boolean is written as true or false.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("<<CellBioViewJAX");
        if(has_Resizeable) {
            sb.append(" resizeable=");
            sb.append(printBoolean(_Resizeable));
        }
        if(has_X) {
            sb.append(" x=");
            sb.append(Integer.toString(_X));
        }
        if(has_Y) {
            sb.append(" y=");
            sb.append(Integer.toString(_Y));
        }
        if(has_Width) {
            sb.append(" width=");
            sb.append(Integer.toString(_Width));
        }
        if(has_Height) {
            sb.append(" height=");
            sb.append(Integer.toString(_Height));
        }
        if(_ViewName != null) {
            sb.append(" viewName=");
            sb.append(_ViewName.toString());
        }
        if(_FileName != null) {
            sb.append(" fileName=");
            sb.append(_FileName.toString());
        }
        if(_Interaction != null) {
            sb.append(" interaction=");
            sb.append(_Interaction.toString());
        }
        if(_TimeLinksJAX != null) {
            sb.append(" TimeLinksJAX=");
            sb.append(_TimeLinksJAX.toString());
        }
        if(_InteractionJAX != null) {
            sb.append(" InteractionJAX=");
            sb.append(_InteractionJAX.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    /**
     * Registers the three element names this class reads, so unmarshal can map each start tag to
     * its class.
     */
    public static Dispatcher newDispatcher() {
        Dispatcher d = new Dispatcher();
        d.register("CellBioViewJAX", CellBioViewJAX.class);
        d.register("InteractionJAX", InteractionJAX.class);
        d.register("TimeLinksJAX", TimeLinksJAX.class);
        d.freezeElementNameMap();
        return d;
    }

    /**
     * Rejects any object that is not a TimeLinksJAX whenever the list checks an element.
     */
    private static class TimeLinksJAXPredicate implements PredicatedLists.Predicate {
        public void check(Object ob) {
            if(!(ob instanceof TimeLinksJAX))
                throw new InvalidContentObjectException(ob, TimeLinksJAX.class);
        }
    }

    /**
     * The list is built before pred_TimeLinksJAX is assigned, so it gets its own predicate
     * instance; later rebuilds use the stored one.
     */
    public CellBioViewJAX() {
        _TimeLinksJAX = PredicatedLists.createInvalidating(this, new TimeLinksJAXPredicate(), new ArrayList());
        pred_TimeLinksJAX = new TimeLinksJAXPredicate();
    }
}

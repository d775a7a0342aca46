/*
 * Checks the bound view classes end to end. A fully populated CellBioViewJAX is validated, written
 * with marshal and read back with unmarshal, and the result must compare and hash equal. Further
 * tests show that deleted attributes count as unset, and that validate and unmarshal both reject a
 * missing required attribute or child. They also show that the TimeLinksJAX list refuses other
 * types and that unconvertible or undeclared attributes fail reading. Helpers build the populated
 * view and wrap XML text as a UTF-8 stream.
 */
package calvotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

import javax.xml.bind.ConversionException;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.UnmarshalException;

public class CellBioViewJAXTest {

    /**
     * Smallest readable view: all five attributes plus the required InteractionJAX child. Tests
     * make broken copies with String.replace, such as dropping "x='1' " to lose x.
     */
    private static final String VIEW =
        "<CellBioViewJAX x='1' y='2' width='3' height='4' viewName='v'><InteractionJAX/></CellBioViewJAX>";

    private static TimeLinksJAX timeLink(double seconds, String link, String content) {
        TimeLinksJAX t = new TimeLinksJAX();
        t.setSeconds(seconds);
        t.setLink(link);
        t.setContent(content);
        return t;
    }

    private static CellBioViewJAX view() {
        CellBioViewJAX v = new CellBioViewJAX();
        v.setX(10);
        v.setY(20);
        v.setWidth(300);
        v.setHeight(200);
        // The name holds <, >, & and a double quote, so the equality after the round trip shows
        // these survive in an attribute value.
        v.setViewName("cell <1> & \"2\"");
        v.getTimeLinksJAX().add(timeLink(1.5, "a.nat", "first"));
        // The same markup characters, this time in element text. The values 1.5 and 3 check that
        // both fractional and whole seconds read back.
        v.getTimeLinksJAX().add(timeLink(3, "b.nat", "x < y & z"));
        InteractionJAX i = new InteractionJAX();
        i.setType("default");
        // Set to the text "null", an ordinary string, not a null reference.
        i.setActionlink("null");
        v.setInteractionJAX(i);
        return v;
    }

    private static ByteArrayInputStream in(String xml) {
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }

    // J68 + J69: a validated view is written and read back equal, children included.
    @Test
    public void writtenViewReadsBackEqual() throws Exception {
        CellBioViewJAX v = view();
        // validate throws if a required attribute or child is unset, so the view is known to be
        // complete before it is written.
        v.validate();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        v.marshal(out);

        // Reads the exact bytes just written, so any loss in writing or reading breaks the
        // equality below.
        CellBioViewJAX back = CellBioViewJAX.unmarshal(new ByteArrayInputStream(out.toByteArray()));

        assertEquals(v, back);
        // Equal objects must also hash equal. Both checks cover the TimeLinksJAX list and the
        // InteractionJAX child.
        assertEquals(v.hashCode(), back.hashCode());
    }

    // An attribute set and then deleted counts as never set, in the hash as in equals.
    @Test
    public void deletedAttributesHashAsNeverSet() {
        CellBioViewJAX v = new CellBioViewJAX();
        v.setResizeable(true);
        v.setX(5);
        v.deleteResizeable();
        v.deleteX();

        // A fresh view, with nothing ever set, is the reference for both checks.
        assertEquals(new CellBioViewJAX(), v);
        assertEquals(new CellBioViewJAX().hashCode(), v.hashCode());
    }

    // J70: a TimeLinksJAX is a root element of its own.
    @Test
    public void readsLoneTimeLinks() throws Exception {
        TimeLinksJAX t = TimeLinksJAX.unmarshal(in("<TimeLinksJAX link='a.nat' seconds='2.5'>go</TimeLinksJAX>"));

        assertEquals(timeLink(2.5, "a.nat", "go"), t);
    }

    @Test
    public void requiredContentIsValidated() throws Exception {
        CellBioViewJAX noWidth = view();
        noWidth.deleteWidth();
        // The exception message is just the missing attribute's name.
        assertEquals("width", assertThrows(MissingAttributeException.class, noWidth::validate).getMessage());

        CellBioViewJAX noInteraction = view();
        // A null InteractionJAX is missing required content, reported by a different exception
        // from a missing attribute.
        noInteraction.setInteractionJAX(null);
        assertThrows(MissingContentException.class, noInteraction::validate);

        // Reading checks the same rules once an element is built.
        assertThrows(MissingAttributeException.class,
                     () -> CellBioViewJAX.unmarshal(in(VIEW.replace("x='1' ", ""))));
        // Only UnmarshalException is required here, and assertThrows also accepts any subclass of
        // it.
        assertThrows(UnmarshalException.class,
                     () -> CellBioViewJAX.unmarshal(in(VIEW.replace("<InteractionJAX/>", ""))));
    }

    @Test
    public void timeLinksListTakesOnlyTimeLinks() {
        // A raw List, so that adding a String compiles; the list itself checks element types at
        // run time.
        List links = view().getTimeLinksJAX();

        assertThrows(InvalidContentObjectException.class, () -> links.add("text"));
        // The refused add leaves the two links from view() untouched.
        assertEquals(2, links.size());
    }

    @Test
    public void badAttributesFailReading() {
        ConversionException bad = assertThrows(ConversionException.class,
            () -> CellBioViewJAX.unmarshal(in(VIEW.replace("x='1'", "x='one'"))));
        // As with missing attributes, the message names the attribute, here "x".
        assertEquals("x", bad.getMessage());
        // "yes" is not accepted as a value for resizeable, so conversion fails.
        assertThrows(ConversionException.class,
            () -> CellBioViewJAX.unmarshal(in(VIEW.replace("x='1'", "x='1' resizeable='yes'"))));
        // A non-numeric seconds value fails the same way on a lone TimeLinksJAX.
        assertThrows(ConversionException.class,
            () -> TimeLinksJAX.unmarshal(in("<TimeLinksJAX seconds='soon'/>")));

        // An attribute the element does not declare is rejected and named in the message.
        assertEquals("colour", assertThrows(InvalidAttributeException.class,
            () -> CellBioViewJAX.unmarshal(in(VIEW.replace("x='1'", "x='1' colour='red'")))).getMessage());
        assertThrows(InvalidAttributeException.class,
            () -> InteractionJAX.unmarshal(in("<InteractionJAX kind='x'/>")));
    }
}

// Stand-in for the binding runtime's RootElement: an element that can stand as a document's root.
package javax.xml.bind;

public interface RootElement {
    void validateThis() throws LocalValidationException;

    void validate() throws StructureValidationException;
}

// Stand-in for the binding runtime's Validator: checks an object tree, skipping objects already valid.
package javax.xml.bind;

public class Validator {

    public void validate(ValidatableObject ob) throws StructureValidationException {
        if (ob == null)
            throw new MissingContentException("null content");
        if (!ob.isValid())
            ob.validateThis();
        ob.validate(this);
        ob.setValid();
    }
}

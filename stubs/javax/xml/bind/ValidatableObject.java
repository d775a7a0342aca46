// Stand-in for the binding runtime's ValidatableObject: a bound object that remembers whether it was validated.
package javax.xml.bind;

public abstract class ValidatableObject {
    private boolean valid;

    /** Checks this object's own attributes and content, not its children. */
    public abstract void validateThis() throws LocalValidationException;

    /** Hands each child to the validator. */
    public abstract void validate(Validator v) throws StructureValidationException;

    public final void invalidate() {
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }

    void setValid() {
        valid = true;
    }

    public final void validate() throws StructureValidationException {
        new Validator().validate(this);
    }
}

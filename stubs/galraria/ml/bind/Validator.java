// Stand-in for the binding runtime's Validator: checks an object tree, skipping objects already valid.
package galraria.ml.bind;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class Validator {
    private final Set<ValidatableObject> seen = Collections.newSetFromMap(new IdentityHashMap<>());

    public void validate(ValidatableObject ob) throws StructureValidationException {
        if (ob == null)
            throw new MissingContentException("null content");
        if (!seen.add(ob))
            return; // already visited: a cycle or a shared object
        if (!ob.isValid())
            ob.validateThis();
        ob.validate(this);
        ob.setValid();
    }
}

// Stand-in for the binding runtime's MarshallableObject: a bound object that can write and read itself.
package javax.xml.bind;

import java.io.IOException;

public abstract class MarshallableObject extends ValidatableObject {
    public abstract void marshal(Marshaller m) throws IOException;

    public abstract void unmarshal(Unmarshaller u) throws UnmarshalException;
}

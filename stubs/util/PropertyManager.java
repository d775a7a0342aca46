// Stand-in for the outside application framework's PropertyManager: marks a class that keeps properties.
package util;

public interface PropertyManager {
}

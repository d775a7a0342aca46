/*
 * An empty package-private class with no fields or methods.
 */
package calvotor;

class CellBioViewJAX$1
{

}

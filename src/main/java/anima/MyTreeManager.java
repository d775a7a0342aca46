/*
 * Lets a holder be asked to rebuild its tree model from current data.
 */
package anima;

public interface MyTreeManager
{
    public void reloadTree();
}

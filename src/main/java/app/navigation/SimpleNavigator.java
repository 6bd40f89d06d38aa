/*
 * Placeholder navigator with only a name resource and id.
 */
package app.navigation;

public final class SimpleNavigator extends PlaceholderNavigator
{
    public SimpleNavigator(int _nameRes, int _id)
    {
        super(_nameRes, _id);
    }
}

// Stand-in for Media3's DefaultExtractorsFactory (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor;

public class DefaultExtractorsFactory {
    public static interface ExtensionLoader {
    }

    public static Object g;

    public Object c;

    public Object b;

    public Object d;
}

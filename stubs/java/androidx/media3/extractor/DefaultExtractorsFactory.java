// Stand-in for Media3's DefaultExtractorsFactory (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor;

public class DefaultExtractorsFactory {
    public static interface ExtensionLoader {
        /** Finds an extension extractor's constructor by reflection. */
        public static interface ConstructorSupplier {
            java.lang.reflect.Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
                    java.lang.reflect.InvocationTargetException;
        }
    }

    public static int[] g = new int[0];

    public Object c;

    public Object b;

    public Object d;
}

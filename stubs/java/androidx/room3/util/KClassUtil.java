// Stands in for androidx.room3.util.KClassUtil (room3-runtime, an AAR that is not served): makes the generated
// implementation of a database class, found by name (the class name with "_Impl").
package androidx.room3.util;

public final class KClassUtil {
    private KClassUtil() {
    }

    /** findAndInstantiateDatabaseImpl */
    public static Object a(Class<?> klass) {
        String fullPackage = klass.getPackage() == null ? "" : klass.getPackage().getName();
        String name = klass.getCanonicalName();
        String postPackageName = fullPackage.isEmpty() ? name : name.substring(fullPackage.length() + 1);
        String implName = postPackageName.replace('.', '_') + "_Impl";
        String fullClassName = fullPackage.isEmpty() ? implName : fullPackage + "." + implName;
        try {
            return Class.forName(fullClassName, true, klass.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot find implementation for " + name + ". " + implName + " does not exist", e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to create an instance of " + name, e);
        }
    }
}

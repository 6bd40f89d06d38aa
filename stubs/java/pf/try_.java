// Stand-in for an obfuscated library class the app names pf.try_ (a group list read by index): only the members the app's code uses.
package pf;

public class try_ {
    public Object c(int p0) {
        return null;
    }
}

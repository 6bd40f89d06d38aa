// Stand-in for Media3's Label (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common;

public class Label {

    public Object a;

    public Object b;
}

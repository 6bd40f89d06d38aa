// Stand-in for Media3's CuesWithTiming (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor.text;

public class CuesWithTiming {

    public Object b;

    public Object a;

    public Object c;

    public Object d;
}

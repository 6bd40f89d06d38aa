// Stand-in for Media3's FlacStreamMetadata (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor;

public class FlacStreamMetadata {

    public Object e;

    public Object j;
}

// Stand-in for Media3's TrackGroup (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common;

public class TrackGroup {

    public Object c_3;
}

// Stand-in for Media3's Metadata (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common;

public class Metadata {
}

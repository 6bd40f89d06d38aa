// Stand-in for Media3's SeiReader (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor.ts;

public class SeiReader {
}

// Stand-in for Media3's ExtractorsFactory: only the members the app's code uses.
package androidx.media3.extractor;

public interface ExtractorsFactory {
    // createExtractors; some implementers name it c()
    default Extractor[] createExtractors() {
        return c();
    }

    default Extractor[] c() {
        return new Extractor[0];
    }
}

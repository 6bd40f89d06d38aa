// Stand-in for the Coil image loader's successful result: the loaded image.
package app.request;

public final class RequestResult {
    /** The image (a Bitmap). */
    public final Object value;

    public RequestResult(Object value) {
        this.value = value;
    }
}

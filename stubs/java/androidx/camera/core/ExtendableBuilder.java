// Stand-in for CameraX's ExtendableBuilder (a camera stand-in: no device is opened): a use case's builder whose options
// an extender can add to. Only the members the app's code uses.
package androidx.camera.core;

import androidx.camera.core.impl.MutableOptionsBundle;

public interface ExtendableBuilder {
    /** getMutableConfig: the builder's options. */
    MutableOptionsBundle c();
}

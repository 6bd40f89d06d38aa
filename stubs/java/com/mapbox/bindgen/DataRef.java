// Stand-in for Mapbox's bindgen DataRef (a byte buffer): only the members the app's code calls.
package com.mapbox.bindgen;

public final class DataRef {
    private final java.nio.ByteBuffer buffer;

    public DataRef(java.nio.ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static DataRef allocateNative(int size) {
        return new DataRef(java.nio.ByteBuffer.allocateDirect(size));
    }

    public java.nio.ByteBuffer getBuffer() {
        return buffer;
    }
}

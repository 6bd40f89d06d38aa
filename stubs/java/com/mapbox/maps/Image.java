// Stand-in for Mapbox Maps' Image (a style image): only the members the app's code calls.
package com.mapbox.maps;

public class Image {
    private final int width;
    private final int height;
    private final byte[] data;

    public Image(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getData() {
        return data;
    }
}

/*
 * Names the camera values used in animator callbacks: center, zoom, bearing, pitch, anchor and
 * padding.
 */
package app.map.animation;

public enum CameraProperty {
   CENTER,
   ZOOM,
   BEARING,
   PITCH,
   ANCHOR,
   PADDING;
}

package app.gesture;

/**
 * A screen showing a zoomable photo that a vertical drag can dismiss (TouchListener): asked
 * whether the drag closes the photo, and told where the drag was let go.
 */
public interface OverlayListener {
	boolean tryCloseOnDrag(float translation);

	void onDragReleased(float translation);
}

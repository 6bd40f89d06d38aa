package app.gesture;

public interface OverlayListener {
	
}

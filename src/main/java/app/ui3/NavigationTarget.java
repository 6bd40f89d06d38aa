package app.ui3;

/**
 * Marker type; adds no members beyond MapLayer.
 */
public interface NavigationTarget extends MapLayer {}

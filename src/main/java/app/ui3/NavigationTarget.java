package app.ui3;

/**
 * Marker type; adds no members beyond BaseTarget.
 */
public interface NavigationTarget extends BaseTarget {}

package app.assetcache;

/**
 * Declares no members, so it adds only a type.
 */
public interface Tag {}

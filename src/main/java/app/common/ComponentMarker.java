package app.common;

/**
 * The type TypeTokenFactory registers a component under; each call makes its own instance.
 */
public interface ComponentMarker {
}

/*
 * Marker interface that declares no methods.
 */
package app.ui.callbacks;

public interface ActionMarker {
}

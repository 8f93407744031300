/*
 * Marker interface with no methods; LibraryFragment requires its host activity to implement it.
 */
package app.ui.adapter;

public interface LibraryHost {
}

// Stand-in for butterknife.Unbinder (butterknife runtime), as called by the app.
package butterknife;

/**
 * What ButterKnife.bind returns: the generated view binding of a target.
 */
public interface Unbinder {
    /** Nothing was bound: the target has no generated binding. */
    Unbinder EMPTY = () -> { };

    void unbind();
}

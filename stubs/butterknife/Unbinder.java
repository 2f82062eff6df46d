// Stand-in for butterknife.Unbinder (ButterKnife, not reachable here): only the members this app calls.
package butterknife;

/**
 * In ButterKnife unbind is abstract; here it does nothing by default.
 */
public interface Unbinder {
    Unbinder EMPTY = new Unbinder() {
    };

    /** Bindings with nothing to undo leave this out. */
    default void unbind() {
    }
}

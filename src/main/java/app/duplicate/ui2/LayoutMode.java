/*
 * Picks how file lists lay out: vertical list, horizontal list or grid.
 */
package app.duplicate.ui2;

public enum LayoutMode {
    LINEAR_VERTICAL,
    LINEAR_HORIZONTAL,
    GRID
}

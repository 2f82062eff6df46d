/*
 * Holds one junk entry's display name, optional path and size in bytes, ticked for removal by
 * default.
 */
package app.cleaner.core.model;

/**
 * One junk entry: a file or folder on external storage (path set) or an app's cache (no path).
 */
public class JunkFileItem {
    public String name;
    public String path;
    public long size;
    public boolean checked = true;

    public JunkFileItem(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}

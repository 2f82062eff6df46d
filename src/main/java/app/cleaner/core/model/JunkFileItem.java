package app.cleaner.core.model;

/**
 * One junk entry: an app's cache (packageName set) or a file or folder on external storage (path set).
 */
public class JunkFileItem {
    public String name;
    public String path;
    public String packageName;
    public long size;
    public boolean checked = true;

    public JunkFileItem(String name, String path, String packageName, long size) {
        this.name = name;
        this.path = path;
        this.packageName = packageName;
        this.size = size;
    }
}

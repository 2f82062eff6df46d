/*
 * A mutable holder; totalSize and count are set by whoever builds it and are never computed from
 * items.
 */
package core.cleaner.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The user apps or the system apps (type 0 / 1), with their count and total size.
 */
public class AppGroup {
    public String title;
    public int type;
    public long totalSize;
    public int count;
    public List<AppEntry> items = new ArrayList<>();
}

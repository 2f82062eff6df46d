/*
 * Collects JunkFileItem entries under one name, ticked by default.
 */
package app.cleaner.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A kind of junk with its items; size is the sum of the items' sizes.
 */
public class JunkGroup {
    public String name;
    public long size;
    public boolean checked = true;
    public List<JunkFileItem> children = new ArrayList<>();

    public JunkGroup(String name) {
        this.name = name;
    }

    public void add(JunkFileItem item) {
        children.add(item);
        // Only add keeps size in step; items put straight into children are not counted.
        size += item.size;
    }
}

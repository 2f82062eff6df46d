/*
 * Wraps a list of package names in one object so the whole list can be serialized and read back as
 * a unit.
 */
package lib.cleaner.app.model;

import java.util.List;

/**
 * Package names of a stored app list, kept in the preferences as Gson JSON.
 */
public class PackageNameList {
    public List<String> packageNames;

    public PackageNameList(List<String> packageNames) {
        this.packageNames = packageNames;
    }
}

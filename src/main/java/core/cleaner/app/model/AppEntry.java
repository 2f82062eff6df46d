/*
 * A mutable holder with no logic; every field is filled in by the code that builds the lists.
 */
package core.cleaner.app.model;

import android.content.pm.ApplicationInfo;

/**
 * One installed app in the uninstall and app manager lists; score orders a group.
 */
public class AppEntry {
    public ApplicationInfo applicationInfo;
    public long size;
    public String sizeText;
    public float score;
}

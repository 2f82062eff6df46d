/*
 * Named group pairing a duplicates list with a files list and a selected flag, false by default.
 */
package app.files.model;

import java.util.ArrayList;

public class ScanGroup {
    public String name;
    public ArrayList<FileItem> duplicates;
    public ArrayList<FileItem> files;
    public Boolean selected = Boolean.valueOf(false);
}

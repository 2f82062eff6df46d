/*
 * Holds one scanned file, a checked flag that starts true, and a numeric type code that starts at
 * 11.
 */
package app.files.model;

import android.graphics.BitmapFactory;

import java.io.File;

public class FileItem{
    public File file;
    public boolean checked = true;
    public int fileType = 11;

    public void setFile(File file) {
        this.file = file;
        // fileType must be set before setFile, since this check reads it; the decode result and
        // any exception are ignored.
        if ((this.fileType == 1 || this.fileType == 2) && file.exists()) {
            try {
                BitmapFactory.decodeFile(this.file.getAbsolutePath());
            } catch (Exception e) {
            }
        }
    }
}

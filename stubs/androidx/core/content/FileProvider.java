// Stand-in for androidx.core.content.FileProvider (AndroidX, not reachable here): only the members this app calls.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;

/**
 * Names files as content:// Uris under the provider's authority, by the external-path roots (the
 * only kind the app declares) of the paths file of its manifest entry (meta-data
 * android.support.FILE_PROVIDER_PATHS).
 */
public class FileProvider extends ContentProvider {
    /**
     * Only external-path roots count here, the first root that holds the file wins, and the paths
     * file is read on every call; AndroidX knows more kinds of root and picks the most specific
     * one.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
            PackageManager manager = context.getPackageManager();
            XmlResourceParser paths = manager.resolveContentProvider(authority, PackageManager.GET_META_DATA)
                    .loadXmlMetaData(manager, "android.support.FILE_PROVIDER_PATHS");
            for (int type = paths.next(); type != XmlPullParser.END_DOCUMENT; type = paths.next()) {
                if (type != XmlPullParser.START_TAG || !paths.getName().equals("external-path")) {
                    continue;
                }
                String sub = paths.getAttributeValue(null, "path");
                String base = new File(Environment.getExternalStorageDirectory(), sub == null ? "" : sub).getCanonicalPath();
                if (path.startsWith(base + "/")) {
                    return new Uri.Builder().scheme("content").authority(authority)
                            .appendPath(paths.getAttributeValue(null, "name"))
                            .appendEncodedPath(Uri.encode(path.substring(base.length() + 1), "/")).build();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the paths of " + authority, e);
        }
        throw new IllegalArgumentException("No root of " + authority + " holds " + path);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Never deletes here; AndroidX deletes the file and returns 1.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * Finds files on external storage by name suffix and reports either all files of one category or
 * groups of files with matching content. Two AsyncTasks share this scanner's maps to do it. Each
 * task rebuilds filesByExtension with initExtensionMaps, walks the primary storage root and then
 * the volumes found by scanStorageVolumes with the recursive scanFiles, and narrows the result to
 * one category through getFilesByCategory. ScanTask turns every matching file into a FileItem,
 * while DuplicateTask groups files first by length and then by isSameContent. Both hand a
 * ScanGroup to a ScanListener, and activity must be set first because every map key and title is
 * read from its string resources.
 */
package app.duplicate.ui;

import android.Manifest;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import app.duplicate.ui.util.FileSizeFormatter;
import app.files.model.FileItem;
import app.files.model.ScanGroup;
import app.common.util.text.Strings;
import app.files.model.FileType;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class FileScanner
{
    /**
     * Maps each registered key, read from the activity's string resources, to the files whose name
     * ends in that suffix. scanFiles only adds to lists already present under a key, so
     * initExtensionMaps must run before a scan or every file is skipped.
     */
    public HashMap<String, ArrayList<File>> filesByExtension;
    public static int counter;
    /**
     * Source of every key and title string, of the permission checks and of the volume list. The
     * constructor does not set it, so the caller must assign it before calling any method that
     * reads resources.
     */
    public AppCompatActivity activity;
    /**
     * Rebuilt on each requestStoragePermissions call and holds only the permissions not yet
     * granted at that moment.
     */
    public ArrayList<String> permissions;
    /**
     * Category views filled by getFilesByCategory. Each maps a key to the very list object held in
     * filesByExtension, not a copy, so a view shows whatever the latest scan put into that list.
     */
    public HashMap<String, ArrayList<File>> documentsByType = new HashMap<String, ArrayList<File>>();
    public HashMap<String, ArrayList<File>> pdfMap = new HashMap<String, ArrayList<File>>();
    public HashMap<String, ArrayList<File>> wordMap = new HashMap<String, ArrayList<File>>();
    public HashMap<String, ArrayList<File>> excelMap = new HashMap<String, ArrayList<File>>();
    public HashMap<String, ArrayList<File>> imageMap = new HashMap<String, ArrayList<File>>();
    public HashMap<String, ArrayList<File>> videoMap = new HashMap<String, ArrayList<File>>();
    public HashMap<String, ArrayList<File>> audioMap = new HashMap<String, ArrayList<File>>();
    public HashMap<String, ArrayList<File>> otherMap = new HashMap<String, ArrayList<File>>();
    /**
     * Category 10 view, holding only the zip key once getFilesByCategory(10) has run.
     */
    public HashMap<String, ArrayList<File>> zipMap;
    /**
     * Category 6 view, holding only the apk key once getFilesByCategory(6) has run.
     */
    public HashMap<String, ArrayList<File>> apkMap;

    /**
     * Static, so shared by every FileScanner instance; in this code ScanTask only logs it in
     * onPostExecute.
     */
    static public ArrayList<ScanGroup> results = new ArrayList<ScanGroup>();
    static public ArrayList<File> allFiles = new ArrayList<File>();
    /**
     * Static list shadowed inside DuplicateTask by that task's own groups field, so the duplicate
     * search fills the task's field and leaves this list untouched.
     */
    static public ArrayList<ArrayList<ScanGroup>> groups = new ArrayList<ArrayList<ScanGroup>>();

    /**
     * Walks the tree depth first, recursing into each directory through
     * FileSizeFormatter.listFiles, and appends each plain file to the filesByExtension list for
     * the first suffix it ends with. A null array, as returned for a folder that cannot be read,
     * is ignored. Matching uses String.endsWith and is case-sensitive, so PHOTO.JPG matches no
     * suffix and is skipped.
     */
    public void scanFiles(File[] files) {
        if (files != null) {
            for (int length = files.length, i = 0; i < length; ++i) {
                ArrayList<File> firstFileSizeGroup;
                if (files[i].isDirectory()) {
                    scanFiles(FileSizeFormatter.listFiles(files[i].getPath()));
                } else {
                    File file = files[i];
                    String name = file.getName();
                    // Each test checks a whole suffix including the dot, so photo.jpeg fails the
                    // .jpg test and reaches the .jpeg branch, and report.docx fails .doc and
                    // reaches .docx.
                    if (name.endsWith(".apk")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.apk));
                    } else if (name.endsWith(".zip")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.zip));
                    } else if (name.endsWith(".vcf")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.vcf));
                    } else if (name.endsWith(".mp3")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.mp3));
                    } else if (name.endsWith(".aac")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.aac));
                    } else if (name.endsWith(".amr")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.amr));
                    } else if (name.endsWith(".m4a")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.m4a));
                    } else if (name.endsWith(".ogg")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.ogg));
                    } else if (name.endsWith(".wav")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.wav));
                    } else if (name.endsWith(".flac")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.flac));
                    } else if (name.endsWith(".3gp")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds._3gp));
                    } else if (name.endsWith(".mp4")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.mp4));
                    } else if (name.endsWith(".mkv")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.mkv));
                    } else if (name.endsWith(".webm")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.webm));
                    } else if (name.endsWith(".jpg")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.jpg));
                    } else if (name.endsWith(".jpeg")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.jpeg));
                    } else if (name.endsWith(".png")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.png));
                    } else if (name.endsWith(".bmp")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.bmp));
                    } else if (name.endsWith(".gif")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.gif));
                    } else if (name.endsWith(".doc")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.doc));
                    } else if (name.endsWith(".docx")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.docx));
                    } else if (name.endsWith(".html")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.html));
                    } else if (name.endsWith(".pdf")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.pdf));
                    } else if (name.endsWith(".txt")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.txt));
                    } else if (name.endsWith(".xml")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.xml));
                    } else if (name.endsWith(".xlsx")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.xlsx));
                    } else if (name.endsWith(".js")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.js));
                    } else if (name.endsWith(".css")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.css));
                    } else if (name.endsWith(".dat")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.dat));
                    } else if (name.endsWith(".cache")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.cache));
                    } else if (name.endsWith(".nomedia")) {
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.nomedia));
                    } else {
                        // A name with none of the listed suffixes leaves this iteration here,
                        // before any map lookup.
                        if (!name.endsWith(".emptyshow")) {
                            continue;
                        }
                        firstFileSizeGroup = filesByExtension.get(activity.getString(StringIds.emptyshow));
                    }
                    // A suffix whose key was not registered by initExtensionMaps, or a scan run
                    // before that method, yields null here, and the file is dropped instead of
                    // throwing.
                    if (firstFileSizeGroup == null) {
                        continue;
                    }
                    firstFileSizeGroup.add(file);
                }
            }
        }
    }

    /**
     * Builds a list of storage roots and runs scanFiles on the entries of each root that exists,
     * adding to the same filesByExtension lists as the primary root scan. Roots come from the
     * app-specific directory of each volume, and only when none qualifies, from the output of the
     * mount command.
     */
    public void scanStorageVolumes() {
        ArrayList<String> mStorageList = new ArrayList<String>();
        Activity context = activity;
        String[] storageList;

        File[] listVols = context.getExternalFilesDirs(null);
        if (listVols != null && listVols.length > 0) {
            for (File file : listVols)
            {
                if (file == null) {
                    continue;
                }

                // An app folder such as /storage/ABCD-1234/Android/data/pkg/files splits into
                // /storage/ABCD-1234 and /data/pkg/files, so paths[0] is the volume root.
                String[] paths = file.getPath().split("/Android");
                // split drops trailing empty strings, so a path that is exactly /Android gives an
                // empty array and is skipped here.
                if (paths == null || paths.length <= 0) {
                    continue;
                }

                String path = paths[0];
                // From Lollipop on a volume is kept only when it is removable, so the primary
                // volume, which the tasks already scan from its root, is normally left out; on
                // older releases any mounted volume is kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? Environment.isExternalStorageRemovable(file)
                        : Environment.MEDIA_MOUNTED.equals(Environment.getStorageState(file))) {
                    mStorageList.add(path);
                }
            }
        }

        // Fall back to the mount table when no volume was found
        if (mStorageList.isEmpty()) {
            String command = "mount | grep /dev/block/vold";
            Process process;
            InputStream stdin = null;
            String result = "";
            final int BUFF_LEN = 1024;
            byte[] buffer = new byte[BUFF_LEN];
            try {
                // The command runs through sh -c so the pipe into grep works, with stderr merged
                // into the same stream; the output is read only after waitFor returns.
                process = new ProcessBuilder().command("sh", "-c", command).redirectErrorStream(true).start();
                process.waitFor();
                stdin = process.getInputStream();
                int read;
                while ((read = stdin.read(buffer)) != -1) {
                    String str = new String(buffer, 0, read);
                    result += str;
                }
                stdin.close();
            } catch (Exception e) {
                if (stdin != null) {
                    try { stdin.close(); } catch (IOException e2) {}
                }
            }
            if (!result.trim().isEmpty()) {
                storageList = result.split("\n");
                if (storageList != null && storageList.length > 0) {
                    for (String line : storageList) {
                        // Splitting on a single space means a run of several spaces yields empty
                        // fields, and those count toward the field index.
                        String[] items = line.split(" ");
                        // The third space-separated field of each mount line is taken as the mount
                        // point; a line with fewer fields is skipped.
                        if (items.length > 2) {
                            mStorageList.add(items[2]);
                        }
                    }
                }
            }
        }

        // Both sources feed one array so a single loop scans them; each existing root is listed
        // one level down and handed to scanFiles, which recurses from there.
        storageList = new String[mStorageList.size()];
        for (int i = 0; i < mStorageList.size(); i++) {
            storageList[i] = mStorageList.get(i);
        }

        int volLength = storageList != null ? storageList.length : 0;

        if(volLength>0) {
            for(int i=0;i<volLength;i++) {
                String vol = storageList[i];
                File dir1 = new File(vol);
                if (dir1.exists()) {
                    // File.listFiles returns null when the directory cannot be read, and scanFiles
                    // ignores a null array.
                    File[] dirs = dir1.listFiles();
                    scanFiles(dirs);
                }
            }

        }

    }

    /**
     * zipMap and apkMap are created here and the other category maps at their declarations.
     * filesByExtension starts empty until initExtensionMaps registers its keys.
     */
    public FileScanner() {
        filesByExtension = new HashMap<String, ArrayList<File>>();
        zipMap = new HashMap<String, ArrayList<File>>();
        apkMap = new HashMap<String, ArrayList<File>>();
    }

    /**
     * Below Marshmallow permissions are granted at install, so nothing is asked. From Marshmallow
     * on, only the missing read and write permissions are requested, with request code 100, and
     * the user's answer arrives in the activity's permission callback, not here.
     */
    public final void requestStoragePermissions() {
        permissions = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!FileSizeFormatter.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!FileSizeFormatter.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            // An empty list means both were already granted, so no dialog is shown.
            if (!permissions.isEmpty()) {
                String[] params = permissions.toArray(new String[permissions.size()]);
                activity.requestPermissions(params, 100);
            }
        }
    }

    /**
     * Replaces filesByExtension with a new map and registers each suffix key through
     * Strings.putNewList; scanFiles accepts only suffixes whose key maps to a list here. Because a
     * new map is made, lists from an earlier scan are not reused, though the category maps keep
     * pointing at the old lists until getFilesByCategory runs again.
     */
    public final void initExtensionMaps() {
        filesByExtension = new HashMap<String, ArrayList<File>>();
        Strings.putNewList(filesByExtension, activity.getString(StringIds.apk));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.zip));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.vcf));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.mp3));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.aac));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.amr));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.m4a));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.ogg));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.wav));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.flac));
        Strings.putNewList(filesByExtension, activity.getString(StringIds._3gp));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.mp4));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.mkv));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.webm));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.jpg));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.jpeg));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.png));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.bmp));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.doc));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.docx));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.html));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.pdf));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.txt));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.xml));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.xlsx));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.js));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.css));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.dat));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.cache));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.nomedia));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.emptyshow));
        Strings.putNewList(filesByExtension, activity.getString(StringIds.apk));
    }

    /**
     * Cheap checks run first: a missing file or a length difference gives false without opening
     * either file. After them both lengths are equal, so the same skip counts apply to both
     * streams below.
     */
    public final boolean isSameContent(File f1, File f2) throws IOException {
        if (!f1.exists()) {
            return false;
        }
        if (!f2.exists()) {
            return false;
        }
        if (f1.length() != f2.length()) {
            return false;
        }
        // Files up to 3000 bytes go to FileUtils.contentEquals. An IOException there is printed
        // and counted as "different".
        if (f1.length() <= 3000) {
            try {
                return FileUtils.contentEquals(f1, f2);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            return false;
        }
        boolean isSame = false;
        InputStream in1 = null;
        InputStream in2;
        try {
            if (!f1.exists()) {
                return false;
            }
            in1 = new FileInputStream(f1);
            in2 = new FileInputStream(f2);
        } catch (FileNotFoundException e) {
            if (in1 != null) {
                in1.close();
            }
            return false;
        }
        // Larger files are compared by 512-byte blocks taken from the start, middle and end
        try {
            byte[] firstBlock = new byte[512];
            byte[] midBlock = new byte[512];
            byte[] footerBlock = new byte[512];

            // Trace for 4000 bytes: the first block covers bytes 0 to 511, a skip of 2000 - 768 =
            // 1232 moves to 1744, the middle block covers 1744 to 2255 around the midpoint 2000, a
            // skip of 4000 - 512 - 2256 = 1232 moves to 3488, and the footer covers the last 512
            // bytes. Files here exceed 3000 bytes, so both skips stay positive.
            IOUtils.readFully(in1, firstBlock, 0, 512);
            // ISO-8859-1 maps each byte to exactly one char, so equal strings mean equal byte
            // blocks.
            String input_firstBlock = new String(firstBlock, StandardCharsets.ISO_8859_1);
            IOUtils.skipFully(in1, f1.length() / 2 - 256 - 512);
            IOUtils.readFully(in1, midBlock, 0, 512);
            String input_midBlock = new String(midBlock, StandardCharsets.ISO_8859_1);

            IOUtils.skipFully(in1, f1.length() - 512 - (f1.length() / 2 + 256));
            IOUtils.readFully(in1, footerBlock, 0, 512);
            String input_footerBlock = new String(footerBlock, StandardCharsets.ISO_8859_1);

            firstBlock = new byte[512];
            midBlock = new byte[512];
            footerBlock = new byte[512];

            IOUtils.readFully(in2, firstBlock, 0, 512);
            String output_firstBlock = new String(firstBlock, StandardCharsets.ISO_8859_1);
            IOUtils.skipFully(in2, f2.length() / 2 - 256 - 512);
            IOUtils.readFully(in2, midBlock, 0, 512);
            String output_midBlock = new String(midBlock, StandardCharsets.ISO_8859_1);

            IOUtils.skipFully(in2, f2.length() - 512 - (f2.length() / 2 + 256));
            IOUtils.readFully(in2, footerBlock, 0, 512);
            String output_footerBlock = new String(footerBlock, StandardCharsets.ISO_8859_1);

            // Only these 1536 sampled bytes are compared, so two files of equal length that differ
            // only outside the three blocks count as the same.
            if (!input_firstBlock.equals(output_firstBlock)
                    || !input_midBlock.equals(output_midBlock)
                    || !input_footerBlock.equals(output_footerBlock)) {
                return false;
            }
            return true;
        } catch (IOException ignored) {
        } finally {
            // Runs on every exit from the try, the returns above included; an IOException thrown
            // by close leaves the method to the caller.
            in1.close();
            in2.close();
        }
        // Reached only after an IOException during the block reads, such as a short read or a
        // failed skip; isSame is never changed, so this path returns false.
        return isSame;
    }

    /**
     * Lists every file of one category as FileItems and delivers them in one ScanGroup.
     * doInBackground fills the items field on the worker thread and returns null, so onPostExecute
     * works from items and not from its argument.
     */
    public class ScanTask extends AsyncTask<String, Integer, ArrayList<FileItem>>
    {
        /**
         * Category code as read by getFilesByCategory and getTitle: 1 to 10 pick suffix groups,
         * any other value means all registered suffixes.
         */
        public int category = 0;
        /**
         * Filled in doInBackground, then sorted and read in onPostExecute; it is the state passed
         * between the two threads.
         */
        public ArrayList<FileItem> items = new ArrayList<FileItem>();
        public ScanGroup result = new ScanGroup();
        public ScanListener listener;

        public ScanTask(int category, ScanListener listener) {
            this.category = category;
            this.listener = listener;
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The path arguments are not read; the scan always starts at the primary external storage
         * root and then covers the volumes from scanStorageVolumes.
         */
        public ArrayList<FileItem> doInBackground(String... path) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();

            initExtensionMaps();
            scanFiles(FileSizeFormatter.listFiles(root));
            scanStorageVolumes();

            HashMap<String, ArrayList<File>> res = getFilesByCategory(category);
            ArrayList<String> keyList = new ArrayList<String>(res.keySet());

            items.clear();
            result = new ScanGroup();
            // Keys come in HashMap order, so items are grouped by suffix in no fixed order until
            // onPostExecute sorts them.
            for (int index = 0; index < keyList.size(); index++) {
                ArrayList<File> array = res.get(keyList.get(index));
                ArrayList<FileItem> rows = new ArrayList<FileItem>();
                // A null value means getFilesByCategory read a key absent from filesByExtension,
                // and that key is skipped.
                if (array == null) {
                    continue;
                }
                int length = array.size();
                for (int i = 0; i < length; i++) {
                    FileItem item = new FileItem();
                    item.setFile(array.get(i));
                    item.fileType = FileType.of(array.get(i).getPath());
                    // Only the first file of each suffix is set unchecked here; onPostExecute
                    // later sets every item unchecked.
                    if (i == 0) {
                        item.checked = false;
                    }
                    items.add(item);
                }
            }
            return null;
        }

        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        public void onPostExecute(ArrayList<FileItem> result) {
            super.onPostExecute(result);
            Log.d("mListData", results.toString());

            // Sorting by FileSizeComparator happens before the first entries are taken, so which
            // items land in files depends on that order.
            Collections.sort(items, new FileSizeComparator(this));

            // Indices 0 to 5 pass i < 6, so files holds up to six items while duplicates holds all
            // of them; with 10 items, files gets 6 and duplicates 10.
            ArrayList<FileItem> top5Dups = new ArrayList<FileItem>();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).checked = false;
                if (i < 6)
                    top5Dups.add(items.get(i));
            }

            this.result = new ScanGroup();
            this.result.selected = true;
            this.result.name = getTitle(category);
            this.result.files = top5Dups;
            this.result.duplicates = items;

            // listener is used without a null check, so a ScanTask needs a listener, unlike
            // DuplicateTask.
            listener.onResult(this.result);
        }
    }

    /**
     * Finds groups of equal files within one category: files are bucketed by length, buckets of
     * one are dropped, and within each bucket every ordered pair is tested with isSameContent
     * until a file's first match. Each resulting group becomes a ScanGroup named Group: n, with n
     * counting across all suffixes of the category.
     */
    public class DuplicateTask extends AsyncTask<String, Integer, ArrayList<ScanGroup>> {
        public int category = 0;
        public ScanListener listener;
        /**
         * Shadows the outer static groups; only this list is filled in doInBackground and read in
         * onPostExecute.
         */
        public ArrayList<ScanGroup> groups = new ArrayList<ScanGroup>();

        public DuplicateTask(int category, ScanListener listener) {
            this.category = category;
            this.listener = listener;
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        public ArrayList<ScanGroup> doInBackground(String... path) {
            // Called on the worker thread before scanning starts, so the listener sees the
            // category title first.
            if (listener != null)
                listener.onTitleChanged(getTitle(category));

            String root = Environment.getExternalStorageDirectory().getAbsolutePath();

            // clear() is called on filesByExtension before it is rebuilt.
            filesByExtension.clear();
            // initExtensionMaps then installs a new map, so the cleared one stays empty for
            // anything still holding it.
            initExtensionMaps();
            // Emptied before the scan so only groups from this run are reported.
            groups.clear();

            scanFiles(FileSizeFormatter.listFiles(root));
            scanStorageVolumes();

            int index = 0;
            HashMap<String, ArrayList<File>> map = getFilesByCategory(category);
            ArrayList<String> keyList = new ArrayList<String>(map.keySet());

            for (int j = 0; j < keyList.size(); j++) {
                ArrayList<File> array = map.get(keyList.get(j));

                // uniqueFiles buckets this suffix's files by byte length and dup_res maps a key
                // file to its group; both restart for each suffix, so a .jpg is never compared
                // with a .jpeg of the same content.
                HashMap<Long, ArrayList<File>> uniqueFiles = new HashMap<>();
                HashMap<File, ArrayList<File>> dup_res = new HashMap<>();

                if (array != null) {
                    for (File file : array) {
                        // Length is the first filter because isSameContent returns false for any
                        // length mismatch.
                        long sLengthFirstFile = file.length();
                        if (uniqueFiles.containsKey(sLengthFirstFile)) {
                            ArrayList<File> tmp1 = uniqueFiles.get(sLengthFirstFile);
                            tmp1.add(file);
                            uniqueFiles.put(sLengthFirstFile, tmp1);
                        } else {
                            ArrayList<File> tmp1 = new ArrayList<File>();
                            tmp1.add(file);
                            uniqueFiles.put(sLengthFirstFile, tmp1);
                        }
                    }

                    // Iterating over a copy of the key set lets buckets be removed inside the
                    // loop; a length seen only once cannot have a duplicate, so it is dropped
                    // before any file is opened.
                    ArrayList<Long> keyListUnique = new ArrayList<Long>(uniqueFiles.keySet());
                    for (int i = 0; i < keyListUnique.size(); i++) {
                        try {
                            if (uniqueFiles.get(keyListUnique.get(i)).size() == 1) {
                                uniqueFiles.remove(keyListUnique.get(i));
                            }
                        }catch (Exception e){
                        }
                    }

                    keyListUnique = new ArrayList<Long>(uniqueFiles.keySet());
                    for (int i = 0; i < keyListUnique.size(); i++) {
                        // Compare same size list
                        ArrayList<File> sameSizeArray = uniqueFiles.get(keyListUnique.get(i));

                        if (sameSizeArray != null) {
                            int tmpSize = sameSizeArray.size();
                            // Pairs are tried from both sides, so a bucket of n files costs up to
                            // n × (n - 1) comparisons, fewer when early matches end a row.
                            for (int i1 = 0; i1 < tmpSize; i1++) {
                                for (int i2 = 0; i2 < tmpSize; i2++) {
                                    try {
                                        // 같은파일은 체크대상에서 제외
                                        if (i1 == i2)
                                            continue;
                                        // Each file is compared with the others in list order
                                        // until its first match. An exception in one pair only
                                        // skips that pair.
                                        if (i1 < tmpSize && i2 < tmpSize && FileScanner.this.isSameContent(sameSizeArray.get(i1), sameSizeArray.get(i2))) {
                                            File file = sameSizeArray.get(i1);
                                            // The first match of a file is the earliest file with its
                                            // content, or a later one when the file is itself the
                                            // earliest, so the earlier of the two keys its group. If A
                                            // equals B and C equals D, all 1024 bytes, the groups are
                                            // {A, B} and {C, D}.
                                            File groupKey = sameSizeArray.get(Math.min(i1, i2));
                                            if (dup_res.containsKey(groupKey)) {

                                                ArrayList<File> tmp2 = dup_res.get(groupKey);
                                                // contains keeps a file from being listed twice in
                                                // the same group.
                                                if (!tmp2.contains(file)) {
                                                    tmp2.add(file);
                                                }
                                                dup_res.put(groupKey, tmp2);
                                            } else {
                                                ArrayList<File> tmp2 = new ArrayList<File>();
                                                tmp2.add(file);
                                                dup_res.put(groupKey, tmp2);
                                            }
                                            // Ending the row after the first match puts each file
                                            // into one group only.
                                            break;
                                        }

                                    } catch (Exception ex) {
                                    }
                                }
                            }

                        }
                    }
                }

                //리스트객체에 넣기
                if (dup_res.size() > 0) {
                    // Each key of dup_res becomes one group in HashMap order, its members in the
                    // order their files were reached in the bucket.
                    ArrayList<File> keys = new ArrayList<File>(dup_res.keySet());
                    for (File keyValue : keys) {
                        ScanGroup group = new ScanGroup();
                        ArrayList<File> dupFiles = dup_res.get(keyValue);

                        if (dupFiles != null && dupFiles.size() > 0) {
                            // index runs across every suffix of this category, so after three
                            // groups from one suffix, the next suffix's first group is Group: 4.
                            group.name = Strings.newBuilder("Group: ").append(Integer.valueOf(index + 1)).toString();;

                            ArrayList<FileItem> items = new ArrayList<FileItem>();
                            for (int i = 0; i < dupFiles.size(); i++) {
                                FileItem item = new FileItem();
                                item.setFile(dupFiles.get(i));
                                item.fileType = FileType.of(dupFiles.get(i).getPath());
                                if (i == 0) {
                                    item.checked = false;
                                }
                                items.add(item);
                            }
                            group.files = items;
                            // files and duplicates refer to the same list object.
                            group.duplicates = group.files;
                            // Reports the running group count; onProgressUpdate here only passes
                            // it to super.
                            publishProgress(index + 1);
                            index++;
                        }
                        groups.add(group);
                    }
                }
            }

            Log.d("mListData", groups.toString());
            return null;
        }

        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        public void onPostExecute(ArrayList<ScanGroup> args) {
            super.onPostExecute(args);

            if (listener != null) {
                // Only the first group reaches the listener, and that depends on HashMap order;
                // when no duplicates were found an empty ScanGroup is sent instead.
                listener.onResult(groups.size() > 0 ? groups.get(0) : new ScanGroup());
            }
        }
    }

    /** The tasks pass a ScanGroup to onResult. */
    public interface ScanListener<T> {
        /**
         * DuplicateTask calls this from doInBackground, so it runs on the worker thread and any UI
         * work in it must be posted to the main thread.
         */
        void onTitleChanged(String title);
        /**
         * Both tasks call this from onPostExecute, so it runs on the main thread.
         */
        void onResult(T result);
    }

    /**
     * Copies the relevant keys of filesByExtension into a category map and returns that map; the
     * values are the same list objects, not copies. Every key of a case is rewritten on each call,
     * so a map never keeps a list from an older scan. Any code outside 1 to 10 returns
     * filesByExtension itself, with every registered suffix.
     */
    public HashMap<String, ArrayList<File>> getFilesByCategory(int category) {
        switch (category) {
            case 1: // image
                imageMap.put(activity.getString(StringIds.jpg), filesByExtension.get(activity.getString(StringIds.jpg)));
                imageMap.put(activity.getString(StringIds.jpeg), filesByExtension.get(activity.getString(StringIds.jpeg)));
                imageMap.put(activity.getString(StringIds.png), filesByExtension.get(activity.getString(StringIds.png)));
                imageMap.put(activity.getString(StringIds.bmp), filesByExtension.get(activity.getString(StringIds.bmp)));
                return imageMap;
            case 2: // video
                videoMap.put(activity.getString(StringIds._3gp), filesByExtension.get(activity.getString(StringIds._3gp)));
                videoMap.put(activity.getString(StringIds.mp4), filesByExtension.get(activity.getString(StringIds.mp4)));
                videoMap.put(activity.getString(StringIds.mkv), filesByExtension.get(activity.getString(StringIds.mkv)));
                videoMap.put(activity.getString(StringIds.webm), filesByExtension.get(activity.getString(StringIds.webm)));
                return videoMap;
            case 3: // audio
                audioMap.put(activity.getString(StringIds.mp3), filesByExtension.get(activity.getString(StringIds.mp3)));
                audioMap.put(activity.getString(StringIds.aac), filesByExtension.get(activity.getString(StringIds.aac)));
                audioMap.put(activity.getString(StringIds.amr), filesByExtension.get(activity.getString(StringIds.amr)));
                audioMap.put(activity.getString(StringIds.m4a), filesByExtension.get(activity.getString(StringIds.m4a)));
                audioMap.put(activity.getString(StringIds.ogg), filesByExtension.get(activity.getString(StringIds.ogg)));
                audioMap.put(activity.getString(StringIds.wav), filesByExtension.get(activity.getString(StringIds.wav)));
                audioMap.put(activity.getString(StringIds.flac), filesByExtension.get(activity.getString(StringIds.flac)));
                return audioMap;
            // Category 4 covers only html, txt and xml; pdf, doc, docx and xlsx have categories 7
            // to 9 of their own.
            case 4: // document
                documentsByType.put(activity.getString(StringIds.html), filesByExtension.get(activity.getString(StringIds.html)));
                documentsByType.put(activity.getString(StringIds.txt), filesByExtension.get(activity.getString(StringIds.txt)));
                documentsByType.put(activity.getString(StringIds.xml), filesByExtension.get(activity.getString(StringIds.xml)));
                return documentsByType;
            case 5: // other
                otherMap.put(activity.getString(StringIds.vcf), filesByExtension.get(activity.getString(StringIds.vcf)));
                otherMap.put(activity.getString(StringIds.js), filesByExtension.get(activity.getString(StringIds.js)));
                otherMap.put(activity.getString(StringIds.css), filesByExtension.get(activity.getString(StringIds.css)));
                otherMap.put(activity.getString(StringIds.dat), filesByExtension.get(activity.getString(StringIds.dat)));
                otherMap.put(activity.getString(StringIds.cache), filesByExtension.get(activity.getString(StringIds.cache)));
                otherMap.put(activity.getString(StringIds.nomedia), filesByExtension.get(activity.getString(StringIds.nomedia)));
                otherMap.put(activity.getString(StringIds.emptyshow), filesByExtension.get(activity.getString(StringIds.emptyshow)));
                return otherMap;
            case 6: // apk
                apkMap.put(activity.getString(StringIds.apk), filesByExtension.get(activity.getString(StringIds.apk)));
                return apkMap;
            case 7: // pdf
                pdfMap.put(activity.getString(StringIds.pdf), filesByExtension.get(activity.getString(StringIds.pdf)));
                return pdfMap;
            case 8: // word
                wordMap.put(activity.getString(StringIds.doc), filesByExtension.get(activity.getString(StringIds.doc)));
                wordMap.put(activity.getString(StringIds.docx), filesByExtension.get(activity.getString(StringIds.docx)));
                return wordMap;
            case 9: // excel
                excelMap.put(activity.getString(StringIds.xlsx), filesByExtension.get(activity.getString(StringIds.xlsx)));
                return excelMap;
            case 10: // zip
                zipMap.put(activity.getString(StringIds.zip), filesByExtension.get(activity.getString(StringIds.zip)));
                return zipMap;
            default:
                return filesByExtension;
        }
    }

    /**
     * Uses the same category codes as getFilesByCategory and reads titles from the activity's
     * string resources; any code outside 1 to 10 gets the fixed title Files.
     */
    public String getTitle(int category) {
        switch (category) {
            case 1: // image file
                return activity.getString(StringIds.scan_image_file_2);
            case 2: // video file
                return activity.getString(StringIds.scan_video_file_2);
            case 3: // audio file
                return activity.getString(StringIds.scan_audio_file_2);
            case 4: // document file
                return activity.getString(StringIds.scan_doc_file_2);
            case 5: // other files
                return activity.getString(StringIds.scan_all_file_2);
            case 6: // apk file
                return activity.getString(StringIds.scan_apk_file);
            case 7: // pdf file
                return activity.getString(StringIds.scan_pdf_file);
            case 8: // word file
                return activity.getString(StringIds.scan_docx_file);
            case 9: // excel file
                return activity.getString(StringIds.scan_exel_file);
            case 10: // zip file
                return activity.getString(StringIds.scan_zip_file);
            default:
                return "Files";
        }
    }
}

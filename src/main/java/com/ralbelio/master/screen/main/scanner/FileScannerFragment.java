/*
 * Scans storage for groups of duplicate files and shows them as sections in a list. onCreateView
 * inflates the layout, points a RecyclerView at a new SectionListAdapter over the static
 * duplicateGroups list and swaps in a folding-circles progress drawable. startScan needs those
 * views: it resets a FileScanner, starts one ScanTask per group id, and its listener replaces
 * duplicateGroups and fills in the totals. The static fileAdapter, duplicateGroups and
 * currentGroup outlive any one fragment, so refreshDuplicateList can merge
 * MainActivity.scanResults into the shown groups without an instance.
 */
package com.ralbelio.master.screen.main.scanner;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.duplicate.ui.BatchResultCallback;
import app.duplicate.ui.FileScanner;
import app.duplicate.ui2.LayoutMode;
import app.duplicate.ui2.SectionListAdapter;
import app.files.model.FileItem;
import app.files.model.ScanGroup;
import app.feature.FeatureLauncherActivity;
import scanner.listener.ScannerSectionHost;
import com.ads.manager.ViewInjector;

import butterknife.BindView;

import com.ralbelio.master.R;
import com.ralbelio.master.widget.AnimatedExpandableListView;
import com.ralbelio.master.widget.RocketScanView;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.testapp.duplicatefileremover.MainActivity;

import common.util.AppUtils;

import com.jpardogo.android.googleprogressbar.library.FoldingCirclesDrawable;

import java.io.File;
import java.util.ArrayList;

public class FileScannerFragment extends Fragment {


    /**
     * Besides this binding, onCreateView assigns btnRestore, mRocketScanView, totalApp,
     * totalAppSize and recyclerView with findViewById; mRecyclerView and loPanel are set only by
     * the binding class.
     */
    @BindView(R.id.btnRestore)
    public Button    btnRestore;
    @BindView(R.id.rocketScanView)
    public RocketScanView mRocketScanView;
    @BindView(R.id.layout_padding)
    public View loPanel;
    @BindView(R.id.recyclerView)
    public AnimatedExpandableListView mRecyclerView;
    @BindView(R.id.totalApp)
    public TextView totalApp;

    @BindView(R.id.totalAppSize)
    public TextView totalAppSize;

    @BindView(R.id.my_recycler_view)
    public RecyclerView recyclerView;

    /**
     * Given to every FileScanner this class creates as its activity; nothing in this class assigns
     * it.
     */
    public FeatureLauncherActivity launcher;

    /**
     * Static so refreshDuplicateList can reach it; each onCreateView call replaces it with the
     * adapter of the newest view.
     */
    public static SectionListAdapter fileAdapter;
    public GoogleProgressBar progressBar;

    public ArrayList<File> scannedFiles = new ArrayList<>();
    public LayoutMode viewType;
    /**
     * Holds the latest scan result; while it is non-empty, startScan returns at once and new
     * adapters show these groups immediately.
     */
    public static ArrayList<ScanGroup> duplicateGroups = new ArrayList<>();
    /**
     * Set by refreshDuplicateList to the first entry of MainActivity.scanResults.
     */
    public static ScanGroup currentGroup = null;

    /**
     * Copies the first group of MainActivity.scanResults into the entry of duplicateGroups with
     * the same name: that entry's files becomes a preview of at most six items and its duplicates
     * becomes the full list. For example, a group of 10 files yields files with items 0 to 5 and
     * duplicates with all 10. It does nothing unless scanResults, fileAdapter and duplicateGroups
     * are all present and non-empty.
     */
    public static void refreshDuplicateList() {

        if (MainActivity.scanResults != null && MainActivity.scanResults.size() > 0) {
            currentGroup = MainActivity.scanResults.get(0);
            Log.d("getListDuplicate before", String.valueOf(currentGroup.files.size()));

            if (fileAdapter != null && FileScannerFragment.duplicateGroups != null && FileScannerFragment.duplicateGroups.size() > 0) {

                if(currentGroup!=null) {
                    ArrayList<FileItem> tempList = new ArrayList<>();

                    // Each item is added before the i>=5 test, so the loop stops after index 5 and
                    // the preview holds up to six items.
                    for (int i = 0; i < currentGroup.files.size(); i++) {
                        tempList.add(currentGroup.files.get(i));
                        if(i>=5)
                        {
                            break;
                        }
                    }

                    // Only the first group whose name matches is updated; if none matches, the
                    // list is unchanged but the adapter is still refreshed.
                    for (int i = 0; i < FileScannerFragment.duplicateGroups.size(); i++) {
                        Log.d("getListDuplicate after", FileScannerFragment.duplicateGroups.get(i).name);
                        Log.d("getListDuplicate after", currentGroup.name);
                        if (FileScannerFragment.duplicateGroups.get(i).name.equals(currentGroup.name)) {
                            FileScannerFragment.duplicateGroups.get(i).files = tempList;
                            FileScannerFragment.duplicateGroups.get(i).duplicates = currentGroup.files;
                            break;
                        }
                    }

                    // Logs the size of the first group, which need not be the one just updated.
                    Log.d("getListDuplicate after", String.valueOf(FileScannerFragment.duplicateGroups.get(0).files.size()));
                    // The adapter gets the same list object, so later changes to duplicateGroups'
                    // contents reach it on the next notify.
                    fileAdapter.sections = duplicateGroups;
                    fileAdapter.notifyDataSetChanged();
                    fileAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_filde_scanner, container, false);
        totalApp = view.findViewById(R.id.totalApp);
        totalAppSize = view.findViewById(R.id.totalAppSize);
        viewType = LayoutMode.GRID;
        // Views are looked up in each new view, and each new list gets a new adapter.
        recyclerView = view.findViewById(R.id.my_recycler_view);// Recycle View object


        // The list's own size does not depend on its contents, so RecyclerView can skip
        // re-measuring itself on adapter changes.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);


        // Built over the current static list, so groups from an earlier scan appear as soon as the
        // view is created.
        fileAdapter = new SectionListAdapter(getContext(), viewType, duplicateGroups, new ScannerSectionHost(FileScannerFragment.this));

        recyclerView.setAdapter(fileAdapter);
        mRocketScanView  = view.findViewById(R.id.rocketScanView);

        Log.d("recyclerView", recyclerView.toString());

        progressBar = view.findViewById(R.id.google_progress);
        progressBar.setVisibility(View.GONE);
        final int[] colors = getContext()
                .getResources()
                .getIntArray(R.array.google_colors);
        // An empty array throws here and aborts view creation; only length zero is checked,
        // despite the message.
        int[] colors2 = AppUtils.getProgressColors(getContext());
        if (colors2.length == 0) {
            throw new IllegalArgumentException("Your color array must contains at least 4 values");
        }
        final FoldingCirclesDrawable googleProgressDrawable = new FoldingCirclesDrawable(colors2);

        progressBar.setVisibility(View.VISIBLE);
        // The old drawable's bounds are saved before the swap and put back on the new drawable, so
        // it draws in the same area.
        Rect r = progressBar.getIndeterminateDrawable().getBounds();

        progressBar.setIndeterminateDrawable(googleProgressDrawable);

        progressBar.getIndeterminateDrawable().setBounds(r);



        FileScanner fileScanner = new FileScanner();
        fileScanner.activity = launcher;
        PreferenceManager.getDefaultSharedPreferences(getContext());
        btnRestore = view.findViewById(R.id.btnRestore);
        ViewInjector.getInstance().inject(getActivity(),view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    /**
     * Starts a scan unless a result is already held; needs onCreateView to have run, since it uses
     * progressBar, mRocketScanView and the total labels.
     */
    public void startScan() {

        // A held result counts as done: only the spinner is hidden and no task starts.
        if(duplicateGroups.size() != 0) {
            progressBar.setVisibility(View.INVISIBLE);
            return;
        }
        mRocketScanView.setVisibility(View.VISIBLE);
        // Resource id 0 clears the scan view's background.
        mRocketScanView.setBackgroundResource(0);

        mRocketScanView.setContent("File scanning...");
        mRocketScanView.setIcon(R.drawable.ic_scan_file);
        mRocketScanView.startAnimation();

        final FileScanner fileScanner = new FileScanner();
        fileScanner.activity = launcher;
        FileScanner.ScanListener scanListener = new FileScanner.ScanListener() {

            @Override
            public void onResult(Object result) {

                // Replaces the shared list, so later startScan calls return early and
                // refreshDuplicateList works on these groups.
                duplicateGroups = (ArrayList<ScanGroup>) result;

                // size counts duplicates entries across all groups and totalSizeFile sums their
                // byte lengths; for example, groups with 3 and 2 duplicates of 100 bytes each give
                // 5 files and 500 bytes.
                int size = 0;
                long totalSizeFile = 0L;

                if (duplicateGroups.size() > 0) {
                    scannedFiles.clear();
                    for (int i1 = 0; i1 < duplicateGroups.size(); i1++) {
                        ArrayList<FileItem> files = duplicateGroups.get(i1).duplicates;
                        size += files.size();
                        if (files.size() > 0) {
                            for (int i = 0; i < files.size(); i++) {
                                totalSizeFile += files.get(i).file.length();
                                // Every duplicate starts unselected after a scan.
                                files.get(i).checked = false;

                            }
                        }
                    }
                    totalApp.setText(getString(R.string.app_manager_file, String.valueOf(size)));
                    totalAppSize.setText(AppUtils.formatFileSize(totalSizeFile));

                    // Only a non-empty result updates labels, adapter and spinner; an empty one
                    // leaves the earlier display and a visible spinner.
                    fileAdapter.sections = duplicateGroups;
                    fileAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.INVISIBLE);

                }
                // Runs for empty and non-empty results alike, ending the scan animation.
                mRocketScanView.finishScan();

            }

            @Override
            public void onTitleChanged(String s) {
                // Shows the name of the group being scanned, as reported by the scanner.
                mRocketScanView.setContent(s + " scanning...");
            }
        };

        // Scanner state is reset before any task starts so results from an earlier run cannot mix
        // in.
        fileScanner.requestStoragePermissions();

        fileScanner.initExtensionMaps();
        fileScanner.allFiles.clear();
        fileScanner.counter = 0;
        fileScanner.results.clear();
        fileScanner.groups.clear();
        // file group ids, one scan task is started for each
        ArrayList<Integer> defaultScanGroup = new ArrayList<>();
        defaultScanGroup.add(1);
        defaultScanGroup.add(3);
        defaultScanGroup.add(2);
        defaultScanGroup.add(7);
        defaultScanGroup.add(8);
        defaultScanGroup.add(9);
        defaultScanGroup.add(6);
        defaultScanGroup.add(10);


        // The scanner's own counter, reset to 0 above, picks each id in list order, so eight tasks
        // start, one per id; the two halves of the condition are the same test.
        while (fileScanner.counter < defaultScanGroup.size() && defaultScanGroup.size() > fileScanner.counter) {


            // Every task gets a callback built on the same scanner, id list and listener.
            final FileScanner.ScanTask task = fileScanner.new ScanTask(defaultScanGroup.get(fileScanner.counter), new BatchResultCallback(fileScanner, defaultScanGroup, scanListener));
            task.execute();
            fileScanner.counter++;
        }


    }
}

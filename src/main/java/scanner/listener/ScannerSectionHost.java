/*
 * Gives the section list adapter a SectionHost that keeps a reference to the scanner fragment in a
 * public final field.
 */
package scanner.listener;

import app.duplicate.ui2.SectionListAdapter;
import com.ralbelio.master.screen.main.scanner.FileScannerFragment;

/**
 * Holds the scanner fragment and adds no SectionHost behaviour of its own.
 */
public class ScannerSectionHost implements SectionListAdapter.SectionHost {

    public final FileScannerFragment fragment;

    public ScannerSectionHost(final FileScannerFragment fragment) {
        this.fragment = fragment;
    }
}

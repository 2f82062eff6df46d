/*
 * Forwards the uninstall tap from a VirusAdapter row to ListAppVirusFragment.uninstall, passing
 * the row position unchanged.
 */
package app.ui.antivirus.virus;

import com.ralbelio.master.adapter.VirusAdapter;
import com.ralbelio.master.screen.antivirus.fragment.ListAppVirusFragment;

public class VirusFragmentListener implements VirusAdapter.Listener {
    public final ListAppVirusFragment fragment;

    public VirusFragmentListener(ListAppVirusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void uninstallApp(int position) {
        fragment.uninstall(position);
    }
}

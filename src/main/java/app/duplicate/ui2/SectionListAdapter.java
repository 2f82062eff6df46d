/*
 * Shows scan results as a list of sections, each row holding a header and a nested RecyclerView of
 * that section's files. Binding a row sets the uppercase title, the count and total size of the
 * section's duplicates, the button visibility from the section's selected flag, a layout manager
 * chosen by layoutMode, and a new FileListAdapter over section.files. File selections flow through
 * SectionItemForwarder to itemListener, and button clicks go through SectionClickListener, which
 * needs host to be a ScannerSectionHost.
 */
package app.duplicate.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.duplicate.ui.Layouts;
import app.duplicate.ui.ViewIds;
import app.files.model.FileItem;
import app.files.model.ScanGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SectionListAdapter extends RecyclerView.Adapter<SectionListAdapter.SectionViewHolder> {

    public Context context;
    public ArrayList<ScanGroup> sections;
    public LayoutMode layoutMode;
    public interface ItemSelectionListener {
         void onItemSelected(FileItem item);
    }

    public interface SectionHost {
    }

    /**
     * May be set or replaced at any time, since SectionItemForwarder reads it on each selection.
     */
    public ItemSelectionListener itemListener;
    public final SectionHost host;

    public SectionListAdapter(Context context,
                              LayoutMode layoutMode,
                              ArrayList<ScanGroup> sections,
                              SectionHost host) {
        this.context = context;
        this.layoutMode = layoutMode;
        this.sections = sections;
        this.host = host;
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(Layouts.section_custom_row_dupicate, parent, false);
        return new SectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {

        ScanGroup section = sections.get(position);
        holder.titleText.setText(section.name.toUpperCase());
        // A new SectionClickListener is attached on every bind, so a recycled row always opens the
        // section it now shows.
        holder.addExpenseButton.setOnClickListener(new SectionClickListener(this, section));

        // A null selected flag counts as false. The same flag shows the button here and, further
        // down, turns off selection in the nested file list.
        Boolean showHeader = section.selected == null ? false : section.selected;
        if(showHeader) holder.addExpenseButton.setVisibility(View.VISIBLE);
        else {
            holder.addExpenseButton.setVisibility(View.GONE);
        }

        long totalBytes = 0;

        // The total is summed from the files' current on-disk lengths on every bind, so it
        // reflects deletions made since the scan.
        for (FileItem dbf:section.duplicates) {
            totalBytes += dbf.file.length();
        }

        // The count and the total size come from duplicates, while the nested list below shows
        // files.
        holder.countText.setText(section.duplicates.size() + " files");

        String sizeValue;
        // A total of zero, as for an empty section, leaves the size text blank.
        if (totalBytes <= 0) {
            sizeValue = "";
        } else {
            String[] units = {"B", "KB", "MB", "GB", "TB"};
            // The unit index is floor(log base 1024 of the byte total): 1536 bytes gives 1.06, so
            // index 1, and 1536 / 1024 = 1.5 prints as "1.5 KB". The pattern keeps at most one
            // decimal and adds grouping commas.
            int digitGroups = (int) (Math.log10(totalBytes) / Math.log10(1024.0));
            sizeValue = new DecimalFormat("#,##0.#").format(totalBytes / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];
        }
        holder.sizeText.setText(sizeValue);
        holder.itemsRecycler.setHasFixedSize(true);
        // With nested scrolling off, the outer section list handles scrolling and the inner list
        // does not take the gesture.
        holder.itemsRecycler.setNestedScrollingEnabled(false);

        // A new layout manager is set on every bind, replacing the one left by the row's previous
        // section.
        switch (layoutMode) {
            case LINEAR_VERTICAL: {
                LinearLayoutManager linearLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                holder.itemsRecycler.setLayoutManager(linearLayout);
                break;
            }

            case LINEAR_HORIZONTAL: {
                LinearLayoutManager linearLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.itemsRecycler.setLayoutManager(linearLayout);
                break;
            }

            case GRID: {
                int spanCount = 3; // 3 columns

                GridLayoutManager gridLayout = new GridLayoutManager(context, spanCount);
                holder.itemsRecycler.setLayoutManager(gridLayout);

                break;
            }
        }

        // A new file adapter is built on every bind and replaces the recycled row's previous one,
        // so no file state carries over between sections.
        FileListAdapter adapter = new FileListAdapter(context, section.files, layoutMode, new SectionItemForwarder(this));
        Boolean selectable = section.selected == null ? false : section.selected;
        // Selected sections show their button and hide the file checkboxes; unselected sections do
        // the reverse.
        adapter.selectable = !selectable;

        holder.itemsRecycler.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * Looks up the header views and the nested list once per holder, so binding does no
     * findViewById calls.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView sizeText;
        public TextView countText;
        public RecyclerView itemsRecycler;
        public Button addExpenseButton;
        public LinearLayout card;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(ViewIds.section_label);
            sizeText = itemView.findViewById(ViewIds.sectionFileSize);
            countText = itemView.findViewById(ViewIds.sectionFileLength);
            itemsRecycler = itemView.findViewById(ViewIds.item_recycler_view);
            addExpenseButton = itemView.findViewById(ViewIds.btnAddExpense);
            card = itemView.findViewById(ViewIds.scannerCard);
        }
    }
}

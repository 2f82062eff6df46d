/*
 * Binds a list of scanned files into rows of a nested RecyclerView, with one inflated row layout
 * that serves both list and grid modes. Each bind fills the name, size and path texts, sizes the
 * thumbnail, sets which parts of the row are visible from layoutMode and the selectable flag, then
 * calls loadThumbnail and attaches click listeners. The static openFile and loadThumbnail switch
 * on the integer FileItem.fileType: openFile hands the file to another app through an ACTION_VIEW
 * intent, and loadThumbnail puts a preview or a per-type icon into an ImageView through Glide.
 * selectable and selectionListener are set by the owning SectionListAdapter; selectable can be
 * changed after construction and takes effect at the next bind.
 */
package app.duplicate.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.duplicate.ui.Drawables;
import app.duplicate.ui.Layouts;
import app.duplicate.ui.ViewIds;
import app.files.model.FileItem;
import app.duplicate.ui.util.FileSizeFormatter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

/**
 * One instance serves the file list of one section; the owning adapter creates a new one each time
 * it binds that section's row.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

    public Context context;
    /**
     * The list is held by reference, so changes to it show at the next bind, and getItemCount
     * reads its size directly.
     */
    public ArrayList<FileItem> items;
    public LayoutMode layoutMode;
    /**
     * When false, the checkbox is hidden; in grid mode the checkbox and the right-hand layout are
     * removed from the layout with GONE as well. SectionListAdapter sets this to the inverse of
     * the section's selected flag.
     */
    public Boolean selectable = true;

    /**
     * The selection listener is stored but not called in this class; the row listeners receive
     * this adapter and can reach it there.
     */
    public FileListAdapter(Context context, ArrayList<FileItem> items, LayoutMode layoutMode, SectionListAdapter.ItemSelectionListener selectionListener) {
        this.context = context;
        this.items = items;
        this.layoutMode = layoutMode;
        this.selectionListener = selectionListener;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The same row layout is used for every view type, so the mode-specific look is set
        // entirely in onBindViewHolder.
        View v = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_custom_row_dupicate, parent, false);
        return new FileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {

        FileItem item = items.get(position);

        // The name shown is the text after the last slash of the path; for "/sdcard/a/b.jpg" that
        // gives "b.jpg".
        String name = item.file.getPath();
        name = name.substring(name.lastIndexOf("/") + 1);
        holder.nameText.setText(name);
        // getName already has no slash, so lastIndexOf returns -1, substring(0) keeps the whole
        // name, and both text views end up with the same value.
        name = item.file.getName();
        name = name.substring(name.lastIndexOf("/") + 1);
        holder.fileNameText.setText(name);
        // The size is written to both the list-mode and the grid-mode text so that either layout
        // shows it.
        holder.sizeText.setText(FileSizeFormatter.format(item.file.length()));
        holder.gridSizeText.setText(FileSizeFormatter.format(item.file.length()));
        holder.pathText.setText(item.file.getPath());
        holder.checkBox.setChecked(item.checked);

        // The thumbnail is made square with side equal to the image container's layout width; a
        // width of 120 px gives a 120 x 120 thumbnail. If that width is the MATCH_PARENT or
        // WRAP_CONTENT constant, that constant is copied as is.
        ViewGroup.LayoutParams params = holder.imageLayout.getLayoutParams();
        int height = params.width;
        holder.thumbnail.getLayoutParams().height = height;
        holder.thumbnail.getLayoutParams().width = height;

        // INVISIBLE keeps the checkbox's space, so list rows stay aligned whether or not they can
        // be selected.
        if (selectable) holder.checkBox.setVisibility(View.VISIBLE);
        else holder.checkBox.setVisibility(View.INVISIBLE);

        // Grid mode shows the bottom strip that holds the grid size text; list mode makes it
        // INVISIBLE and shows the right-hand layout instead.
        if (layoutMode == LayoutMode.GRID) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            if (!selectable) {
                holder.rightLayout.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.GONE);
            }
        } else {
            holder.bottomLayout.setVisibility(View.INVISIBLE);
            holder.rightLayout.setVisibility(View.VISIBLE);
        }

        // type 2 is video: show the play overlay, which a recycled row may still show otherwise
        if (item.fileType == 2) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }

        // Called on every bind, so a recycled thumbnail view gets a new Glide request for the new
        // item.
        loadThumbnail(item, context, holder.thumbnail);

        // New listener objects are created on every bind, each capturing this row's item, holder
        // and position, so a recycled row never keeps the previous item's handler.
        holder.checkboxLayout.setOnClickListener(new CheckboxClickListener(this, item, holder, position));

        holder.card.setOnClickListener(new OpenFileClickListener(this, item));
    }

    public static void openFile(Context context, FileItem item) {
        try {
            File file = item.file;

            // image
            if (item.fileType == 1) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);

                // A missing image file starts nothing, and the return that follows keeps it from
                // reaching the generic path below.
                if (file.exists()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        intent.setDataAndType(Uri.fromFile(file), "image/*");
                    } else {
                        Uri apkURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                        context.grantUriPermission(context.getPackageName(), apkURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(apkURI, "image/*");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // A chooser is shown even when only one app can handle the type.
                    context.startActivity(Intent.createChooser(intent, "Complete action using"));
                }
                return;
            }

            // audio
            if (item.fileType == 3) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);

                // Same flow as the image branch, using the audio MIME type.
                if (file.exists()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        intent.setDataAndType(Uri.fromFile(file), "audio/*");
                    } else {
                        Uri apkURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                        context.grantUriPermission(context.getPackageName(), apkURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(apkURI, "audio/*");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    context.startActivity(Intent.createChooser(intent, "Complete action using"));
                }
                return;
            }

            // Video and the generic case both build openIntent, which is started once after the
            // branches.
            Intent openIntent = null;
            Uri fileUri = null;

            // video
            if (item.fileType == 2) {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setDataAndType(Uri.fromFile(item.file), "video/*");
                    openIntent = Intent.createChooser(intent1, "Complete action using");
                } else {

                    openIntent = new Intent(Intent.ACTION_VIEW);
                    fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                    context.grantUriPermission(context.getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    openIntent.setType("*/*");
                    openIntent.setData(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file) : fileUri);
                    openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    openIntent = Intent.createChooser(openIntent, "Complete action using");
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    Uri uri = Uri.fromFile(file);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW);
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String type = "*/*";
                    if (mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
                        type = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                    }
                    objIntent.setDataAndType(uri, type);
                    context.startActivity(objIntent);

                    return;
                } else {
                    openIntent = new Intent(Intent.ACTION_VIEW);
                    fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                    context.grantUriPermission(context.getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    openIntent.setType("*/*");
                    openIntent.setData(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file) : fileUri);
                    openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    openIntent = Intent.createChooser(openIntent, "Complete action using");
                }
            }

            context.startActivity(openIntent);
        } catch (Exception e) {
        }
    }

    public static void loadThumbnail(FileItem item, Context context, ImageView thumbnailView) {
        String uriPath;

        try {
            switch (item.fileType) {
                case 1: // image

                    uriPath = "file://" + item.file.getPath();

                    Glide.with(context)
                            .load(uriPath)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .apply(new RequestOptions().override(200, 200).centerCrop().error(Drawables.ic_error))
                            .into(thumbnailView);

                    break;

                case 2: // video

                    uriPath = "file://" + item.file.getPath();

                    Glide.with(context)
                            .load(uriPath)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .centerCrop()
                            .error(Drawables.bg_scan_04)
                            .into(thumbnailView);

                    break;
                case 3: // audio

                    Glide.with(context)
                            .load(Drawables.audio)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .centerCrop()
                            .error(Drawables.ic_error)
                            .into(thumbnailView);
                    break;

                case 4:

                    Glide.with(context)
                            .load(Drawables.document)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .centerCrop()
                            .error(Drawables.ic_error)
                            .into(thumbnailView);
                    break;

                case 7: // pdf

                    Glide.with(context)
                            .load(Drawables.ic_pdf)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .centerCrop()
                            .error(Drawables.ic_error)
                            .into(thumbnailView);
                    break;

                case 9: // excel

                    Glide.with(context)
                            .load(Drawables.ic_excel)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .centerCrop()
                            .error(Drawables.ic_error)
                            .into(thumbnailView);
                    break;

                case 8:

                    Glide.with(context)
                            .load(Drawables.document)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .centerCrop()
                            .error(Drawables.ic_error)
                            .into(thumbnailView);
                    break;


                case 10: // archive

                    Glide.with(context)
                            .load(Drawables.ic_zip)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .centerCrop()
                            .error(Drawables.ic_error)
                            .into(thumbnailView);
                    break;

                case 6: // apk

                    Glide.with(context)
                            .load(Drawables.android)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .centerCrop()
                            .error(Drawables.ic_error)
                            .into(thumbnailView);
                    break;

                default:

                    Glide.with(context)
                            .load(Drawables.unknown)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .centerCrop()
                            .error(Drawables.ic_error)
                            .into(thumbnailView);

                    break;
            }
        } catch (Exception e) {
            Toast.makeText(context, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Receives per-file selection events; SectionListAdapter passes a SectionItemForwarder that
     * relays them to its own itemListener.
     */
    public SectionListAdapter.ItemSelectionListener selectionListener = null;

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up all row views once when the holder is created, so binding does no findViewById
     * calls.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {

        public TextView fileNameText;
        public TextView nameText;
        public TextView sizeText;
        public TextView gridSizeText;
        public TextView pathText;
        public RelativeLayout card;
        public AppCompatCheckBox checkBox;
        public ImageView thumbnail;
        public ImageView playIcon;
        public LinearLayout rightLayout;
        public LinearLayout bottomLayout;
        public LinearLayout imageLayout;
        public FrameLayout checkboxLayout;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(ViewIds.name);
            fileNameText = itemView.findViewById(ViewIds.fileName);
            sizeText = itemView.findViewById(ViewIds.size);
            gridSizeText = itemView.findViewById(ViewIds.sizeGrid);
            pathText = itemView.findViewById(ViewIds.path);
            thumbnail = itemView.findViewById(ViewIds.image);
            checkBox = itemView.findViewById(ViewIds.checked);
            playIcon = itemView.findViewById(ViewIds.play);
            card = itemView.findViewById(ViewIds.rlCard);
            rightLayout = itemView.findViewById(ViewIds.rightLayout);
            bottomLayout = itemView.findViewById(ViewIds.bottomLayout);
            imageLayout = itemView.findViewById(ViewIds.imageLayout);
            checkboxLayout = itemView.findViewById(ViewIds.checkboxLayout);
        }
    }
}

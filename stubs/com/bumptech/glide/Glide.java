// Stand-in for com.bumptech.glide.Glide (Glide, not reachable here): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Puts an image file or a drawable into an ImageView, at once and without caching. */
public class Glide {
    public static RequestBuilder with(Context context) {
        return new RequestBuilder();
    }

    /** RequestManager and RequestBuilder in one. */
    public static class RequestBuilder {
        String path;
        int resourceId;
        RequestOptions options = new RequestOptions();

        /** A file path or a "file://" Uri. */
        public RequestBuilder load(String model) {
            // A web URL is cut down to its path and read as a local file here, where Glide would
            // fetch it over the network.
            path = Uri.parse(model).getPath();
            return this;
        }

        /** A drawable resource. */
        public RequestBuilder load(Integer resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        /** Nothing is cached here. */
        public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
            return this;
        }

        /** Loads run at once, so every priority is the same. */
        public RequestBuilder priority(Priority priority) {
            return this;
        }

        public RequestBuilder centerCrop() {
            options.centerCrop();
            return this;
        }

        public RequestBuilder error(int resourceId) {
            options.error(resourceId);
            return this;
        }

        /** The app sets its options either here or on the builder, never both, so these take their place. */
        public RequestBuilder apply(RequestOptions other) {
            options = other;
            return this;
        }

        /** The decoded file (made smaller to the override size if set), the resource, or else the error drawable. */
        public void into(ImageView view) {
            // Only the scale type is set here; Glide crops the bitmap itself.
            if (options.centerCrop) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (path == null) {
                view.setImageResource(resourceId);
                return;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            if (options.width > 0) {
                decode.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, decode);
                decode.inSampleSize = Math.max(1, Math.min(decode.outWidth / options.width, decode.outHeight / options.height));
                decode.inJustDecodeBounds = false;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else if (options.errorId != 0) {
                view.setImageResource(options.errorId);
            }
        }
    }
}

// Stand-in for com.bumptech.glide.Glide (Glide, not reachable here): only the members this app calls.
package d.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import d.d.a.m.m.k;
import d.d.a.q.e_2;

/** Puts an image file or a drawable into an ImageView, at once and without caching. */
public class c_2 {
    /** with(Context) */
    public static RequestBuilder d(Context context) {
        return new RequestBuilder();
    }

    /** RequestManager and RequestBuilder in one. */
    public static class RequestBuilder {
        String path;
        int resourceId;
        e_2 options = new e_2();

        /** load(String): a file path or a "file://" Uri. */
        public RequestBuilder l(String model) {
            path = Uri.parse(model).getPath();
            return this;
        }

        /** load(Integer): a drawable resource. */
        public RequestBuilder k(int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        /** diskCacheStrategy: nothing is cached here. */
        public RequestBuilder f(k strategy) {
            return this;
        }

        /** priority: loads run at once, so every priority is the same. */
        public RequestBuilder l(f_2 priority) {
            return this;
        }

        /** centerCrop */
        public RequestBuilder c() {
            options.c();
            return this;
        }

        /** error(int) */
        public RequestBuilder g(int resourceId) {
            options.g(resourceId);
            return this;
        }

        /** apply(RequestOptions): the app sets its options either here or on the builder, never both, so these take their place. */
        public RequestBuilder b(e_2 other) {
            options = other;
            return this;
        }

        /** into(ImageView): the decoded file (made smaller to the override size if set), the resource, or else the error drawable. */
        public void x(ImageView view) {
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

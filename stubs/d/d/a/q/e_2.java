// Stand-in for com.bumptech.glide.request.RequestOptions (Glide, not reachable here): only the members this app calls.
package d.d.a.q;

public class e_2 {
    public int width, height, errorId;
    public boolean centerCrop;

    /** override(width, height) */
    public e_2 j(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** centerCrop */
    public e_2 c() {
        centerCrop = true;
        return this;
    }

    /** error(int) */
    public e_2 g(int resourceId) {
        errorId = resourceId;
        return this;
    }
}

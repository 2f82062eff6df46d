// Stand-in for com.bumptech.glide.request.RequestOptions (Glide, not reachable here): only the members this app calls.
package com.bumptech.glide.request;

public class RequestOptions {
    public int width, height, errorId;
    public boolean centerCrop;

    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestOptions centerCrop() {
        centerCrop = true;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }
}

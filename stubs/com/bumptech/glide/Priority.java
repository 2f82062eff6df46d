// Stand-in for com.bumptech.glide.Priority (Glide, not reachable here): only the members this app calls.
package com.bumptech.glide;

public enum Priority {
    HIGH
}

// Stand-in for com.bumptech.glide.Priority (Glide, not reachable here): only the members this app calls.
package d.d.a;

public enum f_2 {
    HIGH
}

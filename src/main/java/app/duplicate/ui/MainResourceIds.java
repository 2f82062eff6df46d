/*
 * Holds one fixed integer constant, main, for other code to reference.
 */
package app.duplicate.ui;

public final class MainResourceIds {

    public static final int main = 2131623936;

}

/*
 * Click listener that sends a view click to the held MainActivity's onBackPressed, so the clicked
 * view acts like the back key.
 */
package app.duplicate.ui;

import android.view.View;

import com.testapp.duplicatefileremover.MainActivity;

/**
 * A class that handles the back button
 */
public class BackButtonListener implements View.OnClickListener {

    public final MainActivity activity;

    public BackButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Sorts AppEntry objects from highest to lowest score by passing right before left to
 * Float.compare; the constructor ignores its AppScanTask argument.
 */
package app.ui.deepclean;

import com.ralbelio.master.screen.main.deepclearn.AppScanTask;

import core.cleaner.app.model.AppEntry;

import java.util.Comparator;

public class ScoreComparatorA implements Comparator<AppEntry> {
    public ScoreComparatorA(AppScanTask appScanListener) {
    }

    @Override
    public int compare(AppEntry left, AppEntry right) {
        return Float.compare(right.score, left.score);
    }
}

/*
 * Handles a pick in the language dialog. It shows the chosen label in the activity's languageText,
 * saves the picked index through AppPreferences, maps that index to a language code and passes the
 * code to the activity's changeLanguage, then closes the dialog. The index that arrives as which
 * must line up both with the languages array and with the code table below, so reordering one
 * means reordering the others.
 */
package app.duplicate.ui;

import android.content.DialogInterface;

import app.duplicate.ui.prefs.AppPreferences;

import com.testapp.duplicatefileremover.SettingActivity;

public class LanguageClickListener implements DialogInterface.OnClickListener  {
    public final SettingActivity activity;
    /**
     * Dialog labels in display order; languages[which] is read for the label, so the array needs
     * an entry for every index the dialog can send.
     */
    public final String[] languages;

    public LanguageClickListener(SettingActivity activity, String[] languages) {
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The label changes before the index is checked, so an index above 16 that still fits the
        // array updates the text but saves and applies nothing.
        this.activity.languageText.setText(languages[which]);
        SettingActivity activity = this.activity;
        String lang;
        // Each branch saves the same index it matched and picks one code, e.g. which 4 saves 4 and
        // yields "fr", and which 16 saves 16 and yields "ta".
        if (which == 0) {
            AppPreferences.getInstance(activity).setLanguageIndex(0);
            lang = "cs";
        } else if (which == 1) {
            AppPreferences.getInstance(activity).setLanguageIndex(1);
            lang = "de";
        } else if (which == 2) {
            AppPreferences.getInstance(activity).setLanguageIndex(2);
            lang = "en";
        } else if (which == 3) {
            AppPreferences.getInstance(activity).setLanguageIndex(3);
            lang = "es";
        } else if (which == 4) {
            AppPreferences.getInstance(activity).setLanguageIndex(4);
            lang = "fr";
        } else if (which == 5) {
            AppPreferences.getInstance(activity).setLanguageIndex(5);
            lang = "in";
        } else if (which == 6) {
            AppPreferences.getInstance(activity).setLanguageIndex(6);
            lang = "it";
        } else if (which == 7) {
            AppPreferences.getInstance(activity).setLanguageIndex(7);
            lang = "pl";
        } else if (which == 8) {
            AppPreferences.getInstance(activity).setLanguageIndex(8);
            lang = "pt";
        } else if (which == 9) {
            AppPreferences.getInstance(activity).setLanguageIndex(9);
            lang = "ru";
        } else if (which == 10) {
            AppPreferences.getInstance(activity).setLanguageIndex(10);
            lang = "tr";
        } else if (which == 11) {
            AppPreferences.getInstance(activity).setLanguageIndex(11);
            lang = "vi";
        } else if (which == 12) {
            AppPreferences.getInstance(activity).setLanguageIndex(12);
            lang = "ar";
        } else if (which == 13) {
            AppPreferences.getInstance(activity).setLanguageIndex(13);
            lang = "th";
        } else if (which == 14) {
            AppPreferences.getInstance(activity).setLanguageIndex(14);
            lang = "bn";
        } else if (which == 15) {
            AppPreferences.getInstance(activity).setLanguageIndex(15);
            lang = "hi";
        } else if (which == 16) {
            AppPreferences.getInstance(activity).setLanguageIndex(16);
            lang = "ta";
        } else {
            dialog.dismiss();
            return;
        }
        // By this point the index is already saved, so the stored preference and the applied code
        // agree.
        activity.changeLanguage(lang);
        dialog.dismiss();
    }
}

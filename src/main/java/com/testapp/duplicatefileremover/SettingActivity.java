/*
 * Shows the saved language as an index into arrLanguage and opens a picker over the same array.
 * LanguageClickListener receives the array and this activity. changeLanguage sets the default
 * locale and updates the resources' configuration in place.
 */
package com.testapp.duplicatefileremover;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import app.duplicate.ui.ArrayColorIds;
import app.duplicate.ui.LanguageClickListener;
import app.duplicate.ui.SettingNoOpClickListener;
import app.duplicate.ui.ViewIds;
import app.duplicate.ui.prefs.AppPreferences;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Settings of the duplicate remover: the language row lists arrLanguage and switches the locale.
 */
public class SettingActivity extends AppCompatActivity {

    public TextView languageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfr_setting);
        String[] languages = getResources().getStringArray(ArrayColorIds.arrLanguage);
        languageText = findViewById(ViewIds.tvLanguage);
        // The stored index must lie within arrLanguage, otherwise this line throws
        // ArrayIndexOutOfBoundsException.
        languageText.setText(languages[AppPreferences.getInstance(this).getLanguageIndex()]);
        findViewById(ViewIds.rlLanguage).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(languages, new LanguageClickListener(this, languages))
                .setNegativeButton(android.R.string.cancel, new SettingNoOpClickListener(this))
                .show());
    }

    public void changeLanguage(String lang) {
        // lang is used as a language code, for example "fr", with no country part.
        Locale locale = new Locale(lang);
        // Both the JVM default and the resources' configuration are set, so formatting and newly
        // loaded strings use the same language.
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        // Views already on screen keep their text until it is set again or the activity is
        // recreated.
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }
}

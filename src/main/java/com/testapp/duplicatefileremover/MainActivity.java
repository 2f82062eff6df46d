/*
 * Sets the home layout and routes the home view's clicks to BackButtonListener. scanResults is
 * static, so it outlives this activity and is shared with DuplicateActivity, which reads and edits
 * its first group.
 */
package com.testapp.duplicatefileremover;

import android.os.Bundle;

import app.duplicate.ui.BackButtonListener;
import app.duplicate.ui.ViewIds;
import app.files.model.ScanGroup;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Home of the duplicate remover. scanResults holds the group that DuplicateActivity opens.
 */
public class MainActivity extends AppCompatActivity {

    public static ArrayList<ScanGroup> scanResults = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfr_main);
        findViewById(ViewIds.home).setOnClickListener(new BackButtonListener(this));
    }
}

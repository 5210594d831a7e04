/*
 * Turns the intent's "text" extra into a list, one row per line.
 */
package com.lanrador.choicescript;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

/**
 * Lists the achievements that the page handed over, one a line.
 */
public abstract class AbstractAchievementsActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Splitting "a\nb\n" gives two rows, since split drops trailing empty strings; a missing
        // extra throws here.
        String[] achievements = getIntent().getStringExtra("text").split("\n");
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, achievements));
    }
}

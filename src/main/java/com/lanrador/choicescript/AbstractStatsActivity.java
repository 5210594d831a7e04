/*
 * Shows the intent's "text" extra unchanged in a single TextView set as the whole content view,
 * with no layout file, so newlines become line breaks.
 */
package com.lanrador.choicescript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the stats text that the page handed over.
 */
public abstract class AbstractStatsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView stats = new TextView(this);
        stats.setText(getIntent().getStringExtra("text"));
        setContentView(stats);
    }
}

/*
 * Uses the shared stats screen from AbstractStatsActivity with no changes.
 */
package com.lanrador.fleet;

import com.lanrador.choicescript.AbstractStatsActivity;

public class StatsActivity extends AbstractStatsActivity {

}

/*
 * Uses the shared achievements screen from AbstractAchievementsActivity with no changes.
 */
package com.lanrador.fleet;

import com.lanrador.choicescript.AbstractAchievementsActivity;

public class AchievementsActivity extends AbstractAchievementsActivity {

}

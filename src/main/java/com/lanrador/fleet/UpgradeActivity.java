/*
 * Uses the shared upgrade screen from AbstractUpgradeActivity with no changes.
 */
package com.lanrador.fleet;

import com.lanrador.choicescript.AbstractUpgradeActivity;

public class UpgradeActivity extends AbstractUpgradeActivity {

}

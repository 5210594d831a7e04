/*
 * The game activity; its only change to ChoiceScriptActivity is to show the title.
 */
package com.lanrador.fleet;

import com.lanrador.choicescript.ChoiceScriptActivity;

public class Fleet extends ChoiceScriptActivity {

    @Override
    public boolean shouldShowTitle() {
        return true;
    }
}

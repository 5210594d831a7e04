/*
 * ChoiceScriptActivity registers one as "adBridge" for the page and destroys it in onDestroy.
 */
package com.lanrador.choicescript;

/**
 * The page's bridge to full-screen advertisements.
 */
public interface AdBridge {
    void displayFullScreenAdvertisement();

    void destroy();
}

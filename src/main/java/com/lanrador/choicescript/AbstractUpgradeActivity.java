/*
 * Shows one button filling the screen that asks InAppBilling.service to purchase "adfree"; success
 * closes the screen, otherwise a short toast reports failure and the user can tap again.
 */
package com.lanrador.choicescript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.android.vending.billing.InAppBilling;

/**
 * Offers the ad-free upgrade; the screen closes once it is bought.
 */
public abstract class AbstractUpgradeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button removeAds = new Button(this);
        removeAds.setText("Remove ads");
        removeAds.setOnClickListener(view -> {
            // The service is read at each tap, so replacing InAppBilling.service later takes
            // effect here.
            if (InAppBilling.service.purchase("adfree")) {
                finish();
            } else {
                Toast.makeText(this, "The purchase was not completed", Toast.LENGTH_SHORT).show();
            }
        });
        setContentView(removeAds);
    }
}

package com.android.vending.billing;

/**
 * Stand-in for Google Play's in-app billing, which these machines lack: nothing is ever bought.
 */
public class InAppBilling {
    /** The billing service that the app asks. */
    public static InAppBilling service = new InAppBilling();

    public boolean isPurchased(String sku) {
        return false;
    }

    public boolean purchase(String sku) {
        return isPurchased(sku);
    }
}

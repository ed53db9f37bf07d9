package com.example.android.trivialdrivesample.util;

/** Stand-in for the billing helper's record of a bought item. */
public class Purchase {
    private final String mSku;

    public Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}

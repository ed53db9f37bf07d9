/*
 * Success means the OK code alone; toString joins message and code.
 */
package com.example.android.trivialdrivesample.util;

/** Stand-in for the billing helper's result: a response code and its message. */
public class IabResult {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String toString() {
        return mMessage + " (response: " + mResponse + ")";
    }
}

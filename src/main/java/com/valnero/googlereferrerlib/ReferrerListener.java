package com.valnero.googlereferrerlib;

/**
 * Receives the result of a referrer lookup, either a failure or the loaded info.
 */
public interface ReferrerListener {

    void onReferrerFail();

    void onReferrerLoad(ReferrerInfo referrerInfo);

}

/*
 * Main activity that, after the base setup, registers an ActionDispatcher as the method-call
 * handler under the review_intent key.
 */
package com.fenrarex.zho;

import android.os.Bundle;

import app.platform.bridge.ActionDispatcher;

import bridge.BaseActivity;

public final class MainActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;
    public final String reviewIntentKey = "review_intent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dispatcher gets this activity as its host.
        setMethodCallHandler(reviewIntentKey, new ActionDispatcher(this, 25));
    }
}

package com.fenrarex.zho;

import bridge.BaseActivity;

public final class MainActivity extends BaseActivity {

    /**
     * REQUEST_CODE is static, but reviewIntentKey is a per-instance field.
     */
    public static final int REQUEST_CODE = 0;
    public final String reviewIntentKey = "review_intent";
}

/*
 * Stand-in for the publisher's WeChat login and pay entry, which is not to be had: logs what
 * WeChat handed over in the intent's extras and finishes.
 */
package com.quickgamesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class QGWXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder result = new StringBuilder("WeChat result");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                result.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        Log.d("QGWXEntryActivity", result.toString());
        finish();
    }
}

/*
 * Base of the statistics back-ends that the game engine calls: holds the activity they work in.
 */
package com.pridarel.api.statistics;

import android.app.Activity;

public abstract class StatImpBase {

    protected Activity context;

    public void InitOnActCreate(Activity actContext) {
        context = actContext;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public abstract void Statistics(int code, String json);
}

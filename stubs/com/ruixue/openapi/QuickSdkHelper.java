/*
 * Stand-in for the publisher's SDK, which is not to be had: logs the role info it is handed.
 */
package com.ruixue.openapi;

import android.app.Activity;
import android.util.Log;

import com.ruixue.sdk.RXGameRoleInfo;

public class QuickSdkHelper {

    private static final QuickSdkHelper INSTANCE = new QuickSdkHelper();

    public static QuickSdkHelper getInstance() {
        return INSTANCE;
    }

    public void setGameRoleInfo(Activity activity, RXGameRoleInfo info, boolean isCreateRole) {
        Log.d("QuickSdkHelper", (isCreateRole ? "new role " : "role update ") + info);
    }
}

/*
 * Stand-in for the publisher's SDK, which is not to be had: it checks the product code and key it
 * is started with and answers later on the main thread, as the real SDK starts asynchronously.
 */
package com.ruixue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class RuiXueSdk {

    private static final RuiXueSdk API = new RuiXueSdk();

    public static RuiXueSdk getApi() {
        return API;
    }

    public void initThirdSdk(Activity activity, Map<String, String> params, RXRequestCallback callback) {
        Log.d("RuiXueSdk", "initThirdSdk " + params);
        String missing = "";
        for (String key : new String[]{"quick_product_code", "quick_product_key"}) {
            if (TextUtils.isEmpty(params.get(key))) {
                missing += " " + key;
            }
        }
        JSONObject response = new JSONObject(missing.isEmpty()
                ? Map.of("code", 0, "msg", "ok") : Map.of("code", 1, "msg", "missing" + missing));
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response));
    }
}

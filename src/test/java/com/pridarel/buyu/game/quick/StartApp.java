/*
 * Starts the app under Robolectric, its host here, with the options that README shows.
 */
package com.pridarel.buyu.game.quick;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Run by hand with system properties: "activity" starts that class by name with "extras",
 * otherwise MainActivity starts, answered by "answer" and then optionally sent "code" and "json".
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Sends the log to standard output so the run's results can be read.
        ShadowLog.stream = System.out;
        String name = System.getProperty("activity");
        String answer = System.getProperty("answer");
        Activity activity;
        if (name != null) {
            Intent intent = new Intent().setClassName(BuildConfig.APPLICATION_ID, name);
            for (String extra : System.getProperty("extras", "").split(",")) {
                // The limit of 2 keeps any later '=' in the value, so "k=a=b" gives k="a=b" and
                // "c" gives c=""; an empty "extras" adds one extra with an empty key.
                String[] pair = extra.split("=", 2);
                intent.putExtra(pair[0], pair.length == 2 ? pair[1] : "");
            }
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        } else {
            // No answer pre-grants both permissions; "yes" grants both at the request and any
            // other answer denies both.
            if (answer == null) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
            }
            int result = "yes".equals(answer) ? 0 : -1;
            MainActivity main = MainActivityTest.start(result, result);
            if (System.getProperty("code") != null) {
                main.statistics.Statistics(Integer.getInteger("code"), System.getProperty("json"));
            }
            activity = main;
        }
        System.out.println("finishing: " + activity.isFinishing());
    }
}

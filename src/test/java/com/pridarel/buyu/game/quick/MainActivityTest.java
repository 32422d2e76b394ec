/*
 * Robolectric tests that drive MainActivity through its permission request, the stubbed SDK's
 * deferred start and statistics reports, judging each step only by what the stubs and the activity
 * log under a given tag. The helper start() builds the activity, answers any permission request
 * with the results given, then runs the main looper so the stub's posted callback has fired before
 * a test reads the log. report() clears the log before each call, so each count covers a single
 * Statistics call.
 */
package com.pridarel.buyu.game.quick;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pridarel.buyu.game.quick.wxapi.WXEntryActivity;
import com.pridarel.buyu.game.quick.wxapi.WXPayEntryActivity;
import com.unity3d.player.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String ROLE = "{'accountName':'Ann','accountID':'7','accountLevel':12,"
            + "'accountVipLevel':1,'accountCoin':3000000000,'register_time':1700000000}";

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * An empty grantResults, as in start(), answers a request with no results at all, which the
     * tests treat as a refusal.
     */
    static MainActivity start(int... grantResults) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            // No initThirdSdk log may appear before the permissions are answered.
            assertTrue(log("RuiXueSdk").isEmpty());
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grantResults);
        }
        // The stub's initThirdSdk posts its answer to the main looper, so without this idle the
        // "init third success" log would not yet exist.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsSdkWithProductCodeAndKeyWhenPermissionsHeld() {
        // Granting both permissions first leaves nothing to ask, so start() finds no request and
        // the SDK's start is checked directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        MainActivity activity = start();
        // The whole printed params map is compared, so both key order and the resource names,
        // spelled as they stand, must match.
        assertEquals("initThirdSdk {quick_product_code=" + activity.getString(R.string.quick_procuct_code)
                + ", quick_product_key=" + activity.getString(R.string.quick_procuct_key) + "}", log("RuiXueSdk").get(0));
        assertTrue(log("StatisticsApiQuick").contains("init third success"));
    }

    @Test
    public void requestsMissingPermissionsAndFinishesUnlessBothGranted() {
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED, so only the first start has both
        // permissions granted.
        assertFalse(start(0, 0).isFinishing());
        assertTrue(log("StatisticsApiQuick").contains("init third success"));
        ShadowLog.clear();
        assertTrue(start(0, -1).isFinishing());
        assertTrue(start().isFinishing());
        assertTrue(log("RuiXueSdk").isEmpty());
    }

    private static int report(MainActivity activity, int code, String json) {
        ShadowLog.clear();
        activity.statistics.Statistics(code, json);
        return log("QuickSdkHelper").size();
    }

    @Test
    public void reportsRoleForCodesTwoThreeAndFour() {
        MainActivity activity = start(0, 0);
        // Code 2 gives three role calls, one "new role" then two "role update", while codes 3 and
        // 4 give one each and code 5 none.
        assertEquals(3, report(activity, 2, ROLE));
        List<String> sent = log("QuickSdkHelper");
        assertTrue(sent.get(0).startsWith("new role ") && sent.get(1).startsWith("role update ")
                && sent.get(2).startsWith("role update "));
        assertTrue(sent.get(0), sent.get(0).contains("gameBalance=3000000000"));
        assertEquals(1, report(activity, 3, ROLE));
        assertEquals(1, report(activity, 4, ROLE));
        assertEquals(0, report(activity, 5, ROLE));
        // Renaming the accountID key is expected to stop any role from being sent.
        assertEquals(0, report(activity, 2, ROLE.replace("accountID", "other")));
    }

    @Test
    public void weChatEntriesTakeOutsideIntentsAndFinish() {
        for (Class<? extends Activity> type : List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
            Intent intent = new Intent().setClassName(BuildConfig.APPLICATION_ID, type.getName());
            // Both entries must be exported so WeChat, another app, can start them.
            assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).activityInfo.exported);
            assertTrue(Robolectric.buildActivity(type, intent).setup().get().isFinishing());
        }
    }
}

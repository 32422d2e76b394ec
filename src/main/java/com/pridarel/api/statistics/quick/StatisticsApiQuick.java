/*
 * Reports game role events to a third-party SDK. When the activity is created, Android 6.0 and
 * later first need phone-state and storage permissions, and init() starts the SDK only once both
 * are held, passing the product code and key from string resources. Statistics(int, String) maps
 * event codes 2, 3 and 4 to role-info submissions. _DoStatistics parses the JSON payload into an
 * RXGameRoleInfo and hands it to QuickSdkHelper. Every step uses the context field inherited from
 * StatImpBase.
 */
package com.pridarel.api.statistics.quick;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ruixue.RXRequestCallback;
import com.ruixue.RuiXueSdk;
import com.ruixue.openapi.QuickSdkHelper;
import com.ruixue.sdk.RXGameRoleInfo;
import com.unity3d.player.R;
import com.pridarel.api.statistics.StatImpBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsApiQuick extends StatImpBase {

    public final String Tag = "StatisticsApiQuick";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results must be granted and the array must hold exactly two entries. Anything else,
        // including a cancelled request that returns empty arrays, finishes the activity instead
        // of carrying on without the SDK.
        switch (requestCode) {
            case REQUEST_CODE:
                if (grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    init();
                } else {
                    context.finish();
                }
                break;
        }
    }

    @Override
    public void InitOnActCreate(Activity actContext) {
        super.InitOnActCreate(actContext);
        Log.d(Tag, "initThirdSdk");
        // init() is reached from here directly or later through onRequestPermissionsResult, never
        // both for the same launch.
        checkPermissionPreInit();
    }

    /**
     * Below API 23 permissions are granted at install time, so init() runs at once. On newer
     * versions both permissions are requested together even if only one is missing, and init()
     * then waits for the callback.
     */
    private void checkPermissionPreInit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
            } else {
                init();
            }
        } else {
            init();
        }
    }

    /**
     * The SDK starts asynchronously and its result is only logged. A failure, meaning any code
     * other than 0 or a missing code read as -1, is not retried, and Statistics does not check
     * whether startup succeeded.
     */
    private void init() {
        Log.d(Tag, "do init");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("quick_product_code", context.getString(R.string.quick_procuct_code));
        paramsMap.put("quick_product_key", context.getString(R.string.quick_procuct_key));
        RuiXueSdk.getApi().initThirdSdk(context, paramsMap, new RXRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(Tag, response.toString());
                int statusCode = response.optInt("code", -1);
                if (statusCode == 0) {
                    Log.d(Tag, "init third success");
                } else {
                    Log.d(Tag, "init third error");
                }
            }
        });
    }


    /**
     * Code 2 submits the payload first as a newly created role, then as an update, then falls into
     * case 3. Codes 3 and 4 submit one update each, and other codes are ignored. A
     * NullPointerException in case 2 breaks out before the fall-through; elsewhere it only prints
     * its trace.
     */
    @Override
    public void Statistics(int code, String json) {
        switch (code) {
            case 2:
                try {
                    _DoStatistics(json, true);
                    _DoStatistics(json, false);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    break;
                }
                // fall through: role info is submitted once more
            case 3:
                try {
                    _DoStatistics(json, false);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    _DoStatistics(json, false);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each call parses sData afresh. The keys accountName, accountID, accountLevel,
     * accountVipLevel, accountCoin and register_time are required. A missing key or a non-numeric
     * value throws JSONException, which is swallowed, so nothing is sent. All other fields are
     * constants.
     */
    private void _DoStatistics(String sData, boolean isCreateRole) {
        try {
            JSONObject jObject = new JSONObject(sData);

            String serverId = "0";
            String serverName = "捕鱼服务器";
            String roleName = jObject.getString("accountName");//角色名称

            String roleId = jObject.getString("accountID");
            // Numbers become strings, so accountLevel 12 gives "12". accountCoin is read as a
            // long, so a balance such as 3000000000 keeps all its digits.
            String roleLevel = jObject.getInt("accountLevel") + "";
            String roleVipLevel = jObject.getInt("accountVipLevel") + "";
            String gold = jObject.getLong("accountCoin") + "";
            String roleSex = "男";
            String partyName = "公会";

            String roleCreateTime = jObject.getInt("register_time") + "";
            String partyId = "0";
            String rolePower = "0";
            String partyRoleId = "0";
            String partyRoleName = "无";
            String professionId = "1";
            String profession = "无";
            String friendList = "无";

            RXGameRoleInfo rxGameRoleInfo = new RXGameRoleInfo();
            rxGameRoleInfo.setServerID(serverId);
            rxGameRoleInfo.setServerName(serverName);
            rxGameRoleInfo.setGameRoleName(roleName);
            rxGameRoleInfo.setGameRoleID(roleId);
            rxGameRoleInfo.setGameUserLevel(roleLevel);
            rxGameRoleInfo.setVipLevel(roleVipLevel);
            rxGameRoleInfo.setGameBalance(gold);
            rxGameRoleInfo.setGameUserLevel(roleLevel);
            rxGameRoleInfo.setPartyName(partyName);
            rxGameRoleInfo.setRoleCreateTime(roleCreateTime);
            rxGameRoleInfo.setPartyId(partyId);
            rxGameRoleInfo.setGameRoleGender(roleSex);
            rxGameRoleInfo.setGameRolePower(rolePower);
            rxGameRoleInfo.setPartyRoleId(partyRoleId);
            rxGameRoleInfo.setPartyRoleName(partyRoleName);
            rxGameRoleInfo.setProfessionId(professionId);
            rxGameRoleInfo.setProfession(profession);
            rxGameRoleInfo.setFriendlist(friendList);

            // isCreateRole is true only for the first submission in Statistics case 2.
            QuickSdkHelper.getInstance().setGameRoleInfo(context, rxGameRoleInfo, isCreateRole);
        } catch (JSONException e) {
            // do nothing
        }
    }

    /**
     * Tags the permission request so onRequestPermissionsResult handles only its own reply.
     */
    private static final int REQUEST_CODE = 264219;
}

/*
 * Adds nothing; all WeChat entry handling comes from QGWXEntryActivity.
 */
package com.pridarel.buyu.game.quick.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXEntryActivity extends QGWXEntryActivity {
}

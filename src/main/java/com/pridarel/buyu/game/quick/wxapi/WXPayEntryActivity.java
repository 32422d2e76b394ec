/*
 * Also reuses QGWXEntryActivity unchanged, adding no behaviour of its own.
 */
package com.pridarel.buyu.game.quick.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXPayEntryActivity extends QGWXEntryActivity {
}

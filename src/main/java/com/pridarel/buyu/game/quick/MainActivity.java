/*
 * The launcher: sets the statistics back-end going and keeps it where the game engine's scripts,
 * which make the Statistics(int, String) calls, reach it.
 */
package com.pridarel.buyu.game.quick;

import android.app.Activity;
import android.os.Bundle;

import com.pridarel.api.statistics.StatImpBase;
import com.pridarel.api.statistics.quick.StatisticsApiQuick;

public class MainActivity extends Activity {

    public final StatImpBase statistics = new StatisticsApiQuick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statistics.InitOnActCreate(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        statistics.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

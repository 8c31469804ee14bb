/*
 * Shows a dialog for one pushed update. It rebuilds an AlarmInfo from the intent extras that
 * BootReceiver attaches to its notification, and gives that info to the Open button's listener;
 * the cancel button gets only this activity. The stat_active string resource chooses the analytics
 * hook used on resume and pause: "1" drives NdAnalytics sessions, "2" drives CollectApi, and any
 * other value drives neither.
 */
package cn.ralrotra.client3235644;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.CollectApi;
import unnamed.NegativeClickListener;
import unnamed.PositiveClickListener;
import unnamed.AlarmInfo;

public class AlarmAlert extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        // The activity has to be started with the extras BootReceiver writes, because getExtras
        // returns null for an intent that has none; keys that are absent read back as 0 or null.
        Bundle bundle = getIntent().getExtras();
        AlarmInfo alarmInfo = new AlarmInfo();
        alarmInfo.scId = bundle.getInt("SCID");
        alarmInfo.softId = bundle.getInt("SoftID");
        alarmInfo.newLastId = bundle.getLong("NewLastID");
        alarmInfo.newContent = bundle.getString("NewContent");
        alarmInfo.zhuiType = bundle.getInt("ZhuiType");
        alarmInfo.zhuiId = bundle.getInt("ZhuiID");

        CollectApi.log("ZhuiDebug", "Alam:" + "PushType:" + 0 + ":" + "PushID" + 0);

        new AlertDialog.Builder(this).setIcon(R.drawable.logo).setTitle(R.string.Play)
                .setMessage(alarmInfo.newContent)
                .setPositiveButton(R.string.Open, new PositiveClickListener(this, alarmInfo))
                .setNegativeButton(R.string.cancel, new NegativeClickListener(this))
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getString(R.string.stat_active).equals("1"))
            NdAnalytics.onStartSession(this);
        else if (getString(R.string.stat_active).equals("2"))
            CollectApi.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getString(R.string.stat_active).equals("1"))
            NdAnalytics.onStopSession(this);
        else if (getString(R.string.stat_active).equals("2"))
            CollectApi.pause(this);
    }
}

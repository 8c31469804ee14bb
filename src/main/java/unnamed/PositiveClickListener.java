package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.AlarmAlert;

/**
 * The alert's Open: opens the pushed item in the app. ZhuiType is its action type, ZhuiID the id
 * of what it opens (the module of a home, the source of other actions).
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
	private AlarmAlert activity;
	private AlarmInfo alarmInfo;

	public PositiveClickListener(AlarmAlert activity, AlarmInfo alarmInfo) {
		this.activity = activity;
		this.alarmInfo = alarmInfo;
	}

	public final void onClick(DialogInterface dialog, int which) {
		ActionItem item = new ActionItem();
		item.actionType = alarmInfo.zhuiType;
		item.moduleId = alarmInfo.zhuiId;
		item.sourceId = String.valueOf(alarmInfo.zhuiId);
		ActionLauncher.launch(activity, item, null);
		activity.finish();
	}
}

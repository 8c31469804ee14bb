package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client3235644.R;

/** A pushed item: its text and what it opens (ZhuiType, ZhuiID); newLastId is its id. */
public final class AlarmInfo {
	public int scId;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;

	public AlarmInfo() {
	}

	/** An item as the backend and the push server send it. */
	public AlarmInfo(JsonNode node) {
		this.scId = node.getInt("SCID");
		this.softId = node.getInt("SoftID");
		this.newLastId = node.json.optLong("ID");
		this.newContent = node.getString("Content");
		this.zhuiType = node.getInt("ZhuiType");
		this.zhuiId = node.getInt("ZhuiID");
	}

	/** Hands the item to BootReceiver's push action, which raises its notification. */
	public void broadcast(Context context) {
		Intent intent = new Intent("android.cn.zhui.push" + context.getString(R.string.push_action_suffix));
		intent.setPackage(context.getPackageName());
		intent.putExtra("SCID", scId);
		intent.putExtra("SoftID", softId);
		intent.putExtra("NewLastID", newLastId);
		intent.putExtra("NewContent", newContent);
		intent.putExtra("ZhuiType", zhuiType);
		intent.putExtra("ZhuiID", zhuiId);
		context.sendBroadcast(intent);
	}
}

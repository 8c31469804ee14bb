/*
 * Asks the backend for items newer than the stored last id, broadcasts each one through AlarmInfo,
 * and saves the highest id seen so the next check starts after it. The constructor calls goAsync
 * so the alarm's broadcast stays open while run works on this thread. The finally block finishes
 * it on every path, including a refused status and an exception.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3235644.CheckAlarmReceiver;

import java.util.ArrayList;

/**
 * Asks the backend what is new since the last id seen and hands each new item to BootReceiver's
 * push action; keeps the newest id. Runs while the alarm's broadcast is held open.
 */
public final class AlarmCheckTask extends Thread {
	private Context context;
	private BroadcastReceiver.PendingResult pendingResult;

	public AlarmCheckTask(CheckAlarmReceiver receiver, Context context) {
		this.context = context;
		this.pendingResult = receiver.goAsync();
	}

	@Override
	public void run() {
		try {
			SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client3235644_preferences", Context.MODE_PRIVATE);
			// With nothing stored yet, the first check sends LastID=0.
			long lastId = preferences.getLong("lastid", 0);
			String url = AppConfig.getServerUrl(context, "") + "/push/CheckNew." + AppConfig.pageExtension + "?LastID=" + lastId
					+ AppConfig.getCommonParams(context);
			JsonNode node = HttpClient.request(context, url, 0, true, false);
			ResponseStatus status = new ResponseStatus(node.getField("StatusInfo"));
			if (!status.success) {
				CollectApi.log("CheckNewService", "check refused: " + status.message);
				return;
			}
			ArrayList items = node.getList("Items");
			for (Object item : items) {
				AlarmInfo alarmInfo = new AlarmInfo((JsonNode) item);
				alarmInfo.broadcast(context);
				// Taking the max keeps the id from going backwards if items come unordered: stored
				// 40 with items 45 then 42 leaves 45.
				lastId = Math.max(lastId, alarmInfo.newLastId);
			}
			// Saved only after every item is broadcast, so a refusal or an exception keeps the old
			// id and the next check asks again.
			preferences.edit().putLong("lastid", lastId).commit();
		} catch (Exception e) {
			CollectApi.log("CheckNewService", "check failed: " + e);
		} finally {
			if (pendingResult != null) {
				pendingResult.finish();
			}
		}
	}
}

package cn.ralrotra.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.ralrotra.client3235644.R;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;

import unnamed.AlarmInfo;
import unnamed.CollectApi;
import unnamed.JsonNode;

/**
 * Socket push: keeps a connection to the push server (the push_server setting, host:port), reads
 * the items it pushes, one JSON object a line, and hands each to BootReceiver's push action.
 * Reconnects when the connection drops; when destroyed it says so, so BootReceiver can restart it.
 */
public final class TuisongService extends Service implements Runnable {
	private static final long RETRY_MILLIS = 5000L;
	private volatile boolean running;
	private volatile Socket socket;
	private Thread thread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (thread == null) {
			running = true;
			thread = new Thread(this, "TuisongService");
			thread.start();
		}
		return START_STICKY;
	}

	public void run() {
		String address = getString(R.string.push_server);
		int colon = address.lastIndexOf(':');
		while (running) {
			try {
				socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
				CollectApi.log("TuisongService", "connected to " + address);
				BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
				for (String line; running && (line = reader.readLine()) != null;) {
					if (line.trim().length() > 0) {
						new AlarmInfo(new JsonNode(new JSONObject(line))).broadcast(this);
					}
				}
				socket.close();
			} catch (Exception e) {
				CollectApi.log("TuisongService", "push connection: " + e);
			}
			try {
				if (running) {
					Thread.sleep(RETRY_MILLIS);
				}
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@Override
	public void onDestroy() {
		running = false;
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
		}
		if (thread != null) {
			thread.interrupt();
		}
		sendBroadcast(new Intent("cn.ralrotra.push.destroy").setPackage(getPackageName()));
		super.onDestroy();
	}
}

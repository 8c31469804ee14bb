package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.MyApplication;

/** Confirms leaving the app: closes every open activity. */
public final class ExitAppListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MyApplication.instance.exitApp();
	}
}

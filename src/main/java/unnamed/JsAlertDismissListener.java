package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.MyWebChromeClient;

/** Closes a page's alert; the script went on already. */
public final class JsAlertDismissListener implements DialogInterface.OnClickListener {
	public JsAlertDismissListener(MyWebChromeClient client) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}

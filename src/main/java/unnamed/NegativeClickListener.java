/*
 * Closes the AlarmAlert screen when the dialog's negative button is pressed, so the pushed item is
 * left unopened.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.AlarmAlert;

/** The alert's Cancel: closes it. */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
	private AlarmAlert activity;

	public NegativeClickListener(AlarmAlert activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}

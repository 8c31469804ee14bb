/*
 * Shows an error alert for a failed detail-page load, with the exception's message, a retry button
 * and a finish button. Both button listeners get this runnable and reach the page view through its
 * parent field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeiboDetailPageView;

final class ErrorAlertRunnable implements Runnable {
	
	final HtmlLoadRunnable parent;
	private Exception error;
	
	 ErrorAlertRunnable(final HtmlLoadRunnable parent, final Exception error) {
		this.parent = parent;
		this.error = error;
	 }


	public void run() {
		try {
			new AlertDialog.Builder( WeiboDetailPageView.getActivity(this.parent.view)).setIcon(
						R.drawable.alert_dialog_icon).setTitle(
						R.string.DetailView_Dialog_Title).setMessage(
						this.error.getMessage()).setPositiveButton(
						R.string.DetailView_Dialog_Retry,
						new WeiboDetailErrorRetryListener(this))
							.setNegativeButton(R.string.DetailView_Dialog_Finish,
							new WeiboDetailErrorFinishListener(this)).show();
		} catch (final Exception exception) {
			// Any failure while building or showing the dialog is printed and dropped.
			exception.printStackTrace();
		}
	 }
}

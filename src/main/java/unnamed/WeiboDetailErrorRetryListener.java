/*
 * Retry button of the error alert. It starts the page's load runnable on a new thread and shows
 * the progress dialog again, reaching the page through the alert runnable's parent.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.WeiboDetailPageView;

 final class WeiboDetailErrorRetryListener implements DialogInterface.OnClickListener {
	
		    private ErrorAlertRunnable alertRunnable;
			
			 WeiboDetailErrorRetryListener(final ErrorAlertRunnable alertRunnable) {
				this.alertRunnable = alertRunnable;
			 }

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				(new Thread( WeiboDetailPageView.getLoadRunnable(alertRunnable.parent.view))).start();
				WeiboDetailPageView.getProgressDialog(alertRunnable.parent.view).show();
			}
 }

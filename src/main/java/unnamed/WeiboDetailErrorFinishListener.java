/*
 * Finish button of the error alert. It finishes the activity hosting the detail page, reaching the
 * page view through the alert runnable's parent.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.WeiboDetailPageView;

 final class WeiboDetailErrorFinishListener implements DialogInterface.OnClickListener {
	
		    private ErrorAlertRunnable alertRunnable;
			
			 WeiboDetailErrorFinishListener(final ErrorAlertRunnable alertRunnable) {
				this.alertRunnable = alertRunnable;
			 }

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				WeiboDetailPageView.getActivity(alertRunnable.parent.view).finish();
			}
 }

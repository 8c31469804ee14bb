package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the payment SDK's payer (the SDK cannot be had here). It takes the order and answers
 * on the caller's handler, as the SDK does; its answer is always "left unpaid" (resultStatus 6001),
 * unless a test sets another with setAnswer.
 */
public final class PayRecorder {
	public static final String UNPAID = "resultStatus={6001};memo={The payment was left unpaid.};result={}";
	private static String answer = UNPAID;

	/** For tests: the answer the next payments get. */
	public static void setAnswer(String result) {
		answer = result;
	}

	/** Starts paying order orderNo: the answer comes as message what (obj: the answer's text) on handler. */
	public boolean record(String orderNo, final Handler handler, final int what, Activity activity) {
		if (orderNo == null || orderNo.length() == 0) {
			return false;
		}
		final String result = answer;
		new Thread(new Runnable() {
			public void run() {
				handler.sendMessage(Message.obtain(handler, what, result));
			}
		}).start();
		return true;
	}
}

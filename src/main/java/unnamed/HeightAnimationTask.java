/*
 * Animates the detail page's expandable panel: a background loop publishes height steps, and each
 * step is applied on the UI thread through setDetailExpandHeight. The shared animating flag is
 * raised before the loop and cleared after it, and folded is flipped at the end. Because of that
 * flag, ExpandToggleClickListener ignores clicks while an animation runs.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class HeightAnimationTask extends AsyncTask<Integer, Integer, Void> {

	HeightAnimationTask(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	private WeShopDetailPageView detailView;
	
	@Override
	protected final void onPreExecute() {
    	detailView.animating = true;
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }
	
	@Override
	protected final Void doInBackground(Integer... values) {
		return animateHeight(values);
	}
	
	@Override
    protected final void onPostExecute(Void result) {
        // Runs after all steps. It hides the panel when folded was false, then flips folded.
        if (!detailView.folded)
            detailView.detailExpand.setVisibility(View.INVISIBLE);
        detailView.folded = !detailView.folded;
        // Cleared only here, after the last step, so clicks are ignored for the whole animation,
        // bounce included.
        detailView.animating = false;
        super.onPostExecute(result);
    }
	
	@Override
    protected final void onProgressUpdate(Integer... values) {
        // values: 总高度、每步高度、当前步数；最后一步只调整剩余的高度
        int localHeight = Math.abs(values[1]) * values[2];
        // Worked example: a total of 100 with step 15 gives 7 steps. Steps 1 to 6 pass 15. At step
        // 7 localHeight is 105 and realHeight is -5, so 10 is passed, and the steps add up to
        // exactly 100.
        int realHeight = values[0] - localHeight;
        int absH = values[1] < 0 ? (realHeight > 0 ? values[1] : -(Math.abs(values[1]) - Math.abs(realHeight))) :
            (realHeight > 0 ? values[1] : (Math.abs(values[1]) - Math.abs(realHeight)));
        detailView.setDetailExpandHeight(absH);
    }
	
	private Void animateHeight(Integer... values) {
        // values are the total height and a signed step, and the step must be non-zero. Other
        // lengths animate nothing, but onPostExecute still flips folded.
        if (values.length == 2) {
            // The step count rounds up: 100 / 15 is 6 with remainder 10, so there are 7 steps. A
            // total of 0 gives no steps.
            int count = values[0] / Math.abs(values[1]);
            if (values[0] % Math.abs(values[1]) != 0) {
                count++;
            }
            for (int i = 0; i < count; i++) {
                publishProgress(values[0], values[1], i + 1);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // 展开时按总高度的10%先收回再展开，形成回弹效果
            if (values[1] > 0) {
                // For a total of 200 and step 15, resultH is 20 and the bounce step is 15 / 4 = 3.
                // That gives 7 steps each way, the last one moving 2.
                int resultH = ((10 *values[0]) / 100 );
                int count1 = resultH / Math.abs((values[1] / 4));
                if (resultH % Math.abs((values[1] / 4)) != 0) {
                    count1++;
                }
                for (int i = 0; i < count1; i++) {
                    publishProgress(resultH, -values[1] / 4, i + 1);
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < count1; i++) {
                    publishProgress(resultH, values[1] / 4, i + 1);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
	
}

/*
 * Takes the picture picker's result for the evaluation page when request code 60234 comes back
 * with result code 50000. It stores the selected pictures, switches between the add-picture view
 * and the picture grid, and starts an upload task for each picture whose progress is not yet 100.
 * The request code matches the one PickPicClickListener uses to start the picker.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

import com.zhui.R;

import java.util.ArrayList;

public final class PicResultHandler implements ActivityResultListener {

	public PicResultHandler(WeShopEvaluationView view) {
		this.view = view;
	}
	
	private WeShopEvaluationView view;
	
	@Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && resultCode == 50000) {
            ArrayList selectedList = data.getParcelableArrayListExtra("SelectedPics");
            // A missing extra keeps the previous selection, so the size check below runs on the
            // old list.
            if (selectedList != null)
                WeShopEvaluationView.setSelectedPics(view, selectedList);
            // More than one entry shows the grid. One entry or none shows the add-picture view
            // instead.
            if (WeShopEvaluationView.getSelectedPics(view).size() > 1) {
            	WeShopEvaluationView.getAddPicView(view).setVisibility(View.GONE);
            	WeShopEvaluationView.getPicGrid(view).setVisibility(View.VISIBLE);
                WeShopEvaluationView.setPicAdapter(view, new EvaluationPicAdapter(view, WeShopEvaluationView.getSelectedPics(view)));
                WeShopEvaluationView.getPicGrid(view).setAdapter(WeShopEvaluationView.getPicAdapter(view));
                RelativeLayout.LayoutParams countLP = (RelativeLayout.LayoutParams)WeShopEvaluationView.getCounterLayout(view).getLayoutParams();
                // The counter is placed below the grid so that it follows the grid once the grid
                // is shown.
                countLP.addRule(RelativeLayout.BELOW, R.id.gridView_pick);
                WeShopEvaluationView.getCounterLayout(view).setLayoutParams(countLP);
                // Skips the adapter's last item and items with uploadState 100. Each other item
                // gets an upload task on AsyncTask's thread pool.
                for (int i = 0; i < WeShopEvaluationView.getPicAdapter(view).getCount() - 1; i++) {
                    if (WeShopEvaluationView.getPicAdapter(view).getPicItem(i).progress != 100)
                    {
                    	// Each task gets the adapter index. Items whose progress is already 100
                    	// are skipped, so a repeated result does not start them again.
                    	PhotoUploadTask task = new PhotoUploadTask(view, i);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        	task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        else
                        	task.execute();
                    }
                }
            } else
            {
            	WeShopEvaluationView.getAddPicView(view).setVisibility(View.VISIBLE);
            	WeShopEvaluationView.getPicGrid(view).setVisibility(View.GONE);
            }
        }
    }
	
}

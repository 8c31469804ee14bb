package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

/**
 * 为{@link WeShopDetailPageView}启动详情数据与页面数据的异步加载任务
 */
public final class DetailPageLoader implements LoadCallback {
	
	/**
	 * detailView2 receives the page view and detailView receives the PageConfig. load() reads
	 * flags and parameters from both.
	 */
	public DetailPageLoader(WeShopDetailPageView detailView, PageConfig config) {
		this.detailView2 = detailView;
		this.detailView = config;
	}
	
	private WeShopDetailPageView detailView2;
	private PageConfig detailView;
	
	@Override
	public final void onLoad() {
        // The detail task runs only when the view has a detail instance and the config allows it.
        // executeOnExecutor exists from API 11; the tasks share AsyncTask's thread pool.
        if (detailView2.detailInstance != null && detailView.options.loadDetail) {
        	detailView2.detailLoadTask = new ConfigLoadTask(detailView2.context,
        			detailView2.detailInstance, null, detailView.detailParam);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            	detailView2.detailLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
            	detailView2.detailLoadTask.execute();
        }
		
        // The page data task is skipped while MyApplication.dataLoaded is true.
        if (MyApplication.dataLoaded == false)
        {
        	detailView2.dataLoadTask = new DataLoadTask(detailView2.context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                detailView2.dataLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                detailView2.dataLoadTask.execute();
        }
	}
	
}

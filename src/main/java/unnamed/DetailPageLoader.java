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
	 * detailView receives the page view and config receives the PageConfig. load() reads
	 * flags and parameters from both.
	 */
	public DetailPageLoader(WeShopDetailPageView detailView, PageConfig config) {
		this.detailView = detailView;
		this.config = config;
	}
	
	private WeShopDetailPageView detailView;
	private PageConfig config;
	
	@Override
	public final void onLoad() {
        // The detail task runs only when the view has a detail instance and the config allows it.
        // executeOnExecutor exists from API 11; the tasks share AsyncTask's thread pool.
        if (detailView.detailInstance != null && config.options.loadDetail) {
        	detailView.detailLoadTask = new ConfigLoadTask(detailView.context,
        			detailView.detailInstance, null, config.detailParam);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            	detailView.detailLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
            	detailView.detailLoadTask.execute();
        }
		
        // The page data task is skipped while MyApplication.dataLoaded is true.
        if (MyApplication.dataLoaded == false)
        {
        	detailView.dataLoadTask = new DataLoadTask(detailView.context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                detailView.dataLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                detailView.dataLoadTask.execute();
        }
	}
	
}

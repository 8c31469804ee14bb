/*
 * Fetches the first page of friend dynamics in the background while a loading dialog is shown.
 * Back on the UI thread, it either starts BaseActivity with the result or builds a
 * WeShopFriendDynamicView inside the given container. The mode picks the branch. loadList keeps
 * the result in a field and also returns it to onPostExecute, so both hold the same value.
 * Failures end in an alert from ActionLauncher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.component.LayoutRelative;
import cn.ralrotra.client3235644.view.WeShopFriendDynamicView;

import com.zhui.R;

/**
 * 加载好友动态列表，成功后按模式启动页面或将动态视图加入布局容器
 */
public final class FriendDynamicLoadTask extends AsyncTask<Void, Void, DynamicPage> {

	private Context context;
	private ActionItem actionItem;
	private int mode;
	private FeedItem innerItem;
	private RelativeLayout.LayoutParams layoutParams;
	private LayoutRelative container;
	private LoadingDialog loadingDialog;
	private Intent intent;
	private DynamicPage result;
	
	public FriendDynamicLoadTask(Context context, ActionItem actionItem,
			int mode, FeedItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// The dialog appears as soon as the task is constructed, before execute is called, and
		// onPostExecute dismisses it on every path.
		loadingDialog = LoadingDialog.create(context);
	    loadingDialog.show();
	}
	
	@Override
	protected final DynamicPage doInBackground(Void... unNamed) {
		return loadList();
	}

	@Override
    protected final void onPostExecute(DynamicPage result) {
        if (result != null){
        	if (this.result.status.success) {
        		// Mode 0 starts the page and mode 1 starts it for result with request code 60234.
        		// Any other non-negative mode builds the intent but starts nothing, and a negative
        		// mode adds the view inline.
        		if (mode >= 0) {
        			intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("FriendDynamicList", this.result);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // The flags are set only when the action does not keep history.
                    if (actionItem.keepHistory == false) {
                        intent.setFlags(0x40000000);
                    }
                    if (mode == 0)
                        context.startActivity(intent);
                    else if (mode == 1)
                        ((Activity) context).startActivityForResult(intent, 60234);
            	} else {
            		// The inline branch needs context to be a BaseActivity, and the new view takes
            		// the layout params given to the constructor.
            		WeShopFriendDynamicView followView = new WeShopFriendDynamicView(context);
            		followView.setLayoutParams(layoutParams);
                    followView.bindDynamics((BaseActivity) context, this.result);
                    container.addView(followView);
            	}
            } else {
            	ActionLauncher.showAlert((Activity) context, this.result.status.message, this.result.status);
            }
        } else
            ActionLauncher.showAlert((Activity) context, context.getString(R.string.ws_connect_err), null);
        loadingDialog.dismiss();
        super.onPostExecute(result);
    }
	
	private DynamicPage loadList() {
		try {
			// The request is called with 1 and 20. An exception leaves result null, so
			// onPostExecute takes the error branch.
			result = CollectApi.getFriendDynamics(context, 1, 20);
        } catch (Exception e) {
        	e.printStackTrace();
            loadingDialog.dismiss();
        }
		return result;
	}
	
}

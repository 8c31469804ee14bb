package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.LayoutRelative;
import cn.ralrotra.client3235644.view.ModulePageView;

/**
 * 获取ModulePage
 * 
 */
public final class ModulePageLoadTask extends AsyncTask
{
	/** Context */
	private Context context;
	/** ActionItem */
	private ActionItem actionItem;
	/** ModulePage */
	private ModulePage modulePage;
	/** Intent */
	private Intent intent;
	/** ActionParam */
	private String actionParam;

	/** InnerItem */
	private FeedItem innerItem;

	/** LayoutRelative */
	private LayoutRelative container;

	/** LayoutParams */
	private RelativeLayout.LayoutParams layoutParams;

	/** LoadingDialog */
	private LoadingDialog progressDialog;

	/** 打开方式 */
	private int mode;

	/**
	 * 构造方法
	 * 
	 * @param context Context
	 * @param actionItem ActionItem
	 * @param actionParam ActionParam
	 * @param mode 打开方式
	 * @param innerItem 嵌套传递的参数
	 * @param container RelativeLayout
	 * @param layoutParams LayoutParams
	 */
	public ModulePageLoadTask(Context context, ActionItem actionItem, String actionParam, int mode, FeedItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.actionParam = actionParam;
		// The dialog is created and shown in the constructor, so the task must be built on the UI
		// thread. onPostExecute dismisses it after every branch.
		this.progressDialog = LoadingDialog.create(this.context);
		this.progressDialog.show();
	}

	/**
	 * Override this method to perform a computation on a background thread. The specified parameters are the parameters
	 * passed to {@link #execute} by the caller of this task.
	 * <p>
	 * This method can call {@link #publishProgress} to publish updates on the UI thread.
	 * 
	 * @param params The parameters of the task.
	 * @return A result, defined by the subclass of this task.
	 * @see #onPreExecute()
	 * @see #onPostExecute
	 * @see #publishProgress
	 */
	@Override
	protected final Object doInBackground(Object[] params)
	{
		return this.loadModulePage();
	}

	/**
	 * Runs on the UI thread after {@link #doInBackground}. The specified result is the value returned by
	 * {@link #doInBackground}.
	 * <p>
	 * This method won't be invoked if the task was cancelled.
	 * 
	 * @param result The result of the operation computed by {@link #doInBackground}.
	 * @see #onPreExecute
	 * @see #doInBackground
	 * @see #onCancelled(Object)
	 */
	@Override
	protected final void onPostExecute(Object result)
	{
		ModulePage modulepage = (ModulePage) result;
		// The field holds the same object as result, so this is a null check on the loaded page. A
		// null page shows a generic alert.
		if (this.modulePage != null)
		{
			if (modulepage.status.success)
			{
				// Mode 0 starts BaseActivity, mode 1 starts it for a result with request code
				// 60234, and a negative mode embeds a ModulePageView in the container.
				if (mode >= 0)
				{
					// The whole ActionItem is passed, and its fields are also passed singly under
					// fixed extra keys.
					intent = new Intent(this.context, BaseActivity.class);
					intent.putExtra("ModulePage", modulepage); // 传入MODULE PAGE
					intent.putExtra("ActionItem", actionItem); // 传入Action Item
					// 传入ZID
					intent.putExtra("ZID", actionItem.zid);
					// 传入ActionID
					intent.putExtra("ActionID", actionItem.actionId);
					// 传入SourceID
					intent.putExtra("SourceID", actionItem.sourceId);
					// 传入ActionParam
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem); // 传入嵌套Action
																// Item
					if (!actionItem.keepHistory)
					{
						// setFlags replaces any earlier flags. Without keepHistory, the started
						// activity leaves no history entry.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0)
					{
						this.context.startActivity(intent);
					}
					else if (mode == 1)
					{
						((Activity) this.context).startActivityForResult(intent, 60234);
					}
				}
				else
				{
					ModulePageView modulepageview = new ModulePageView(context);
					modulepageview.setLayoutParams(layoutParams);
					// Embedding needs the context to be a BaseActivity. Opening for a result needs
					// it to be an Activity.
					modulepageview.load((BaseActivity) this.context, actionItem, modulepage);
					container.addView(modulepageview);
				}
			}
			else
			{
				ActionLauncher.showAlert((Activity) this.context, modulepage.status.message, modulepage.status);
			}
		}
		else
		{
			ActionLauncher.showAlert((Activity) this.context, context.getString(R.string.cAlertNetworkUnavailable), null);
		}
		this.progressDialog.dismiss();
		super.onPostExecute(modulepage);
	}

	/**
	 * 获取ModulePage附加数据
	 * 
	 * @return ModulePage
	 */
	private ModulePage loadModulePage()
	{
		try
		{
			// The item's param is concatenated with the caller's, item first, and a null part
			// appears as the text null. Any exception is only logged, and the page stays null.
			this.modulePage = AlertHelper.loadModulePage(this.context, this.actionItem.moduleId, this.actionItem.actionParam + this.actionParam);
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}
		return this.modulePage;
	}
}

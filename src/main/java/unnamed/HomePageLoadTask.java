/*
 * Loads a home page for an action item in the background behind a loading dialog that the
 * constructor shows at once. Back on the UI thread, it either opens BaseActivity with the page and
 * the action's fields as extras or adds a personal center view to the given container. The mode
 * picks the route, and a failed or missing result raises an alert instead. The context must be an
 * Activity, and a BaseActivity for negative modes, because of the casts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.LayoutRelative;
import cn.ralrotra.client3235644.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends AsyncTask
{
    // Send to the base activity
    private Intent intent;
    private FeedItem innerItem;

    /**
     * Set by loadHomePage on the worker thread and read in onPostExecute, which checks this field
     * rather than its result argument.
     */
    private HomePageResult homePage;
    private Context context;
    private LoadingDialog progressDialog;
    private ActionItem actionItem;
    private int mode;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected final Object doInBackground(Object[] params) {
        homePage = loadHomePage();

        return homePage;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        HomePageResult pageResult = (HomePageResult) result;

        // A null page, as left by a request that threw, gets the network-unavailable alert.
        if(this.homePage != null)
        {
            if(homePage.status.success)
            {
                // Zero and positive modes open BaseActivity, while negative ones build the
                // view inline in the container.
                if(mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("HomePage", homePage);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);

                    // Unless the action asks to keep history, the started activity is not kept in
                    // the back stack.
                    if (!actionItem.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    // Mode 0 starts the activity plainly, and mode 1 starts it for a result with
                    // request code 60234; any other positive mode builds the intent without
                    // starting it.
                    if(mode == 0)
                    {
                        context.startActivity(intent);
                    }
                    else if(mode == 1)
                    {
                        ((Activity)context).startActivityForResult(intent, 60234);
                    }
                }
                else
                {
                    // Negative modes need a BaseActivity context and a non-null container and
                    // layout params.
                    WeShopPersonalCenterView personalCenterView = new WeShopPersonalCenterView(context);
                    personalCenterView.setLayoutParams(layoutParams);

                    personalCenterView.bindHomePage(
                            (BaseActivity) context,
                            actionItem,
                            homePage
                    );

                    container.addView(personalCenterView);
                }
            }
            else
            {
                ActionLauncher.showAlert((Activity)context, homePage.status.message, homePage.status);
            }
        }
        else
        {
            ActionLauncher.showAlert((Activity)context, context.getString(R.string.cAlertNetworkUnavailable), null);
        }

        // The dialog is dismissed on every path, including after an alert.
        progressDialog.dismiss();

        super.onPostExecute(pageResult);
    }

    public HomePageLoadTask(
            Context context,
            ActionItem actionItem,
            int mode,
            FeedItem innerItem,
            LayoutRelative container,
            RelativeLayout.LayoutParams layoutParam) {

        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParam;

        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private HomePageResult loadHomePage()
    {
        try {
            // Called with the fixed arguments 1 and 20. On an exception the field keeps what it
            // held, null for a fresh task, and the dialog is dismissed here already.
            homePage = DataApi.getHomePage(context, actionItem.actionParam, 1, 20);

        } catch (Exception ex) {
            ex.printStackTrace();
            progressDialog.dismiss();
        }

        return homePage;
    }
}

/*
 * Fetches the user's info in the background, then on the UI thread either starts BaseActivity with
 * the action's details or embeds a WeShopUserInfoView in the given container. The constructor
 * shows a loading dialog at once, and onPostExecute dismisses it on every path. A null result
 * shows a network-unavailable alert, and a result with a failed status shows its message through
 * ActionLauncher.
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
import cn.ralrotra.client3235644.view.WeShopUserInfoView;

public final class OpenActionTask extends AsyncTask
{
  /**
   * Set by loadUserInfo on the worker thread and read again in onPostExecute for the intent extras
   * and the embedded view.
   */
  private UserInfo userInfo;
  private Context context;
  private ActionItem actionItem;
  private String plusParams;
  /**
   * A value of 0 starts the activity and 1 starts it for a result; a negative value embeds the
   * view instead.
   */
  private int displayMode;
  private FeedItem innerItem;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;
  private Intent intent;
  private LoadingDialog progressDialog;

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return loadUserInfo();
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // A null result means the fetch threw or returned null, since loadUserInfo only assigns the
    // field on success.
    UserInfo info = (UserInfo)result;
    if (info != null)
    {
      if (info.status.success)
      {
        // A negative mode embeds the user info view instead of starting an activity
        if (this.displayMode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("UserInfo", this.userInfo);
          this.intent.putExtra("PlusParams", this.plusParams);
          this.intent.putExtra("ActionItem", this.actionItem);
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // Without keepHistory the activity starts with FLAG_ACTIVITY_NO_HISTORY; setFlags replaces
          // any flags set earlier.
          if (!this.actionItem.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          // Only 0 and 1 launch anything. Request code 60234 comes back in the calling activity's
          // onActivityResult.
          if (this.displayMode == 0)
            this.context.startActivity(this.intent);
          else if (this.displayMode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          WeShopUserInfoView userInfoView = new WeShopUserInfoView(this.context);
          userInfoView.setLayoutParams(this.layoutParams);
          // The context must be a BaseActivity here; the fetched info and extra params are bound
          // into the new view.
          userInfoView.bindUserInfo((BaseActivity)this.context, this.userInfo, this.plusParams);
          this.container.addView(userInfoView);
        }
      }
      else
        ActionLauncher.showAlert((Activity)this.context, info.status.message, info.status);
    }
    else
      ActionLauncher.showAlert((Activity)this.context, this.context.getString(R.string.cAlertNetworkUnavailable), null);
    // Dismissal comes after every branch, so the dialog closes whether or not the fetch worked.
    this.progressDialog.dismiss();
    super.onPostExecute(info);
  }

  /**
   * Must be built on a thread that can show dialogs, since it creates and shows the loading dialog
   * straight away.
   */
  public OpenActionTask(Context context, ActionItem actionItem, String plusParams, int displayMode, FeedItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.actionItem = actionItem;
    this.displayMode = displayMode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    this.plusParams = plusParams;
    this.progressDialog = LoadingDialog.create(context);
    this.progressDialog.show();
  }

  private UserInfo loadUserInfo()
  {
    // Any failure is printed and swallowed; userInfo then stays null, which onPostExecute reports
    // as no network.
    try
    {
      this.userInfo = CollectApi.fetchUserInfo(this.context);
      return this.userInfo;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return this.userInfo;
  }
}

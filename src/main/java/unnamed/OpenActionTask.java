package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.component.LayoutRelative;
import cn.ralrotra.client3235644.view.WeShopUserInfoView;

/**
 * Loads user info in the background, then opens BaseActivity with it or embeds a
 * WeShopUserInfoView, depending on displayMode. The constructor shows a progress dialog that
 * onPostExecute always dismisses.
 */
public final class OpenActionTask extends AsyncTask
{
  private UserInfo userInfo;
  private Context context;
  private ActionItem actionItem;
  private String plusParams;
  private int displayMode;
  private FeedItem innerItem;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;
  private Intent intent;
  private LoadingDialog progressDialog;

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadUserInfo();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    UserInfo localUserInfo = (UserInfo)paramObject;
    // null means the fetch threw; a generic message is shown instead.
    if (localUserInfo != null)
    {
      if (localUserInfo.status.success)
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
            this.intent.setFlags(1073741824);
          // Mode 0 starts plainly and mode 1 waits for a result with request code 60234, which
          // needs an Activity context. Other non-negative modes fill the intent but start nothing.
          if (this.displayMode == 0)
            this.context.startActivity(this.intent);
          else if (this.displayMode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          // Embedding needs context to be a BaseActivity and container to be non-null.
          WeShopUserInfoView localWeShopUserInfoView = new WeShopUserInfoView(this.context);
          localWeShopUserInfoView.setLayoutParams(this.layoutParams);
          localWeShopUserInfoView.bindUserInfo((BaseActivity)this.context, this.userInfo, this.plusParams);
          this.container.addView(localWeShopUserInfoView);
        }
      }
      else
        ActionLauncher.showAlert((Activity)this.context, localUserInfo.status.message, localUserInfo.status);
    }
    else
      ActionLauncher.showAlert((Activity)this.context, this.context.getString(2131165199), null);
    // Reached on every path, so the dialog shown by the constructor closes in all cases.
    this.progressDialog.dismiss();
    super.onPostExecute(localUserInfo);
  }

  public OpenActionTask(Context paramContext, ActionItem paramActionItem, String paramString, int paramInt, FeedItem paramFeedItem, LayoutRelative paramLayoutRelative, RelativeLayout.LayoutParams paramLayoutParams)
  {
    this.context = paramContext;
    this.actionItem = paramActionItem;
    this.displayMode = paramInt;
    this.innerItem = paramFeedItem;
    this.container = paramLayoutRelative;
    this.layoutParams = paramLayoutParams;
    this.plusParams = paramString;
    this.progressDialog = LoadingDialog.create(paramContext);
    this.progressDialog.show();
  }

  /**
   * Returns null when the fetch throws; the exception is only printed.
   */
  private UserInfo loadUserInfo()
  {
    try
    {
      this.userInfo = CollectApi.fetchUserInfo(this.context);
      return this.userInfo;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return this.userInfo;
  }
}

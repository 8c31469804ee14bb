/*
 * Opens the application's primary URL from the login view by launching an action item with action
 * id 20, type 10 and the URL as its source id. When the URL is null or empty, it shows a
 * data-error toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopLoginView;

public final class PrimaryUrlClickListener implements View.OnClickListener
{
    private WeShopLoginView view;

    public PrimaryUrlClickListener(WeShopLoginView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view1)
    {
        // Null is checked before equals, so an unset URL reaches the toast rather than throwing.
        if(MyApplication.primaryUrl != null && !MyApplication.primaryUrl.equals(""))
        {
            ActionItem actionItem = new ActionItem();
            actionItem.actionId = 20;
            actionItem.actionType = 10;
            actionItem.sourceId = MyApplication.primaryUrl;
            ActionLauncher.launch(WeShopLoginView.getActivity(view), actionItem, null);
        }
        else
        {
            Toast.makeText(WeShopLoginView.getActivity(view),
                    WeShopLoginView.getActivity(view).getResources().getString(R.string.cAlertDataError),
                    Toast.LENGTH_SHORT).show();
        }
    }
}

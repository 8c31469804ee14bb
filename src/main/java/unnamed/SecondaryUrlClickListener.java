/*
 * Opens the application's secondary URL from the login view by launching an action item with
 * action id 20, type 10 and that URL as its source id. A null or empty URL gives a data-error
 * toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopLoginView;

public final class SecondaryUrlClickListener implements View.OnClickListener
{
    private WeShopLoginView view;

    public SecondaryUrlClickListener(WeShopLoginView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view1)
    {
        // The null check comes first, so equals is never called on a missing URL.
        if(MyApplication.secondaryUrl != null && !MyApplication.secondaryUrl.equals(""))
        {
            ActionItem actionItem = new ActionItem();
            actionItem.actionId = 20;
            actionItem.actionType = 10;
            actionItem.sourceId = MyApplication.secondaryUrl;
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

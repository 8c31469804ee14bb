/*
 * Checks the phone field before a login code is sent. Empty text or any length other than 11
 * characters shows a long toast. Otherwise it starts the code request on a new thread and a
 * 60-step countdown on the send button.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener
{
    final WeShopLoginView loginView;

    public SendCodeClickListener(WeShopLoginView view)
    {
        loginView = view;
    }

    @Override
    public final void onClick(View view)
    {
        if(WeShopLoginView.getPhoneEditText(loginView).getText().length() == 0)
            Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.cAlertLoginPhoneEmpty, Toast.LENGTH_LONG).show();
        else if(WeShopLoginView.getPhoneEditText(loginView).getText().length() != 11)
        {
            Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.cAlertLoginPhoneError, Toast.LENGTH_LONG).show();
        }
        else
        {
            // The request and the countdown start together, so the button is disabled even if the
            // request later fails.
            new Thread(new SendPhoneCodeRunnable(this)).start();

            // On the shared pool: on the default serial executor its minute would hold up every
            // other AsyncTask of the app (the screens' loads).
            CountdownTask countDown = new CountdownTask(loginView);
            countDown.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{60});

        }
    }
}

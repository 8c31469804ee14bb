/*
 * Counts down off the UI thread for the login view's send-code button. onPreExecute disables the
 * button, and each published value rewrites its label by replacing "#" in the resend tip.
 * onPostExecute then re-enables it with the send-code text. The first input is the start value.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask
{
    private WeShopLoginView view;

    CountdownTask(WeShopLoginView loginView)
    {
        view = loginView;
    }

    @Override
    protected final Object doInBackground(Object[] inputs)
    {
        return runCountdown((Integer[]) inputs);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        WeShopLoginView.getSendCodeButton(view).setEnabled(true);
        WeShopLoginView.getSendCodeButton(view).setText(R.string.wLoginBtnSendCodeText);
    }

    @Override
    protected final void onProgressUpdate(Object[] progress)
    {
        Integer[] counter = (Integer[]) progress;
        WeShopLoginView.getSendCodeButton(view).setText(WeShopLoginView.getActivity(view).getString(R.string.sResendCodeTip).replace("#", String.valueOf(counter[0])));
    }

    @Override
    protected final void onPreExecute()
    {
        WeShopLoginView.getSendCodeButton(view).setEnabled(false);
    }

    private Void runCountdown(Integer... counter)
    {
        // A start of 60 publishes 60 down to 0, which is 61 updates about a second apart; a
        // negative start publishes nothing and finishes at once.
        int i = counter[0];

        for (; i >= 0; i--)
        {
            publishProgress(new Integer[] {i});

            try
            {
                Thread.sleep(1000L);
            }
            catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }
        }
        return null;
    }
}

/*
 * Requests a login code for the entered phone number on a worker thread and parses the response's
 * StatusInfo field into a status. Only a failure is reported, by posting a message runnable to the
 * login view's UI handler. A success posts nothing.
 */
package unnamed;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendPhoneCodeRunnable implements Runnable
{
    final SendCodeClickListener owner;

    SendPhoneCodeRunnable(SendCodeClickListener sendCodeClickListener)
    {
        owner = sendCodeClickListener;
    }

    @Override
    public final void run()
    {
        try
        {
            BaseActivity activity = WeShopLoginView.getActivity(owner.loginView);
            String phone = WeShopLoginView.getPhoneEditText(owner.loginView).getText().toString();

            // The phone text goes into the query string URL-encoded.
            String url  = AppConfig.getServerUrl(activity, "") +
                    "/weshop/login/WsUserLoginSendPhoneCode." + AppConfig.pageExtension + "?phone=" + URLEncoder.encode(phone) +
                    AppConfig.getCommonParams(activity);

            // The status is read only from the StatusInfo field, not from the whole response.
            ResponseStatus responseStatus =
                    new ResponseStatus(HttpClient.request(activity, url, 0, true, false).getField("StatusInfo"));

            if (!responseStatus.success)
                WeShopLoginView.getUiHandler(owner.loginView).post(new SendPhoneCodeResultRunnable(this, responseStatus));
        }
        catch (Exception exception)
        {
            // An exception is only printed, and the countdown started by the click keeps running.
            exception.printStackTrace();
        }
    }
}

/*
 * Performs the phone-code login on a worker thread. It reads the phone and code fields, builds the
 * login URL with the common params, sends the request and parses a login response. It then posts a
 * success or failure runnable to the login view's UI handler.
 */
package unnamed;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable
{
    final WeShopLoginClickListener owner;

    LoginRunnable(WeShopLoginClickListener loginClickListener)
    {
        owner = loginClickListener;
    }

    @Override
    public final void run()
    {
        try
        {
            BaseActivity activity = WeShopLoginView.getActivity(owner.loginView);
            String phone = WeShopLoginView.getPhoneEditText(owner.loginView).getText().toString();
            String code = WeShopLoginView.getCodeEditText(owner.loginView).getText().toString();

            // Both inputs are URL-encoded with the platform default charset, so a space or "+" in
            // them cannot break the query.
            String url = AppConfig.getServerUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + AppConfig.pageExtension + "?phone=" + URLEncoder.encode(phone) +
                    "&code=" + URLEncoder.encode(code) + AppConfig.getCommonParams(activity);

            LoginResponse loginResponse = new LoginResponse(HttpClient.request(activity, url, 0, true, false));

            if (loginResponse.status.success)
            {
                // The login string is stored in the shared config before the success runnable is
                // posted, so it is already set when the screen finishes.
                AppConfig.loginString = loginResponse.loginString;
                WeShopLoginView.getUiHandler(owner.loginView).post(new LoginSuccessRunnable(this, loginResponse));
            }
            else
            {
                WeShopLoginView.getUiHandler(owner.loginView).post(new LoginFailRunnable(this, loginResponse));
            }
        }
        catch (Exception exception)
        {
            // A failed request is only printed, and no toast is shown.
            exception.printStackTrace();
        }
    }
}

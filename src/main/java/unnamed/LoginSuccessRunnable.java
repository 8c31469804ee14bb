/*
 * Posted to the UI handler after a successful login, it shows the server's status message as a
 * short toast and then finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable
{
    private LoginRunnable owner;
    private LoginResponse result;

    LoginSuccessRunnable(LoginRunnable loginRunnable, LoginResponse loginResponse)
    {
        owner = loginRunnable;
        result = loginResponse;
    }

    @Override
    public final void run()
    {
        Toast.makeText(WeShopLoginView.getActivity(owner.owner.loginView), result.status.message, Toast.LENGTH_SHORT).show();
        WeShopLoginView.getActivity(owner.owner.loginView).finish();
    }
}

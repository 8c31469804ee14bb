/*
 * Posted to the login view's UI handler when login fails, it shows the server's status message as
 * a short toast, and the login screen stays open.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.view.WeShopLoginView;

final class LoginFailRunnable implements Runnable
{
    private LoginRunnable owner;
    private LoginResponse result;

    LoginFailRunnable(LoginRunnable loginRunnable, LoginResponse loginResponse)
    {
        owner = loginRunnable;
        result = loginResponse;
    }

    @Override
    public final void run()
    {
        Toast.makeText(WeShopLoginView.getActivity(owner.owner.loginView), result.status.message, Toast.LENGTH_SHORT).show();
    }
}

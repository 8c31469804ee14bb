/*
 * Login button handler that hides the soft keyboard through the code field's window token and then
 * runs the login request on a new thread, so the network call stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopLoginView;

public final class WeShopLoginClickListener implements View.OnClickListener
{
    final WeShopLoginView loginView;

    public WeShopLoginClickListener(WeShopLoginView view)
    {
        loginView = view;
    }

    @Override
    public final void onClick(View view)
    {
        WeShopLoginView.getInputMethodManager(loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeEditText(loginView).getWindowToken(), 0);
        new Thread(new LoginRunnable(this)).start();
    }
}

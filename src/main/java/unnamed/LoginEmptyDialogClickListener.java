/*
 * Dialog click listener with an empty handler: a click runs no code of its own, and the login view
 * passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.WeShopLoginView;

public final class LoginEmptyDialogClickListener implements android.content.DialogInterface.OnClickListener
{
    public LoginEmptyDialogClickListener(WeShopLoginView loginView)
    {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
    }
}

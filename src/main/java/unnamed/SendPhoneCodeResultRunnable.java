/*
 * Posted to the login view's UI handler when sending the code fails, it passes the server's status
 * message to the login view's message helper.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopLoginView;

final class SendPhoneCodeResultRunnable implements Runnable
{
    private SendPhoneCodeRunnable owner;
    private ResponseStatus result;

    SendPhoneCodeResultRunnable(SendPhoneCodeRunnable sendPhoneCodeRunnable, ResponseStatus responseStatus)
    {
        owner = sendPhoneCodeRunnable;
        result = responseStatus;
    }

    @Override
    public final void run()
    {
        WeShopLoginView.showMessage(owner.owner.loginView, 
                WeShopLoginView.getActivity(owner.owner.loginView),
                result.message);
    }
}

package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3235644.view.ContentShowView;

/**
 * Runnable that creates and shows a prepared dialog when run, so showing it can be posted to a
 * handler.
 */
public final class ShowDialogTask implements Runnable
{
    private AlertDialog.Builder builder;

    public ShowDialogTask(ContentShowView view, AlertDialog.Builder builder)
    {
        this.builder = builder;
    }

    @Override
    public final void run()
    {
        this.builder.create().show();
    }
}

package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.ContentShowView;

/**
 * Handles choices in the action dialog built from a failed response status.
 */
public final class ContentShowActionDialogListener implements DialogInterface.OnClickListener
{
    private ContentShowView view;
    private ResponseStatus actionInfo;
    private Context context;

    public ContentShowActionDialogListener(ContentShowView view, ResponseStatus actionInfo, Context context)
    {
        this.view = view;
        this.actionInfo = actionInfo;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position)
    {
        // A position below the action count launches that action. The entry right after the
        // actions reloads the content on a new thread, unless the status says noRefresh.
        if (position < actionInfo.actions.size())
            ActionLauncher.launch(this.context, (ActionItem) actionInfo.actions.get(position), null);
        else if ((position == actionInfo.actions.size()) && (!actionInfo.noRefresh))
        {
            new Thread(this.view.loadContent).start();
        }
    }
}

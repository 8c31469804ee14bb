/*
 * Dialog button listener that dismisses the dialog whichever button is pressed. The list view
 * passed to the constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.WeShopCommentListView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(WeShopCommentListView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

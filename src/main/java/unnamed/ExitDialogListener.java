/*
 * Confirming the exit dialog sets the activity result to -1, asks the application to exit, then
 * ends the process with System.exit(0).
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.MyApplication;

final class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  private BackDragTouchListener parent;
  
  ExitDialogListener(BackDragTouchListener parent)
  {
    this.parent = parent;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    parent.parent.owner.activity.setResult(-1);
    MyApplication.instance.exitApp();
    System.exit(0);
  }
}

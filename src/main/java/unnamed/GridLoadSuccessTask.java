package unnamed;

import cn.ralrotra.client3235644.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a non-ok page status; the status and its message are captured when posted, so a later load
 * does not change them.
 */
final class GridLoadSuccessTask
  implements Runnable
{
  private GridLoadTask owner;
  private ResponseStatus result;
  private String text;

  GridLoadSuccessTask(GridLoadTask paramGridLoadTask, ResponseStatus paramResponseStatus, String paramString)
  {
    this.owner = paramGridLoadTask;
    this.result = paramResponseStatus;
    this.text = paramString;
  }

  @Override
  public final void run()
  {
    this.owner.gridView.showStatus(CListGridView.activity(this.owner.gridView), this.result);
    ArrayList localArrayList = new ArrayList();
    HashMap localHashMap = new HashMap();
    localHashMap.put("text", this.text);
    localArrayList.add(localHashMap);
  }
}

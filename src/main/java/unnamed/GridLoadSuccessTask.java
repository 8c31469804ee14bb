/*
 * Posted by GridLoadTask when a page loads but its status reports failure. It hands that status to
 * the grid view's showStatus together with the grid's activity.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class GridLoadSuccessTask
  implements Runnable
{
  private GridLoadTask owner;
  private ResponseStatus result;
  private String text;

  GridLoadSuccessTask(GridLoadTask owner, ResponseStatus result, String text)
  {
    this.owner = owner;
    this.result = result;
    this.text = text;
  }

  @Override
  public final void run()
  {
    this.owner.gridView.showStatus(CListGridView.activity(this.owner.gridView), this.result);
    ArrayList list = new ArrayList();
    HashMap map = new HashMap();
    map.put("text", this.text);
    list.add(map);
  }
}

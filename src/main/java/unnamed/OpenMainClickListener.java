/*
 * Returns to the main activity. CLEAR_TOP removes the activities above an existing main instance,
 * and SINGLE_TOP lets that instance receive the intent instead of being recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.main;
import cn.ralrotra.client3235644.view.CListView;

public final class OpenMainClickListener
  implements View.OnClickListener
{
  private CListView listView;

  public OpenMainClickListener(CListView view)
  {
    this.listView = view;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(CListView.activity(this.listView), main.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // addFlags is used here because setFlags just above replaced all flags.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    CListView.activity(this.listView).startActivity(intent);
  }
}

package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.main;
import cn.ralrotra.client3235644.view.CListView;

public final class OpenMainClickListener
  implements View.OnClickListener
{
  private CListView listView;

  public OpenMainClickListener(CListView paramCListView)
  {
    this.listView = paramCListView;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(CListView.activity(this.listView), main.class);
    // CLEAR_TOP plus SINGLE_TOP brings back an existing main activity instead of stacking a new
    // one.
    localIntent.setFlags(67108864);
    localIntent.addFlags(536870912);
    CListView.activity(this.listView).startActivity(localIntent);
  }
}

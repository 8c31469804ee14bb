/*
 * Brings the main activity forward from the adapter's context when its row is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.main;

final class HomeClickListener implements View.OnClickListener {
  private ItemAdapter parent;

  HomeClickListener(ItemAdapter parent) {
    this.parent = parent;
  }

  public final void onClick(View v) {
    Intent homeIntent = new Intent(this.parent.context, main.class);
    // setFlags replaces any flags on the intent, and addFlags then ORs in the second value, so
    // both end up set.
    homeIntent.setFlags(67108864);
    homeIntent.addFlags(536870912);
    this.parent.context.startActivity(homeIntent);
  }
}

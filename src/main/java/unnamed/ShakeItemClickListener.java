/*
 * Tap handler for the shake result: it launches the first action of the shake view's data, reached
 * through the owning holder. That data must hold at least one action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CShakeView;

final class ShakeItemClickListener
  implements View.OnClickListener
{
  private ShakeHolder owner;

  ShakeItemClickListener(ShakeHolder owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v)
  {
    ActionLauncher.launch(CShakeView.context(this.owner.shakeView), (ActionItem)CShakeView.shakeData(this.owner.shakeView).actions.get(0), null);
  }
}

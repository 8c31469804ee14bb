/*
 * Tracks a BaseMenuBar's slide-in animation. The bar is flagged as animating when the animation
 * starts; when it ends, the bar is marked shown and the animating flag is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3235644.view.BaseMenuBar;

/**
 * 菜单滑入动画事件Listener
 * 
 */
public final class MenuBarSlideInListener implements Animation.AnimationListener
{
	/**
	 * 菜单栏
	 */
	private BaseMenuBar menuBar;

	/**
	 * 构造方法
	 * 
	 * @param menuBar BaseMenuBar
	 */
	public MenuBarSlideInListener(BaseMenuBar menuBar)
	{
		this.menuBar = menuBar;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		BaseMenuBar.setAnimating(this.menuBar, true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// Shown is set before animating is cleared, so by the time the flag drops the bar already
		// reports its final state.
		BaseMenuBar.setShown(this.menuBar, true);
		BaseMenuBar.setAnimating(this.menuBar, false);
	}
}

/*
 * A click listener that calls toggle on the BaseMenuBar it was built with, once for every click on
 * the view it is attached to.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.BaseMenuBar;

/**
 * 菜单点击事件Listener
 * 
 */
public final class MenuBarClickListener implements View.OnClickListener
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
	public MenuBarClickListener(BaseMenuBar menuBar)
	{
		this.menuBar = menuBar;
	}

	@Override
	public final void onClick(View v)
	{
		menuBar.toggle();
	}
}

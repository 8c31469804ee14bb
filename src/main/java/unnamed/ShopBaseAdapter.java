/*
 * Base for adapters of shop lists. It holds the activity, the list's scroll-state provider and the
 * items, and hands each getView to the subclass's getItemView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralrotra.client3235644.BaseActivity;

import java.util.ArrayList;

/** A list of shops: each row is its subclass's item view. */
public abstract class ShopBaseAdapter extends BaseAdapter {
	protected BaseActivity context;
	/**
	 * Kept for subclasses, which can ask it whether the list is still scrolling.
	 */
	protected ScrollStateProvider scrollStateProvider;
	protected ArrayList items;

	protected ShopBaseAdapter(BaseActivity context, ScrollStateProvider scrollStateProvider, ArrayList items) {
		this.context = context;
		this.scrollStateProvider = scrollStateProvider;
		this.items = items;
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}
}

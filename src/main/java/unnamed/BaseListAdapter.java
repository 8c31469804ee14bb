package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralrotra.client3235644.BaseActivity;

import java.util.ArrayList;

/** A list's adapter whose rows a subclass builds; showing the last row asks the launcher for the next page. */
public abstract class BaseListAdapter extends BaseAdapter {
	private ArrayList items;
	private LoadCallback launcher;

	public BaseListAdapter(BaseActivity activity, LoadCallback launcher, ArrayList items) {
		this.launcher = launcher;
		this.items = items;
	}

	public abstract View buildItemView(int position, View convertView, ViewGroup parent);

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (position == getCount() - 1 && launcher != null) {
			launcher.onLoad();
		}
		return buildItemView(position, convertView, parent);
	}
}

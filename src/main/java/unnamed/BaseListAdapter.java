package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralrotra.client3235644.BaseActivity;

import java.util.ArrayList;

/** A list's adapter whose rows a subclass builds; showing the last row asks the launcher for the next page. */
public abstract class BaseListAdapter extends BaseAdapter {
	private LoadCallback launcher;

	/** items are the subclass's own; it counts them. */
	public BaseListAdapter(BaseActivity activity, LoadCallback launcher, ArrayList items) {
		this.launcher = launcher;
	}

	public abstract View buildItemView(int position, View convertView, ViewGroup parent);

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (position == getCount() - 1 && launcher != null) {
			launcher.onLoad();
		}
		return buildItemView(position, convertView, parent);
	}
}

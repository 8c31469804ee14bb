package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** An item list's adapter: subclasses make the rows (getItemView); rows alternate their background as config says. */
public abstract class BaseItemAdapter extends BaseAdapter {
	private AdapterConfig config;

	public BaseItemAdapter(Context context, AdapterConfig config, List items) {
		this.config = config;
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = getItemView(position, convertView, parent);
		row.setBackgroundColor(position % 2 == 0 ? config.rowColor : config.altRowColor);
		return row;
	}
}

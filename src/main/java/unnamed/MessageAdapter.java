package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** A list's message row (instead of its entries): shown, not tapped. */
final class MessageAdapter extends SimpleAdapter {
	MessageAdapter(Context context, List data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}
}

/*
 * Holds a menu entry's label and its type; OptionListAdapter uses the type as the item id and to
 * choose the click listener.
 */
package unnamed;

import cn.ralrotra.client3235644.OptionListActivity;

public final class OptionItem {
	String label = "";
	int type = 0;

	public OptionItem(OptionListActivity activity, String text, int type) {
		label = text;
		this.type = type;
	}
}

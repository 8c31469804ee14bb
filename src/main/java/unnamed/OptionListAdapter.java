/*
 * Binds OptionItem entries to list_base rows in the activity's option list. Each row shows the
 * item's label and an icon whose resource is looked up by name at run time: icon_menu followed by
 * a number derived from the position. Each row also gets a click listener chosen by the item's
 * type and a touch listener given its position. A recycled row is reused whenever it carries any
 * tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.OptionListActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
	final OptionListActivity activity;
	ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public OptionListAdapter(OptionListActivity optionListActivity,Context context, ArrayList items) {
		super();
		activity = optionListActivity;
		this.items = items;
		this.inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Returns the item's type, not its position, so two items of the same type share an id.
		return ((OptionItem) this.items.get(position)).type;
	}

	@Override
	public final View getView(int position, View contentView, ViewGroup parent) {
		OptionItem item = (OptionItem) this.items.get(position);
		if (item != null) {
			OptionViewHolder holder = null;
			// Any non-null tag is cast to OptionViewHolder, which is the only tag this adapter
			// ever sets.
			if ((contentView != null) && (contentView.getTag() != null))
				holder = (OptionViewHolder) contentView.getTag();
			else {
				holder = new OptionViewHolder(this);
				contentView = this.inflater.inflate(R.layout.list_base,
						null);
				holder.text = ((TextView) contentView
						.findViewById(R.id.iteminfotext));
				holder.icon = ((ImageView) contentView
						.findViewById(R.id.itemimageview));
				contentView.setTag(holder);
			}
			holder.text.setText(item.label);
			// With shiftMenuIcons set, position 0 keeps icon_menu0 and positions 1 to 5 take the
			// next number, so position 1 shows icon_menu2 and icon_menu1 is skipped. Positions
			// above 5 get no icon here, and a recycled row keeps its old one.
			if (activity.shiftMenuIcons == true) {
				switch (position) {
				case 0:
					holder.icon.setImageResource(AppUtils
							.getDrawableId(activity, "icon_menu"
									+ position));
					break;
				case 1:
					holder.icon.setImageResource(AppUtils
							.getDrawableId(activity, "icon_menu"
									+ (position + 1)));
					break;
				case 2:
					holder.icon.setImageResource(AppUtils
							.getDrawableId(activity, "icon_menu"
									+ (position + 1)));
					break;
				case 3:
					holder.icon.setImageResource(AppUtils
							.getDrawableId(activity, "icon_menu"
									+ (position + 1)));
					break;
				case 4:
					holder.icon.setImageResource(AppUtils
							.getDrawableId(activity, "icon_menu"
									+ (position + 1)));
					break;
				case 5:
					holder.icon.setImageResource(AppUtils
							.getDrawableId(activity, "icon_menu"
									+ (position + 1)));
					break;
				}
			} else {
				// Without the shift, position n shows icon_menu plus n; e.g. position 3 uses
				// icon_menu3.
				holder.icon.setImageResource(AppUtils.getDrawableId(activity, "icon_menu"
						+ position));
			}
			// A type outside 1 to 7 gets no click listener from this switch, so a recycled row
			// keeps the listener of its previous item.
			switch (item.type) {
			case 1:
				contentView.setOnClickListener(new FirstOptionClickListener(this));
				break;
			case 2:
				contentView.setOnClickListener(new AccountMenuHolder(this));
				break;
			case 3:
				contentView.setOnClickListener(new SettingsClickListener(this));
				break;
			case 4:
				contentView.setOnClickListener(new UpdateHolder(this));
				break;
			case 5:
				contentView.setOnClickListener(new FifthOptionClickListener(this));
				break;
			case 6:
				contentView.setOnClickListener(new SixthOptionClickListener(this));
				break;
			case 7:
				contentView.setOnClickListener(new LogoutDialogHolder(this));
				break;
			}
			contentView.setOnTouchListener(new OptionTouchListener(this, position));
			// The list's background resource is set again each time a row is bound.
			activity.listView.setBackgroundResource(R.drawable.option_list_bg);
		}
		return contentView;
	}
}

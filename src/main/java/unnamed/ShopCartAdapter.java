/*
 * Turns the cart view's entries into rows and acts as the click listener for the row's controls.
 * Each control carries its entry as its tag, so onClick finds the entry and calls WeShopCartView
 * to toggle it or change its count.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopCartView;

import java.util.List;

/** The cart's rows (WeShopCartView.Entry): mark, picture, good, price, stock, discount, count, delete. */
public final class ShopCartAdapter extends BaseAdapter implements View.OnClickListener {
	private WeShopCartView view;
	private Context context;
	private List entries;

	public ShopCartAdapter(WeShopCartView view, Context context, List entries) {
		this.view = view;
		this.context = context;
		this.entries = entries;
	}

	public int getCount() {
		return entries.size();
	}

	public Object getItem(int position) {
		return entries.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShopCartItemHolder holder;
		// A new row is inflated, and its views are looked up once into a holder kept as the tag. A
		// recycled row reuses that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item, parent, false);
			holder = new ShopCartItemHolder(view);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.cart_item);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.cart_item_select);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.cart_item_thumb);
			holder.nameText = (TextView) convertView.findViewById(R.id.cart_item_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.cart_item_price);
			holder.stockText = (TextView) convertView.findViewById(R.id.cart_item_stock);
			holder.discountText = (TextView) convertView.findViewById(R.id.cart_item_discount);
			holder.remarkText = (TextView) convertView.findViewById(R.id.cart_item_remark);
			holder.optionLayout = (LinearLayout) convertView.findViewById(R.id.cart_item_options);
			holder.countText = (TextView) convertView.findViewById(R.id.cart_item_count);
			holder.deleteText = (TextView) convertView.findViewById(R.id.cart_item_delete);
			convertView.setTag(holder);
		} else {
			holder = (ShopCartItemHolder) convertView.getTag();
		}
		WeShopCartView.Entry entry = (WeShopCartView.Entry) entries.get(position);
		// Every field is set again on each bind, since a recycled row still shows the previous
		// entry.
		holder.selectIcon.setImageResource(entry.selected ? R.drawable.cart_selected : R.drawable.cart_unselected);
		holder.thumbnail.setImageResource(R.drawable.goods_placeholder);
		// The spec is added in parentheses only when it is not empty: title "Tea" with spec "500g"
		// shows "Tea (500g)".
		holder.nameText.setText(entry.spec.equals("") ? entry.title : entry.title + " (" + entry.spec + ")");
		// Two decimals follow the view's currency, so a price of 12.5 shows as 12.50.
		holder.priceText.setText(WeShopCartView.getCurrency(view) + String.format("%.2f", entry.price));
		holder.stockText.setText(context.getString(R.string.cart_stock, entry.stock));
		holder.discountText.setText(entry.discount);
		// An empty discount or remark uses GONE, so its view takes no space.
		holder.discountText.setVisibility(entry.discount.equals("") ? View.GONE : View.VISIBLE);
		holder.remarkText.setText(entry.remark);
		holder.remarkText.setVisibility(entry.remark.equals("") ? View.GONE : View.VISIBLE);
		holder.countText.setText(String.valueOf(entry.count));
		// Tags and listener are set again on each bind, so a recycled row's controls point at the
		// current entry.
		holder.itemLayout.setTag(entry);
		holder.itemLayout.setOnClickListener(this);
		holder.deleteText.setTag(entry);
		holder.deleteText.setOnClickListener(this);
		// onClick tells controls apart by id, so an option child other than minus or plus does
		// nothing when clicked.
		for (int i = 0; i < holder.optionLayout.getChildCount(); i++) {
			holder.optionLayout.getChildAt(i).setTag(entry);
			holder.optionLayout.getChildAt(i).setOnClickListener(this);
		}
		return convertView;
	}

	/** The row chooses the good; - and + change its count (not below 1); delete takes it out. */
	public void onClick(View v) {
		WeShopCartView.Entry entry = (WeShopCartView.Entry) v.getTag();
		int id = v.getId();
		if (id == R.id.cart_item) {
			WeShopCartView.toggle(view, entry);
		} else if (id == R.id.cart_item_delete) {
			// Delete is a change to count 0, left to changeCount.
			WeShopCartView.changeCount(view, entry, 0);
		} else if (id == R.id.cart_item_minus && entry.count > 1) {
			WeShopCartView.changeCount(view, entry, entry.count - 1);
		} else if (id == R.id.cart_item_plus) {
			WeShopCartView.changeCount(view, entry, entry.count + 1);
		}
	}
}

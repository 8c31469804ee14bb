/*
 * Lists the coupons for the order submit view, one text row per CouponInfo. The text depends on
 * the type: 1 formats order_coupon_limit with limit then amount, 3 formats order_coupon_activity
 * with the amount, 0 shows order_coupon_none, and any other type sets nothing. Each row's holder
 * rides in its tag and is reused when the row is recycled.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderSubmitAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list is stored as given, not copied.
	 */
	private ArrayList items;
	private WeShopOrderSubmitView view;
		
	public OrderSubmitAdapter(final WeShopOrderSubmitView view, final Context context, final ArrayList items) {
		this.view = view;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderSubmitViewHolder holder;
		// Cast to CouponInfo before the row is set up, so every entry must be one.
		CouponInfo item = (CouponInfo)this.items.get(position);
				
		if(convertView == null) {
			holder = new OrderSubmitViewHolder(view);
			convertView = this.inflater.inflate(R.layout.order_coupon_item, null);
			holder.itemText = (TextView)convertView.findViewById(R.id.order_coupon_text);
			convertView.setTag(holder);
			
		} else {
			holder = (OrderSubmitViewHolder)convertView.getTag();
		}
		holder.itemText = (TextView)convertView.findViewById(R.id.order_coupon_text);
		
		if(item.type == 1) {
			holder.itemText.setText(String.format(this.view.getResources().getString(R.string.order_coupon_limit), item.limit.format(), item.amount.format()));
		} else if(item.type == 3) {
			// Type 3 passes only the amount to its format string.
			holder.itemText.setText(String.format(this.view.getResources().getString(R.string.order_coupon_activity), item.amount.format()));
		} else if(item.type == 0) {
			holder.itemText.setText(this.context.getResources().getString(R.string.order_coupon_none));
		}
		
		return convertView;
	}

}

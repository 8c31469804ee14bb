/*
 * Feeds a cart list of CartItem objects using two row layouts. An item with a null title gets the
 * shop layout, with name, count, subtitle, goods total, coupon section, tag and tip. A titled item
 * gets the note layout, with title, price and an editable note. Each row keeps its holder in its
 * tag, and a recycled row whose holder fits the other layout is inflated again. Coupon rows read
 * the cart view's itemGroups and optionGroups under the item's groupKey and write the chosen
 * coupon back through setSelectedCouponId.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartAdapter extends BaseAdapter {

	/**
	 * Package-visible so OrderCartItemClickListener can reach the cart view's groups through the
	 * adapter.
	 */
	final WeShopOrderCartView view;
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	private BaseActivity activity;
	/**
	 * Position of the note row whose editor takes focus when bound; -1 means no row gets it.
	 */
	int selectedIndex = -1;
	
	public OrderCartAdapter(final WeShopOrderCartView view, ArrayList items, BaseActivity activity) {
		this.view = view;
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(this.activity);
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
		OrderCartViewHolder holder;
		if(convertView == null) {
			if(((CartItem)(this.items.get(position))).title == null || ((CartItem)(this.items.get(position))).title.equals(null)){
				holder = new OrderCartViewHolder(this.view);
				convertView = this.inflater.inflate(R.layout.order_cart_shop_item, null);
				holder.nameView = (TextView)convertView.findViewById(R.id.order_cart_name);
				holder.countView = (TextView)convertView.findViewById(R.id.order_cart_count);
				holder.subtitleView = (TextView)convertView.findViewById(R.id.order_cart_subtitle);
				holder.extraView = (TextView)convertView.findViewById(R.id.order_cart_total);
				convertView.findViewById(R.id.order_cart_divider);
				convertView.findViewById(R.id.order_cart_arrow);
				holder.detailLayout = (RelativeLayout)convertView.findViewById(R.id.order_cart_coupon_row);
				holder.optionsLayout = (LinearLayout)convertView.findViewById(R.id.order_cart_coupon_choices);
				holder.actionView = (TextView)convertView.findViewById(R.id.order_cart_action);
				holder.badgeView = (TextView)convertView.findViewById(R.id.order_cart_best_coupon);
				holder.optionsContainer = (RelativeLayout)convertView.findViewById(R.id.order_cart_coupon_box);
				holder.tipView = (TextView)convertView.findViewById(R.id.order_cart_tip);
				holder.tagView = (TextView)convertView.findViewById(R.id.order_cart_tag);			
			} else {
				holder = new OrderCartViewHolder(this.view);
				convertView = this.inflater.inflate(R.layout.order_cart_note_item, null);
				holder.titleView = (TextView)convertView.findViewById(R.id.order_cart_title);
				holder.priceView = (TextView)convertView.findViewById(R.id.order_cart_price);
				holder.editView = (EditText)convertView.findViewById(R.id.order_cart_note);
			}
			// The tag carries the holder, so a recycled row skips the view lookups.
			convertView.setTag(holder);
		} else {
			holder = (OrderCartViewHolder)convertView.getTag();
			// The recycled row may have been inflated with the other layout
			if(((CartItem)(this.items.get(position))).title != null && holder.titleView == null){
				holder = new OrderCartViewHolder(this.view);
				convertView = this.inflater.inflate(R.layout.order_cart_note_item, null);
				holder.titleView = (TextView)convertView.findViewById(R.id.order_cart_title);
				holder.priceView = (TextView)convertView.findViewById(R.id.order_cart_price);
				holder.editView = (EditText)convertView.findViewById(R.id.order_cart_note);
				convertView.setTag(holder);
			} else if(((CartItem)(this.items.get(position))).title == null && holder.nameView == null){
				holder = new OrderCartViewHolder(this.view);
				convertView = this.inflater.inflate(R.layout.order_cart_shop_item, null);
				holder.nameView = (TextView)convertView.findViewById(R.id.order_cart_name);
				holder.countView = (TextView)convertView.findViewById(R.id.order_cart_count);
				holder.subtitleView = (TextView)convertView.findViewById(R.id.order_cart_subtitle);
				holder.extraView = (TextView)convertView.findViewById(R.id.order_cart_total);
				convertView.findViewById(R.id.order_cart_divider);
				convertView.findViewById(R.id.order_cart_arrow);
				holder.detailLayout = (RelativeLayout)convertView.findViewById(R.id.order_cart_coupon_row);
				holder.optionsLayout = (LinearLayout)convertView.findViewById(R.id.order_cart_coupon_choices);
				holder.actionView = (TextView)convertView.findViewById(R.id.order_cart_action);
				holder.badgeView = (TextView)convertView.findViewById(R.id.order_cart_best_coupon);
				holder.optionsContainer = (RelativeLayout)convertView.findViewById(R.id.order_cart_coupon_box);
				holder.tipView = (TextView)convertView.findViewById(R.id.order_cart_tip);
				holder.tagView = (TextView)convertView.findViewById(R.id.order_cart_tag);
				
				convertView.setTag(holder);
			}
		}
		
		CartItem item = (CartItem)(this.items.get(position));
		if(((CartItem)(this.items.get(position))).title == null || ((CartItem)(this.items.get(position))).title.equals(null)){
			holder.nameView.setText(item.name);
			// E.g. count 3 gives "3", then the order_pieces string, then two spaces.
			holder.countView.setText(item.count + this.activity.getResources().getString(R.string.order_pieces) + "  ");
			holder.subtitleView.setText(item.subtitle);
			holder.extraView.setText(item.goodsTotal.format());
			
			if(item.hasOptions) {
				holder.optionsContainer.setVisibility(View.VISIBLE);
				// The badge shows the first entry of the item's group in itemGroups, so that list
				// must not be empty or get(0) throws.
				holder.badgeView.setText(((OrderCartItemInfo)((ArrayList)this.view.itemGroups.get(item.groupKey)).get(0)).name);
				holder.optionsLayout.setVisibility(View.VISIBLE);
				
				// Stays false unless an enabled option has set the action text; false sends
				// control to the fallback below.
				boolean isSetup = false;
				if(this.view.optionGroups.get(item.groupKey).size() > 0) {
					holder.detailLayout.setVisibility(View.VISIBLE);
					isSetup = false;
					// Every enabled option is applied in list order. The last enabled one decides
					// the action text and the selected coupon.
					for(int i = 0; i < this.view.optionGroups.get(item.groupKey).size(); i++) {
						CouponInfo optionItem = (CouponInfo)(this.view.optionGroups.get(item.groupKey).get(i));
						if(optionItem.enabled) {
							// An enabled option of any other type changes no view or coupon but
							// still sets isSetup below, so the fallback is skipped.
							switch(optionItem.type) {
								case 0:
									holder.actionView.setText(this.activity.getResources().getString(R.string.order_coupon_choose));
									holder.optionsLayout.setVisibility(View.VISIBLE);
									this.view.bindOptions(this.view.itemGroups.get(item.groupKey), holder.optionsLayout);
									// Type 0 clears the selected coupon with -1. Types 1 and 3
									// select optionItem.couponId.
									WeShopOrderCartView.setSelectedCouponId(this.view, -1);
									isSetup = true;
									break;
								case 1:
									holder.optionsLayout.setVisibility(View.GONE);
									holder.actionView.setText(optionItem.amount.format() + this.activity.getResources().getString(R.string.order_coupon_off));
									WeShopOrderCartView.setSelectedCouponId(this.view, optionItem.couponId);
									isSetup = true;
									break;
								case 3:
									holder.optionsLayout.setVisibility(View.GONE);
									holder.actionView.setText(optionItem.amount.format() + this.activity.getResources().getString(R.string.order_coupon_sale));
									WeShopOrderCartView.setSelectedCouponId(this.view, optionItem.couponId);
									isSetup = true;
									break;
							}
							isSetup = true;
						}
					}
				} else {
					// With no option entries the detail row is hidden and the group size alone
					// picks the action text.
					holder.detailLayout.setVisibility(View.GONE);
					isSetup = false;
				}
				
				if(isSetup == false) {
					// Example: a group of 3 entries shows the choose text and binds them into the
					// options layout; a group of 1 shows the single text.
					if(this.view.itemGroups.get(item.groupKey).size() > 1) {
						holder.actionView.setText(this.activity.getResources().getString(R.string.order_coupon_choose));
						this.view.bindOptions(this.view.itemGroups.get(item.groupKey), holder.optionsLayout);
					} else {
						holder.actionView.setText(this.activity.getResources().getString(R.string.order_coupon_single));
					}
				}
			} else {
				// All three coupon views are hidden because a recycled row may still show them.
				holder.optionsLayout.setVisibility(View.GONE);
				holder.optionsContainer.setVisibility(View.GONE);
				holder.detailLayout.setVisibility(View.GONE);
			}
			// Visibility is set in both branches since rows are reused; any tagType other than 0
			// shows tagText.
			if(item.tagType == 0) {
				holder.tagView.setVisibility(View.GONE);
			} else {
				holder.tagView.setVisibility(View.VISIBLE);
				holder.tagView.setText(item.tagText);
			}
			
			if(item.tipType == 0) {
				holder.tipView.setVisibility(View.GONE);
			} else {
				holder.tipView.setVisibility(View.VISIBLE);
				holder.tipView.setText(item.tipText);
			}
			
			// A new listener on every bind makes a click open this item's group.
			holder.detailLayout.setOnClickListener(new OrderCartItemClickListener(this, item));
		}else{
			holder.titleView.setText(item.title);
			double price = item.price;
			// E.g. a price of 12.5 shows as the currency followed by 12.50.
			holder.priceView.setText(WeShopOrderCartView.getCurrency(this.view) + String.format("%.2f",price));
			holder.editView.setOnTouchListener(new OrderCartTouchListener(this, position));
			// the row's watcher from an earlier item goes, so edits reach this item alone
			holder.editView.removeTextChangedListener(holder.watcher);
			holder.watcher = new OrderCartTextWatcher(this, item);
			holder.editView.addTextChangedListener(holder.watcher);
			// Clearing first keeps a reused editor from holding focus for another row; only the
			// row at selectedIndex asks for it again.
			holder.editView.clearFocus();
			if((selectedIndex != -1) && (selectedIndex == position)) {                
				holder.editView.requestFocus();   
            }
		}
		
		return convertView;
	}
}

/*
 * Binds the shop list to tile rows showing logo, name, hours, address and a discount tag, with
 * each row's holder cached in its view's tag. The base adapter receives the same list, scroll
 * state provider and activity, and rows are built here in getItemView. Count, items and ids all
 * come from this list, with the position used as the id, and the activity's image loader fetches
 * the logos.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.RoundImageView;
import cn.ralrotra.client3235644.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends ShopBaseAdapter {
	private LayoutInflater inflater;
	private BaseActivity activity;
	private ArrayList shops;
	private WeShopAroundView aroundView;
	
	AroundShopAdapter(WeShopAroundView aroundView, BaseActivity context, ScrollStateProvider scrollStateProvider,
			ArrayList shops, ListView listView) {
		super(context, scrollStateProvider, shops);
		this.aroundView = aroundView;
		this.activity = context;
		this.shops = shops;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return shops.size();
	}
	
	@Override
	public Object getItem(int pos) {
		return shops.get(pos);
	}
	
	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	@Override
	protected View getItemView(int pos, View convertView, ViewGroup parent) {
		View view = null;
		AroundShopViewHolder holder = null;
		
		// Views tagged with anything but this holder type are not reused; a new tile is inflated
		// and its five child views are looked up once.
		if (convertView != null && convertView.getTag() != null
				&& convertView.getTag() instanceof AroundShopViewHolder) {
			view = convertView;
			holder = (AroundShopViewHolder) view.getTag();	
		} else {
			view = inflater.inflate(R.layout.view_around_shop_tile, null);
			holder = new AroundShopViewHolder(aroundView);
			holder.avatarImage = (RoundImageView) view.findViewById(R.id.around_shop_image);
			holder.discountText = (TextView) view.findViewById(R.id.around_shop_discount_tag);
			holder.nameText = (TextView) view.findViewById(R.id.around_shop_name_text);
			holder.hoursText = (TextView) view.findViewById(R.id.around_shop_hours_text);
			holder.addressText = (TextView) view.findViewById(R.id.around_shop_address_text);
			view.setTag(holder);
		}

		ShopInfo shop = (ShopInfo) shops.get(pos);
		// A null entry skips binding, so a recycled row keeps the previous shop's content.
		if (shop != null) {
			// logoUrl, name, hours and address must be non-null; an empty value shows the default
			// logo or no text.
			if(!shop.logoUrl.equals("")) {
				activity.imageLoader.loadImage(activity, shop.logoUrl, holder.avatarImage, null, 70, 70, "", 0);
			} else {
				// With no logo URL the tag is reset and the bundled shop icon is shown instead of
				// a loaded image.
				holder.avatarImage.setTag("");
				holder.avatarImage.setImageResource(R.drawable.menu_icon_shop);
			}
			
			if(!shop.name.equals("")) {
				holder.nameText.setText(shop.name);
			} else {
				holder.nameText.setText("");
			}
			
			if(!shop.hours.equals("")) {
				// Hours get a fixed label in front; an empty value shows the same label followed
				// by a fixed placeholder.
				holder.hoursText.setText("营业时间: " + shop.hours);
			} else {
				holder.hoursText.setText("营业时间: 暂无");
			}
			
			if(!shop.address.equals("")) {
				holder.addressText.setText(shop.address);
			} else {
				holder.addressText.setText("");
			}
			
			// Only discount type 1 shows the tag with its text and background colour; every other
			// value hides it as INVISIBLE, which keeps its space in the layout.
			switch(shop.discountType) {
			case 1:
				holder.discountText.setText("折");
				holder.discountText.setVisibility(View.VISIBLE);
				holder.discountText.setBackgroundColor(aroundView.getResources().getColor(R.color.restaurant_discount_tile_bg));
				break;
			default:
				holder.discountText.setVisibility(View.INVISIBLE);
				break;
			}
		}
		
		return view;
	}
}

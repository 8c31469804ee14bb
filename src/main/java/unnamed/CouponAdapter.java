/*
 * Feeds a list of CouponInfo objects to a list view and picks one of three row layouts for each
 * item. Types 1 and 3 use item_coupon when couponId is 0 and item_coupon_full otherwise. Type 2
 * uses item_coupon_simple when couponId is 0 and item_coupon_full otherwise. Each layout has its
 * own holder class, stored as the view tag, and a recycled view is reused only if its tag is that
 * class. Full rows get use and view buttons that call back into MyCouponActivity with the coupon's
 * id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.MyCouponActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Raw list; getView casts each element to CouponInfo, so an element of any other type throws
	 * ClassCastException there.
	 */
	private ArrayList coupons;
	private Context context;
	/**
	 * Read by the four button listener classes, which pass it to MyCouponActivity.useCoupon or
	 * viewCoupon.
	 */
	final MyCouponActivity activity;

	public CouponAdapter(MyCouponActivity myCouponActivity, Context context, ArrayList coupon) {
		super();
		activity = myCouponActivity;
		coupons = coupon;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		return this.coupons.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.coupons.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position serves as the id, so an id follows the slot, not the coupon, when the list
		// changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder cvh;
		CouponSimpleViewHolder cvsh;
		CouponFullViewHolder cvfh;
		View view;
		CouponInfo item = (CouponInfo) this.coupons.get(position);
		// A type other than 1, 2 or 3 matches no case and reaches the final return with
		// convertView as given, which is null when nothing was recycled.
		switch (item.type) {
			case 1:
			case 3:
				// couponId 0 uses the plain layout, otherwise the layout with use/view buttons
				if(item.couponId == 0) {
					// A recycled view is reused only if its tag is a CouponViewHolder. A row
					// tagged with another holder, e.g. a full row scrolled into a plain slot, is
					// replaced by a fresh inflation.
					if ((convertView == null)
							|| (convertView.getTag() == null)
							|| (!(convertView.getTag() instanceof CouponViewHolder))) {
						cvh = new CouponViewHolder(activity);
						view = this.inflater.inflate(
								R.layout.item_coupon, null);
						cvh.icon = ((ImageView) view
								.findViewById(R.id.item_coupon_icon));
						cvh.title = ((TextView) view
								.findViewById(R.id.item_coupon_title));
						cvh.amount = ((TextView) view
								.findViewById(R.id.item_coupon_amount));
						cvh.expiry = ((TextView) view
								.findViewById(R.id.item_coupon_expiry));
						cvh.validity = ((TextView) view
								.findViewById(R.id.item_coupon_validity));
						// The holder goes on the tag so that later binds of this view skip the
						// findViewById lookups.
						view.setTag(cvh);
						convertView = view;
					} else {
						cvh = (CouponViewHolder) convertView.getTag();
					}
					cvh.title.setText(item.title);
					// A null amount clears the text, so a recycled row does not keep the previous
					// coupon's amount.
					if(item.amount != null)
						cvh.amount.setText(item.amount.format());
					else
						cvh.amount.setText("");
					// The limit line appears only when a limit exists, and its format string
					// receives limit.value.
					if(item.limit != null){
						cvh.expiry.setVisibility(View.VISIBLE);
						cvh.expiry.setText(String.format(activity.getResources().getString(R.string.mycoupon_limit), item.limit.value));
					}else{
						cvh.expiry.setVisibility(View.GONE);
					}
					// When hasPeriod is true, startDate and endDate must be non-null; every dash
					// in each date becomes a dot, and a dash joins the two dates.
					if(item.hasPeriod == true){
						cvh.validity.setText(context.getResources().getString(R.string.mycoupon_validity) + item.startDate.replace("-", ".") + "-" + item.endDate.replace("-", "."));
					}else{
						cvh.validity.setText(context.getResources().getString(R.string.mycoupon_validity) + context.getResources().getString(R.string.mycoupon_always));
					}
					// Only types 1 and 3 reach this case, and each gets its own icon.
					if(item.type==1){
						cvh.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon));
					}else if(item.type==3){
						cvh.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.activity));
					}
				}else{
					// Full rows need a CouponFullViewHolder tag, so a plain or simple row is never
					// reused here.
					if ((convertView == null)
							|| (convertView.getTag() == null)
							|| (!(convertView.getTag() instanceof CouponFullViewHolder))) {
						cvfh = new CouponFullViewHolder(activity);
						view = this.inflater.inflate(
								R.layout.item_coupon_full, null);
						cvfh.icon = ((ImageView) view
								.findViewById(R.id.item_coupon_icon));
						cvfh.title = ((TextView) view
								.findViewById(R.id.item_coupon_title));
						cvfh.amount = ((TextView) view
								.findViewById(R.id.item_coupon_amount));
						cvfh.expiry = ((TextView) view
								.findViewById(R.id.item_coupon_expiry));
						cvfh.validity = ((TextView) view
								.findViewById(R.id.item_coupon_note));
						cvfh.useButton = ((TextView) view
								.findViewById(R.id.item_coupon_btn_use));
						cvfh.viewButton = ((TextView) view
								.findViewById(R.id.item_coupon_btn_view));
						cvfh.limit = ((TextView) view
								.findViewById(R.id.item_coupon_limit));
						view.setTag(cvfh);
						convertView = view;
					} else {
						cvfh = (CouponFullViewHolder) convertView.getTag();
					}
					cvfh.title.setText(item.title);
					if(item.type==1){
						cvfh.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon));
					}else if(item.type==3){
						cvfh.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.activity));
					}
					cvfh.amount.setVisibility(View.VISIBLE);
					if(item.amount != null)
						cvfh.amount.setText(item.amount.format());
					else
						cvfh.amount.setText("");
					// mycoupon_limit_full is formatted with usedCount first and totalCount second.
					cvfh.expiry.setText(String.format(activity.getResources().getString(R.string.mycoupon_limit_full), item.usedCount, item.totalCount));
					// A null or empty note shows no validity text.
					if(item.note!=null && !item.note.equals("")){
						cvfh.validity.setText(item.note);
					}else{
						cvfh.validity.setText("");
					}
					if(item.limit != null){
						cvfh.limit.setVisibility(View.VISIBLE);
						cvfh.limit.setText(String.format(activity.getResources().getString(R.string.mycoupon_limit), item.limit.value));
					}else{
						cvfh.limit.setVisibility(View.GONE);
					}
					// New listeners are attached on every bind, replacing those of the coupon the
					// recycled row showed before.
					cvfh.useButton.setOnClickListener(new CouponUseClickListener(this, item));
					cvfh.viewButton.setOnClickListener(new CouponViewClickListener(this, item));
				}
				return convertView;
				
			// Type 2 rows always show the transaction icon and never show the limit line.
			case 2:
				// Type 2 coupons with id 0 use the simple layout, which has only an icon, a title
				// and a status line.
				if(item.couponId == 0){
					if ((convertView == null)
							|| (convertView.getTag() == null)
							|| (!(convertView.getTag() instanceof CouponSimpleViewHolder))) {
						cvsh = new CouponSimpleViewHolder(activity);
						view = this.inflater.inflate(R.layout.item_coupon_simple, null);
						cvsh.icon = ((ImageView) view.findViewById(R.id.item_coupon_icon));
						cvsh.title = ((TextView) view.findViewById(R.id.item_coupon_title));
						cvsh.status = ((TextView) view.findViewById(R.id.item_coupon_validity));
						view.setTag(cvsh);
						convertView = view;
					} else {
						cvsh = (CouponSimpleViewHolder) convertView.getTag();
					}
					cvsh.title.setText(item.title);
					cvsh.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.transaction));
					if(item.hasPeriod == true){
						cvsh.status.setText(context.getResources().getString(R.string.mycoupon_validity) + item.startDate.replace("-", ".") + "-" + item.endDate.replace("-", "."));
					}else{
						cvsh.status.setText(context.getResources().getString(R.string.mycoupon_validity) + context.getResources().getString(R.string.mycoupon_always));
					}
				}else{
					if ((convertView == null)
							|| (convertView.getTag() == null)
							|| (!(convertView.getTag() instanceof CouponFullViewHolder))) {
						cvfh = new CouponFullViewHolder(activity);
						view = this.inflater.inflate(
								R.layout.item_coupon_full, null);
						cvfh.icon = ((ImageView) view
								.findViewById(R.id.item_coupon_icon));
						cvfh.title = ((TextView) view
								.findViewById(R.id.item_coupon_title));
						cvfh.amount = ((TextView) view
								.findViewById(R.id.item_coupon_amount));
						cvfh.expiry = ((TextView) view
								.findViewById(R.id.item_coupon_expiry));
						cvfh.validity = ((TextView) view
								.findViewById(R.id.item_coupon_note));
						cvfh.useButton = ((TextView) view
								.findViewById(R.id.item_coupon_btn_use));
						cvfh.viewButton = ((TextView) view
								.findViewById(R.id.item_coupon_btn_view));
						cvfh.limit = ((TextView) view
								.findViewById(R.id.item_coupon_limit));
						view.setTag(cvfh);
						convertView = view;
					} else {
						cvfh = (CouponFullViewHolder) convertView.getTag();
					}
					// The holder may come from a type 1 or 3 full row that showed these views, so
					// they are hidden again on every bind.
					cvfh.limit.setVisibility(View.GONE);
					cvfh.amount.setVisibility(View.GONE);
					cvfh.title.setText(item.title);
					cvfh.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.transaction));
					if(item.amount != null)
						cvfh.amount.setText(item.amount.format());
					cvfh.expiry.setText(String.format(activity.getResources().getString(R.string.mycoupon_limit_full), item.usedCount, item.totalCount));
					if(item.note!=null && !item.note.equals("")){
						cvfh.validity.setText(item.note);
					}else{
						cvfh.validity.setText("");
					}
					// Type 2 full rows use the Tap listener classes, which call the same
					// MyCouponActivity methods as the Click classes do.
					cvfh.useButton.setOnClickListener(new CouponUseTapListener(this, item));
					cvfh.viewButton.setOnClickListener(new CouponViewTapListener(this, item));
				}
				return convertView;
		}
		return convertView;		
	}
}

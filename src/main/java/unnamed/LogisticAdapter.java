/*
 * List adapter that shows tracking entries as rows with a date, a time and a text. Rows reuse
 * their views through a LogisticViewHolder kept as the row's tag. The first row gets its own
 * background and white text, and every other row gets a second background and a fixed hex text
 * color. Date labels are filled in by LogisticDateTask; an empty label hides the date line. After
 * setItems swaps the list, the caller notifies the adapter.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {

	private WeShopLogisticView view;
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * A raw list whose elements getView casts to LogisticItem.
	 */
	private List items;
	
	public LogisticAdapter(WeShopLogisticView view, BaseActivity activity, List items){
		this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.items = items;
	}
	
	public final void setItems(List items){
		this.items = items;
	}
	
	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int id) {
		return this.items.get(id);
	}

	@Override
	public final long getItemId(int id) {
		// The position doubles as the id, so an id names a row only while the list order stays the
		// same.
		return id;
	}

	@Override
	public final View getView(int id, View cv, ViewGroup vg) {
		LogisticViewHolder holder;
		
		// A view without a holder tag is inflated fresh and its child views are looked up once and
		// cached on the new holder.
		if(cv != null && cv.getTag() != null) {
			holder = (LogisticViewHolder)cv.getTag();
		}else{
			holder = new LogisticViewHolder(this.view);
			cv = this.inflater.inflate(R.layout.layout_logistic_item, null);
			holder.dateText = (TextView)cv.findViewById(R.id.weshop_logistic_date);
			holder.timeText = (TextView)cv.findViewById(R.id.weshop_logistic_time);
			holder.contentText = (TextView)cv.findViewById(R.id.weshop_logistic_content);
			holder.background = (RelativeLayout)cv.findViewById(R.id.layout_logistic_item_container);
			cv.setTag(holder);
		}
		
		// Each branch sets the background and both colors, because a reused row may still carry
		// the other row type's styling.
		if(id == 0){
			holder.background.setBackgroundResource(R.drawable.layout_logistic_item_bg_first);
			holder.timeText.setTextColor(this.view.getResources().getColor(android.R.color.white));
			holder.contentText.setTextColor(this.view.getResources().getColor(android.R.color.white));
		}else{
			holder.background.setBackgroundResource(R.drawable.layout_logistic_item_bg);
			holder.timeText.setTextColor(Color.parseColor("#444649"));
			holder.contentText.setTextColor(Color.parseColor("#444649"));
		}
		
		LogisticItem item = (LogisticItem) this.items.get(id);
		// An empty label hides the date line, and a non-empty one makes it visible again, since a
		// reused row may have been hidden.
		if(item.dateLabel.equals("")){
			holder.dateText.setVisibility(View.GONE);
		}else{
			holder.dateText.setVisibility(View.VISIBLE);
			holder.dateText.setText(item.dateLabel);
		}
		
		// Shows the text between the first space and the last colon, so "day 13:45:10" shows
		// "13:45". With no space in the text, the slice starts at index 0.
		holder.timeText.setText(item.time.substring(item.time.indexOf(" ") + 1, item.time.lastIndexOf(":")));
		holder.contentText.setText(item.content);
		return cv;
	}

}

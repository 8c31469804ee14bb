/*
 * Fills a two-column list in which each entry of rows is a list of up to two JsonNode items.
 * getView binds each item's title, price and square image into the left or right cell and tags the
 * cell with the item's ActionItem, which this adapter's onClick launches. Binding the last row
 * calls WeShopShopHomeView.loadMore so the next page is requested.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopShopHomeView;

import java.util.ArrayList;

/**
 * A shop's items, two to a row (rows of JsonNode items); a tap on one opens it. Showing the last
 * row loads the next page.
 */
public final class ShopResultAdapter extends BaseAdapter implements View.OnClickListener {
	private static final int[] CELLS = { R.id.shopitem_left, R.id.shopitem_right };
	private WeShopShopHomeView view;
	private BaseActivity activity;
	private ArrayList rows;

	public ShopResultAdapter(WeShopShopHomeView view, BaseActivity activity, ArrayList rows) {
		this.view = view;
		this.activity = activity;
		this.rows = rows;
	}

	public void setRows(ArrayList rows) {
		this.rows = rows;
	}

	public int getCount() {
		return rows.size();
	}

	public Object getItem(int position) {
		return rows.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.shophome_row, parent, false);
		}
		ArrayList row = (ArrayList) rows.get(position);
		// Images are asked for square at half the screen width, one cell's share; a 720-pixel-wide
		// screen asks for 360 by 360.
		int size = activity.screenWidth / 2;
		for (int i = 0; i < CELLS.length; i++) {
			View cell = convertView.findViewById(CELLS[i]);
			// A row with one item hides the right cell as INVISIBLE, so it keeps its space.
			if (i >= row.size()) {
				cell.setVisibility(View.INVISIBLE);
				continue;
			}
			JsonNode item = (JsonNode) row.get(i);
			// Recycled row views may arrive with this cell hidden, so it is made visible again.
			cell.setVisibility(View.VISIBLE);
			((TextView) cell.findViewById(R.id.shopitem_title)).setText(item.getString("Title"));
			((TextView) cell.findViewById(R.id.shopitem_price)).setText(item.getString("Price"));
			activity.imageLoader.loadImage(activity, DataApi.getImageUrl(activity, item.getString("ImageUrl"), size, size),
					(ImageView) cell.findViewById(R.id.shopitem_image), activity.placeholder, size, size, null, 0);
			cell.setTag(new ActionItem(item.getField("Action")));
			cell.setOnClickListener(this);
		}
		// This runs each time the last row is bound, not only the first time.
		if (position == getCount() - 1) {
			WeShopShopHomeView.loadMore(view);
		}
		return convertView;
	}

	public void onClick(View cell) {
		ActionLauncher.launch(activity, (ActionItem) cell.getTag(), null);
	}
}

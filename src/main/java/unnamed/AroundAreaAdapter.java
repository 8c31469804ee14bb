/*
 * Feeds the district list to a list view as one text row per district, reusing rows whose tag
 * holds an AroundAreaViewHolder and inflating a new tile otherwise. The list passed in is kept by
 * reference, so changes made to it elsewhere show once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundAreaAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList areas = new ArrayList();
	private WeShopAroundView aroundView;
	
	
	@Override
	public Object getItem(int pos) {
		return areas.get(pos);
	}
	
	public AroundAreaAdapter(WeShopAroundView aroundView, BaseActivity context, ArrayList districts) {
		this.aroundView = aroundView;
		this.areas = districts;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View view = null;
		AroundAreaViewHolder holder = null;
		
		// A row is reused only when its tag is this holder type; any other view is ignored and a
		// fresh tile is inflated.
		if (convertView != null && convertView.getTag() != null
				&& convertView.getTag() instanceof AroundAreaViewHolder) {
			view = convertView;
			holder = (AroundAreaViewHolder) view.getTag();	
		} else {
			view = inflater.inflate(R.layout.view_around_area_tile, null);
			holder = new AroundAreaViewHolder(aroundView);
			holder.nameText = (TextView) view.findViewById(R.id.around_area_name_text);
			view.setTag(holder);
		}

		DistrictInfo area = (DistrictInfo) areas.get(pos);
		// A null entry skips binding, so a recycled row keeps showing its previous name.
		if (area != null) {
			holder.nameText.setText(area.name);
		}

		return view;
	}
}

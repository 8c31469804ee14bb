/*
 * Feeds the detail page's thumbnail list. Each PicItem becomes a square ImageView, one eighth of
 * the screen width, loaded through the activity's image loader, and a tap on it goes to a
 * ThumbnailClickListener holding that item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * WeShopDetailPageView中缩略图列表的数据适配器类
 */
public final class DetailPictureAdapter extends BaseAdapter {
	
	public DetailPictureAdapter(WeShopDetailPageView detailView,
			ArrayList<PicItem> items) {
		this.detailView = detailView;
		this.items = items;
	}

	final WeShopDetailPageView detailView;
	private ArrayList<PicItem> items;
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PicItem thumb = items.get(position);
        if (thumb != null)
        {
            // A new view is built on every call and convertView is not reused. On a
            // 1080-pixel-wide screen each side is 135.
            ImageView thumbView = new ImageView(detailView.context);		            
            thumbView.setLayoutParams(new AbsListView.LayoutParams(detailView.context.screenWidth / 8, detailView.context.screenWidth / 8));
            detailView.context.imageLoader.loadImage(detailView.context, thumb.picUrl, thumbView, detailView.context.placeholder, detailView.context.screenWidth / 8, detailView.context.screenWidth / 8, null, 0);
            thumbView.setOnClickListener(new ThumbnailClickListener(this, thumb));
            convertView = thumbView;
        }
        // For a null item, convertView is returned as given, and it may be null.
        return convertView;
	}

}

/*
 * Adapts the page view's thumbnail list to thumbnail_row rows, each showing an image and a title
 * and opening ThumbnailClickListener on click. Rows are reused through a ThumbnailViewHolder kept
 * in the row's tag, so the view lookups run only when a row is inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter {
    BaseActivity activity;
    private LayoutInflater inflater;
    private ArrayList items;

    public ThumbnailAdapter(CommodityDetailPageView pageView, BaseActivity activity) {
        this.activity = activity;
        this.inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = CommodityDetailPageView.getThumbnails(pageView);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailItem item = (ThumbnailItem)this.items.get(position);
        // A null entry returns convertView unchanged, which may itself be null.
        if(item != null) {
            ThumbnailViewHolder holder;
            // A recycled view without a tag has no holder, so it is treated like a missing view
            // and a fresh row is inflated.
            if(convertView == null || convertView.getTag() == null) {
                holder = new ThumbnailViewHolder(this, (byte) 0);
                convertView = this.inflater.inflate(R.layout.thumbnail_row, null);
                holder.image = (ImageView)convertView.findViewById(R.id.thumbnail_image);
                holder.title = (TextView)convertView.findViewById(R.id.thumbnail_title);
                convertView.setTag(holder);
            } else {
                holder = (ThumbnailViewHolder)convertView.getTag();
            }

            // An empty URL shows the placeholder and an empty title no text, so a recycled row
            // keeps nothing of the item it showed before.
            if(!item.imageUrl.equals("")) {
                // Images are requested as squares whose side is 96 converted by dipToPx.
                int size = AppUtils.dipToPx(this.activity, 96.0F);
                this.activity.imageLoader.loadImage(this.activity, AlertHelper.getImageUrl(this.activity, item.imageUrl, size, size), holder.image, this.activity.placeholder, size, size, null, 0);
            } else {
                holder.image.setTag("");
                holder.image.setImageBitmap(this.activity.placeholder);
            }

            if(!item.title.equals("")) {
                holder.title.setText(item.title);
            } else {
                holder.title.setText("");
            }

            // A new listener for each bind ties the click to the item now shown, not to the item a
            // recycled row showed before.
            convertView.setOnClickListener(new ThumbnailClickListener(this, item));
        }

        return convertView;
    }
}

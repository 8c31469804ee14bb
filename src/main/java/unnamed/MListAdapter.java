/*
 * Binds MListItem rows for MListView, reusing row views through an MListItemHolder kept in each
 * view's tag. Each row shows the first image, the title and the price only when they are present,
 * hides the remaining fields, and launches the item's action on tap. getCount and getItem read the
 * items field on every call. MListUpdateTask can therefore swap in a new list and call
 * notifyDataSetChanged.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.MListView;

import java.util.List;

public final class MListAdapter extends BaseItemAdapter
{
    /**
     * Reassigned by MListUpdateTask when a new first page replaces the list.
     */
    List items;
    final MListView listView;
    private BaseActivity context;

    private LayoutInflater inflater;

    public MListAdapter(MListView owner, BaseActivity activity, AdapterConfig config, List itemList)
    {
        super(activity, config, itemList);
        this.listView = owner;
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = itemList;
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The position serves as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    protected final View getItemView(int position, View convertView, ViewGroup parentViewGroup)
    {
        MListItem itemData = (MListItem) this.items.get(position);
        MListItemHolder itemHolder;
        // A new row inflates the layout once and caches its child views in a holder. A recycled
        // row gets the holder back from its tag and skips the lookups.
        if (convertView == null)
        {
            itemHolder = new MListItemHolder(this.listView);
            convertView = this.inflater.inflate(R.layout.mlistitem, null);
            itemHolder.icon = ((ImageView)convertView.findViewById(R.id.imgIcon));
            itemHolder.title = ((TextView)convertView.findViewById(R.id.txtTitle));
            itemHolder.summary = ((TextView)convertView.findViewById(R.id.txtSummary));
            itemHolder.price = ((TextView)convertView.findViewById(R.id.txtPrice));
            itemHolder.extraText = ((TextView)convertView.findViewById(R.id.txtExtra));
            itemHolder.extraIcon = ((ImageView)convertView.findViewById(R.id.imgExtra));
            itemHolder.extraLabel = ((TextView)convertView.findViewById(R.id.txtExtraLabel));
            convertView.setTag(itemHolder);
        } else
        {
            itemHolder = (MListItemHolder) convertView.getTag();
        }
        // images must hold at least one entry. An empty first string hides the icon, and a
        // recycled row's old icon goes with it.
        if (!((String) itemData.images.get(0)).equals(""))
        {
            itemHolder.icon.setVisibility(View.VISIBLE);
            // The size is 95 dp in pixels from AppUtils.dipToPx. It is used as both width and
            // height for the image URL request and for the loader.
            int size = AppUtils.dipToPx(context, 95.0F);
            String imageUrl = AlertHelper.getImageUrl(this.context, (String) itemData.images.get(0), size, size);
            this.context.imageLoader.loadImage(this.context, imageUrl, itemHolder.icon, this.context.placeholder, size, size, null, 0);
        }
        else
        {
            itemHolder.icon.setVisibility(View.GONE);
        }
        if (!itemData.title.equals(""))
        {
            itemHolder.title.setVisibility(View.VISIBLE);
            // The title is parsed as HTML, so tags in it show as formatting.
            itemHolder.title.setText(Html.fromHtml(itemData.title));
        }
        else
        {
            itemHolder.title.setVisibility(View.GONE);
        }
        if (itemData.price != null)
        {
            itemHolder.price.setVisibility(View.VISIBLE);
            itemHolder.price.setText(itemData.price.getText());
        }
        else
        {
            itemHolder.price.setVisibility(View.GONE);
        }
        // These fields are hidden on every bind. This also clears anything a recycled row still
        // shows.
        itemHolder.summary.setVisibility(View.GONE);
        itemHolder.extraText.setVisibility(View.GONE);
        itemHolder.extraIcon.setVisibility(View.GONE);
        itemHolder.extraLabel.setVisibility(View.GONE);
        // A new listener on each bind ties the click to the item now at this position, not the
        // item the recycled view showed before.
        convertView.setOnClickListener(new MListItemClickListener(this, itemData));
        return convertView;
    }
}

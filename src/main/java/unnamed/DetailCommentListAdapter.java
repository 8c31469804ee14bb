/*
 * List adapter that turns each comment item of a list into a reply row on the detail page. A row
 * is inflated once and its subviews are cached in a holder kept as the view tag. Every later call
 * rebinds text, images and visibility from the item, so a recycled row never shows a former item's
 * state. Each bind also wires delete, reply and avatar click listeners that carry the adapter, the
 * item and the position. The delete flow later removes the item from this same list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.LayoutImageView;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class DetailCommentListAdapter extends BaseAdapter
{
    /**
     * Shared with the delete animation listener, which removes entries from it directly before
     * notifying; every entry is cast to CommentItem when bound.
     */
    ArrayList items;
    final WeShopDetailPageView detailView;
    /**
     * Avatar edge in pixels, converted from 40 dp by dipToPx and used both for the requested image
     * URL size and for the loader's target size.
     */
    private int iconSize;
    private LayoutInflater inflater;

    public DetailCommentListAdapter(WeShopDetailPageView view, ArrayList items)
    {
        detailView = view;
        inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(detailView));
        this.items = items;
        iconSize = AppUtils.dipToPx(WeShopDetailPageView.getActivity(view), 40.0F);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Positions double as ids, so an id moves to another item after a removal above it.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        CommentItem item;
        DetailCommentViewHolder viewHolder;

        item = (CommentItem)items.get(position);

        // A null entry skips all binding and returns convertView as given, which is null when no
        // row was offered for reuse.
        if(item != null)
        {
            if(convertView == null)
            {
                // Inflated without a parent, so the list does not apply the root's layout params
                // at inflation.
                convertView = inflater.inflate(R.layout.weshop_prdlistitemreplyow, null);
                viewHolder = new DetailCommentViewHolder(this);
                viewHolder.avatarView = (ImageView)convertView.findViewById(R.id.userProfileAvatarIv);
                viewHolder.nameView = (TextView)convertView.findViewById(R.id.userProfileNickTv);
                viewHolder.genderView = (ImageView)convertView.findViewById(R.id.weshopfriendItem_genderIv);
                viewHolder.dateView = (TextView)convertView.findViewById(R.id.userProfileActionTv);
                viewHolder.textView = (TextView)convertView.findViewById(R.id.userProfileContentTv);
                viewHolder.replyIcon = (ImageView)convertView.findViewById(R.id.weshopfriendItemReplyIconIv);
                viewHolder.deleteView = (TextView)convertView.findViewById(R.id.weshopfriendItem_deleteTv);
                viewHolder.imagesView = (LayoutImageView)convertView.findViewById(R.id.item_imagesLv);
                // The holder rides on the tag so a recycled row skips the findViewById lookups.
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (DetailCommentViewHolder)convertView.getTag();
            }

            // Each field below sets visibility in both branches; a recycled row keeps whatever the
            // last bind left, so dropping either branch would show the previous item's state.
            if(item.images == null || item.images.size() <= 0)
            {
                viewHolder.imagesView.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.imagesView.setVisibility(View.VISIBLE);
                viewHolder.imagesView.setImageResource(WeShopDetailPageView.getActivity(detailView), item.images);
            }

            // An empty string hides the view; these string fields must not be null, since equals
            // is called on them.
            if(!item.avatarUrl.equals(""))
            {
                viewHolder.avatarView.setVisibility(View.VISIBLE);
                WeShopDetailPageView.getActivity(detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(detailView),
                        DataApi.getImageUrl(WeShopDetailPageView.getActivity(detailView), item.avatarUrl, iconSize, iconSize),
                        viewHolder.avatarView,
                        WeShopDetailPageView.getActivity(detailView).placeholder,
                        iconSize,
                        iconSize,
                        null,
                        0);
            }
            else
            {
                viewHolder.avatarView.setVisibility(View.GONE);
            }

            if(!item.nickName.equals(""))
            {
                viewHolder.nameView.setVisibility(View.VISIBLE);
                viewHolder.nameView.setText(item.nickName);
            }
            else
            {
                viewHolder.nameView.setVisibility(View.GONE);
            }

            // Gender 0 hides the icon, 1 picks the sexf drawable, and any other value picks sexm.
            if(item.gender != 0)
            {
                viewHolder.genderView.setVisibility(View.VISIBLE);

                if(item.gender == 1)
                {
                    viewHolder.genderView.setImageResource(R.drawable.weshopfriend_sexf);
                }
                else
                {
                    viewHolder.genderView.setImageResource(R.drawable.weshopfriend_sexm);
                }
            }
            else
            {
                viewHolder.genderView.setVisibility(View.GONE);
            }

            if(!item.time.equals(""))
            {
                viewHolder.dateView.setVisibility(View.VISIBLE);
                viewHolder.dateView.setText(item.time);
            }
            else
            {
                viewHolder.dateView.setVisibility(View.GONE);
            }

            if(!item.content.equals(""))
            {
                viewHolder.textView.setVisibility(View.VISIBLE);
                viewHolder.textView.setText(item.content);
            }
            else
            {
                viewHolder.textView.setVisibility(View.GONE);
            }

            // Only the delete view's visibility depends on canDelete; its listener is attached
            // either way.
            if(item.canDelete)
            {
                viewHolder.deleteView.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.deleteView.setVisibility(View.GONE);
            }

            // New listeners replace the old ones on every bind, so the clicks on a recycled row
            // act on the current item and position.
            viewHolder.deleteView.setOnClickListener(new DeleteClickListener(this, item, position));

            viewHolder.replyIcon.setOnClickListener(new DetailReplyClickListener(this, item, position));

            viewHolder.avatarView.setOnClickListener(new UserProfileClickListener(this, item));
        }

        return convertView;
    }
}

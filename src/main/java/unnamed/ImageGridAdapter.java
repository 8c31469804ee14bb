/*
 * Shows a list of image paths as pictures at full screen width, each cropped to fill a row of
 * height width * 739 / 1000. Rows keep their ImageView in the tag. Every getView call reloads the
 * image for its position through the activity's image loader, requesting the same size in the URL.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

import java.util.List;

public final class ImageGridAdapter extends BaseAdapter
{
    /**
     * Each entry is cast to String when its image is loaded.
     */
    private List images;
    private LayoutInflater inflater;
    private WeShopDetailPageView detailView;

    public ImageGridAdapter(WeShopDetailPageView detailView, List imagesList)
    {
        this.detailView = detailView;
        images = imagesList;
        inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(detailView));
    }

    @Override
    public final int getCount()
    {
        return images.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return images.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView imageView;

        if (convertView == null)
        {
            convertView =  inflater.inflate(R.layout.weshop_bargridimageitem, null);
            imageView = (ImageView)convertView.findViewById(R.id.weshopbargridimageitem_image);
            // Sizing happens only at inflation, because a recycled row already carries these
            // params.
            imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(detailView).screenWidth;
            // Integer division rounds down: a 1080 px screen gives 1080 * 739 / 1000 = 798 px.
            imageView.getLayoutParams().height = WeShopDetailPageView.getActivity(detailView).screenWidth * 739 / 1000;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(imageView);
        }
        else
        {
            imageView = (ImageView)convertView.getTag();
        }

        // The URL and the loader use the same width and height as the view, so the fetched size
        // matches the row.
        WeShopDetailPageView.getActivity(detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(detailView),
                DataApi.getImageUrl(WeShopDetailPageView.getActivity(detailView),
                (String)images.get(position),
                WeShopDetailPageView.getActivity(detailView).screenWidth,
                WeShopDetailPageView.getActivity(detailView).screenWidth * 739 / 1000),
                imageView,
                WeShopDetailPageView.getActivity(detailView).placeholder,
                WeShopDetailPageView.getActivity(detailView).screenWidth,
                WeShopDetailPageView.getActivity(detailView).screenWidth * 739 / 1000,
                null,
                0);


        return convertView;
    }
}

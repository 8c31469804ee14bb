/*
 * Copies the WeShopAroundDetailView's shop record into its views: name, header title, cover image,
 * hours, address, description, phone, web page and discount badge. It does nothing while the shop
 * is null. Each text field treats an empty string as missing. For some fields that shows a
 * default, and the others keep whatever the view already shows.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopAroundDetailView;

public final class DetailUpdateRunnable implements Runnable {
	private WeShopAroundDetailView view;

	public DetailUpdateRunnable(WeShopAroundDetailView weShopAroundDetailView) {
		this.view = weShopAroundDetailView;
	}

	@Override
	public final void run() {
		if (WeShopAroundDetailView.getShop(view) != null) {
            // An empty name sets the activity title from a resource through setTitle and leaves
            // the name text unchanged. A present name fills both the name text and the header
            // title.
            if(!WeShopAroundDetailView.getShop(view).name.equals(""))
            {
                WeShopAroundDetailView.getNameText(view).setText(WeShopAroundDetailView.getShop(view).name);
                WeShopAroundDetailView.getActivity(view).setHeaderTitle(WeShopAroundDetailView.getShop(view).name);
            }
            else
            {
            	WeShopAroundDetailView.getActivity(view).setTitle(R.string.around_detail_name_def_title);
            }

            if(!WeShopAroundDetailView.getShop(view).imageUrl.equals(""))
            {
            	// The cover is requested at 70 by 70 into the view's image view. An empty URL
            	// skips the load, so the previous image stays.
            	WeShopAroundDetailView.getActivity(view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(view), WeShopAroundDetailView.getShop(view).imageUrl, WeShopAroundDetailView.getImageView(view), null, 70, 70, "", 0);
            }

            if(!WeShopAroundDetailView.getShop(view).hours.equals(""))
            {
                // Hours always show with the label prefix; an empty value shows the label followed
                // by a placeholder.
                WeShopAroundDetailView.getHoursText(view).setText("营业时间: " + WeShopAroundDetailView.getShop(view).hours);
            }
            else
            {
                WeShopAroundDetailView.getHoursText(view).setText("营业时间: 暂无");
            }

            if(!WeShopAroundDetailView.getShop(view).address.equals(""))
            {
                WeShopAroundDetailView.getAddressText(view).setText(WeShopAroundDetailView.getShop(view).address);
            }

            if(!WeShopAroundDetailView.getShop(view).description.equals(""))
            {
                WeShopAroundDetailView.getDescText(view).setText(WeShopAroundDetailView.getShop(view).description);
            }

            if(!WeShopAroundDetailView.getShop(view).phone.equals(""))
            {
                WeShopAroundDetailView.getPhoneText(view).setText(WeShopAroundDetailView.getShop(view).phone);
            }
            else
            {
                WeShopAroundDetailView.getPhoneText(view).setText(R.string.around_detail_phone_def_title);
            }

            // A non-empty shop URL is loaded in the detail's WebView, and an empty one leaves the
            // WebView as it was.
            if(!WeShopAroundDetailView.getShop(view).url.equals(""))
            {
                WeShopAroundDetailView.getWebView(view).loadUrl(WeShopAroundDetailView.getShop(view).url);
            }

            if(!WeShopAroundDetailView.getShop(view).discountText.equals(""))
            {
                WeShopAroundDetailView.getDiscountText(view).setText(WeShopAroundDetailView.getShop(view).discountText);
            }

            // Only type 1 fills the badge, with a fixed character and the red_button colour. Every
            // other type hides it with INVISIBLE, which keeps its layout space.
            switch (WeShopAroundDetailView.getShop(view).discountType) {
                case 1:
                    WeShopAroundDetailView.getDiscountBadge(view).setText("折");
                    WeShopAroundDetailView.getDiscountBadge(view).setBackgroundColor(view.getResources().getColor(R.color.red_button));
                    break;
                default:
                	WeShopAroundDetailView.getDiscountBadge(view).setVisibility(View.INVISIBLE);
                    break;
            }
        }
	}
}

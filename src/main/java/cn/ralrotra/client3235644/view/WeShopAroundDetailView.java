/*
 * A shop's details are inflated from view_around_detail into a vertical layout, and the
 * constructor keeps references to each text and image view. The address opens MapCardActivity with
 * the shop, the phone goes to DialClickListener, and the web view gets its own download, page and
 * chrome handlers. Filling in the shop's data is posted as DetailUpdateRunnable, which reaches
 * these views through the static getters.
 */
package cn.ralrotra.client3235644.view;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.MapCardActivity;
import cn.ralrotra.client3235644.R;

import unnamed.AlertWebChromeClient;
import unnamed.DetailDownloadListener;
import unnamed.DetailUpdateRunnable;
import unnamed.DetailWebViewClient;
import unnamed.DialClickListener;
import unnamed.ShopInfo;

/**
 * A shop around: its image, name, discount, hours, address, phone and description, its own page
 * below. The phone dials it; the address opens its map card.
 */
public final class WeShopAroundDetailView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private ShopInfo shop;
	private ImageView imageView;
	private TextView nameText;
	private TextView discountBadge;
	private TextView discountText;
	private TextView hoursText;
	private TextView addressText;
	private TextView phoneText;
	private TextView descText;
	private WebView webView;
	private Handler handler = new Handler();

	public WeShopAroundDetailView(BaseActivity activity, ShopInfo shop) {
		super(activity);
		this.activity = activity;
		this.shop = shop;
		setOrientation(VERTICAL);
		// Inflated with this view as the root, so the layout's children attach here and the
		// lookups below find them.
		LayoutInflater.from(activity).inflate(R.layout.view_around_detail, this);
		imageView = (ImageView) findViewById(R.id.around_detail_image);
		nameText = (TextView) findViewById(R.id.around_detail_name);
		discountBadge = (TextView) findViewById(R.id.around_detail_badge);
		discountText = (TextView) findViewById(R.id.around_detail_discount);
		hoursText = (TextView) findViewById(R.id.around_detail_hours);
		addressText = (TextView) findViewById(R.id.around_detail_address);
		addressText.setOnClickListener(this);
		phoneText = (TextView) findViewById(R.id.around_detail_phone);
		// The dial listener is given the shop itself, which holds the number.
		phoneText.setOnClickListener(new DialClickListener(this, shop));
		descText = (TextView) findViewById(R.id.around_detail_desc);
		webView = (WebView) findViewById(R.id.around_detail_web);
		// The download, page and chrome handlers all take this view, so they can reach the
		// activity and the shop.
		webView.setDownloadListener(new DetailDownloadListener(this));
		webView.setWebViewClient(new DetailWebViewClient(this));
		webView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
		// Posted, so the views are filled only after the constructor has returned.
		handler.post(new DetailUpdateRunnable(this));
	}

	/** The address: the shop's map card. */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MapCardActivity.class);
		// The whole shop is passed under the "mapitem" key.
		intent.putExtra("mapitem", shop);
		activity.startActivity(intent);
	}

	public static BaseActivity getActivity(WeShopAroundDetailView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopAroundDetailView view) {
		return view.handler;
	}

	public static ShopInfo getShop(WeShopAroundDetailView view) {
		return view.shop;
	}

	public static ImageView getImageView(WeShopAroundDetailView view) {
		return view.imageView;
	}

	public static TextView getNameText(WeShopAroundDetailView view) {
		return view.nameText;
	}

	public static TextView getDiscountBadge(WeShopAroundDetailView view) {
		return view.discountBadge;
	}

	public static TextView getDiscountText(WeShopAroundDetailView view) {
		return view.discountText;
	}

	public static TextView getHoursText(WeShopAroundDetailView view) {
		return view.hoursText;
	}

	public static TextView getAddressText(WeShopAroundDetailView view) {
		return view.addressText;
	}

	public static TextView getPhoneText(WeShopAroundDetailView view) {
		return view.phoneText;
	}

	public static TextView getDescText(WeShopAroundDetailView view) {
		return view.descText;
	}

	public static WebView getWebView(WeShopAroundDetailView view) {
		return view.webView;
	}
}

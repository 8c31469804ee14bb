package cn.ralrotra.client3235644;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.AlertHelper;
import unnamed.AppUtils;
import unnamed.ImageFetcher;

/**
 * Shares a content or commodity (extras ActionItem, Title and ImageURL): the user adds a few words
 * and the system's share sheet sends them with the title and the address.
 */
public final class ShareActivity extends Activity implements View.OnClickListener {
	private ActionItem item;
	private String title;
	private EditText text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		title = getIntent().getStringExtra("Title");
		((TextView) findViewById(R.id.share_title)).setText(title);
		text = (EditText) findViewById(R.id.share_text);
		findViewById(R.id.share_send).setOnClickListener(this);
		String imageUrl = getIntent().getStringExtra("ImageURL");
		ImageView image = (ImageView) findViewById(R.id.share_image);
		image.setVisibility(imageUrl == null || imageUrl.equals("") ? View.GONE : View.VISIBLE);
		if (image.getVisibility() == View.VISIBLE) {
			int size = AppUtils.dipToPx(this, 96);
			new ImageFetcher().loadImage(this, AlertHelper.getImageUrl(this, imageUrl, size, size), image, null, size, size, null, 0);
		}
	}

	/** Send: the share sheet gets the words, the title and the address; this screen closes. */
	@Override
	public void onClick(View v) {
		String words = text.getText().toString().trim();
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, (words.equals("") ? "" : words + " ") + title + (item == null || item.url.equals("") ? "" : " " + item.url));
		startActivity(Intent.createChooser(send, getString(R.string.share_title)));
		finish();
	}
}

/*
 * Binds the shake view's result card. The constructor looks up the card's views and sets its click
 * listener; show fills them from a ContentEntry and makes the card visible.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CShakeView;

/** The card showing what a shake found; a tap on it opens that. */
public final class ShakeHolder {
	final CShakeView shakeView;
	private View card;
	private ImageView image;
	private TextView title;
	private TextView text;

	public ShakeHolder(CShakeView shakeView) {
		this.shakeView = shakeView;
		card = shakeView.findViewById(R.id.shake_card);
		image = (ImageView) shakeView.findViewById(R.id.shake_image);
		title = (TextView) shakeView.findViewById(R.id.shake_title);
		text = (TextView) shakeView.findViewById(R.id.shake_text);
		card.setOnClickListener(new ShakeItemClickListener(this));
	}

	public void show(ContentEntry entry) {
		card.setVisibility(View.VISIBLE);
		title.setText(entry.title);
		text.setText(entry.summary);
		// 96 dp is converted to pixels and used for both sides. The image URL and the loaded
		// picture then share the same square size.
		int size = AppUtils.dipToPx(shakeView.getContext(), 96);
		CShakeView.context(shakeView).imageLoader.loadImage(shakeView.getContext(), AlertHelper.getImageUrl(shakeView.getContext(), entry.imageUrl, size, size),
				image, CShakeView.context(shakeView).placeholder, size, size, null, 0);
	}
}

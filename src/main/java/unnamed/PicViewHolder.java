package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of an evaluation's picture: the picture, its upload's mask and percent, and its delete button. */
final class PicViewHolder {
	ImageView picImage;
	View progressMask;
	TextView progressText;
	ImageView deleteButton;

	PicViewHolder(EvaluationPicAdapter adapter) {
	}
}

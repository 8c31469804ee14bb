package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

import java.util.ArrayList;

/**
 * Lists the pictures attached to an evaluation. Every entry must be an EvaluationPicItem, because
 * items are cast on each read.
 */
public final class EvaluationPicAdapter extends BaseAdapter {
	final WeShopEvaluationView evaluationView;
	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();

	@Override
	public final Object getItem(int paramInt) {
		return getPicItem(paramInt);
	}

	public EvaluationPicAdapter(WeShopEvaluationView paramWeShopEvaluationView,
			ArrayList paramArrayList) {
		evaluationView = paramWeShopEvaluationView;
		// The list is kept by reference, not copied, so outside changes appear after
		// notifyDataSetChanged.
		this.items = paramArrayList;
		inflater = LayoutInflater.from(WeShopEvaluationView
				.getActivity(paramWeShopEvaluationView));
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	public final ArrayList getItems() {
		return this.items;
	}

	/**
	 * Throws if the entry is not an EvaluationPicItem or the position is out of range.
	 */
	public final EvaluationPicItem getPicItem(int paramInt) {
		return (EvaluationPicItem) this.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	/**
	 * A null entry returns the recycled view unchanged, which may itself be null.
	 */
	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		EvaluationPicItem localEvaluationPicItem = (EvaluationPicItem) this.items
				.get(paramInt);
		if (localEvaluationPicItem != null) {
			PicViewHolder localPicViewHolder;
			View localView;
			// type 3 is the tile that opens the picture selector
			if (localEvaluationPicItem.type == 3) {
				// The add tile is inflated fresh every time and gets no tag, so it is never
				// mistaken for a recycled picture row below.
				localView = this.inflater.inflate(2130903187, null);
				ImageView addButton = (ImageView) localView
						.findViewById(2131362407);
				addButton.setImageResource(2130837674);
				addButton.setOnClickListener(new AddPhotoClickListener(this));
				paramView = localView;
				return paramView;
			}
			// Only views tagged with a PicViewHolder are reused; anything else is inflated anew.
			if ((paramView != null) && (paramView.getTag() != null)
					&& ((paramView.getTag() instanceof PicViewHolder))) {
				localView = paramView;
				localPicViewHolder = (PicViewHolder) paramView.getTag();
			} else {
				localPicViewHolder = new PicViewHolder(this);
				localView = this.inflater.inflate(2130903186, null);
				localPicViewHolder.picImage = ((ImageView) localView
						.findViewById(2131361890));
				localPicViewHolder.progressText = ((TextView) localView
						.findViewById(2131362405));
				localPicViewHolder.progressMask = localView
						.findViewById(2131362404);
				localPicViewHolder.deleteButton = ((ImageView) localView
						.findViewById(2131362406));
				localView.setTag(localPicViewHolder);
			}
			// Only type 1 entries load an image; the picture id is passed as a string.
			if (localEvaluationPicItem.type == 1)
				WeShopEvaluationView.getActivity(this.evaluationView).imageLoader
						.loadImage(
								WeShopEvaluationView
										.getActivity(this.evaluationView),
								"" + localEvaluationPicItem.picId,
								localPicViewHolder.picImage, null, 0, 0, null,
								5);
			// Any progress other than 100 shows the percentage and the mask.
			if (localEvaluationPicItem.progress != 100) {
				localPicViewHolder.progressText.setVisibility(0);
				localPicViewHolder.progressMask.setVisibility(0);
				localPicViewHolder.progressText
						.setText(localEvaluationPicItem.progress + "%");
				// Integer arithmetic: a 200 px picture at 30% gives a mask of 200 * 70 / 100 = 140
				// px.
				try {
					// the mask covers the part of the picture not yet uploaded
					localPicViewHolder.progressMask.getLayoutParams().height = (localPicViewHolder.picImage
							.getLayoutParams().height
							* (100 - localEvaluationPicItem.progress) / 100);
				} catch (Exception localException) {
					localException.printStackTrace();
				}

			} else {

				// Hidden with GONE, so a finished picture shows no overlay.
				localPicViewHolder.progressText.setVisibility(8);
				localPicViewHolder.progressMask.setVisibility(8);

			}
			if (localEvaluationPicItem.showDelete != 0) {
				localPicViewHolder.deleteButton.setVisibility(0);
				// The listener is rebound on each call because a recycled view can now stand at a
				// different position.
				localPicViewHolder.deleteButton
						.setOnClickListener(new DeletePicClickListener(this,
								paramInt));
			} else {

				localPicViewHolder.deleteButton.setVisibility(8);
			}
			paramView = localView;
		}
		return paramView;
	}
}

/*
 * Supplies the evaluation view's picture grid from a list of EvaluationPicItem entries. An entry
 * of type 3 becomes the add tile, wired to AddPhotoClickListener. Any other entry becomes a
 * picture cell that shows the image, an upload progress mask and, when showDelete is non-zero, a
 * delete button wired to DeletePicClickListener. PhotoUploadTask and ResetUploadStateRunnable
 * change an item's progress and showDelete and then call notifyDataSetChanged, so getView redraws
 * the upload state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class EvaluationPicAdapter extends BaseAdapter {
	final WeShopEvaluationView evaluationView;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with the one passed in, and getItems returns that
	 * same object, so the adapter and its caller share one list.
	 */
	private ArrayList items = new ArrayList();

	@Override
	public final Object getItem(int position) {
		return getPicItem(position);
	}

	public EvaluationPicAdapter(WeShopEvaluationView view,
			ArrayList items) {
		evaluationView = view;
		this.items = items;
		inflater = LayoutInflater.from(WeShopEvaluationView
				.getActivity(view));
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	public final ArrayList getItems() {
		return this.items;
	}

	public final EvaluationPicItem getPicItem(int position) {
		return (EvaluationPicItem) this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		EvaluationPicItem item = (EvaluationPicItem) this.items
				.get(position);
		if (item != null) {
			PicViewHolder holder;
			View view;
			// type 3 is the tile that opens the picture selector
			if (item.type == 3) {
				// The add tile is inflated fresh on every call and never gets a tag. When it comes
				// back as convertView, it therefore fails the holder check below and is not
				// reused.
				view = this.inflater.inflate(R.layout.evaluation_pic_add, null);
				ImageView addButton = (ImageView) view
						.findViewById(R.id.evaluation_add_button);
				addButton.setImageResource(R.drawable.evaluation_add_pic);
				addButton.setOnClickListener(new AddPhotoClickListener(this));
				convertView = view;
				return convertView;
			}
			// A recycled cell is reused only when it carries a PicViewHolder tag. Otherwise a
			// picture cell is inflated and its child views are cached in a new holder.
			if ((convertView != null) && (convertView.getTag() != null)
					&& ((convertView.getTag() instanceof PicViewHolder))) {
				view = convertView;
				holder = (PicViewHolder) convertView.getTag();
			} else {
				holder = new PicViewHolder(this);
				view = this.inflater.inflate(R.layout.evaluation_pic_item, null);
				holder.picImage = ((ImageView) view
						.findViewById(R.id.evaluation_pic_image));
				holder.progressText = ((TextView) view
						.findViewById(R.id.evaluation_pic_progress));
				holder.progressMask = view
						.findViewById(R.id.evaluation_pic_mask);
				holder.deleteButton = ((ImageView) view
						.findViewById(R.id.evaluation_pic_delete));
				view.setTag(holder);
			}
			if (item.type == 1)
				WeShopEvaluationView.getActivity(this.evaluationView).imageLoader
						.loadImage(
								WeShopEvaluationView
										.getActivity(this.evaluationView),
								"" + item.picId,
								holder.picImage, null, 0, 0, null,
								5);
			// Any progress other than 100, including the 0 that PhotoUploadTask sets at start,
			// shows the percentage and the mask.
			if (item.progress != 100) {
				holder.progressText.setVisibility(View.VISIBLE);
				holder.progressMask.setVisibility(View.VISIBLE);
				holder.progressText
						.setText(item.progress + "%");
				// Example: a picture 300 high at 40 percent gets a mask 300 * 60 / 100 = 180 high,
				// and integer division drops any remainder. An exception here is only logged, and
				// the cell is still returned.
				try {
					// the mask covers the part of the picture not yet uploaded
					holder.progressMask.getLayoutParams().height = (holder.picImage
							.getLayoutParams().height
							* (100 - item.progress) / 100);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {

				holder.progressText.setVisibility(View.GONE);
				holder.progressMask.setVisibility(View.GONE);

			}
			// Each bind attaches a new listener holding the current position, so a recycled cell
			// acts on the item it now shows.
			if (item.showDelete != 0) {
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.deleteButton
						.setOnClickListener(new DeletePicClickListener(this,
								position));
			} else {

				holder.deleteButton.setVisibility(View.GONE);
			}
			convertView = view;
		}
		return convertView;
	}
}

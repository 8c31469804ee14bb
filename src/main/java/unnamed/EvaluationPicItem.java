package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A picture an evaluation carries (type 1, picId its file), or the tile that adds more (type 3). */
public final class EvaluationPicItem implements Parcelable {
	public static final int PICTURE = 1;
	public static final int ADD_TILE = 3;
	public int type;
	/** The picture's file. */
	public String picId;
	/** Percent uploaded; 100 once the upload is done. */
	public int progress;
	/** 1 shows the delete button. */
	public int showDelete = 1;

	public EvaluationPicItem(int type, String picId) {
		this.type = type;
		this.picId = picId;
	}

	public static final Parcelable.Creator<EvaluationPicItem> CREATOR = new Parcelable.Creator<EvaluationPicItem>() {
		public EvaluationPicItem createFromParcel(Parcel in) {
			EvaluationPicItem item = new EvaluationPicItem(in.readInt(), in.readString());
			item.progress = in.readInt();
			item.showDelete = in.readInt();
			return item;
		}

		public EvaluationPicItem[] newArray(int size) {
			return new EvaluationPicItem[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type);
		out.writeString(picId);
		out.writeInt(progress);
		out.writeInt(showDelete);
	}
}

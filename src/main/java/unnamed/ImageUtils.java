package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Pictures for sending. */
public final class ImageUtils {
	/** The bitmap as JPEG: at full quality when full, else at 80 to keep uploads light; null without a bitmap. */
	public static byte[] compressBitmap(Bitmap bitmap, boolean full) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, full ? 100 : 80, out);
		return out.toByteArray();
	}
}

package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;

/** Hands the one file an openFileChooser call picked (or none) to today's WebView, which takes a list. */
public final class FileChooserCallback implements ValueCallback {
	private ValueCallback files;

	public FileChooserCallback(ValueCallback files) {
		this.files = files;
	}

	public final void onReceiveValue(Object value) {
		files.onReceiveValue(value == null ? null : new Uri[] { (Uri) value });
	}
}

package unnamed;

import android.content.Intent;

/** A result handed back to the screen that hosts the view (BaseActivity.resultListener). */
public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}

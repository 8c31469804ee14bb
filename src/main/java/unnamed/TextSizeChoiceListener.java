package unnamed;

import android.content.DialogInterface;

/** A text size chosen (small, normal, big): kept in the settings, and the page shown in it. */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	private static final int[] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium,
			android.R.style.TextAppearance_Large };
	private TextSizeMenuListener menuListener;

	TextSizeChoiceListener(TextSizeMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		menuListener.view.prefs.edit().putInt("txtSize", SIZES[which]).commit();
		menuListener.view.dialog.dismiss();
		new ContentLoadDataTask(menuListener.view).run();
	}
}

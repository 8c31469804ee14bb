package unnamed;

/** A key pressed on the screen that hosts the view (BaseActivity.keyDownListener). */
public interface KeyDownListener {
	void onKeyDown(int code);
}

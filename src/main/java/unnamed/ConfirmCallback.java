package unnamed;

/** Told when the user confirms what a screen shows. */
public interface ConfirmCallback {
	void onConfirm();
}

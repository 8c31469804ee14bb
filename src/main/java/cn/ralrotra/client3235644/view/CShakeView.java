package cn.ralrotra.client3235644.view;

import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import unnamed.ActionItem;
import unnamed.AlertHelper;
import unnamed.CShakeStarter;
import unnamed.ContentEntry;
import unnamed.ListPage;
import unnamed.ShakeDetector;
import unnamed.ShakeErrorTask;
import unnamed.ShakeHolder;

/**
 * Shake the phone: the backend's shake pool answers with an entry, shown on a card that opens it;
 * when nothing turns up, a dialog says so. The screen listens for shakes while it shows.
 */
public final class CShakeView extends LinearLayout {
	/** Asks the pool on its own thread, then (posted back) shows the answer. */
	private static final class LoadTask implements Runnable {
		private CShakeView view;
		private ListPage page;
		private boolean asked;

		LoadTask(CShakeView view) {
			this.view = view;
		}

		@Override
		public void run() {
			if (!asked) {
				try {
					page = AlertHelper.loadShake(view.activity, view.item);
				} catch (Exception e) {
					page = null;
				}
				asked = true;
				view.handler.post(this);
				return;
			}
			asked = false;
			if (page != null && page.status.success && !page.contentEntries.isEmpty() && !page.actions.isEmpty()) {
				view.shakeData = page;
				view.holder.show((ContentEntry) page.contentEntries.get(0));
			} else {
				new ShakeErrorTask(view).run();
			}
		}
	}

	private BaseActivity activity;
	private ActionItem item;
	private ListPage shakeData;
	private ShakeHolder holder;
	private Handler handler = new Handler();
	private ShakeDetector shakeDetector;

	public CShakeView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		setOrientation(VERTICAL);
		LayoutInflater.from(activity).inflate(R.layout.shake, this);
		holder = new ShakeHolder(this);
		shakeDetector = new ShakeDetector(activity, new LoadTask(this));
		activity.setHeaderTitle(item.title);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		new CShakeStarter(this).shake();
	}

	@Override
	protected void onDetachedFromWindow() {
		shakeDetector.stop();
		super.onDetachedFromWindow();
	}

	public static BaseActivity context(CShakeView view) {
		return view.activity;
	}

	public static ListPage shakeData(CShakeView view) {
		return view.shakeData;
	}

	public static ShakeDetector getShakeDetector(CShakeView view) {
		return view.shakeDetector;
	}
}

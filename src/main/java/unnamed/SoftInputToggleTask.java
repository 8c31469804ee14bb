/*
 * Timer task that toggles the soft keyboard through the activity's InputMethodManager. It runs on
 * the timer's thread, and each run flips whether the keyboard is shown.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3235644.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class SoftInputToggleTask extends TimerTask {
	 
	 
	 private WeShopShopHomeView view;
	 
	 public SoftInputToggleTask(final WeShopShopHomeView view) {
		 this.view = view;
	 }
	 
	 @Override
	  public void run() {
    InputMethodManager inputManager = (InputMethodManager) WeShopShopHomeView.getActivity(view)
    .getSystemService(Context.INPUT_METHOD_SERVICE);
               inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
   }
}

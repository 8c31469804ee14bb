/*
 * View.OnTouchListener for the shop home view. Every touch notifies the activity and hides the
 * popup. A search box that is empty after trimming is then collapsed to wrap-content width, made
 * unfocusable and marked inactive, and the keyboard is hidden.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.view.WeShopShopHomeView;

public final class SearchBoxTouchListener implements View.OnTouchListener {
     private WeShopShopHomeView view;
	     
	     public SearchBoxTouchListener(WeShopShopHomeView view){
	    	 
	    	 this.view = view;
	     }
	     
	     public boolean onTouch(View touched, MotionEvent event) {
	         WeShopShopHomeView.getActivity(view).handleTouch();
	         WeShopShopHomeView.getPopupView(view).hide();
	         // Text with content, even one character, skips the collapse; only the activity notice
	         // and the popup hiding happen.
	         if( "".equals(WeShopShopHomeView.getSearchBox(view)
	                                       .getText().toString().trim()) ) {
	             RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchBox(view)
	                                                               .getLayoutParams();
	             layout.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
	             // Reassigning the changed params through setLayoutParams makes the new width take
	             // effect in the next layout.
	             WeShopShopHomeView.getSearchBox(view).setLayoutParams(layout);
	             WeShopShopHomeView.getSearchBox(view).setFocusable(false);
	        	 WeShopShopHomeView.setSearchBoxActive(view, false);
	        	 InputMethodManager inputManager = (InputMethodManager) WeShopShopHomeView.getActivity(view)
	        	 .getSystemService(Context.INPUT_METHOD_SERVICE);
	        	 // Depends on the activity having a focused view, whose window token identifies
	        	 // the keyboard to hide.
	        	 inputManager.hideSoftInputFromWindow(WeShopShopHomeView.getActivity(view)
                .getCurrentFocus()
                .getWindowToken(),
	         InputMethodManager.HIDE_NOT_ALWAYS); 
	         }
	         // The event is never consumed, so the view's own touch behaviour still runs.
	         return false;
	     }
 }

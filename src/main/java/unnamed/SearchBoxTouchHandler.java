/*
 * Handles touches passed in through a TouchEventListener for the shop home view. It tells the
 * activity about the touch. When the search box is blank after trimming, it collapses the box to
 * wrap its content, makes it unfocusable, marks search inactive and hides the soft keyboard.
 * Unlike the View.OnTouchListener variants, it leaves the popup alone and returns nothing.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.view.WeShopShopHomeView;

public final class SearchBoxTouchHandler implements TouchEventListener {
	 
	 private WeShopShopHomeView view;
	 
	 public SearchBoxTouchHandler(WeShopShopHomeView view){
		 this.view = view;
	 }
	 
	 @Override
	    public void onTouch(MotionEvent me) {
		 WeShopShopHomeView.getActivity(view).handleTouch();
	     // Trimming makes a box of only spaces count as empty: "  " collapses, while " a" keeps
	     // its width.
	     if( "".equals(WeShopShopHomeView.getSearchBox(view).getText().toString().trim()) ) {
	             RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchBox(view)
	                                                               .getLayoutParams();
	             layout.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
	             WeShopShopHomeView.getSearchBox(view).setLayoutParams(layout);
	             WeShopShopHomeView.getSearchBox(view).setFocusable(false);
	             WeShopShopHomeView.setSearchBoxActive(view,false);
	        	 InputMethodManager inputManager = (InputMethodManager) WeShopShopHomeView.getActivity(view)
	        	 .getSystemService(Context.INPUT_METHOD_SERVICE);
	        	 // Needs a focused view in the activity, because the window token comes from
	        	 // getCurrentFocus.
	        	 inputManager.hideSoftInputFromWindow(WeShopShopHomeView.getActivity(view)
                .getCurrentFocus()
                .getWindowToken(),
	         InputMethodManager.HIDE_NOT_ALWAYS); 
		 }

	 }

}

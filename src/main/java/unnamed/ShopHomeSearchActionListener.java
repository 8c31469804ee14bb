/*
 * Runs a shop search when the keyboard's search action fires on the search box; other editor
 * actions do nothing. It marks the search submitted, deactivates the box and hides the keyboard.
 * It then resets the category and passes the box text as keywords to the view's search. Afterwards
 * it clears the text and collapses the box.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.view.WeShopShopHomeView;

public final class ShopHomeSearchActionListener implements TextView.OnEditorActionListener {
	 
		 private WeShopShopHomeView view;
		 
		 public ShopHomeSearchActionListener(WeShopShopHomeView view){
			 this.view = view;
		 }
	
	     public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
	     if( actionId == EditorInfo.IME_ACTION_SEARCH ) {
	    	WeShopShopHomeView.setSearchSubmitted(view, true);
	        WeShopShopHomeView.setSearchBoxActive(view, false);
	        final InputMethodManager inputManager = (InputMethodManager) WeShopShopHomeView.getActivity(view)
	        .getSystemService(Context.INPUT_METHOD_SERVICE);
	        // The window token comes from the activity's focused view, so one must hold focus
	        // here.
	        inputManager.hideSoftInputFromWindow(WeShopShopHomeView.getActivity(view)
	                                                            .getCurrentFocus()
	                                                            .getWindowToken(),
	                                       InputMethodManager.HIDE_NOT_ALWAYS); 
	        WeShopShopHomeView.setCategoryId(view,0);
	        if (!WeShopShopHomeView.getSearchBox(view).getText().equals(""))
	            WeShopShopHomeView.setKeywords(view, WeShopShopHomeView.getSearchBox(view)
	                               .getText().toString());
	        else
	        	WeShopShopHomeView.setKeywords(view,"");
	        
	        // The search gets category 0 and an empty tag. The keywords are cleared right after
	        // the call, so they are held only for the duration of this call.
	        view.search(WeShopShopHomeView.getCategoryId(view), "", WeShopShopHomeView.getKeywords(view));
	    
	        WeShopShopHomeView.setKeywords(view, "");
	        final RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchBox(view).getLayoutParams();
	        layout.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
	        // The text is emptied before the params are reapplied, so the wrap-content width fits
	        // an empty box.
	        WeShopShopHomeView.getSearchBox(view).setText("");
	        WeShopShopHomeView.getSearchBox(view).setLayoutParams(layout);
	        WeShopShopHomeView.getSearchBox(view).setFocusable(false);
	        
    	   }
	   // Returning false reports the action as unhandled, even after the search has run.
	   return false;
	 }
 }

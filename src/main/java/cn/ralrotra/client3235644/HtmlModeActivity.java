/*
 * Shows web content described by the serialized WebModeInfo and AdvInfo extras. onCreate applies
 * the fullscreen and orientation choices before setContentView, then starts a PageLoader on a new
 * thread. The static accessor pairs expose private state to the helper classes: toolbar buttons,
 * the loading layout, drag and touch tracking, the upload callback, the file chooser, a
 * FadeOutTask runnable and a shared latch. Back steps through web history before it exits the app,
 * and onActivityResult turns result codes into closing, reloading, going home or handing a picked
 * file to a waiting upload.
 */
package cn.ralrotra.client3235644;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.CollectApi;
import unnamed.PageLoader;
import unnamed.FadeOutTask;
import unnamed.AdvInfo;
import unnamed.WebModeInfo;
import unnamed.FileChooser;

@SuppressWarnings("deprecation")
public class HtmlModeActivity extends Activity {
	public WebModeInfo webModeInfo;
	public AdvInfo advInfo;
	/**
	 * Shown after the app name and a hyphen in the parent's title when not fullscreen; the empty
	 * default gives "AppName-".
	 */
	public String titleSuffix = "";
	public WebView webView;
	public String url;
	public String title;
	public Handler handler = new Handler();
	public Stack history = new Stack();	
	private LinearLayout toolbar, loadingLayout; 
	private ImageView backButton, forwardButton, refreshButton, homeButton, closeButton, menuButton;
	/**
	 * Display height in pixels minus 70, computed once in onCreate and not recomputed when the
	 * configuration changes.
	 */
	private int contentHeight;
	private int lastTouchY;
	private ValueCallback uploadCallback;
	private FileChooser chooser;
	/**
	 * Static and created with a count of 1, so every instance shares it, and once counted down it
	 * stays open for the rest of the process.
	 */
	private static CountDownLatch latch = new CountDownLatch(1);

    public static int setLastTouchY(HtmlModeActivity activity, int value) {
    	activity.lastTouchY = value;
    	return value;
    }
    
    public static ValueCallback setUploadCallback(HtmlModeActivity activity, ValueCallback value) {
		activity.uploadCallback = value;
		return value;
	}
	
	public static ImageView setBackButton(HtmlModeActivity activity, ImageView value) {
		activity.backButton = value;
		return value;	
	}
	
	public static LinearLayout setToolbar(HtmlModeActivity activity, LinearLayout value) {
		activity.toolbar = value;
		return value;
	}
	
	public static FileChooser setChooser(HtmlModeActivity activity, FileChooser value) {
		activity.chooser = value;
		return value;
	}
	
	public static Runnable getPendingTask(HtmlModeActivity activity) {
		return activity.pendingTask;
	}
    
	public static CountDownLatch getLatch() {
		return latch;
	}
	
	public static boolean setDragging(HtmlModeActivity activity, boolean value) {
		activity.dragging = value;
		return value;
	}
	
	public static ImageView setForwardButton(HtmlModeActivity activity, ImageView value) {
		activity.forwardButton = value;
		return value;
	}
	
	public static LinearLayout getLoadingLayout(HtmlModeActivity activity) {
		return activity.loadingLayout;
	}
	
	public static boolean setMoved(HtmlModeActivity activity, boolean value) {
		activity.moved = value;
		return value;
	}
	
	public static ImageView setMenuButton(HtmlModeActivity activity, ImageView value) {
		activity.menuButton = value;
		return value;
	}
	
	public static FileChooser getChooser(HtmlModeActivity activity) {
		return activity.chooser;
	}
	
	/**
	 * Ignores its argument: always sets advertShown to true and returns true.
	 */
	public static boolean markAdvertShown(HtmlModeActivity activity, boolean value) {
		activity.advertShown = true;
		return true;
	}
	
	public static ImageView setRefreshButton(HtmlModeActivity activity, ImageView value) {
		activity.refreshButton = value;
		return value;
	}
	
	public static boolean isAdvertShown(HtmlModeActivity activity) {
		return activity.advertShown;
	}
	
	public static ImageView getCloseButton(HtmlModeActivity activity) {
		return activity.closeButton;
	}
	
	public static ImageView setHomeButton(HtmlModeActivity activity, ImageView value) {
		activity.homeButton = value;
		return value;
	}
	
	public static ImageView getBackButton(HtmlModeActivity activity) {
		return activity.backButton;
	}
	
	public static ImageView setCloseButton(HtmlModeActivity activity, ImageView value) {
		activity.closeButton = value;
		return value;
	}
	
	public static ImageView getForwardButton(HtmlModeActivity activity) {
		return activity.forwardButton;
	}
	
	public static ImageView getRefreshButton(HtmlModeActivity activity) {
		return activity.refreshButton;
	}
	
	public static ImageView getHomeButton(HtmlModeActivity activity) {
		return activity.homeButton;
	}
	
	public static int getLastTouchY(HtmlModeActivity activity) {
		return activity.lastTouchY;
	}
	
	public static ImageView getMenuButton(HtmlModeActivity activity) {
		return activity.menuButton;
	}
	
	public static boolean isDragging(HtmlModeActivity activity) {
		return activity.dragging;
	}
	
	public static int getContentHeight(HtmlModeActivity activity) {
		return activity.contentHeight;
	}
	
	public static boolean isMoved(HtmlModeActivity activity) {
		return activity.moved;
	}
	
	public static LinearLayout getToolbar(HtmlModeActivity activity) {
		return activity.toolbar;
	}
	
	public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
		return activity.uploadCallback;
	}
	
	private boolean dragging = false;
	private boolean moved = false;
	private boolean advertShown = false;
	/**
	 * Built along with the instance and bound to it; outside code gets it through getPendingTask.
	 */
	private Runnable pendingTask  = new FadeOutTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
        MyApplication.instance.addActivity(this);
   	 	if (getString(R.string.stat_active).equals("2")) CollectApi.onCreate(this);
        
   	 	Intent intent = this.getIntent();
        webModeInfo = (WebModeInfo)intent.getSerializableExtra("WebModeInfo");
        advInfo = (AdvInfo)intent.getSerializableExtra("advInfo");
        contentHeight = this.getResources().getDisplayMetrics().heightPixels - 70;
        // webModeInfo must be present in the intent. The fullscreen feature request has to come
        // before setContentView, because requestWindowFeature throws once content is set.
        if (webModeInfo.fullScreen) {
        	this.requestWindowFeature(Window.FEATURE_NO_TITLE);        
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);  
        } else {
        	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        	this.setTitle(R.string.wall_titlebar_text);
        }
        
        // Landscape wins if both flags are set; if neither is set, orientation is left to the
        // system.
        if (webModeInfo.landscape) {
        	this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else
        	if (webModeInfo.portrait)
        		this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        this.setContentView(R.layout.html_mode);        
        loadingLayout = (LinearLayout) findViewById(R.id.loading); 
        // Page loading runs on its own thread, started only after the layout is inflated and
        // loadingLayout is assigned.
        new Thread(new PageLoader(this)).start();          
	}
    
    @Override
    protected void onPause() {
    	super.onPause();
    	if (getString(R.string.stat_active).equals("1")) NdAnalytics.onStopSession(this);
    	else if (getString(R.string.stat_active).equals("2")) CollectApi.pause(this);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);	
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
    	try {
    		if (getString(R.string.stat_active).equals("1")) NdAnalytics.onStartSession(this);
    		else if (getString(R.string.stat_active).equals("2")) CollectApi.resume(this);
	    	// getParent() returns null unless the activity is embedded in a parent. Any exception
	    	// in this block is caught below, including from a null parent, and resume simply
	    	// continues.
	    	if (!webModeInfo.fullScreen) {
	    		this.getParent().setTitle(Html.fromHtml(getString(R.string.app_name) + "-" + titleSuffix));    		
	    	} else {
	    		this.requestWindowFeature(Window.FEATURE_NO_TITLE);        
	            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    	}
    	} catch (Exception e) {

    	}	    	
    }
	    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {            
    	// Back first steps through WebView history. With no history left, it exits the whole app
    	// through MyApplication.instance.exitApp and reports the key as unhandled (false). Other
    	// keys get the default handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK ) {
              if (webView.canGoBack()) {
                  webView.goBack();// goto last page
                  return true;
              } else {
            	  MyApplication.instance.exitApp();
              }
          } else {
              return super.onKeyDown(keyCode, event);
          }
        return false;
    }
    
    @Override
  	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  		super.onActivityResult(requestCode, resultCode, data);
  		// For request 60234: result 1 closes this screen, 2 reloads the page, 6 closes and passes
  		// result 2 to the caller, 7 brings main forward and clears what sits above it, and 8
  		// starts main with RELOAD set. Any other result does nothing.
  		switch (requestCode) {
  		  case 60234:
  			switch (resultCode) {
  			  	case 1:
  			  		finish();
  			  		break;
  			  	case 2:
  			  		webView.reload();
  			  		break;
  			  	case 6:			  		
  			  		setResult(2);
  			  		finish();
  			  		break;
  			  	case 7:
  			  		// With CLEAR_TOP plus SINGLE_TOP, an existing main instance receives the
  			  		// intent rather than being recreated.
  			  		Intent homeIntent = new Intent(this, main.class);
					homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);					
					startActivity(homeIntent);
					break;
  			  	case 8:
  			  		// Only this branch sets RELOAD to true, and it leaves out the SINGLE_TOP flag
  			  		// used in case 7.
  			  		Intent reloadIntent = new Intent(this, main.class);
					reloadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					reloadIntent.putExtra("RELOAD", true);					
					startActivity(reloadIntent);
					break;
  		  }
  		  break;
  		case 1:
  			// Request 1 answers a file-upload prompt. A cancelled or empty result is passed on as
  			// null, so the pending request still gets an answer. The callback is then cleared, so
  			// it is used at most once.
  			if (uploadCallback != null) {
    			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
    			uploadCallback.onReceiveValue(result);
    			uploadCallback = null;
    		}
    		break;
  		}
	}
}

/*
 * A vertical layout holding one full-size list whose adapter setItems replaces; toggle slides the
 * bar across by its own width in 250 ms. The open and animating flags are changed only through the
 * static setters, which the slide listeners receive this bar for, so toggle's guard and isOpen
 * follow what those setters are given.
 */
package cn.ralrotra.client3235644.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ImageFetcher;
import unnamed.MenuBarAdapter;
import unnamed.MenuBarSlideInListener;
import unnamed.MenuBarSlideOutListener;

/** The slide-out menu: a list of entries that slides in from the left and back out. */
public final class BaseMenuBar extends LinearLayout {
	/** Runs the menu's action entry (menu type 102). */
	public interface MenuListener {
		void onMenuAction();
	}

	private boolean shown;
	private boolean animating;
	private MenuListener menuListener;
	private ImageFetcher imageLoader = new ImageFetcher();
	private ListView listView;

	public BaseMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setItems(Activity activity, ArrayList items, String title, MenuListener listener) {
		this.menuListener = listener;
		listView.setAdapter(new MenuBarAdapter(this, activity, items, title));
	}

	/** Slides the menu in when it is hidden and out when it shows; ignored while it slides. */
	public void toggle() {
		if (animating) {
			return;
		}
		// Before the first layout getWidth is 0, so the width from the layout params is used
		// instead.
		int width = getWidth() > 0 ? getWidth() : getLayoutParams().width;
		Animation slide;
		if (shown) {
			// Closing moves from 0 to −width and opening from −width to 0: with a width of 240,
			// opening slides in from −240.
			slide = new TranslateAnimation(0, -width, 0, 0);
			slide.setAnimationListener(new MenuBarSlideOutListener(this));
		} else {
			// Made visible before sliding in so the movement can be seen; hiding after sliding out
			// is left to setShown.
			setVisibility(VISIBLE);
			slide = new TranslateAnimation(-width, 0, 0, 0);
			slide.setAnimationListener(new MenuBarSlideInListener(this));
		}
		slide.setDuration(250);
		startAnimation(slide);
	}

	public boolean isOpen() {
		return shown;
	}

	public static MenuListener getMenuListener(BaseMenuBar menuBar) {
		return menuBar.menuListener;
	}

	public static ImageFetcher getImageLoader(BaseMenuBar menuBar) {
		return menuBar.imageLoader;
	}

	public static void setAnimating(BaseMenuBar menuBar, boolean animating) {
		menuBar.animating = animating;
	}

	public static void setShown(BaseMenuBar menuBar, boolean shown) {
		menuBar.shown = shown;
		// Keeps visibility in step with the flag: a closed bar is GONE and takes no space.
		menuBar.setVisibility(shown ? VISIBLE : GONE);
	}
}

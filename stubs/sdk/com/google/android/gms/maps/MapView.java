package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Google's map view: it draws no map (that needs Google's services), it holds one. */
public class MapView extends FrameLayout {
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		super(context);
	}

	public GoogleMap getMap() {
		return map;
	}
}

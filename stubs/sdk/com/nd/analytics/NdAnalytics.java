package com.nd.analytics;

import android.content.Context;

/** Stand-in for the analytics SDK: session calls are accepted and do nothing visible. */
public final class NdAnalytics {
	public static void onStartSession(Context context) {
	}

	public static void onStopSession(Context context) {
	}
}

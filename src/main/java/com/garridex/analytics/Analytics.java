/*
 * Acts as the application and hands out one cached analytics tracker per TrackerName, created on
 * first request from NetworkId.analyticsID.
 */
package com.garridex.analytics;

import android.app.Application;

import java.util.HashMap;

import com.garridex.setup.NetworkId;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: keeps one analytics tracker per name.
 */
public class Analytics extends Application {
	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized so that two first calls for the same name at once create only one tracker.
	 */
	public synchronized Tracker getTracker(TrackerName name) {

		if (!trackers.containsKey(name)) {
			trackers.put(name, GoogleAnalytics.getInstance(this).newTracker(NetworkId.analyticsID));
		}
		return trackers.get(name);
	}
}

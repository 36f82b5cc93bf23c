// Stand-in for a Google Analytics tracker.
package com.google.android.gms.analytics;

public class Tracker {
}

package com.garridex.setup;

/**
 * The ad and analytics networks' ids for this app (placeholders).
 */
public class NetworkId {
	public static String analyticsID = "UA-00000000-1";
	public static String adbuddizKey = "adbuddiz-publisher-key";
	public static String facebookID = "000000000000000";
	public static String facebookPlacement = "000000000000000_000000000000000";
	public static String supersonicApp = "supersonic-app-key";
}

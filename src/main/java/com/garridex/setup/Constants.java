/*
 * Holds mutable static settings that Server overwrites by reflection. Each public field whose name
 * appears as a key in the fetched properties takes that key's value, and int fields get the text
 * parsed as an integer, so a non-number value makes the load report failure. Fields with no key in
 * the file keep the defaults below. server_url is itself such a field.
 */
package com.garridex.setup;

/**
 * The game's settings. Server sets each field whose name is a key on the settings server.
 */
public class Constants {
	/**
	 * Tests and UnityHost replace this with the stub settings file before launching.
	 */
	public static String server_url = "http://127.0.0.1:8000/settings.properties";

	public static String interstitial = "";
	public static String interstitial_frequency_backup = "";
	public static String fallback1 = "";
	public static String fallback2 = "";
	public static String fallback3 = "";
	public static String admobUnit = "";
	public static String exit_ad_url = "";
	public static String startad_image = "";
	public static String startad_url = "";

	public static String icon1 = "";
	public static String title1 = "";
	public static String description1 = "";
	public static String coins1 = "";
	public static String button1 = "";
	public static String url1 = "";
	public static String icon2 = "";
	public static String title2 = "";
	public static String description2 = "";
	public static String coins2 = "";
	public static String button2 = "";
	public static String url2 = "";

	public static String icon_link = "";
	public static String more_link = "";
	public static String yt_link = "";
	public static String fb_link = "";
	public static String tw_link = "";
	public static String insta_link = "";

	public static int interstitial_counter = 0;
	/**
	 * The test settings file sets this to 2.
	 */
	public static int interstitial_frequency = 1;
	public static int socialicons_menu = 0;
	public static int pregame_interstitial_show = 0;
	public static int freecoinsgarage = 0;
	public static int show_interstitial = 0;
	public static int levelsclosed_ad = 0;
}

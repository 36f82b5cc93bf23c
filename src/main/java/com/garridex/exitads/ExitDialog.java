/*
 * Shows the exit screen with the ad image from StartAdInfo.image and routes its controls. Quit and
 * Back close the screen and call ExitAd.QuitApp. Cancel only closes it, and tapping the image
 * opens Constants.exit_ad_url in a viewer.
 */
package com.garridex.exitads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.garridex.motoracerdirt3d.R;
import com.garridex.setup.Constants;
import com.garridex.startads.StartAdInfo;

public class ExitDialog extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exit_dialog);
		ImageView adImage = findViewById(R.id.adImage);
		// If no start ad image is loaded, the view keeps whatever the layout gives it.
		if (StartAdInfo.image != null) {
			adImage.setImageBitmap(StartAdInfo.image);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.quit:
			finish();
			ExitAd.QuitApp();
			break;

		case R.id.cancel:
			finish();
			break;
		case R.id.adImage:

			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.exit_ad_url));
			startActivity(browserIntent);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		ExitAd.QuitApp();
	}
}

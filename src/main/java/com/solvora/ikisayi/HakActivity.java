/*
 * Shows the haksayfa layout as a full-screen portrait screen, with a banner ad in the reklamAlani
 * container. If the stored setting "Ses"/"Acik" matches "acik", it also plays the menumsc track on
 * a loop. ses is read once in onCreate, and every later use of mplayer sits behind the same check,
 * because the player is only created in that case. Leaving through the back key or geribtn plays a
 * click and pauses the music.
 */
package com.solvora.ikisayi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("unused")
public class HakActivity extends Activity{

	private AdView adView;
	MediaPlayer mplayer;

	public String ses;

	@Override
	public void onBackPressed() {
		// Each back press creates its own click player. When geribtn triggers this, the click and
		// the pause run a second time.
		final MediaPlayer mp = MediaPlayer.create(this, R.raw.menuclick);

		if (ses.matches("acik")) {
			mp.start();
			mplayer.pause();
		}
		super.onBackPressed();
	}

	@Override
	protected void onStop() {
		if (ses.matches("acik")) {
			mplayer.pause();
		}
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (ses.matches("acik")) {
			mplayer.start();
		}
	}

	@Override
	protected void onDestroy() {
		if (ses.matches("acik")) {
			mplayer.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView adds content, otherwise the
		// platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.haksayfa);
		
		adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

	    LinearLayout layout = (LinearLayout)findViewById(R.id.reklamAlani);
	    
	    layout.addView(adView);
	    
	    AdRequest adRequest2 = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    adView.loadAd(adRequest2);
		
		this
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		SharedPreferences prefSettings = getSharedPreferences("Ses", MODE_PRIVATE);
		// The empty default means a missing setting fails the "acik" match, which leaves mplayer
		// null and skips every guarded call on it.
		ses = prefSettings.getString("Acik", "");

		if (ses.matches("acik")) {
			mplayer = MediaPlayer.create(this, R.raw.menumsc);
			mplayer.setLooping(true);
			mplayer.start();

		}
		final MediaPlayer mp = MediaPlayer.create(this, R.raw.menuclick);

		Button geribtnn = (Button) findViewById(R.id.geribtn);

		geribtnn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (ses.matches("acik")) {
					mp.start();

					mplayer.pause();

				}
				onBackPressed();

			}
		});

	}

}

/*
 * Runs the full-screen portrait main menu: it shows the stored best score, an interstitial ad and
 * a banner ad, and a looping menu track. Its buttons fire the "android.intent.action.OYUN" and
 * "android.intent.action.HAK" intents or toggle sound. Two preference files hold state: "Ses"
 * stores the sound setting under "Acik", and "Max" stores the score as a string under "Score".
 * onCreate normalizes the sound setting into ses and assigns menumzkk. onResume then refreshes the
 * score label and restarts the music, and the sound button flips both the field and the stored
 * setting through SesKontrol.
 */
package com.solvora.ikisayi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings("unused")
public class MainActivity extends Activity {

	public int maxscoreint;
	public String mscr;
	public String ses;
	MediaPlayer menumzkk;
	private AdView adView;
	private InterstitialAd interstitialAd;

	@Override
	protected void onPause() {
		if (ses.matches("acik")) {
			menumzkk.pause();
		}
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean tamam = false;

		// The back key ends the whole process through killProcess and System.exit instead of
		// finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);

			tamam = true;

		} else {
			tamam = super.onKeyDown(keyCode, event);
		}

		return tamam;

	}

	@Override
	protected void onResume() {
		// The score is re-read on every resume, so a value written to "Max" while this activity
		// was stopped shows up when it returns.
		SharedPreferences maxscr = getSharedPreferences("Max", MODE_PRIVATE);
		mscr = maxscr.getString("Score", "");
		SharedPreferences.Editor editorr = maxscr.edit();

		TextView maxscoreview = (TextView) findViewById(R.id.maxscore);

		// A missing score (the empty default) is shown as 0 and written back as "0", so later
		// reads parse. A stored non-numeric string would make parseInt throw
		// NumberFormatException.
		if (mscr.length() < 1) {

			maxscoreview.setText(getResources().getString(R.string.anamenyuk)
					+ " " + "0");
			editorr.putString("Score", "0");
			editorr.commit();

		} else {

			maxscoreview.setText(getResources().getString(R.string.anamenyuk)
					+ " " + mscr);
			maxscoreint = Integer.parseInt(mscr); // JAVA string ten integer' a

		}

		if (ses.matches("acik")) {
			// Only a player that is not playing gets replaced. After onCreate or a pause, the old
			// player is released and a new looping menumsc player starts from the beginning.
			if (!menumzkk.isPlaying()) {

				menumzkk.release();
				menumzkk = MediaPlayer.create(this, R.raw.menumsc);
				menumzkk.start();
				menumzkk.setLooping(true);

			}
		}
		super.onResume();
	}

	@Override
	protected void onStop() {

		if (menumzkk.isPlaying()) {
			menumzkk.pause();
		}
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onDestroy() {

		if (menumzkk.isPlaying()) {
			menumzkk.pause();
		}
		menumzkk.release();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();	    
		interstitialAd.loadAd(adRequest);
		// The listener shows the interstitial as soon as it finishes loading, without any user
		// action.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitialAd.show();
				super.onAdLoaded();
			}

		});

		
		adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

	    LinearLayout layout = (LinearLayout)findViewById(R.id.reklamAlani);
	    
	    layout.addView(adView);
	    
	    AdRequest adRequest2 = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    adView.loadAd(adRequest2);
		
		this
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		final MediaPlayer menus = MediaPlayer.create(this, R.raw.menuclick);

		final MediaPlayer sounds = MediaPlayer.create(this, R.raw.sound);

		final MediaPlayer menumsc = MediaPlayer.create(this, R.raw.menumsc);

		SharedPreferences prefSettings = getSharedPreferences("Ses", MODE_PRIVATE);
		ses = prefSettings.getString("Acik", "");

		final Button sesbtnu = (Button) findViewById(R.id.sesbtn);
		if (ses.matches("acik")) {
			// Reassigning the literal matters here. The click listeners compare ses with ==, which
			// is true only for the same String instance, and string literals are interned, so this
			// keeps those comparisons working.
			ses = "acik";
			sesbtnu.setBackgroundResource(R.drawable.ses);
		} else if (ses.matches("kapali")) {
			ses = "kapali";
			sesbtnu.setBackgroundResource(R.drawable.sessiz);

		} else {
			// Any other stored value, including the empty default on first launch, is replaced by
			// "acik" in the preference and in the field, so sound starts on.
			SesKontrol("acik");
			ses = "acik";
			sesbtnu.setBackgroundResource(R.drawable.ses);
		}

		SharedPreferences maxscr = getSharedPreferences("Max", MODE_PRIVATE);
		mscr = maxscr.getString("Score", "");
		SharedPreferences.Editor editorr = maxscr.edit();

		TextView maxscoreview = (TextView) findViewById(R.id.maxscore);

		if (mscr.length() < 1) {

			maxscoreview.setText(getResources().getString(R.string.anamenyuk)
					+ " " + "0");
			editorr.putString("Score", "0");
			editorr.commit();
			maxscoreint = Integer.parseInt("0"); // JAVA string ten integer' a

		} else {

			maxscoreview.setText(getResources().getString(R.string.anamenyuk)
					+ " " + mscr);
			maxscoreint = Integer.parseInt(mscr); // JAVA string ten integer' a

		}

		Button baslabtn = (Button) findViewById(R.id.baslabtn);
		baslabtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The menu track is paused and the click played before the OYUN intent starts the
				// next screen.
				if (ses == "acik") {
                    menumzkk.pause();
					menus.start();
				}

				Intent myIntent = new Intent("android.intent.action.OYUN");
				startActivity(myIntent);

			}
		});
		Button nasilbtn = (Button) findViewById(R.id.nasiloynbtn);
		nasilbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (ses == "acik") {
					menus.start();
                    menumzkk.pause();
				}
				Intent myIntent = new Intent("android.intent.action.HAK");
				startActivity(myIntent);

			}
		});

		// menumsc is not started here. onResume runs right after onCreate, finds it not playing,
		// releases it and starts a fresh looping player if sound is on. onStop and onDestroy
		// dereference it unconditionally, so it must be assigned here.
		menumzkk = menumsc;

		sesbtnu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Button sesbtnu = (Button) findViewById(R.id.sesbtn);
				if (ses == "acik") {
					SesKontrol("kapali");
					ses = "kapali";

					sesbtnu.setBackgroundResource(R.drawable.sessiz);
					menumzkk.pause();

				} else if (ses == "kapali") {

					// Turning sound on resumes menumzkk where it was paused, re-enables looping
					// and plays the sound effect. Turning it off only pauses, so the player
					// remains usable by onStop and onDestroy.
					sounds.start();

					menumzkk.setLooping(true);
					menumzkk.start();

					SesKontrol("acik");
					ses = "acik";
					sesbtnu.setBackgroundResource(R.drawable.ses);

				}

			}
		});

	}

	/**
	 * Stores the sound setting with a synchronous commit. Only the literal arguments "acik" and
	 * "kapali", compared by identity, write a value; any other argument commits an unchanged
	 * editor.
	 */
	private void SesKontrol(String acikmi) {
		SharedPreferences prefSettings = getSharedPreferences("Ses", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefSettings.edit();

		if (acikmi == "acik") {

			editor.putString("Acik", "acik");
		} else if (acikmi == "kapali") {
			editor.putString("Acik", "kapali");
		}
		editor.commit();
	}

}

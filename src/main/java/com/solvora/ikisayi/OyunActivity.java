/*
 * Runs a 60-second subtraction round: two random numbers are shown with two candidate differences,
 * exactly one of them right, and each tap scores +1 or -1, with a +3 bonus after a streak.
 * onCreate builds the first question, loads the ads, reads the best score and the sound setting,
 * and starts a once-per-second Handler tick. That tick counts sny up, saves any new best score
 * and, when the round ends, swaps the play views for a results screen with replay and share
 * buttons. Answer taps flash the background, float a "+1" or "-1" label, update the streak and
 * build the next question in place. The lifecycle callbacks stop the tick and park sny at 59, so a
 * resumed round ends on its next tick.
 */
package com.solvora.ikisayi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class OyunActivity extends Activity {
	/**
	 * Score of the current round: +1 per right answer, -1 per wrong one and +3 more on a bonus, so
	 * it can go below zero. Only the replay button sets it back to 0.
	 */
	public int nowscore=0;
	/**
	 * ity and itx hold the two shown numbers, parsed back from the button texts; itx is drawn from
	 * 0–129 and ity from 0–29, so itx can be the smaller one.
	 */
	public int ity;
	public int itx;
	/**
	 * Seconds elapsed in the round, advanced by mUpdateTimeTask. Reaching 60 ends the round, and
	 * onPause/onStop park it at 59 so the next tick finishes the round.
	 */
	public int sny;
	/**
	 * Candidate answers shown on sonuc1 and sonuc2; they always differ by one, and exactly one of
	 * them equals itx-ity.
	 */
	public int iz1;
	public int iz2;
	/**
	 * Best score kept as a string, read from the "Max" preferences with a default of "0", so
	 * Integer.parseInt in the tick always gets a number.
	 */
	public String maxscr;
	/**
	 * Sound setting from the "Ses" preferences. Only the exact text "acik" turns music and effects
	 * on, because matches tests the whole string as a regex.
	 */
	public String ses;
	MediaPlayer oyunmzk;
	/**
	 * Current top margin, in pixels, of the floating answer label; timerbaslat counts it down and
	 * sets it back to 320 when the float ends.
	 */
	int nealdiUst=320;
	private InterstitialAd interstitialAd;
	
	private AdView adView;
	
	/**
	 * Handlers built with no argument bind to the thread that constructs the activity, which is
	 * the main thread, so their tasks can safely change views.
	 */
	private Handler mBgHandler = new Handler();
	/**
	 * One-shot task that puts the normal background back 450 ms after an answer (see startBgReset).
	 */
	private Runnable mBgResetTask = new Runnable() {
   		public void run() {
   			Resources  res3 = getResources();
   			Drawable drawable3 = res3.getDrawable(R.drawable.isbgsr);
   			LinearLayout lann = (LinearLayout) findViewById(R.id.lnr1);
   			lann.setBackgroundDrawable(drawable3);
   			mBgHandler.removeCallbacks(mBgResetTask);
   			}
   		};
   		
   	private Handler mExtraHandler= new Handler();
	/**
	 * Does the same background reset as mBgResetTask and also hides the bonus label;
	 * startExtraReset posts it 700 ms after a bonus.
	 */
	private Runnable mExtraResetTask = new Runnable() {
   		public void run() {
   			Resources  res3 = getResources();
   			Drawable drawable3 = res3.getDrawable(R.drawable.isbgsr);
   			LinearLayout lann = (LinearLayout) findViewById(R.id.lnr1);
   			lann.setBackgroundDrawable(drawable3);
   			TextView extratxt = (TextView) findViewById(R.id.extrainfo);
   			extratxt.setVisibility(View.INVISIBLE);
   			mExtraHandler.removeCallbacks(mExtraResetTask);
   			}
   		};
   		
	private Handler mHandler = new Handler(); //TIME
	/**
	 * Once-per-second round clock. While sny<=60, each run shows 60-sny, queues the next run,
	 * saves a new best score, tints the time text at 17 and 38, and increments sny. For example,
	 * the run entering with 58 leaves sny at 59 and shows the warning. The run entering with 59
	 * shows 1, leaves 60, and the end block below cancels the run it has just queued.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {  //TIME
   		public void run() {
   			if(sny<=60){ //TIME
   			TextView timertxt = (TextView) findViewById(R.id.kalansure);
   			timertxt.setText(getResources().getString(R.string.kalansstr)+" " + Integer.toString(60-sny));
   			mHandler.postDelayed(this, 1000);
   			// Saved right away, so the best score is already stored even if the round never
   			// reaches its end screen.
   			if(nowscore > Integer.parseInt(maxscr)){
   				SharedPreferences sp = getSharedPreferences("Max", MODE_PRIVATE); 
   				SharedPreferences.Editor edt = sp.edit();
   				edt.putString("Score", Integer.toString(nowscore));
   				edt.commit();
   				maxscr = Integer.toString(nowscore);
   			}
   			TextView ttt3 = (TextView) findViewById(R.id.i3);
   			// i3 belongs to the results screen; because it is refreshed on every tick, it already
   			// holds the best score when the round ends.
   			ttt3.setText(getResources().getString(R.string.enykskskrstr)+" "+maxscr);
   			
   			if(sny == 17){
   				timertxt.setTextColor(Color.parseColor("#bc8606"));
   			}
   			
   			if(sny == 38){
   				timertxt.setTextColor(Color.parseColor("#ad0a0a"));
   			}
   			
   				sny++;
   			
   			}  //TIME	
   			
   			// Checked after the increment, so this fires on the run that entered with sny at 58,
   			// one tick before the round ends.
   			if(sny == 59){
   				Context context = getApplicationContext();
   				Toast toass =  Toast.makeText(context, getResources().getString(R.string.srnzbt), Toast.LENGTH_SHORT);
   				toass.setGravity(Gravity.CENTER, 0, 0);
   				toass.show();
   				interstitialAd.show();
   			}
   			
   			if (sny == 60) {  //TIME
	   				// Removes the run queued above, so the clock stops here, and writes maxscr
	   				// back to the preferences.
	   				pauseTime();
	   				final ImageView img1 = (ImageView) findViewById(R.id.imageView1);
	   				final Button byksy = (Button) findViewById(R.id.buyuksayi);
	   				final Button kcksy = (Button) findViewById(R.id.cikan);
	   				final TextView kln= (TextView) findViewById(R.id.kalansure);
	   				final Button snc1 = (Button) findViewById(R.id.sonuc1);
	   				final Button snc2 = (Button) findViewById(R.id.sonuc2);
	   				final TextView eysk = (TextView) findViewById(R.id.eyskor);
	   				final TextView sk = (TextView) findViewById(R.id.skortxt);
	   				final TextView ccc = (TextView) findViewById(R.id.carpi);
	   				final LinearLayout lnrreklam = (LinearLayout) findViewById(R.id.reklamAlani);
	   			
	   				lnrreklam.setVisibility(View.INVISIBLE);
	   				img1.setVisibility(View.INVISIBLE);
	   				byksy.setVisibility(View.INVISIBLE);
	   				kcksy.setVisibility(View.INVISIBLE);
	   				snc1.setVisibility(View.INVISIBLE);
	   				snc2.setVisibility(View.INVISIBLE);
	   				kln.setVisibility(View.INVISIBLE);
	   				eysk.setVisibility(View.INVISIBLE);
	   				sk.setVisibility(View.INVISIBLE);
	   				ccc.setVisibility(View.INVISIBLE);
	   				LinearLayout lnrr = (LinearLayout) findViewById(R.id.lnr1);
	   				lnrr.setBackgroundColor(getResources().getColor(R.color.bgg));
	   				   				   				
	   				final TextView tt1 = (TextView) findViewById(R.id.i1);
	   				final TextView tt2 = (TextView) findViewById(R.id.i2);
	   				final TextView tt3 = (TextView) findViewById(R.id.i3);
	   				final Button tkroy = (Button) findViewById(R.id.tkrroyn);
	   				final Button paylasbtn = (Button) findViewById(R.id.paylasbtn);
	   				
	   				tt1.setVisibility(View.VISIBLE);
	   				tt2.setVisibility(View.VISIBLE);
	   				tt3.setVisibility(View.VISIBLE);
	   				paylasbtn.setVisibility(View.VISIBLE);
	   				tkroy.setVisibility(View.VISIBLE);
	   				tt2.setText(getResources().getString(R.string.skorunuzbykstr)+" "+ Integer.toString(nowscore));
	   				
	   				
	   				// setOnClickListener replaces any earlier listener, so each finished round
	   				// still leaves exactly one replay handler.
	   				tkroy.setOnClickListener(new View.OnClickListener()
		  			{
		  				public void onClick(View arg0)
		  				{ 
		  					// Plays the click, releases the running music player, then starts the
		  					// music from the beginning with a new player in cal.
		  					if(ses.matches("acik")){
		  						sess();
		  						oyunmzk.release();
		  						cal();
		  					}
		  					nowscore = 0;
		  					img1.setVisibility(View.VISIBLE);
	   						lnrreklam.setVisibility(View.VISIBLE);
		  					byksy.setVisibility(View.VISIBLE);
		  					kcksy.setVisibility(View.VISIBLE);
		  					snc1.setVisibility(View.VISIBLE);
		  					snc2.setVisibility(View.VISIBLE);
		  					kln.setVisibility(View.VISIBLE);
		  					sk.setVisibility(View.VISIBLE);
		  					eysk.setVisibility(View.VISIBLE);
		  					ccc.setVisibility(View.VISIBLE);
		  					tt1.setVisibility(View.INVISIBLE);
		  					tt2.setVisibility(View.INVISIBLE);
		  					tt3.setVisibility(View.INVISIBLE);
		  					paylasbtn.setVisibility(View.INVISIBLE);
		  					tkroy.setVisibility(View.INVISIBLE);
		  					kln.setTextColor(Color.parseColor("#666666"));
	   				   				
		  					Button byk = (Button) findViewById(R.id.buyuksayi);
		  					Button kck = (Button) findViewById(R.id.cikan);
		  					Button cvp1 = (Button) findViewById(R.id.sonuc1);
		  					Button cvp2 = (Button) findViewById(R.id.sonuc2);
		  					final TextView nowscrtxt= (TextView) findViewById(R.id.skortxt);
	   				   						nowscrtxt.setText(getResources().getString(R.string.skorunuzstr)+" "+ Integer.toString(0) );
	   				   				final TextView mmscr= (TextView) findViewById(R.id.eyskor);
	   				   						mmscr.setText(getResources().getString(R.string.anamenyuk)+" "+ maxscr);
	   				   				// sny is 60 at this point, not 59, so startTime restarts the
	   				   				// clock from 0.
	   				   				startTime(); //TİME
	   				        			//RASTGELE
	   				        				Random  rx = new Random();
	   				            			Random  ry = new Random();
	   				            			Random  rek = new Random();
	   				            			// Builds a new question with the same rule as
	   				            			// onCreate; see there for the ranges and which button
	   				            			// is right.
	   				            			int irx  = rx.nextInt(130);
	   				            			int iry  = ry.nextInt(30);
	   				            			int irek  = rek.nextInt(2);
	   				            			byk.setText(""+irx);
	   				            			kck.setText(""+iry);
	   				            			int izz1= irek+irx-iry-1;
	   				            			int izz2= irek+irx-iry;
	   				            			
	   				            			cvp1.setText(""+izz1);
	   				            			cvp2.setText(""+izz2);
	   				            			iz1 = Integer.parseInt(cvp1.getText().toString() );
	   				            			iz2 = Integer.parseInt(cvp2.getText().toString() );
	   				            			
	   				            			ity = Integer.parseInt(kck.getText().toString());
	   				            			itx = Integer.parseInt(byk.getText().toString());
	   				            		Resources  res = getResources();
	   					   					Drawable drawable = res.getDrawable(R.drawable.isbgsr);
	   					           			LinearLayout lann = (LinearLayout) findViewById(R.id.lnr1);
	   					           			lann.setBackgroundDrawable(drawable);
	   					           			// A new round starts with no streak.
	   					           			carpi=0;
		   					   				TextView carpitxt = (TextView) findViewById(R.id.carpi);
		   					        		carpitxt.setText("x"+ Integer.toString(carpi));
		  				}
		  			});
   			}  //TIME
	
   		}
   		};
		
   		/**
   		 * Streak of right answers in a row, shown as "xN". A right answer with carpi already at 5
   		 * goes through extra, which resets it to 0, and a wrong answer also resets it to 0.
   		 */
   		public int carpi=0;
	
   		/**
   		 * Runs after onCreate as well. startTime removes the queued tick first, so the clock never
   		 * runs twice; after a pause sny is 59, so the round ends on the next tick.
   		 */
   		protected void onResume() {
   			startTime();
   			super.onResume();
   		}
   		
   		protected void onDestroy() {
   			// oyunmzk is only assigned in cal(), and cal() only runs when sound is on, so the same
   			// check guards every oyunmzk.pause().
   			if(ses.matches("acik")){
   				oyunmzk.pause();
   			}
   			super.onDestroy();
   		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// Window features must be requested before setContentView, so this comes before the
			// layout is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);		
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.oynsayfa);
			
			// The interstitial is loaded once here and shown by the tick at second 59.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			AdRequest  adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			interstitialAd.loadAd(adRequest);
			
			
			// The banner is created in code and placed in reklamAlani; that container is hidden on
			// the results screen and shown again on replay.
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.reklamAlani);
			layout.addView(adView);
		
			AdRequest adRequest2 = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(adRequest2);
			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			SharedPreferences max = getSharedPreferences("Max", MODE_PRIVATE); //MAX
            maxscr = max.getString("Score", "0"); //MAX
			
            SharedPreferences prefSettings = getSharedPreferences("Ses", MODE_PRIVATE);
			ses = prefSettings.getString("Acik", "");
	    	
            TextView scrtxt = (TextView) findViewById(R.id.eyskor);
            scrtxt.setText(getResources().getString(R.string.anamenyuk)+" "+ maxscr);
   			TextView timertxt = (TextView) findViewById(R.id.kalansure);
   			timertxt.setText(getResources().getString(R.string.kalansstr)+" " + Integer.toString(60));
   			TextView nowscrtxt= (TextView) findViewById(R.id.skortxt);
	   				nowscrtxt.setText(getResources().getString(R.string.skorunuzstr)+" "+ Integer.toString(0) );
			
   			// These answer sounds are created once and reused by both answer buttons on every tap.
   			final  MediaPlayer cokdogru = MediaPlayer.create(this, R.raw.trues);	
   			final  MediaPlayer yanlis = MediaPlayer.create(this, R.raw.falses);	
			
   			Button byk = (Button) findViewById(R.id.buyuksayi);
   			Button kck = (Button) findViewById(R.id.cikan);
   			Button cvp1 = (Button) findViewById(R.id.sonuc1);
   			Button cvp2 = (Button) findViewById(R.id.sonuc2);
   			Random  rx = new Random();
   			Random  ry = new Random();
   			Random  rek = new Random();
   			// irx is in 0–129, iry in 0–29 and irek is 0 or 1; the difference d=irx-iry may be
   			// negative. sonuc1 gets d-1+irek and sonuc2 gets d+irek, so irek=1 makes sonuc1 right
   			// and irek=0 makes sonuc2 right. For example, 50, 20 and irek=1 give 30 and 31, and 50
   			// == 20+30.
   			int irx  = rx.nextInt(130);
   			int iry  = ry.nextInt(30);
   			int irek  = rek.nextInt(2);
   			byk.setText(""+irx);
   			kck.setText(""+iry);
   			int izz1= irek+irx-iry-1;
   			int izz2= irek+irx-iry;
   			cvp1.setText(""+izz1);
   			cvp2.setText(""+izz2);
   			
   			// Parsing the button texts returns the same numbers that were just set, so the
   			// handlers compare exactly what the player sees.
   			iz1 = Integer.parseInt(cvp1.getText().toString() );
   			iz2 = Integer.parseInt(cvp2.getText().toString() );
   			ity = Integer.parseInt(kck.getText().toString());
   			itx = Integer.parseInt(byk.getText().toString());
   			
   			// Starts the clock; the onResume that follows restarts it without queuing a second
   			// tick.
   			startTime(); //TIME
   			
   			if (ses.matches("acik")) {
   				cal();
   		    }
   			
   			final Button paylasbtn = (Button) findViewById(R.id.paylasbtn);
   			paylasbtn.setOnClickListener(new View.OnClickListener()
  			{
  				public void onClick(View arg0)
  				{ 
  					// Shares plain text holding the current score and the best score through the
  					// system chooser.
  					Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
  					sharingIntent.setType("text/*");
  				    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.sharecom)+'\n'+"-"+getResources().getString(R.string.skorunuzbykstr)+" "+nowscore +'\n'+"-"+getResources().getString(R.string.enykskskrstr)+" "+ maxscr+'\n'+ getResources().getString(R.string.sharecomwd));
  				    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.sharecomw)));
  				}
  			});
   			
   			cvp1.setOnClickListener(new View.OnClickListener()
  			{
   				// Looked up when the listener is built, which is after setContentView, so the view
   				// exists.
   				TextView nealditxt = (TextView) findViewById(R.id.nealdi); 
  				public void onClick(View arg0)
  				{ 
  					 nealditxt.setVisibility(View.VISIBLE);
  					 // The player is right when sonuc1 holds itx-ity.
  					 if(itx == ity+iz1)
  					 {
  					 nowscore++;
  					 Resources  res33 = getResources();
  					 Drawable drawable33 = res33.getDrawable(R.drawable.isbgys);
  				 	 LinearLayout lann33 = (LinearLayout) findViewById(R.id.lnr1);
  				 	 lann33.setBackgroundDrawable(drawable33);
  					 startBgReset();
  					 if (ses.matches("acik")) {
  						cokdogru.start();
  						}
  					 nealditxt.setText("+1 "+ getResources().getString(R.string.nealdistr)); //Nealdi
  					 timerbaslat();
  				 	
  				 	 // On the sixth right answer in a row carpi is already 5, so that tap earns
  				 	 // its +1 plus the +3 from extra, and the streak restarts at 0.
  				 	 if (carpi == 5){
  				 		extra();
  				 	 }else{
  				 		carpi++;
  				 		TextView carpitxt = (TextView) findViewById(R.id.carpi);
  				        carpitxt.setText("x"+ Integer.toString(carpi));
  				 	 }
  				 	 }
  			 	// The block above leaves itx, ity and iz1 unchanged, so exactly one of the two
  			 	// branches runs.
  			 	if(itx != ity+iz1)
				 {
  				 	nowscore--;
  					Resources  res3 = getResources();
  					Drawable drawable3 = res3.getDrawable(R.drawable.isbgkr);
  		 			LinearLayout lann = (LinearLayout) findViewById(R.id.lnr1);
  		 			lann.setBackgroundDrawable(drawable3);
  		 			startBgReset();
  		 			if (ses.matches("acik")) {
  						yanlis.start();
  					}
  		 			nealditxt.setText("-1 "+ getResources().getString(R.string.nealdistr)); //Nealdi
  		 			timerbaslat();
  		 			carpi = 0;
  		 			TextView carpitxt = (TextView) findViewById(R.id.carpi);
  		 			carpitxt.setText("x"+ Integer.toString(carpi));
  			 	}
  			 	
  			 	nowscrtxt.setText(getResources().getString(R.string.skorunuzstr)+" "+ nowscore );
  			 	
  			 	// Builds the next question at once, with the same rule as in onCreate.
  			 	Random  rx = new Random();
   			    Random  ry = new Random();
   			    Random  rek = new Random();
   			    int irx  = rx.nextInt(130);
   			    int iry  = ry.nextInt(30);
   			    int irek  = rek.nextInt(2);
   			    byk.setText(""+irx);
   			    kck.setText(""+iry);
   			    int izz1= irek+irx-iry-1;
   			    int izz2= irek+irx-iry;
   	   			cvp1.setText(""+izz1);
   	   			cvp2.setText(""+izz2);
   	   			iz1 = Integer.parseInt(cvp1.getText().toString() );
   	   			iz2 = Integer.parseInt(cvp2.getText().toString() );
   	   			ity = Integer.parseInt(kck.getText().toString());
   	   			itx = Integer.parseInt(byk.getText().toString());
  				 	}
  			});
   			
   			cvp2.setOnClickListener(  					
  		   			new View.OnClickListener()
  		   			{
  		   				TextView nealditxt = (TextView) findViewById(R.id.nealdi); 
  					    public void onClick(View arg0)
  					    {  					
  					     nealditxt.setVisibility(View.VISIBLE); 
  						 // The two answers differ by one, so sonuc2 is right exactly when sonuc1
  						 // is not; that is why this test reuses iz1.
  						 if(itx != ity+iz1){ 
  	   					 nowscore++;
  	   					 Resources  res33 = getResources();
  	   					 Drawable drawable33 = res33.getDrawable(R.drawable.isbgys);
  	   				 	 LinearLayout lann33 = (LinearLayout) findViewById(R.id.lnr1);
  	   				 	 lann33.setBackgroundDrawable(drawable33);
  	   					 startBgReset();
  	   					 if (ses.matches("acik")) {
								cokdogru.start();
  	   					 }
  	   					 nealditxt.setText("+1 "+ getResources().getString(R.string.nealdistr)); //Nealdi
  	   					 timerbaslat();
  	   				 	
  	   				 	
  	   				 	 if (carpi == 5){
  	   				 		extra();
  	   				 	 }else{
  	   				 		carpi++;
  	   				 		TextView carpitxt = (TextView) findViewById(R.id.carpi);
  	   				        carpitxt.setText("x"+ Integer.toString(carpi));
  	   				 	 }
  	   				     }
  	   			 	if(itx == ity+iz1)
					 {
  	   					nowscore--;
  	   					Resources  res3 = getResources();
  	   					Drawable drawable3 = res3.getDrawable(R.drawable.isbgkr);
  	   		 			LinearLayout lann = (LinearLayout) findViewById(R.id.lnr1);
  	   		 			lann.setBackgroundDrawable(drawable3);
  	   		 			startBgReset();
  	   		 			if (ses.matches("acik")) {
								yanlis.start();
							}
  	   		 			nealditxt.setText("-1 "+ getResources().getString(R.string.nealdistr)); //Nealdi
  	   		 			timerbaslat();
  	   		 			carpi = 0;
  	   		 			TextView carpitxt = (TextView) findViewById(R.id.carpi);
  	   		 			carpitxt.setText("x"+ Integer.toString(carpi));
  	   			 	}
  	   			 	nowscrtxt.setText(getResources().getString(R.string.skorunuzstr)+" "+nowscore);

  	   			 		Random  rx = new Random();
  		    			 Random  ry = new Random();
  		    			 Random  rek = new Random();
  		    			 int irx  = rx.nextInt(130);
  		    			 int iry  = ry.nextInt(30);
  		    			 int irek  = rek.nextInt(2);
  		
  		    			 byk.setText(""+irx);
  		    			 kck.setText(""+iry);
  		    			 int izz1= irek+irx-iry-1;
  		    			 int izz2= irek+irx-iry;
  		    			 
  		    			 cvp1.setText(""+izz1);
  		    			 cvp2.setText(""+izz2);
  		    			 iz1 = Integer.parseInt(cvp1.getText().toString() );
  		    			 iz2 = Integer.parseInt(cvp2.getText().toString() );
  	   			 		 ity = Integer.parseInt(kck.getText().toString());
  	   			 		 itx = Integer.parseInt(byk.getText().toString());
  					    }
  					});  
   		}	
   		/**
   		 * Floats the answer label upward. Every 2 ms it lowers the top margin by one, from 319 to
   		 * 0, which is about 640 ms in theory. Then it stops the timer, resets nealdiUst and hides
   		 * the label.
   		 */
   		public void timerbaslat(){
   						TextView nealditxt = (TextView) findViewById(R.id.nealdi); 
   						final Timer zamanlayici=new Timer();
   						// The TimerTask runs on the Timer's own thread, so each step is posted to
   						// the main looper and the label is only changed on the UI thread.
   						final Handler yardimci=new Handler(Looper.getMainLooper());
   						zamanlayici.scheduleAtFixedRate(new TimerTask() {
   						@Override
   						public void run() {
   						yardimci.post(new Runnable() {
   						public void run() {
   				         				 if(nealdiUst > 0){
   				         					 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(  RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
   		 				    				 // The left margin stays at 80. Each step builds new
   		 				    				 // LayoutParams, which replace the label's previous
   		 				    				 // layout settings, leaving only these margins.
   		 				    				 params.setMargins(80, nealdiUst-1, 0, 0); 
   		 				    				 nealditxt.setLayoutParams(params);
   		 				    				 nealdiUst--;
   						 	   			 }
   						 	   			 else if (nealdiUst <= 0){
   						 	   				 zamanlayici.cancel();
   						 	   				 nealdiUst = 320;
   							 	   			 nealditxt.setVisibility(View.INVISIBLE);
   						 	   			 }
   						 	   		}
   						 	   	});
   						 	   }
   						 }, 0, 2);
   						
   		}	
   		
   	/**
   	 * Removing the pending task first means quick answers push the reset back instead of stacking,
   	 * so the last answer's background shows for the full 450 ms.
   	 */
   	private void startBgReset() {
   			 mBgHandler.removeCallbacks(mBgResetTask);
			 mBgHandler.postDelayed(mBgResetTask, 450);
		}
   	
   	/**
   	 * Only the bonus label waits the full 700 ms; the background is also reset by the 450 ms task
   	 * that the same tap queued before calling extra.
   	 */
   	private void startExtraReset() {
		 mExtraHandler.removeCallbacks(mExtraResetTask);
		 mExtraHandler.postDelayed(mExtraResetTask, 700);
	}
	
   	/**
   	 * Keeps sny at 59 when a pause parked it there, otherwise restarts the round at 0; either way
   	 * the first tick comes one second later.
   	 */
   	private void startTime() {
	   		if(sny != 59){ //TIME
	   			sny = 0;
	   		}
	   			mHandler.removeCallbacks(mUpdateTimeTask);
	   			mHandler.postDelayed(mUpdateTimeTask, 1000);
   			}
   	
   	/**
   	 * Stops the tick and writes maxscr back; because the tick already stores each new best score,
   	 * this save writes the current best again.
   	 */
   	private void pauseTime() {
    		mHandler.removeCallbacks(mUpdateTimeTask);
    		SharedPreferences sp = getSharedPreferences("Max", MODE_PRIVATE);
    		SharedPreferences.Editor edt = sp.edit();
    		edt.putString("Score", maxscr);
    		edt.commit();
   			};
   	 /**
   	  * Adds 3 on top of the +1 the answer handler has already given, shows the bonus background
   	  * and label, and clears the streak.
   	  */
   	 public void extra(){
		 	 nowscore = nowscore+3;
		 	 // A new player is created for each bonus.
		 	 final MediaPlayer shinings = MediaPlayer.create(this, R.raw.shine);
		   	 if (ses.matches("acik")) {
		  			shinings.start();
		   	 }
	     	 Resources  res3 = getResources();
	         Drawable drawable3 = res3.getDrawable(R.drawable.isbgex);
	         LinearLayout lann = (LinearLayout) findViewById(R.id.lnr1);
	         lann.setBackgroundDrawable(drawable3);
	         carpi=0;
	         TextView carpitxt = (TextView) findViewById(R.id.carpi);
	         carpitxt.setText("x"+ Integer.toString(carpi));
	         TextView extratxt = (TextView) findViewById(R.id.extrainfo);
	         extratxt.setVisibility(View.VISIBLE);
	         startExtraReset();
   	 }
   	 
   	 public void sess(){
			MediaPlayer mplayer = MediaPlayer.create(this, R.raw.menuclick);
			mplayer.start();
	 }
   	 
   	 /**
   	  * Creates a new music player on each call; the replay path releases the previous one before
   	  * calling this.
   	  */
   	 public void cal() {
	    	oyunmzk = MediaPlayer.create(this, R.raw.gamemsc);
	    	oyunmzk.start();
	 }
   	 
   	 protected void onPause() {
   		// Parks the round at 59 so that on return the next tick ends it instead of restarting it;
   		// the music check uses the same guard as onDestroy.
   		sny = 59;
   		pauseTime();
   		if(ses.matches("acik")){
        		oyunmzk.pause();
        }
     super.onPause();
     }

        protected void onStop() {
    	// Repeats onPause's steps; running them again after onPause only stops the tick again and
    	// writes the same best score.
    	sny = 59;
    	pauseTime();
    	if(ses.matches("acik")){
        	oyunmzk.pause();
        }
     super.onStop();
        }

     protected void onStart() {
     super.onStart();
     }

}

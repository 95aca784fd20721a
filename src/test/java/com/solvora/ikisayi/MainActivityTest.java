/*
 * Drives the app's menu and how-to-play page through Robolectric, opening each activity only with
 * the intent that the manifest's launcher entry or a clicked button actually produces, so manifest
 * routing is checked along with behaviour. The static helpers open the menu, follow a button to
 * its target activity, and read texts, preferences and background resources; OyunActivityTest
 * reuses them. The tests cover the stored high score, the sound toggle kept in preferences,
 * starting a game, and opening and leaving the how-to-play page with sound on and off.
 */
package com.solvora.ikisayi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Ana menü ve nasıl oynanır sayfası, uygulamanın kendi niyetleri ve manifestosu üzerinden. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void sesBilgisi() {
		// Every data source gets a 200 ms clip that prepares with no delay, so the app's
		// MediaPlayer instances can be prepared and started under the shadow player.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	/** Uygulamayı başlatıcının niyetiyle açar. */
	static ActivityController<MainActivity> menuAc() {
		Context uyg = RuntimeEnvironment.getApplication();
		// The launcher intent comes from the manifest, and the assert fails if that entry points
		// anywhere but MainActivity.
		Intent baslat = uyg.getPackageManager().getLaunchIntentForPackage(uyg.getPackageName());
		assertEquals(MainActivity.class.getName(), baslat.getComponent().getClassName());
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(MainActivity.class, baslat).setup();
	}

	/** Düğmenin gönderdiği niyeti manifestoya çözdürür ve o etkinliği açar. */
	static <T extends Activity> ActivityController<T> tikla(Activity kaynak, int dugme, Class<T> hedef) {
		kaynak.findViewById(dugme).performClick();
		// The shadow records the intent the click started; resolving it through the package
		// manager checks that the manifest sends it to hedef before the same intent builds that
		// activity.
		Intent niyet = shadowOf(kaynak).getNextStartedActivity();
		assertEquals(hedef.getName(), kaynak.getPackageManager().resolveActivity(niyet, 0).activityInfo.name);
		return Robolectric.buildActivity(hedef, niyet).setup();
	}

	static SharedPreferences tercih(String ad) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(ad, Context.MODE_PRIVATE);
	}

	static String yazi(Activity etkinlik, int id) {
		return ((TextView) etkinlik.findViewById(id)).getText().toString();
	}

	static int arkaPlan(Activity etkinlik, int id) {
		// Returns the drawable resource id the background was created from, so tests can compare
		// it with R.drawable constants.
		return shadowOf(etkinlik.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void menuEnYuksekSkoruGosterir() {
		MainActivity menu = menuAc().get();
		assertEquals(menu.getString(R.string.anamenyuk) + " 0", yazi(menu, R.id.maxscore));
		// With no stored score, the menu shows 0 and writes "0" under Max/Score itself.
		assertEquals("0", tercih("Max").getString("Score", null));

		tercih("Max").edit().putString("Score", "17").commit();
		menu = menuAc().get();
		assertEquals(menu.getString(R.string.anamenyuk) + " 17", yazi(menu, R.id.maxscore));
	}

	@Test
	public void sesDugmesiAcarVeKapatir() {
		ActivityController<MainActivity> kontrol = menuAc();
		MainActivity menu = kontrol.get();
		View ses = menu.findViewById(R.id.sesbtn);
		MediaPlayer eski = menu.menumzkk;
		// Pausing and resuming releases the old player (shadow state END) and leaves a new one
		// playing in the same field.
		kontrol.pause().resume();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(eski).getState());
		assertTrue(menu.menumzkk.isPlaying());

		// Each click flips Ses/Acik between "kapali" and "acik", swaps the icon, and stops or
		// restarts the music.
		ses.performClick();
		assertEquals("kapali", tercih("Ses").getString("Acik", null));
		assertEquals(R.drawable.sessiz, arkaPlan(menu, R.id.sesbtn));
		assertFalse(menu.menumzkk.isPlaying());

		ses.performClick();
		assertEquals("acik", tercih("Ses").getString("Acik", null));
		assertEquals(R.drawable.ses, arkaPlan(menu, R.id.sesbtn));
		assertTrue(menu.menumzkk.isPlaying());

		// The third click turns sound off again, and a freshly opened menu reads that preference
		// and starts muted.
		ses.performClick();
		menu = menuAc().get();
		assertEquals(R.drawable.sessiz, arkaPlan(menu, R.id.sesbtn));
		assertFalse(menu.menumzkk.isPlaying());
	}

	@Test
	public void baslaOyunuAcar() {
		MainActivity menu = menuAc().get();
		OyunActivity oyun = tikla(menu, R.id.baslabtn, OyunActivity.class).get();
		assertEquals(oyun.getString(R.string.kalansstr) + " 60", yazi(oyun, R.id.kalansure));
	}

	@Test
	public void nasilOynanirAcilirVeGeriDoner() {
		// The page is run once with sound left on and once after the menu's sound button has
		// turned it off.
		for (boolean sesAcik : new boolean[] {true, false}) {
			MainActivity menu = menuAc().get();
			if (!sesAcik) {
				menu.findViewById(R.id.sesbtn).performClick();
			}
			ActivityController<HakActivity> kontrol = tikla(menu, R.id.nasiloynbtn, HakActivity.class);
			HakActivity hak = kontrol.get();
			assertEquals(hak.getString(R.string.nasilmetin), yazi(hak, R.id.nasilmetin));
			if (sesAcik) {
				assertTrue(hak.mplayer.isPlaying());
				kontrol.pause().stop();
				assertFalse(hak.mplayer.isPlaying());
				kontrol.restart().start().resume();
				assertTrue(hak.mplayer.isPlaying());
			} else {
				// With sound off, the page creates no player at all.
				assertNull(hak.mplayer);
			}

			hak.findViewById(R.id.geribtn).performClick();
			assertTrue(hak.isFinishing());
			// The && short-circuits on the muted pass, so the null player is never touched.
			assertFalse(sesAcik && hak.mplayer.isPlaying());
		}
	}
}

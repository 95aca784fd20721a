/*
 * Plays rounds of the subtraction game the way a player would, opening it from the menu with a
 * stored high score of 1. Answers are chosen by reading the two numbers and the two offered
 * results off the screen. Time passes by advancing the main looper's clock, so the 60-second round
 * and the floating score text run out inside the test. The tests cover scoring and the streak
 * bonus, the end of a round and the high score, leaving the screen, playing again and sharing the
 * score.
 */
package com.solvora.ikisayi;

import static com.solvora.ikisayi.MainActivityTest.arkaPlan;
import static com.solvora.ikisayi.MainActivityTest.menuAc;
import static com.solvora.ikisayi.MainActivityTest.tercih;
import static com.solvora.ikisayi.MainActivityTest.tikla;
import static com.solvora.ikisayi.MainActivityTest.yazi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Oyun ekranı, menünün açtığı gibi. */
@RunWith(RobolectricTestRunner.class)
public class OyunActivityTest {
	private ActivityController<MainActivity> menuKontrol;
	private ActivityController<OyunActivity> oyunKontrol;
	private OyunActivity oyun;

	@Before
	public void oyunAc() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// A stored best of 1 lets tests tell a beaten high score (2) from one left unchanged.
		tercih("Max").edit().putString("Score", "1").commit();
		menuKontrol = menuAc();
		oyunKontrol = tikla(menuKontrol.get(), R.id.baslabtn, OyunActivity.class);
		// The menu is paused and stopped as if the game covered it, so later tests can restart it.
		menuKontrol.pause().stop();
		oyun = oyunKontrol.get();
	}

	private int sayi(int id) {
		return Integer.parseInt(yazi(oyun, id));
	}

	/** Gösterilen sayılardan doğru ya da yanlış cevabı seçer. */
	private void sec(boolean dogruMu) {
		// Exactly one offered result equals the difference, as the assertNotEquals checks; with
		// dogruMu false the other button is clicked, e.g. if sonuc1 holds the difference, the
		// click goes to sonuc2.
		int fark = sayi(R.id.buyuksayi) - sayi(R.id.cikan);
		boolean birinci = sayi(R.id.sonuc1) == fark;
		assertNotEquals(birinci, sayi(R.id.sonuc2) == fark);
		oyun.findViewById(birinci == dogruMu ? R.id.sonuc1 : R.id.sonuc2).performClick();
	}

	/** Yükselen yazının zamanlayıcısı bitene, yazı gizlenene dek ana döngüyü işletir. */
	private void yaziBitsin() {
		while (gorunur(R.id.nealdi)) {
			// Waits 2 ms of wall time before each idle of the main looper; the loop ends only once
			// the floating text is hidden, and never ends if it stays visible.
			LockSupport.parkNanos(2000000);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void cevapla(boolean dogruMu) {
		sec(dogruMu);
		yaziBitsin();
	}

	private boolean gorunur(int id) {
		return oyun.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private void bekle(int saniye) {
		// Moves the main looper's clock forward and runs every task due within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(saniye));
	}

	private String skor(int puan) {
		return oyun.getString(R.string.skorunuzstr) + " " + puan;
	}

	@Test
	public void dogruArtiBirYanlisEksiBir() {
		// A right answer adds 1 and tints the panel isbgys until the floating text ends, then it
		// returns to isbgsr; a wrong answer subtracts 1 and tints it isbgkr.
		sec(true);
		assertEquals(skor(1), yazi(oyun, R.id.skortxt));
		assertEquals("+1 " + oyun.getString(R.string.nealdistr), yazi(oyun, R.id.nealdi));
		assertEquals(R.drawable.isbgys, arkaPlan(oyun, R.id.lnr1));
		yaziBitsin();
		assertEquals(R.drawable.isbgsr, arkaPlan(oyun, R.id.lnr1));

		sec(false);
		assertEquals(skor(0), yazi(oyun, R.id.skortxt));
		assertEquals("-1 " + oyun.getString(R.string.nealdistr), yazi(oyun, R.id.nealdi));
		assertEquals(R.drawable.isbgkr, arkaPlan(oyun, R.id.lnr1));
		yaziBitsin();
	}

	@Test
	public void altinciDogruUcEkler() {
		for (int i = 0; i < 5; i++) {
			cevapla(true);
		}
		// Five right answers in a row show an x5 streak with no bonus yet.
		assertEquals("x5", yazi(oyun, R.id.carpi));
		assertFalse(gorunur(R.id.extrainfo));

		sec(true);
		// The sixth right answer brings the score to 9: five points, one more, and a bonus of 3.
		// The streak drops back to x0, and the bonus panel shows until the text ends.
		assertEquals(skor(9), yazi(oyun, R.id.skortxt));
		assertEquals("x0", yazi(oyun, R.id.carpi));
		assertEquals(R.drawable.isbgex, arkaPlan(oyun, R.id.lnr1));
		assertTrue(gorunur(R.id.extrainfo));
		yaziBitsin();
		assertFalse(gorunur(R.id.extrainfo));

		cevapla(true);
		// After one right answer, a wrong one also resets the streak to x0.
		cevapla(false);
		assertEquals("x0", yazi(oyun, R.id.carpi));
	}

	@Test
	public void turBitinceSonucVeEnYuksekSkor() {
		cevapla(true);
		cevapla(true);
		// Sixty seconds end the round with a toast, the game views hidden and the result views
		// shown; the score of 2 beats the stored 1 and is saved.
		bekle(60);
		assertEquals(oyun.getString(R.string.srnzbt), ShadowToast.getTextOfLatestToast());
		assertTrue(!gorunur(R.id.sonuc1) && !gorunur(R.id.kalansure) && !gorunur(R.id.skortxt));
		assertTrue(gorunur(R.id.i1) && gorunur(R.id.tkrroyn) && gorunur(R.id.paylasbtn));
		assertEquals(oyun.getString(R.string.skorunuzbykstr) + " 2", yazi(oyun, R.id.i2));
		assertEquals(oyun.getString(R.string.enykskskrstr) + " 2", yazi(oyun, R.id.i3));
		assertEquals("2", tercih("Max").getString("Score", null));

		oyunKontrol.pause().stop();
		// Restarting the menu reads the stored score again.
		menuKontrol.restart().start().resume();
		assertEquals(oyun.getString(R.string.anamenyuk) + " 2", yazi(menuKontrol.get(), R.id.maxscore));
	}

	@Test
	public void dusukSkorKaydedilmez() {
		cevapla(false);
		bekle(60);
		// The score from one wrong answer doesn't beat 1, so the stored best stays 1.
		assertEquals(oyun.getString(R.string.enykskskrstr) + " 1", yazi(oyun, R.id.i3));
		assertEquals("1", tercih("Max").getString("Score", null));

		tercih("Max").edit().clear().commit();
		// With preferences cleared, a game opened straight from its action intent shows a best of
		// 0. oyun now points at this activity, so the helpers read it.
		oyun = Robolectric.buildActivity(OyunActivity.class, new Intent("android.intent.action.OYUN")).setup().get();
		bekle(1);
		assertEquals(oyun.getString(R.string.enykskskrstr) + " 0", yazi(oyun, R.id.i3));
	}

	@Test
	public void ekrandanCikincaTurBiter() {
		bekle(5);
		// Leaving the screen mid-round and coming back ends the round within a second.
		oyunKontrol.pause().resume();
		bekle(1);
		assertTrue(gorunur(R.id.tkrroyn) && !gorunur(R.id.sonuc1));
	}

	@Test
	public void tekrarOynaYeniTurBaslatir() {
		cevapla(true);
		bekle(60);
		MediaPlayer eskiMuzik = oyun.oyunmzk;
		oyun.findViewById(R.id.tkrroyn).performClick();
		// Playing again releases the old music player, resets the score and hides the results, and
		// a second later the countdown reads 60 again.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(eskiMuzik).getState());
		assertEquals(skor(0), yazi(oyun, R.id.skortxt));
		assertTrue(gorunur(R.id.sonuc1) && gorunur(R.id.kalansure) && gorunur(R.id.eyskor));
		assertTrue(!gorunur(R.id.i2) && !gorunur(R.id.tkrroyn));
		bekle(1);
		assertEquals(oyun.getString(R.string.kalansstr) + " 60", yazi(oyun, R.id.kalansure));
		cevapla(true);
		assertEquals(skor(1), yazi(oyun, R.id.skortxt));
	}

	@Test
	public void paylasSkoruGonderir() {
		cevapla(true);
		cevapla(true);
		cevapla(true);
		bekle(60);
		oyun.findViewById(R.id.paylasbtn).performClick();
		Intent secici = shadowOf(oyun).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
		// The chooser wraps the ACTION_SEND intent, and passing the text as the assert message
		// shows it if a check fails.
		Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, gonder.getAction());
		String metin = gonder.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(metin, metin.contains(oyun.getString(R.string.skorunuzbykstr) + " 3"));
		assertTrue(metin, metin.contains(oyun.getString(R.string.enykskskrstr) + " 3"));
	}
}

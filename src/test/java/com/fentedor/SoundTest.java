/*
 * Checks the two audio paths. SoundManager loads short effects into a SoundPool and keys them by
 * asset path. AudioManage plays music through an Audio object that holds a MediaPlayer and a
 * thread. Private fields are read by reflection through Game.field, while Robolectric's
 * ShadowSoundPool records played sounds and ShadowMediaPlayer reports each player's state.
 */
package com.fentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.fentedor.autio.Audio;
import com.fentedor.autio.AudioManage;
import com.fentedor.autio.SoundManager;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

public class SoundTest extends GameTest {
	@Test
	public void aBarMoveLoadsTheCursorSoundFromTheAssetsAndPlaysIt() {
		Game game = Game.afterGuide();
		game.press(Game.RIGHT);
		SoundPool pool = (SoundPool) Game.field(SoundManager.class, "soundPool", SoundManager.Instance());
		// The device reports the decoded sample; the listener is set only once the asset opened.
		SoundPool.OnLoadCompleteListener loaded = (SoundPool.OnLoadCompleteListener) Game.field(
				ShadowSoundPool.class, "listener", shadowOf(pool));
		assertNotNull(loaded);
		Map<?, ?> loading = (Map<?, ?>) Game.field(SoundManager.class, "loadMap", SoundManager.Instance());
		// loadMap maps each sample id that is still loading to its asset path; its first key is
		// the id SoundPool gave the cursor sound.
		int sample = (Integer) loading.keySet().iterator().next();
		assertEquals("mc/qh.mp3", loading.get(sample));
		// Status 0 reports a successful load, which moves the id into soundMap under its path.
		loaded.onLoadComplete(pool, sample, 0);
		game.press(Game.RIGHT);
		Map<?, ?> samples = (Map<?, ?>) Game.field(SoundManager.class, "soundMap", SoundManager.Instance());
		assertEquals(sample, samples.get("mc/qh.mp3"));
		List<?> played = (List<?>) Game.field(ShadowSoundPool.class, "playedSounds", shadowOf(pool));
		// Both presses are counted, including the first one that came before the load was
		// reported.
		assertEquals(2, played.size());
		// Pausing a sound pauses its stream and starts none.
		SoundManager.Instance().pause("mc/qh.mp3");
		assertEquals(2, played.size());
	}

	@Test
	public void theMusicLoopsFromTheStart() {
		// Every media source reports a duration of 60000 ms and a preparation delay of 0 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Game game = Game.start();
		Audio music = (Audio) Game.field(AudioManage.class, "current", AudioManage.Instance());
		assertEquals("mc/bg.mp3", Game.field(Audio.class, "path", music));
		game.until(() -> music.isPlaying(), 5000);
		MediaPlayer player = (MediaPlayer) Game.field(Audio.class, "player", music);
		assertTrue(player.isLooping());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

		// Looping again, or a new start of the game, ends the running thread and its player first.
		Thread thread = (Thread) Game.field(Audio.class, "soundThread", music);
		// loop() on music that is already playing must end the old thread, release the old player
		// and play again with a new one.
		music.loop();
		replaced(game, music, player, thread);
		player = (MediaPlayer) Game.field(Audio.class, "player", music);
		thread = (Thread) Game.field(Audio.class, "soundThread", music);
		// A second Game.start keeps the same Audio object as current and replaces its player and
		// thread in the same way.
		Game.start();
		assertSame(music, Game.field(AudioManage.class, "current", AudioManage.Instance()));
		replaced(game, music, player, thread);
	}

	/**
	 * Waits until the old thread has died and a different player is playing, then checks that the
	 * old player reached END, the state that MediaPlayer.release() leaves.
	 */
	private static void replaced(Game game, Audio music, MediaPlayer player, Thread thread) {
		game.until(() -> !thread.isAlive() && music.isPlaying()
				&& Game.field(Audio.class, "player", music) != player, 5000);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void aClipThatCannotPlayReleasesItsPlayer() {
		// As on a device, a call in a state that does not allow it throws.
		ShadowMediaPlayer.setCreateListener(
				(player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		Game game = Game.start();
		// This clip cannot play; once its thread has ended, the Audio must have set its player
		// field to null.
		AudioManage.Instance().play("mc/none.mp3", false);
		Audio clip = (Audio) Game.field(AudioManage.class, "current", AudioManage.Instance());
		Thread thread = (Thread) Game.field(Audio.class, "soundThread", clip);
		game.until(() -> !thread.isAlive(), 5000);
		assertNull(Game.field(Audio.class, "player", clip));
	}
}

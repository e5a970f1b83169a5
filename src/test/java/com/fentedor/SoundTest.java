package com.fentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
		loaded.onLoadComplete(pool, 7, 0);
		game.press(Game.RIGHT);
		Map<?, ?> samples = (Map<?, ?>) Game.field(SoundManager.class, "soundMap", SoundManager.Instance());
		assertEquals(7, samples.get("mc/qh.mp3"));
		List<?> played = (List<?>) Game.field(ShadowSoundPool.class, "playedSounds", shadowOf(pool));
		assertEquals(2, played.size());
	}

	@Test
	public void theMusicLoopsFromTheStart() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Game game = Game.start();
		Audio music = (Audio) Game.field(AudioManage.class, "current", AudioManage.Instance());
		assertEquals("mc/bg.mp3", Game.field(Audio.class, "path", music));
		game.until(() -> music.isPlaying(), 5000);
		MediaPlayer player = (MediaPlayer) Game.field(Audio.class, "mp3", music);
		assertTrue(player.isLooping());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
	}
}

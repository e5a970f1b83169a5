/*
 * Tests the population popup (RenKo): building and raising a house and a leisure building,
 * finishing them for diamonds or by time, and the population RenNum and plot count ZZ they add.
 * FZL, FZSta and FZDate hold each house's level, state (0 building, 1 done) and start time. ZFLE
 * and ZFLEDate hold the state and start time of leisure buildings. ZHSX rows give a level's
 * duration in column 0, wood in 1, gold in 2 and people in 3. Time is skipped by moving start
 * stamps back by a level's duration.
 */
package com.fentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.fentedor.autio.SoundManager;
import com.fentedor.data.GameInfo;
import com.fentedor.popp.RenKo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

public class PopulationTest extends GameTest {
	@Test
	public void buildAndRaiseAHouseAndALeisureBuildingForMorePeopleAndPlots() {
		Game game = Game.afterGuide();
		game.open(7, RenKo.class);
		int gold = GameInfo.Gold, wood = GameInfo.MuCai;
		game.press(Game.OK, Game.OK);
		// The house is now level 1 and in state 0 (building); the gold and wood come from row 0 of
		// ZHSX.
		assertEquals(1, GameInfo.FZL[0]);
		assertEquals(0, GameInfo.FZSta[0]);
		assertEquals(gold - GameInfo.ZHSX[0][2], GameInfo.Gold);
		assertEquals(wood - GameInfo.ZHSX[0][1], GameInfo.MuCai);

		// Finished at once for diamonds: one per started 100 s of the 100 s build.
		int diamonds = GameInfo.ZhuanSi;
		game.press(Game.OK, Game.OK);
		assertEquals(1, GameInfo.FZSta[0]);
		assertEquals(diamonds - 1, GameInfo.ZhuanSi);
		assertEquals(30, GameInfo.RenNum);

		// Level 2 finishes by time and swaps level 1's people for level 2's.
		game.press(Game.OK, Game.OK);
		assertEquals(2, GameInfo.FZL[0]);
		GameInfo.FZDate[0] -= GameInfo.ZHSX[1][0] * 1000L;
		game.until(() -> GameInfo.FZSta[0] == 1, 5000);
		// Level 2 swaps level 1's 30 people for its own, giving 40.
		assertEquals(40, GameInfo.RenNum);

		// Ten RIGHTs move from the house card to the leisure card whose state is ZFLE[0].
		for (int i = 0; i < 10; i++) {
			game.press(Game.RIGHT);
		}
		game.press(Game.OK, Game.OK);
		assertEquals(0, GameInfo.ZFLE[0]);
		GameInfo.ZFLEDate[0] -= GameInfo.ZHSX[5][0] * 1000L;
		game.until(() -> GameInfo.ZFLE[0] == 1, 5000);
		// The leisure building adds 10 people (40 to 50) and sets the plot count ZZ to 10.
		assertEquals(50, GameInfo.RenNum);
		assertEquals(10, GameInfo.ZZ);
	}

	@Test
	public void aBuildingFinishedInTheVillageSoundsAndCountsOnce() {
		// The leisure building is already under construction and started just now, so it finishes
		// while the village view is shown with no popup open.
		GameInfo.ZFLE[0] = 0;
		GameInfo.ZFLEDate[0] = System.currentTimeMillis();
		Game game = Game.afterGuide();
		// The finishing sound is loaded first, so each time it plays reaches the pool.
		SoundManager.Instance().play("mc/jzjs.mp3");
		SoundPool pool = (SoundPool) Game.field(SoundManager.class, "soundPool", SoundManager.Instance());
		Map<?, ?> loading = (Map<?, ?>) Game.field(SoundManager.class, "loadMap", SoundManager.Instance());
		// Finds the sample id the pool gave the sound, then fires the shadow pool's load-complete
		// listener so that SoundManager treats the sound as loaded.
		int sample = loading.entrySet().stream().filter(e -> e.getValue().equals("mc/jzjs.mp3"))
				.map(e -> (Integer) e.getKey()).findFirst().get();
		((SoundPool.OnLoadCompleteListener) Game.field(ShadowSoundPool.class, "listener", shadowOf(pool)))
				.onLoadComplete(pool, sample, 0);
		List<?> played = (List<?>) Game.field(ShadowSoundPool.class, "playedSounds", shadowOf(pool));
		int plays = played.size();
		int people = GameInfo.RenNum;
		GameInfo.ZFLEDate[0] -= GameInfo.ZHSX[5][0] * 1000L;
		game.frames(2);
		assertEquals(1, GameInfo.ZFLE[0]);
		assertEquals(people + GameInfo.ZHSX[5][3], GameInfo.RenNum);
		// One frame past the end, the building adds its people once and the sound plays once.
		assertEquals(plays + 1, played.size());
	}

	@Test
	public void withEveryCardFinishedOkOnTheLastCardDoesNothing() {
		// With every house at level 5 and every leisure building done, the cursor opens on the
		// last card, index 19. OK there opens no dialog, so tankuang stays false.
		Arrays.fill(GameInfo.FZL, 5);
		Arrays.fill(GameInfo.ZFLE, 1);
		Game game = Game.afterGuide();
		game.open(7, RenKo.class);
		assertEquals(19, ((RenKo) game.top()).index);
		game.press(Game.OK);
		assertTrue(game.top() instanceof RenKo);
		assertTrue(!(Boolean) Game.field(RenKo.class, "tankuang", game.top()));
	}
}

/*
 * Walks a new player through the whole guide with OK presses, following the stage counter
 * GameInfo.Xin from 0 to 100. At each milestone it checks which popup is open, the goods the
 * guide's steps moved, and when the jichu save records the stage. okUntil caps each stretch at 40
 * presses, so a guide that gets stuck fails showing the stage it reached.
 */
package com.fentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fentedor.data.GameInfo;
import com.fentedor.popp.CiLiao;
import com.fentedor.popp.HuoChe;
import com.fentedor.popp.Jg1;
import com.fentedor.popp.Yz1;
import com.fentedor.popp.ZhongZhi;
import com.fentedor.view.MainView;

import org.junit.Test;

public class GuideTest extends GameTest {
	private Game game;

	/** Presses OK until the guide reaches the stage, letting the animations run between presses. */
	private void okUntil(int stage) {
		for (int i = 0; i < 40 && GameInfo.Xin != stage; i++) {
			game.press(Game.OK);
			// Fifteen frames after each press let the guide's animations finish before the next
			// OK.
			game.frames(15);
		}
		assertEquals(stage, GameInfo.Xin);
	}

	@Test
	public void aNewPlayerIsLedFromTheWelcomeToTheTrainWithOkPresses() {
		game = Game.start();
		int diamonds = GameInfo.ZhuanSi;
		// BACK closes the check-in popup that is open at start.
		game.press(Game.BACK);
		okUntil(2);
		// At stage 2 an OK opens the planting popup, which can take frames to appear.
		game.pressUntil(Game.OK, ZhongZhi.class);
		okUntil(7);
		assertTrue(game.top() instanceof CiLiao);
		assertEquals(8, GameInfo.ZWNUM[0]);
		// Below stage 100 the game's save occasions write nothing: only the first start's copy.
		assertTrue(Game.saved("jichu").contains("\"Xin\":0"));

		okUntil(14);
		assertTrue(game.top() instanceof Yz1);
		// The feed step took 3 of product 0 (8 to 5) and made 3 of product 4.
		assertEquals(5, GameInfo.ZWNUM[0]);
		assertEquals(3, GameInfo.ZWNUM[4]);

		okUntil(21);
		assertTrue(game.top() instanceof Jg1);
		assertEquals(0, GameInfo.ZWNUM[4]);
		// The pen step used all 3 of product 4 and made 3 of product 8.
		assertEquals(3, GameInfo.ZWNUM[8]);

		okUntil(27);
		game.press(Game.OK);
		game.until(() -> game.top() instanceof HuoChe, 5000);
		assertEquals(28, GameInfo.Xin);
		assertEquals(2, GameInfo.ZWNUM[8]);
		assertTrue(GameInfo.ZWNUM[12] > 0);

		game.press(Game.OK);
		// Loads each of the HC1CF carriages: OK, let it animate, then RIGHT to the next.
		for (int car = 1; car <= GameInfo.HC1CF; car++) {
			game.press(Game.OK);
			game.frames(15);
			game.press(Game.RIGHT);
		}
		game.until(() -> GameInfo.Xin == 30, 5000);
		okUntil(31);
		// The farewell ends the guide at 99 with 500 diamonds, and closing the train sets 100.
		okUntil(100);
		assertEquals(diamonds + 500, GameInfo.ZhuanSi);
		assertEquals(1, GameInfo.HC1St);
		assertNull(game.top());
		// Ending the guide leaves the village bar on its first item.
		assertEquals(0, (int) (Integer) Game.field(MainView.class, "index", game.scene()));
		game.until(() -> Game.saved("jichu").contains("\"Xin\":100"), 5000);
	}
}

/*
 * Checks quitting from the village: BACK opens a BackView, RIGHT then OK dismisses it without
 * finishing the activity, and LEFT then OK finishes the activity and saves the game.
 */
package com.fentedor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fentedor.data.GameInfo;
import com.fentedor.util.BackView;

import org.junit.Test;

public class ExitTest extends GameTest {
	@Test
	public void backAtTheOverviewAsksToQuitAndOnlyConfirmSavesAndCloses() {
		Game game = Game.afterGuide();
		game.press(Game.BACK);
		assertTrue(game.top() instanceof BackView);
		game.press(Game.RIGHT, Game.OK);
		assertNull(game.top());
		game.press(Game.BACK, Game.BACK);
		assertNull(game.top());
		assertFalse(game.activity.isFinishing());

		// A distinctive gold value lets the check find this run's write in the jichu save string.
		GameInfo.Gold = 4242;
		game.press(Game.BACK, Game.LEFT, Game.OK);
		assertTrue(game.activity.isFinishing());
		game.until(() -> Game.saved("jichu").contains("\"Gold\":4242"), 5000);
	}
}

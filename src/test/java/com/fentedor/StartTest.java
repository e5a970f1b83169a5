/*
 * Builds the real MainActivity through Robolectric and follows the loading: LoadView comes first,
 * then MainView within the 30000 bound, with the StaticData images loaded and QianDao on top.
 */
package com.fentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fentedor.util.QianDao;
import com.fentedor.util.StaticData;
import com.fentedor.view.LoadView;
import com.fentedor.view.MainView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTest {
	@Test
	public void loadingHandsOverToTheVillageWithTheCheckInOnTop() {
		Game game = new Game(Robolectric.buildActivity(com.fentedor.mxjy.MainActivity.class).setup());
		assertTrue(game.scene() instanceof LoadView);
		game.until(() -> game.scene() instanceof MainView, 30000);
		assertNotNull(StaticData.bg);
		assertEquals(9, StaticData.xx.length);
		assertTrue(game.top() instanceof QianDao);
	}
}

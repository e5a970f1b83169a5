/*
 * Checks that the game writes its saved JSON strings under jichu, rw and jianzhu, and that a new
 * process reads them back into GameInfo's static fields. The second test writes a partial
 * datajichu entry straight into the data SharedPreferences file and checks what loading makes of
 * it.
 */
package com.fentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentedor.data.GameInfo;
import com.fentedor.data.Task;
import com.fentedor.popp.RenWu;
import com.fentedor.view.MainView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SaveTest extends GameTest {
	/**
	 * The application's data preferences file, through which the second test stores the game's
	 * JSON.
	 */
	private static SharedPreferences data() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	@Test
	public void theGameSavesOnItsOccasionsAndANewStartLoadsAllThree() throws Exception {
		Game game = Game.afterGuide();
		assertTrue(Game.saved("jichu").contains("\"Xin\":100"));
		GameInfo.Gold = 123456;
		GameInfo.FZL[3] = 2;
		game.open(5, RenWu.class);
		Task order = GameInfo.task[2];
		game.press(Game.BACK);
		// Saving does not happen at the press, so the test polls until all three stored strings
		// hold the changed values.
		game.until(() -> Game.saved("rw").contains("\"zw1\":" + order.getZw1())
				&& Game.saved("jichu").contains("123456")
				&& Game.saved("jianzhu").contains("\"FZL3\":2"), 5000);
		// The activity is paused, stopped and destroyed before Game.newProcess, so the next start
		// can only see what was saved.
		game.controller.pause().stop().destroy();

		Game.newProcess();
		Game.start();
		assertEquals(100, GameInfo.Xin);
		assertEquals(123456, GameInfo.Gold);
		assertEquals(2, GameInfo.FZL[3]);
		assertEquals(order.getImgid(), GameInfo.task[2].getImgid());
		assertEquals(order.getGold(), GameInfo.task[2].getGold());
	}

	@Test
	public void aStoredGameMissingAKeyKeepsTheFieldsAfterItAndStillStarts() throws Exception {
		// The stored object lacks some of the keys the game writes. Gold and RenNum are still
		// read, while ZZ comes out as 8 despite the stored 20.
		JSONObject jichu = new JSONObject().put("Xin", 100).put("Gold", 777).put("MuCai", 5)
				.put("ZhuanSi", 6).put("RenNum", 90).put("ZZ", 20);
		// commit() writes synchronously, so the value is stored before Game.start reads it.
		data().edit().putString("datajichu", jichu.toString()).commit();
		Game game = Game.start();
		assertEquals(777, GameInfo.Gold);
		assertEquals(90, GameInfo.RenNum);
		assertEquals(8, GameInfo.ZZ);
		assertTrue(game.scene() instanceof MainView);
	}
}

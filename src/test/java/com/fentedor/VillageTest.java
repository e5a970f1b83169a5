/*
 * Checks the MainView village. The bar opens each of the nine buildings, which zooms beilv to 1.8,
 * and BACK returns it to 1.0. The bar is locked before the guide is done. The marker is drawn on
 * the bar item once only the first pig pen is ready.
 */
package com.fentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.fentedor.data.GameInfo;
import com.fentedor.popp.ChangKu;
import com.fentedor.popp.CiLiao;
import com.fentedor.popp.HuoChe;
import com.fentedor.popp.Props;
import com.fentedor.popp.RenKo;
import com.fentedor.popp.RenWu;
import com.fentedor.popp.YzJg;
import com.fentedor.popp.ZhongZhi;
import com.fentedor.view.MainView;

import frame.ott.game.OttActivity;

import org.junit.Test;

public class VillageTest extends GameTest {
	@Test
	public void theBarOpensEachOfTheNineBuildingsAndBackPansOut() {
		Game game = Game.afterGuide();
		// Bar item n opens popups[n]; items 2 and 3 both open YzJg.
		Class<?>[] popups = { ZhongZhi.class, CiLiao.class, YzJg.class, YzJg.class, HuoChe.class,
				RenWu.class, Props.class, RenKo.class, ChangKu.class };
		for (int item = 0; item < popups.length; item++) {
			game.open(item, popups[item]);
			assertEquals(1.8f, (Float) Game.field(MainView.class, "beilv", game.scene()), 0.01f);
			game.press(Game.BACK);
			if (popups[item] == Props.class) {
				// The shop opens on the monthly-card offer: the first back closes the offer.
				assertTrue(game.top() instanceof Props);
				game.press(Game.BACK);
			}
			assertNull(game.top());
			// Waits for the pan back out before beilv is checked.
			game.panned();
			assertEquals(1.0f, (Float) Game.field(MainView.class, "beilv", game.scene()), 0.01f);
		}
	}

	@Test
	public void barIsLockedUntilGuideStageThree() {
		Game game = Game.start();
		// Without the finished guide, BACK then RIGHT leaves the bar index at 0 and sets tankuang
		// instead.
		game.press(Game.BACK, Game.RIGHT);
		assertEquals(0, (int) (Integer) Game.field(MainView.class, "index", game.scene()));
		assertTrue((Boolean) Game.field(MainView.class, "tankuang", game.scene()));
	}

	@Test
	public void aReadyFirstPigPenAloneMarksTheLivestockItem() {
		Game game = Game.afterGuide();
		// Setting YZ2[0] to 2 and nothing else must make the marker appear after two frames.
		GameInfo.YZ2[0] = 2;
		game.frames(2);
		Bitmap screen = (Bitmap) Game.field(OttActivity.class, "screen", game.activity);
		int barY = (Integer) Game.field(MainView.class, "xxY", game.scene());
		// The sampled x is 2 * 130 + 158 = 418, on bar item 2, with the test taking 130 px per
		// item.
		assertEquals(Color.RED, screen.getPixel(2 * 130 + 158, barY + 15));
	}
}

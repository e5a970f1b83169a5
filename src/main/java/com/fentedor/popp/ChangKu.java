/*
 * Warehouse popup with 24 crop slots in three rows of eight, showing counts from GameInfo.ZWNUM. A
 * cursor moves over slots 0 to 23, plus position 24 for the upgrade button. Enter on a slot sells
 * one item for ZW[index][1] gold. On the button, Enter opens a gold and wood upgrade dialog, or a
 * diamond speed-up dialog while an upgrade is pending (CKState > 0). The flags tankuang, zs and
 * tkb select which overlay paint draws and how keys act, and tkindex picks the left (0) or right
 * (1) button.
 */
package com.fentedor.popp;

import android.util.Log;

import com.fentedor.autio.Sound;
import com.fentedor.data.GameInfo;
import com.fentedor.data.SaveWork;
import com.fentedor.util.CallBack;
import com.fentedor.util.ImgText;
import com.fentedor.util.Mask;
import com.fentedor.util.Shop;
import com.fentedor.util.Utils;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

import java.util.Date;

public class ChangKu extends IPopping {
	private Image bg1;
	private Image qd;
	private Image tm;
	private Image sj;
	private Image qx;
	private Image qx2;
	private Image tkbg;
	private Image t1;
	ImgText sumsp;
	ImgText goldsp;
	/**
	 * Static, so it counts Update calls across all instances.
	 */
	public static int timejishi = 0;
	/**
	 * 0 to 23 is a grid slot; 24 is the upgrade button.
	 */
	public int index = 0;
	public int xz = 1;
	Utils utils = new Utils();
	int xuanz = 0;
	/**
	 * Total stored items, recomputed on every paint.
	 */
	int xznum = 0;
	boolean zs = false;
	int tkgold = 0;
	int tkmu = 0;
	int tkindex = 0;
	boolean tankuang = false;
	private Image tk;
	boolean tkb = false;
	private Image tb;
	private Image qd2;
	public CallBack callBack;
	/**
	 * Diamond cost of finishing the pending upgrade, set when the speed-up dialog opens.
	 */
	int sum = 0;
	/**
	 * Selects the shortage image and is passed to Shop.shop as sind + 16.
	 */
	int sind = 4;
	private Image cbg;

	@Override
	public void LoadLocal() {
		bg1 = Image.createImage("assets/ck/bg.png");
		// Includes the slash glyph so capacity can be drawn as "n/m".
		sumsp = new ImgText(Image.createImage("assets/ck/27.png"),
				"0123456789/");
		goldsp = new ImgText(Image.createImage("assets/renko/21.png"),
				"0123456789");
		add(new Mask());
		tm = Image.createImage("assets/ck/tm.png");
		sj = Image.createImage("assets/ck/js.png");
		tkbg = Image.createImage("assets/tk/4.png");
		t1 = Image.createImage("assets/tk/1.png");
		qd = Image.createImage("assets/tk/2.png");
		qx = Image.createImage("assets/tk/3.png");
		cbg = Image.createImage("assets/ck/gbg.png");
		tk = Image.createImage("assets/dj/tk.png");
		tb = Image.createImage("assets/dj/4.png");
		qd2 = Image.createImage("assets/dj/qd.png");
		qx2 = Image.createImage("assets/dj/qx.png");
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(bg1, 25, 30);
		xznum = 0;
		// Slot i sits in column i % 8 and row i / 8, 146 px apart. Counts are shifted 7 px left
		// per digit; for example i = 10 with count 12 is drawn at x = 2*146 + 105 - 14 = 383, y =
		// 422.
		for (int i = 0; i < 24; i++) {
			xznum += GameInfo.ZWNUM[i];
			if (GameInfo.ZWNUM[i] > 0) {
				if (i < 8) {
					sumsp.drawString(
							g,
							String.valueOf(GameInfo.ZWNUM[i]),
							i
									* 146
									+ 105
									- String.valueOf(GameInfo.ZWNUM[i]).length() * 7, 292);
				} else if (i < 16) {
					sumsp.drawString(
							g,
							String.valueOf(GameInfo.ZWNUM[i]),
							(i - 8)
									* 146
									+ 105
									- String.valueOf(GameInfo.ZWNUM[i]).length() * 7, 422);
				} else {
					sumsp.drawString(
							g,
							String.valueOf(GameInfo.ZWNUM[i]),
							(i - 16)
									* 146
									+ 105
									- String.valueOf(GameInfo.ZWNUM[i]).length() * 7, 552);
				}
			} else {
				// Empty slots are covered with the tm image instead of a count.
				if (i < 8) {
					g.drawImage(tm, i * 146 + 71, 194);
				} else if (i < 16) {
					g.drawImage(tm, (i - 8) * 146 + 71, 324);
				} else {
					g.drawImage(tm, (i - 16) * 146 + 71, 454);
				}
			}
			// The selected slot also shows its sell price, ZW[index][1], on a background.
			if (index == i) {
				if (i < 8) {
					g.drawImage(cbg, i * 146 + 65, 97);
					goldsp.drawString(g, String.valueOf(GameInfo.ZW[index][1]),
							110
									- String.valueOf(GameInfo.ZW[index][1]).length() * 7 + i * 146,
							142);
				} else if (i < 16) {
					g.drawImage(cbg, (i - 8) * 146 + 65, 227);
					goldsp.drawString(g, String.valueOf(GameInfo.ZW[index][1]),
							110
									- String.valueOf(GameInfo.ZW[index][1]).length() * 7
									+ (i - 8) * 146, 272);
				} else {
					g.drawImage(cbg, (i - 16) * 146 + 65, 357);
					goldsp.drawString(g, String.valueOf(GameInfo.ZW[index][1]),
							110
									- String.valueOf(GameInfo.ZW[index][1]).length() * 7
									+ (i - 16) * 146, 402);
				}
			}
		}

		if (GameInfo.CKState > 0) {
			g.drawImage(sj, 538, 608);
		}
		// Capacity is 50 at level 0; otherwise it is CK[CKLV - 1][0].
		if (GameInfo.CKLV == 0) {
			sumsp.drawString(g,
					xznum + "/" + 50, 1050, 640);
		} else {
			sumsp.drawString(g,
					xznum + "/" + GameInfo.CK[GameInfo.CKLV - 1][0], 1050, 640);
		}

		// The shortage dialog takes drawing precedence over the other two dialogs.
		if (tkb) {
			g.drawImage(tk, 310, 110);
			g.drawImage(qd2, 425, 475);
			g.drawImage(qx2, 700, 475);
			g.drawImage(tb, 590, 340);
			// The dialog cursor sits under the left button at tkindex 0, or 275 px right at 1.
			utils.draw(g, tkindex * 275 + 500, 500);
		} else {
			if (tankuang) {
				g.setFont(25);
				g.setColor(0, 0, 0);
				g.drawImage(tkbg, 125, 50);
				g.drawImage(t1, 75, 250);
				g.drawString("建造/升级需要金币" + tkgold + "，木材" + tkmu, 400, 200, 20);
				g.drawImage(qd, 650, 500);
				g.drawImage(qx, 900, 500);
				utils.draw(g, tkindex * 250 + 700, 530);
			} else if (zs) {
				g.setFont(25);
				g.setColor(0, 0, 0);
				g.drawImage(tkbg, 125, 50);
				g.drawImage(t1, 75, 250);
				g.drawString("加速升级需要钻石" + sum + "个！", 400, 200, 20);
				g.drawImage(qd, 650, 500);
				g.drawImage(qx, 900, 500);
				utils.draw(g, tkindex * 250 + 700, 530);
			} else {
				// With no dialog open, the cursor follows the grid; index 24 puts it on the
				// upgrade button.
				if (index < 8) {
					utils.draw(g, index * 146 + 120, 240);
				} else if (index < 16) {
					utils.draw(g, (index - 8) * 146 + 120, 370);
				} else if (index < 24) {
					utils.draw(g, (index - 16) * 146 + 120, 500);
				} else {
					utils.draw(g, 665, 640);
				}
			}
		}
		Utils.msg(g);
	}

	@Override
	public void KeyDown(int keyValue) {
		switch (keyValue) {
		case 14: // right
			Sound.Instance().qh();
			// While any dialog is open, left and right pick a button instead of moving the cursor.
			// Right stops at 23, so the button is reached only with down.
			if (!tankuang && !tkb && !zs)

				if (index < 23) {
					index++;
				}
			if (tankuang || tkb || zs) {
				tkindex = 1;
			}

			break;
		case 13: // left
			Sound.Instance().qh();
			if (!tankuang && !tkb && !zs)

				if (index > 0) {
					index--;
				}
			if (tankuang || tkb || zs) {
				tkindex = 0;
			}

			break;
		case 15: // enter
			if (tkb) {
				if (tkindex == 0) {
					Shop shop = new Shop();
					// The left button calls Shop.shop with sind + 16; for example, sind 4 gives
					// 20.
					shop.shop(sind + 16, 0);
				} else {
					Utils.msgs = "资源不足，无法升级！";
					Utils.hdbool = true;
				}
				tkb = false;
			} else {
				if (zs) {
					if (tkindex == 0) {
						// With enough diamonds, the pending upgrade completes at once: CKLV takes
						// the target level in CKState, the timer is cleared and the game is saved.
						// Otherwise the shortage dialog opens with sind 1.
						if (GameInfo.ZhuanSi >= sum) {
							GameInfo.ZhuanSi -= sum;
							GameInfo.CKLV = GameInfo.CKState;
							Log.i("changku2",
									String.valueOf(GameInfo.CKLV));
							GameInfo.CKState = 0;
							GameInfo.ckDate = 0;
							SaveWork saveWork = new SaveWork();
							saveWork.start(0);
						} else {
							tb = Image.createImage("assets/dj/1.png");
							sind = 1;
							tkb = true;
						}

					}
					// Either button closes the diamond dialog.
					zs = false;
				} else {
					if (tankuang) {
						if (tkindex == 0) {
							Log.i("changku0",
									String.valueOf(GameInfo.CKLV));
							// If affordable, the costs are deducted, the start time in ms is
							// stored and CKState is set to the next level, which marks the upgrade
							// as pending.
							if (GameInfo.Gold >= tkgold
									&& GameInfo.MuCai >= tkmu) {
								Log.i("changku1",
										String.valueOf(GameInfo.CKLV));
								GameInfo.Gold -= tkgold;
								GameInfo.MuCai -= tkmu;
								GameInfo.ckDate = new Date().getTime();
								GameInfo.CKState = GameInfo.CKLV + 1;
								SaveWork saveWork = new SaveWork();
								saveWork.start(0);
							} else {
								// This is the same value as tkgold. A gold shortfall shows image 4
								// (sind 4); otherwise wood is short and image 5 (sind 5) is shown.
								if (GameInfo.Gold < GameInfo.CK[GameInfo.CKLV][2]) {
									tb = Image.createImage("assets/dj/4.png");
									sind = 4;
								} else {
									tb = Image.createImage("assets/dj/5.png");
									sind = 5;
								}
								tkb = true;
							}

						}
						tankuang = false;
					} else {
						// A slot sells only while its count is above zero.
						if (index < 24)
							if (GameInfo.ZWNUM[index] > 0) {

								Sound.Instance().agold();
								GameInfo.ZWNUM[index]--;
								GameInfo.Gold += GameInfo.ZW[index][1];
								Utils.msgs = "出售成功，获得金币"
										+ GameInfo.ZW[index][1];
								Utils.hdbool = true;

							}
						if (index >= 24) {
							if (GameInfo.CKState > 0) {
								// Remaining seconds = CK[CKLV][3] - elapsed ms / 1000; the cost is
								// one diamond per full 100 s plus one. For example, 1000 s with
								// 250000 ms elapsed leaves 750 s, so 7 + 1 = 8 diamonds.
								sum = ((int) (GameInfo.CK[GameInfo.CKLV][3] - (new Date()
										.getTime() - GameInfo.ckDate) / 1000) / 100) + 1;
								zs = true;
							} else {
								// Upgrading is offered below level 9; the costs come from the
								// current level's row: [2] gold, [1] wood.
								if (GameInfo.CKLV < 9) {
									tankuang = true;
									tkgold = GameInfo.CK[GameInfo.CKLV][2];
									tkmu = GameInfo.CK[GameInfo.CKLV][1];
								} else {
									Utils.msgs = "仓库已经是最高级了！";
									Utils.hdbool = true;
								}

							}
						}
					}
				}
			}

			break;
		case 10: // back
			// Back closes only the upgrade dialog. In any other state it leaves the popup, saves,
			// and fires callBack once, then clears it so it cannot fire again.
			if (tankuang) {
				tankuang = false;
			} else {
				exitPopping(this);
				SaveWork saveWork = new SaveWork();
				saveWork.start(0);
				if (callBack != null) {
					callBack.callback();
					callBack = null;
				}
			}
			break;
		case 11: // up
			Sound.Instance().qh();
			if (!tankuang)

				if (index > 7) {
					index -= 8;
				}

			break;
		case 12: // down
			Sound.Instance().qh();
			if (!tankuang)

				if (index < 16) {
					index += 8;
				} else {
					index = 24;
				}
			break;
		}

	}

	@Override
	public void Update() {
		timejishi++;
	}

	public void setCallBack(CallBack cb) {
		callBack = cb;
	}

	/**
	 * Shifts x left 5 px per extra digit of sum; for example, 123 gives x - 10.
	 */
	public int getX(int x, int sum) {

		return x
				- (String.valueOf(sum).length() - 1)
				* 5;
	}
}

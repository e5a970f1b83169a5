/*
 * Runs the crop-planting popup, moving one shared field through three states kept in GameInfo:
 * choosing a crop (ZzState -1), growing (ZzState 0 to 2 with a start time in ZzDate), and ripe
 * (ZzState 3 with ZzDate 0). LoadLocal unlocks crops by population and seeds the plot animation
 * arrays. KeyDown plants, pays diamonds to ripen early, harvests into the ZWNUM stock and advances
 * the tutorial step in GameInfo.Xin. Update runs the planting, walking and harvest animations
 * frame by frame, and paint draws whichever state is current plus any dialog on top.
 */
package com.fentedor.popp;

import com.fentedor.autio.Sound;
import com.fentedor.data.GameInfo;
import com.fentedor.data.SaveWork;
import com.fentedor.util.CallBack;
import com.fentedor.util.Shop;
import com.fentedor.util.StaticData;
import com.fentedor.util.Utils;
import com.fentedor.view.MainView;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

import java.util.Date;

public class ZhongZhi extends IPopping {

	/**
	 * Static frame counter incremented once per Update and shared by all instances; the walking
	 * animation only steps on multiples of 5.
	 */
	public static int timejishi = 0;

	private Image bg1;
	private Image js2;
	private Image js3;
	private Image js4;
	private Image xx;
	private Image qd;
	public CallBack callBack;
	Image qd2;
	Image qx2;

	private Image sg;
	private Image zw1;
	private Image zw2;
	private Image zw3;
	private Image zw4;
	private Image sm1;
	private Image sm2;
	private Image sm3;
	private Image sm4;
	Image tb;
	Image tk;
	private Image tkbg;
	private Image wc;
	private Image yjsg;
	private Image kswc;
	private Image t1;

	/**
	 * One-based crop cursor, 1 to 4; the stored crop type is index - 1.
	 */
	public int index = 1;
	/**
	 * Count of unlocked crops, starting at 1 and raised once per population threshold met in
	 * LoadLocal; for example RenNum 250 gives 3, so only the first three crops can be planted.
	 */
	public int xz = 1;
	Utils utils = new Utils();
	int selected = 0;
	/**
	 * Diamond cost to ripen at once, recomputed by paint while growing; KeyDown charges whatever
	 * value was last painted.
	 */
	int zs = 0;
	MainView mainv = new MainView();
	int size = 25;
	/**
	 * Set to 1 on planting and 0 once a harvest is collected, so a ripe field cannot be collected
	 * twice.
	 */
	int sgzw = 1;
	/**
	 * Button cursor in the dialogs, 0 for the left button and 1 for the right.
	 */
	int tkindex = 0;
	String msg = "";
	/**
	 * While either dialog flag is set, the main cursor is hidden and confirm goes to the dialog.
	 */
	boolean tankuang = false;
	boolean kongzhi = true;
	boolean tkb = false;

	@Override
	public void LoadLocal() {
		bg1 = Image.createImage("assets/zz/1.png");
		zw1 = Image.createImage("assets/zz/2.png");
		xx = Image.createImage("assets/zz/12.png");

		sm1 = Image.createImage("assets/zz/13.png");
		sm2 = Image.createImage("assets/zz/14.png");
		sm3 = Image.createImage("assets/zz/15.png");
		sm4 = Image.createImage("assets/zz/16.png");

		wc = Image.createImage("assets/zz/18.png");
		sg = Image.createImage("assets/zz/19.png");
		yjsg = Image.createImage("assets/zz/sg.png");

		kswc = Image.createImage("assets/zz/wc.png");
		// Each threshold either shows the crop art and widens xz, or loads the locked art plus a
		// lock label that paint draws.
		if (GameInfo.RenNum >= 80) {
			zw2 = Image.createImage("assets/zz/3.png");
			xz++;
		} else {
			zw2 = Image.createImage("assets/zz/6.png");
			js2 = Image.createImage("assets/zz/9.png");
		}
		if (GameInfo.RenNum >= 200) {
			zw3 = Image.createImage("assets/zz/4.png");
			xz++;
		} else {
			zw3 = Image.createImage("assets/zz/7.png");
			js3 = Image.createImage("assets/zz/10.png");
		}
		if (GameInfo.RenNum >= 500) {
			zw4 = Image.createImage("assets/zz/5.png");
			xz++;
		} else {
			zw4 = Image.createImage("assets/zz/8.png");
			js4 = Image.createImage("assets/zz/11.png");
		}
		if (GameInfo.Xin == 2) {
			tkbg = Image.createImage("assets/tk/bg.png");
			qd = Image.createImage("assets/tk/2.png");
			tankuang = true;
			msg = "人口越多，能种植的作物种类越多，同时地块也会越多。现在我们来种上一点小麦吧。";
		}
		// The inclusive bound means f and zzf need ZZ + 1 slots.
		for (int i = 0; i <= GameInfo.ZZ; i++) {
			GameInfo.f[i] = 80;
			GameInfo.zzf[i] = 0.8f;

		}

	}

	@Override
	public void paint(Graphics g) {
		if (GameInfo.ZzState == -1) {
			g.drawImage(bg1, 400, 500);

			g.drawImage(zw1, 440, 520);
			g.drawImage(zw2, 550, 520);
			g.drawImage(zw3, 660, 520);
			g.drawImage(zw4, 770, 520);
			if (GameInfo.RenNum < 80) {
				g.drawImage(js2, 550, 600);
			}
			if (GameInfo.RenNum < 200) {
				g.drawImage(js3, 660, 600);
			}
			if (GameInfo.RenNum < 500) {
				g.drawImage(js4, 770, 600);
			}

			// Price box above the selected crop, with the crop's stock count in ZWNUM aligned by
			// getX.
			switch (index) {
			case 1:
				g.drawImage(xx, 420, 400);
				g.drawImage(StaticData.sj, 435, 405);
				StaticData.sumsp.drawString(g, "2", 457, 412);
				StaticData.sumsp.drawString(g, "0", 490, 412);

				g.drawImage(sm1, 450, 435);
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[0] + "", getX(510, GameInfo.ZWNUM[0]), 466);

				break;
			case 2:

				g.drawImage(xx, 530, 400);
				g.drawImage(StaticData.sj, 545, 405);
				StaticData.sumsp.drawString(g, "5", 567, 412);
				StaticData.sumsp.drawString(g, "0", 600, 412);

				g.drawImage(sm2, 560, 435);
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[1] + "", getX(620, GameInfo.ZWNUM[1]), 466);

				break;
			case 3:
				g.drawImage(xx, 640, 400);
				g.drawImage(StaticData.sj, 655, 405);
				StaticData.sumsp.drawString(g, "10", 672, 412);
				StaticData.sumsp.drawString(g, "0", 710, 412);
				g.drawImage(sm3, 670, 435);
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[2] + "", getX(730, GameInfo.ZWNUM[2]), 466);

				break;
			case 4:
				g.drawImage(xx, 750, 400);
				g.drawImage(StaticData.sj, 765, 405);
				StaticData.sumsp.drawString(g, "20", 782, 412);
				StaticData.sumsp.drawString(g, "0", 820, 412);
				g.drawImage(sm4, 780, 435);
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[3] + "", getX(840, GameInfo.ZWNUM[3]), 466);

				break;
			default:
				break;
			}
			if (!tankuang && !tkb) {
				// Cursor x is index * 110 + 350, so index 1 gives 460 and index 4 gives 790, 20
				// pixels right of each crop icon.
				utils.draw(g, index * 110 + 350, 550);
			}
		} else if (GameInfo.ZzDate == 0 && GameInfo.ZzState == 3) {

			// Ripe view: the harvest icon replaces the cost, and the yjsg button is drawn.
			g.drawImage(xx, 580, 400);
			if (GameInfo.ZzDate == 0 && GameInfo.ZzState == 3) {
				g.drawImage(sg, 595, 405);
			} else {
				g.drawImage(wc, 585, 405);
				StaticData.sumsp.drawString(g, zs + "", getX(620, zs), 410);
			}

			switch (GameInfo.ZzType) {
			case 0:

				g.drawImage(sm1, 610, 435);

				break;
			case 1:

				g.drawImage(sm2, 610, 435);
				break;
			case 2:
				g.drawImage(sm3, 610, 435);

				break;
			case 3:
				g.drawImage(sm4, 610, 435);

				break;

			default:
				break;
			}
			StaticData.sumsp.drawString(g, GameInfo.ZWNUM[GameInfo.ZzType] + "", getX(670, GameInfo.ZWNUM[GameInfo.ZzType]), 466);
			g.drawImage(yjsg, 535, 505);
			if (!tankuang && !tkb) {
				utils.draw(g, 670, 550);
			}
		} else if (GameInfo.ZzState > -1 && GameInfo.ZzState <= 3) {
			if (GameInfo.ZzDate != 0 && GameInfo.ZzState < 3) {
				// Remaining seconds times plots, divided by 100, is the cost; with ZZCZ 10, a
				// growth time of 600 s and 100 s elapsed, js is 500 and zs is 50.
				long sjc = (new Date().getTime() - GameInfo.ZzDate) / 1000;
				int js = (int) (GameInfo.ZW[GameInfo.ZzType][0] - sjc);
				zs = GameInfo.ZZCZ * js / 100;

			}

			g.drawImage(xx, 580, 400);
			if (GameInfo.ZzDate == 0 && GameInfo.ZzState == 3) {
				g.drawImage(sg, 595, 405);
			} else {
				g.drawImage(wc, 585, 405);
				StaticData.sumsp.drawString(g, zs + "", getX(620, zs), 410);
			}

			switch (GameInfo.ZzType) {
			case 0:

				g.drawImage(sm1, 610, 435);

				break;
			case 1:
				g.drawImage(sm2, 610, 435);

				break;
			case 2:
				g.drawImage(sm3, 610, 435);

				break;
			case 3:
				g.drawImage(sm4, 610, 435);

				break;

			default:
				break;
			}

			StaticData.sumsp.drawString(g, GameInfo.ZWNUM[GameInfo.ZzType] + "", getX(670, GameInfo.ZWNUM[GameInfo.ZzType]), 466);

			g.drawImage(kswc, 535, 505);

			if (!tankuang && !tkb) {
				utils.draw(g, 670, 550);
			}
		}

		if (GameInfo.ZzDate != 0) {
			for (int j = 1; j <= 4; j++) {
				for (int i = 1; i <= 9; i++) {

					// Plots are numbered row by row, 9 per row for up to 4 rows, and only the
					// first ZZCZ get a label.
					if ((j - 1) * 9 + i <= GameInfo.ZZCZ) {
						// Isometric placement; row 1, column 1 lands at (350, 331), each column
						// adds about 57 to x and subtracts about 28 from y.
						djs(g, (int) ((j * 32 + 128 - 125 + i * 32) * 1.8) + 230, (int) ((j * 16 + 428 - 177 - i * 16) * 1.8) - 120);

					}
				}

			}
		}
		// 气泡提示
		if (tkb) {
			g.drawImage(tk, 310, 110);
			g.drawImage(qd2, 425, 475);
			g.drawImage(qx2, 700, 475);

			g.drawImage(tb, 590, 340);
			utils.draw(g, tkindex * 275 + 500, 500);

		} else if (tankuang) {

			g.setFont(25);
			g.setColor(0, 0, 0);
			g.drawImage(tkbg, 125, 50);
			if (msg.length() > 28) {
				g.drawString(msg.substring(0, 28), 300, 100, 20);
				g.drawString(msg.substring(28), 300, 130, 20);
			} else
				g.drawString(msg, 300, 100, 20);
			g.drawImage(qd, 850, 225);

			utils.drawtk(g, tkindex * 250 + 900, 260);
		}

		Utils.msg(g);
	}

	@Override
	public void KeyDown(int KeyValue) {
		switch (KeyValue) {
		case 10:
			// Back is ignored during the tutorial and while the planting or harvest animation
			// runs.
			if (GameInfo.Xin >= 10 && !GameInfo.sgdh && !GameInfo.zzdh) {
				if (selected > 0) {
					selected = 0;
				} else {
					exitPopping(this);
					// The callback is cleared after one call so it cannot fire twice.
					if (callBack != null) {
						callBack.callback();
						callBack = null;
					}
				}
			}
			break;
		case 13:
			Sound.Instance().qh();
			if (tkb) {
				tkindex = 0;

			} else {
				if (index > 1) {
					index--;
				}
			}
			break;
		case 14:
			Sound.Instance().qh();
			// Moving right stays locked until the tutorial is finished, so early steps can only
			// pick the first crop.
			if (GameInfo.Xin >= 100) {
				if (tkb) {
					tkindex = 1;

				} else {
					if (index < 4) {
						index++;

					}
				}
			}
			break;
		case 15:
			// Left button buys through the shop; the other button shows a message through Utils,
			// and the prompt closes either way.
			if (tkb) {
				if (tkindex == 0) {
					Shop shop = new Shop();
					shop.shop(17, 0);
				} else {
					Utils.msgs = "钻石不足，无法加速";
					Utils.hdbool = true;
				}
				tkb = false;
			} else {
				if (tankuang) {
					// Each confirm on a tutorial bubble moves Xin one step; planting, ripening and
					// harvesting then raise new bubbles.
					if (GameInfo.Xin == 2) {
						tankuang = false;
						GameInfo.Xin = 3;
					} else if (GameInfo.Xin == 3) {
						tankuang = false;

						GameInfo.Xin = 4;
					} else if (GameInfo.Xin == 6) {
						// At step 6 the crop state is cleared and control passes to a CiLiao
						// popup, which inherits this popup's callback.
						GameInfo.Xin = 7;
						GameInfo.ZzType = -1;
						GameInfo.ZzState = -1;
						GameInfo.ZZCZ = 0;
						GameInfo.sgdh = false;
						CiLiao c = new CiLiao();
						c.setCallBack(this.callBack);
						addPopping(c);
						exitPopping(this);
					} else {
						tankuang = false;

					}
				} else {
					// Planting only works on an unlocked crop; it sows all ZZ plots, starts the
					// clock, saves, and starts the planting animation.
					if (GameInfo.ZzType == -1) {
						if (index <= xz) {
							for (int i = 0; i <= GameInfo.ZZ; i++) {
								GameInfo.f[i] = 80;
								GameInfo.zzf[i] = 0.8f;

							}
							GameInfo.zzdh = true;
							GameInfo.zzbl = 1.0f;
							GameInfo.ZzType = index - 1;
							GameInfo.ZZCZ = GameInfo.ZZ;
							GameInfo.ZzState = 0;
							GameInfo.ZzDate = (new Date()).getTime();
							SaveWork saveWork = new SaveWork();
							saveWork.start(0);
							sgzw = 1;
							if (GameInfo.Xin == 3) {

								tankuang = true;
								size = 25;
								msg = "作物种下后，需要一定的生长时间才会成熟。现在我们使用钻石让它“快速成熟”吧！";
							}
						}
					} else if (GameInfo.ZzType > -1) {

						// Collecting is allowed only when the field is ripe and has not been
						// collected yet.
						if (GameInfo.ZzDate == 0 && GameInfo.ZzState == 3) {
							if (sgzw != 0) {

								int xznum = 0;
								// Stock across all 24 goods is compared with the capacity of the
								// current warehouse level.
								for (int i = 0; i < 24; i++) {
									xznum += GameInfo.ZWNUM[i];
								}
								if (xznum >= GameInfo.CK[GameInfo.CKLV - 1][0]) {
									Utils.msgs = "仓库已满，请升级仓库！";
									Utils.hdbool = true;
								} else {

									switch (GameInfo.ZzType) {
									case 0:
										GameInfo.ZWNUM[0] = GameInfo.ZWNUM[0] + GameInfo.ZZCZ;
										break;
									case 1:
										GameInfo.ZWNUM[1] = GameInfo.ZWNUM[1] + GameInfo.ZZCZ;
										break;
									case 2:
										GameInfo.ZWNUM[2] = GameInfo.ZWNUM[2] + GameInfo.ZZCZ;
										break;
									case 3:
										GameInfo.ZWNUM[3] = GameInfo.ZWNUM[3] + GameInfo.ZZCZ;
										break;

									default:
										break;
									}

									for (int i = 0; i <= GameInfo.ZZ; i++) {
										GameInfo.f[i] = 80;
										GameInfo.zzf[i] = 0.8f;

									}

									// Plot 1 starting at 0 seeds the harvest cascade in Update;
									// sgwz and sgindex drive its drawing.
									GameInfo.f[1] = 0;
									GameInfo.sgwz = 1;
									GameInfo.sgindex = GameInfo.ZzType;
									GameInfo.sgdh = true;
									GameInfo.zzbl = 1.0f;
									sgzw = 0;
									selected = 0;
									Sound.Instance().sg();
									if (GameInfo.Xin == 5) {

										tankuang = true;
										msg = "收获的小麦可以到饲料厂加工成鸡饲料，让我们去看看吧！";
										GameInfo.Xin = 6;
									}

								}
							}
						} else {

							// Tutorial step 4 ripens the field for free.
							if (GameInfo.Xin == 4) {

								GameInfo.ZzDate = 0;
								GameInfo.ZzState = 3;
								SaveWork saveWork = new SaveWork();
								saveWork.start(0);
								if (GameInfo.Xin == 4) {
									tankuang = true;
									msg = "看吧，现在可以收获了！";
									GameInfo.Xin = 5;
								}

							} else {
								// Charges the zs last computed in paint; if that is not enough,
								// the purchase prompt images are loaded on demand.
								if (GameInfo.ZhuanSi >= zs) {
									GameInfo.ZhuanSi = GameInfo.ZhuanSi - zs;
									GameInfo.ZzDate = 0;
									GameInfo.ZzState = 3;
									SaveWork saveWork = new SaveWork();
									saveWork.start(0);
								} else {
									tk = Image.createImage("assets/dj/tk.png");
									tb = Image.createImage("assets/dj/1.png");
									qd2 = Image.createImage("assets/dj/qd.png");
									qx2 = Image.createImage("assets/dj/qx.png");
									tkb = true;
								}
							}

						}
					}
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void Update() {
		timejishi++;

		// Plots shrink in a cascade: f falls by 10 per frame, and the loop returns while a plot is
		// still above 50, so plot 1 starts only once plot 0 reaches 50. When the last plot reaches
		// 0, everything resets and the animation stops.
		if (GameInfo.zzdh) {
			for (int i = 0; i <= GameInfo.ZZ; i++) {
				if (GameInfo.f[i] > 0) {
					GameInfo.zzf[i] = (float) (GameInfo.zzf[i] - 0.1);
					GameInfo.f[i] = GameInfo.f[i] - 10;
					if (GameInfo.f[i] > 50) {
						return;
					}
				}
				if (GameInfo.f[i] <= 0 && i == GameInfo.ZZ) {
					for (int z = 0; z <= GameInfo.ZZ; z++) {
						GameInfo.f[z] = 80;
						GameInfo.zzf[z] = 0.8f;

					}
					GameInfo.zzdh = false;
				}
			}
		}

		// While growing, every fifth tick each sprite walks 13 steps one way on frames 0 to 7 (x
		// +2, y -1 per step), then walks back on frames 8 to 15.
		if (GameInfo.ZzState > -1 && GameInfo.ZzState < 3) {
			if (timejishi % 5 == 0) {
				// Uses an exclusive bound, unlike the other loops over ZZ.
				for (int i = 0; i < GameInfo.ZZ; i++) {
					if (GameInfo.nmb[i]) {
						if (GameInfo.nmindex[i] < 7) {
							GameInfo.nmindex[i] = GameInfo.nmindex[i] + 1;
						} else {
							GameInfo.nmindex[i] = 0;
						}
						if (GameInfo.nmjlx[i] < 26) {
							GameInfo.nmjlx[i] = GameInfo.nmjlx[i] + 2;
							GameInfo.nmjly[i] = GameInfo.nmjly[i] - 1;
						} else {
							GameInfo.nmb[i] = false;
							GameInfo.nmindex[i] = 8;

						}

					} else {
						if (GameInfo.nmindex[i] < 15) {
							GameInfo.nmindex[i] = GameInfo.nmindex[i] + 1;
						} else {
							GameInfo.nmindex[i] = 8;
						}
						if (GameInfo.nmjlx[i] > 0) {
							GameInfo.nmjlx[i] = GameInfo.nmjlx[i] - 2;
							GameInfo.nmjly[i] = GameInfo.nmjly[i] + 1;
						} else {
							GameInfo.nmb[i] = true;
							GameInfo.nmindex[i] = 0;
						}
					}
				}
			}
		}

		// The reverse cascade: a plot grows by 10 per frame, and while it is below 30 it keeps the
		// next plot at 0 and advances sgwz before returning. Once the last plot is back to 80, all
		// plots and the crop state are cleared.
		if (GameInfo.sgdh) {
			for (int i = 0; i <= GameInfo.ZZ; i++) {
				if (GameInfo.f[i] < 80) {
					GameInfo.zzf[i] = (float) (GameInfo.zzf[i] - 0.1);
					GameInfo.f[i] = GameInfo.f[i] + 10;
					if (GameInfo.f[i] < 30) {

						GameInfo.f[i + 1] = 0;
						GameInfo.sgwz = GameInfo.sgwz + 1;
						return;
					}
				}
				if (GameInfo.f[i] == 80 && i == GameInfo.ZZ) {
					for (int z = 0; z <= GameInfo.ZZ; z++) {
						GameInfo.f[z] = 0;
						GameInfo.zzf[z] = 0.8f;

					}
					GameInfo.ZzType = -1;
					GameInfo.ZzState = -1;
					GameInfo.ZZCZ = 0;
					GameInfo.sgdh = false;
				}
			}
		}

	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Shifts x left 5 pixels per extra digit, so for x 620 and a value of 123 it returns 610.
	 */
	public int getX(int x, int sum) {
		int lengthe = (sum + "").length();
		return x - (lengthe - 1) * 5;
	}

	// Countdown label drawn over a planted plot
	public void djs(Graphics g, int x, int y) {
		// A value of utils.getDate(1) above 100 picks the wider background and wider spacing for
		// the two numbers.
		if (utils.getDate(1) > 100) {
			g.drawImage(StaticData.sj2, x, y);
			StaticData.sumsp2.drawString(g, utils.getDate(1) + "", getX(x + 30, utils.getDate(1)), y + 7);
			StaticData.sumsp2.drawString(g, utils.getDate(2) + "", getX(x + 80, utils.getDate(2)), y + 7);

		} else {
			g.drawImage(StaticData.sj3, x, y);
			StaticData.sumsp2.drawString(g, utils.getDate(1) + "", getX(x + 22, utils.getDate(1)), y + 7);
			StaticData.sumsp2.drawString(g, utils.getDate(2) + "", getX(x + 55, utils.getDate(2)), y + 7);
		}
	}
}

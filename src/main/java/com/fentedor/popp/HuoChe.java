/*
 * Runs a screen with three rows of cars: each car asks for a product, the player loads them, and
 * the row leaves, counts down, returns with cargo to unload, and then comes back with new
 * requests. Each row's phase lives in GameInfo.HCnSt, and the per-car arrays also live in
 * GameInfo: HCn holds the requested product code and HCYn holds the loaded state. KeyDown starts
 * the actions, and Update advances the slide and scale animations frame by frame. The animation
 * ends flip state through yz, goyz and the kcN flags. paint reads the same fields and calls djs,
 * which can also move a row out of its countdown.
 */
package com.fentedor.popp;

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

public class HuoChe extends IPopping {
	/**
	 * These images are loaded once in LoadLocal; tk, tb, qd2 and qx2 are only created when a
	 * ZhuanSi shortage opens the tkb dialog.
	 */
	private Image bg1, bj2, bj3, fh, js, jsan, hct, lz, cx, gd, gz, qd, sj, gou, fhcx, tkbg, tbg, zhuangh, wjsbg, wjs,
			mucai, tk, t1, qx, xx;
	Image qd2, qx2, tb;
	public CallBack callBack;
	/**
	 * 1-based cursor over the cars of the selected row, kept between 1 and that row's car count by
	 * keys 13 and 14.
	 */
	public int index = 1;
	/**
	 * Selected row, 1 to 3; it picks which HCn/HCYn arrays and which hcNx/hcNj the keys and
	 * animations use.
	 */
	public int xz = 1;
	Utils utils = new Utils();
	/**
	 * Selected dialog button, 0 for the first and 1 for the second; each dialog's cursor x is
	 * derived from it.
	 */
	int tkindex = 0;
	/**
	 * Cost computed when a countdown dialog opens and charged from GameInfo.ZhuanSi on confirm.
	 */
	int jszs = 0;
	String msg = "";
	/**
	 * A message dialog showing msg is open; key 15 answers it instead of acting on a car.
	 */
	boolean tankuang = false;
	boolean kongzhi = true;
	/**
	 * Unload animation running: the mucai image shrinks and rises from the cursor car; all keys
	 * are ignored while it or zhuang is set.
	 */
	boolean shou = false;
	/**
	 * Load animation running: zhuangh grows from 0.1 to full scale, and when it finishes Update
	 * writes the car's loaded state.
	 */
	boolean zhuang = false;
	ImgText jsp, sumsp;
	/**
	 * Scale shared by the shou and zhuang animations, stepped by 0.1 per Update.
	 */
	float beil = 1f;
	/**
	 * Vertical offset of the animated image; weix is its horizontal offset during loading.
	 */
	int weiyi = 0;
	int weix = 0;
	int xuanz = 0;
	/**
	 * Car counts per row, copied from GameInfo.HCnCF; the loops over HCn/HCYn in yz and goyz stop
	 * at these.
	 */
	int hc1j = 0;
	int hc2j = 0;
	int hc3j = 0;
	/**
	 * Row x positions, which Update slides 40 pixels per frame; while loading they anchor the
	 * train directly, while unloading the drawn x is shifted left by (cars+1)*143+206.
	 */
	int hc1x = 40;
	int hc2x = 40;
	int hc3x = 40;
	/**
	 * Departure animation per row: 0 means none, 1 slides left until x <= -800 and then sets the
	 * state to 1, and 2 slides right until x >= 2200 and then re-enters at 1140 in state 0.
	 */
	int kc1 = 0;
	int kc2 = 0;
	int kc3 = 0;
	/**
	 * Shortage dialog is shown; it takes over the arrow keys and hides the car cursor.
	 */
	boolean tkb = false;
	/**
	 * Static frame counter incremented once per Update.
	 */
	public static int timejishi = 0;

	@Override
	public void LoadLocal() {
		bg1 = Image.createImage("assets/hc/3.png");
		bj2 = Image.createImage("assets/hc/5.png");
		bj3 = Image.createImage("assets/hc/6.png");
		gd = Image.createImage("assets/hc/4.png");
		xx = Image.createImage("assets/hc/zs.png");
		sumsp = new ImgText(Image.createImage("assets/hc/13.png"), "0123456789x");
		jsp = new ImgText(Image.createImage("assets/hc/17.png"), "0123456789");
		wjsbg = Image.createImage("assets/hc/6.png");
		wjs = Image.createImage("assets/hc/7.png");
		jsan = Image.createImage("assets/hc/1.png");
		hct = Image.createImage("assets/hc/8.png");
		lz = Image.createImage("assets/hc/9.png");
		cx = Image.createImage("assets/hc/10.png");
		gz = Image.createImage("assets/hc/11.png");
		gou = Image.createImage("assets/hc/12.png");
		fhcx = Image.createImage("assets/hc/14.png");
		mucai = Image.createImage("assets/hc/15.png");
		fh = Image.createImage("assets/hc/2.png");
		js = Image.createImage("assets/hc/1.png");
		sj = Image.createImage("assets/hc/16.png");
		tkbg = Image.createImage("assets/tk/bg.png");
		qd = Image.createImage("assets/tk/2.png");
		tbg = Image.createImage("assets/tk/4.png");
		t1 = Image.createImage("assets/tk/1.png");
		qx = Image.createImage("assets/tk/3.png");
		add(new Mask());
		// Rows start with the saved car counts; for state 0 the x is set off-screen at 1140 so
		// Update slides the row in.
		hc1j = GameInfo.HC1CF;
		hc2j = GameInfo.HC2CF;
		hc3j = GameInfo.HC3CF;
		if (GameInfo.HC1St == 2) {
			hc1x = 40;
		} else if (GameInfo.HC1St == 0) {
			hc1x = 1140;
		}
		if (GameInfo.HC2St == 2) {
			hc2x = 40;
		} else if (GameInfo.HC2St == 0) {
			hc2x = 1140;
		}
		if (GameInfo.HC3St == 2) {
			hc3x = 40;
		} else if (GameInfo.HC3St == 0) {
			hc3x = 1140;
		}
		// A first request value of 100 in a row makes getHC generate a fresh request list for it.
		if (GameInfo.HC1[0] == 100) {
			getHC(1);
		}
		if (GameInfo.HC2[0] == 100) {
			getHC(2);
		}
		if (GameInfo.HC3[0] == 100) {
			getHC(3);
		}
		// Tutorial step 28 opens the first instruction dialog; key 15 advances it to step 29.
		if (GameInfo.Xin == 28) {
			tankuang = true;
			msg = "把需要的产品装上火车就可以了。";
		}
		for (int i = 0; i < 100; i++) {
			System.out.println((int) (Math.random() * 12));
		}
		Sound.Instance().hcks();
	}

	@Override
	public void paint(Graphics g) {
		// Row backgrounds are drawn at y 125, 308 and 491; each row's content below uses the
		// matching base y of 162, 345 and 528.
		g.drawImage(bj2, 35, 125);
		g.drawImage(bj2, 35, 308);
		g.drawImage(bj2, 35, 491);
		g.getCanvas().save();
		// Clips to the rectangle given by (35,100,1225,700) so cars sliding in or out are cut at
		// the track edges; restore below removes the clip before the frame image bg1.
		g.getCanvas().clipRect(35, 100, 1225, 700);
		// State 1 shows a countdown as mm:ss digits from djs; djs may switch the row to state 2
		// during this paint.
		if (GameInfo.HC1St == 1) {
			g.drawImage(sj, 150, 162);
			jsp.drawString(g, String.valueOf(djs(1, 1)), 535, 190);
			jsp.drawString(g, String.valueOf(djs(2, 1)), 600, 190);
			jsp.drawString(g, String.valueOf(djs(3, 1)), 682, 190);
			jsp.drawString(g, String.valueOf(djs(4, 1)), 740, 190);
			g.drawImage(fh, 950, 175);
		} else if (GameInfo.HC1St == 2) {
			// Unload phase: the x passed is shifted by (cars+1)*143+206, so for 3 cars at hc1x=40
			// the train starts at x=-738 and Update slides it right.
			hhfh(g, hc1j, hc1x - ((hc1j + 1) * 143 + 206), 162, 1);
			if (shou && xz == 1) {
				g.drawBitmap(utils.scaleImage(mucai, beil, beil),
						(hc1x - ((hc1j + 1) * 143 + 206)) + 82 + index * 143, 207 - weiyi);
			}
		} else {
			// Loading phase: the train is drawn at hc1x, and the growing product image tracks the
			// cursor car, offset by weix.
			hhc(g, hc1j, hc1x, 162, 1);
			if (zhuang && xz == 1) {
				g.drawBitmap(utils.scaleImage(zhuangh, beil, beil), (hc1x + 132) + index * 143 - weix, weiyi + 120);
			}
		}
		// Rows 2 and 3 have an extra state -1 that draws the wjs panel and a button in place of a
		// train.
		if (GameInfo.HC2St == -1) {
			g.drawImage(wjsbg, 35, 308);
			g.drawImage(wjs, 400, 350);
			g.drawImage(jsan, 950, 360);
		} else if (GameInfo.HC2St == 1) {
			g.drawImage(sj, 150, 345);
			jsp.drawString(g, String.valueOf(djs(1, 2)), 535, 373);
			jsp.drawString(g, String.valueOf(djs(2, 2)), 600, 373);
			jsp.drawString(g, String.valueOf(djs(3, 2)), 682, 373);
			jsp.drawString(g, String.valueOf(djs(4, 2)), 740, 373);
			g.drawImage(fh, 950, 353);
		} else if (GameInfo.HC2St == 2) {
			hhfh(g, hc2j, hc2x - ((hc2j + 1) * 143 + 206), 345, 2);
			if (shou && xz == 2) {
				g.drawBitmap(utils.scaleImage(mucai, beil, beil),
						(hc2x - ((hc2j + 1) * 143 + 206)) + 82 + index * 143, 390 - weiyi);
			}
		} else {
			hhc(g, hc2j, hc2x, 345, 2);
			if (zhuang && xz == 2) {
				g.drawBitmap(utils.scaleImage(zhuangh, beil, beil), (hc2x + 132) + index * 143 - weix, weiyi + 300);
			}
		}
		if (GameInfo.HC3St == -1) {
			g.drawImage(wjsbg, 35, 491);
			g.drawImage(wjs, 400, 533);
			g.drawImage(jsan, 950, 543);
		} else if (GameInfo.HC3St == 1) {
			g.drawImage(sj, 150, 528);
			jsp.drawString(g, String.valueOf(djs(1, 3)), 535, 556);
			jsp.drawString(g, String.valueOf(djs(2, 3)), 600, 556);
			jsp.drawString(g, String.valueOf(djs(3, 3)), 682, 556);
			jsp.drawString(g, String.valueOf(djs(4, 3)), 740, 556);
			g.drawImage(fh, 950, 531);
		} else if (GameInfo.HC3St == 2) {
			hhfh(g, hc3j, hc3x - ((hc3j + 1) * 143 + 206), 528, 3);
			if (shou && xz == 3) {
				g.drawBitmap(utils.scaleImage(mucai, beil, beil),
						(hc3x - ((hc3j + 1) * 143 + 206)) + 82 + index * 143, 573 - weiyi);
			}
		} else {
			hhc(g, hc3j, hc3x, 528, 3);
			if (zhuang && xz == 3) {
				g.drawBitmap(utils.scaleImage(zhuangh, beil, beil), (hc3x + 132) + index * 143 - weix, weiyi + 475);
			}
		}
		g.drawImage(gd, 40, 293);
		g.drawImage(gd, 40, 476);
		g.drawImage(gd, 40, 659);
		// The cursor goes to the button at x 1050 when the row is away, departing (kcN == 1) or in
		// state -1; otherwise it goes to the car at index, using the same x formula as the row's
		// current drawing.
		if (!tkb) {
			if (xz == 1) {
				if (GameInfo.HC1St == 1 || kc1 == 1) {
					// For row 1 the button cursor is hidden while a message dialog is open; the
					// dialog draws its own cursor.
					if (!tankuang) {
						utils.draw(g, 1050, 200);
					}
				} else {
					if (GameInfo.HC1St == 2) {
						utils.draw(g, (hc1x - ((hc1j + 1) * 143 + 206)) + 130 + index * 143, 230);
					} else {
						utils.draw(g, (hc1x + 130) + index * 143, 230);
					}
				}
			} else if (xz == 2) {
				if (GameInfo.HC2St == 1 || kc2 == 1 || GameInfo.HC2St == -1) {
					utils.draw(g, 1050, 383);
				} else {
					if (GameInfo.HC2St == 2) {
						utils.draw(g, (hc2x - ((hc2j + 1) * 143 + 206)) + 130 + index * 143, 413);
					} else {
						utils.draw(g, (hc2x + 130) + index * 143, 413);
					}
				}
			} else if (xz == 3) {
				if (GameInfo.HC3St == 1 || kc3 == 1 || GameInfo.HC3St == -1) {
					utils.draw(g, 1050, 566);
				} else {
					if (GameInfo.HC3St == 2) {
						utils.draw(g, (hc3x - ((hc3j + 1) * 143 + 206)) + 130 + index * 143, 596);
					} else {
						utils.draw(g, (hc3x + 130) + index * 143, 596);
					}
				}
			}
		}
		g.getCanvas().restore();
		g.drawImage(bg1, 19, 15);
		// The shortage dialog wins over the message dialog; its two buttons are 275 pixels apart.
		if (tkb) {
			g.drawImage(tk, 310, 110);
			g.drawImage(qd2, 425, 475);
			g.drawImage(qx2, 700, 475);
			g.drawImage(tb, 590, 340);
			utils.draw(g, tkindex * 275 + 500, 500);
		} else if (tankuang) {
			// Steps below 100 use the tutorial layout with a single button; msg is split after 28
			// characters onto two lines.
			if (GameInfo.Xin < 100) {
				g.setFont(25);
				g.setColor(0, 0, 0);
				g.drawImage(tkbg, 125, 50);
				if (msg.length() > 28) {
					g.drawString(msg.substring(0, 28), 300, 100, 20);
					g.drawString(msg.substring(28), 300, 130, 20);
				} else {
					g.drawString(msg, 300, 100, 20);
				}
				g.drawImage(qd, 850, 225);
				utils.drawtk(g, tkindex * 250 + 900, 260);
			} else {
				g.setFont(25);
				g.setColor(0, 0, 0);
				g.drawImage(tbg, 125, 50);
				g.drawImage(t1, 75, 250);
				g.drawString(msg, 400, 200, 20);
				g.drawImage(qd, 650, 500);
				g.drawImage(qx, 900, 500);
				utils.draw(g, tkindex * 250 + 700, 550);
			}
		}
		Utils.msg(g);
	}

	@Override
	public void KeyDown(int KeyValue) {
		// All keys are ignored during a load or unload animation, so index and xz cannot change
		// before Update reads them to finish the animation.
		if (!zhuang && !shou) {
			switch (KeyValue) {
			case 10:
				// Key 10 leaves only when the tutorial is done and no row is mid-departure; it
				// saves with SaveWork, closes the popup and fires the callback once, clearing it.
				if (GameInfo.Xin >= 100 && kc1 == 0 && kc2 == 0 && kc3 == 0) {
					SaveWork saveWork = new SaveWork();
					saveWork.start(0);
					exitPopping();
					if (callBack != null) {
						callBack.callback();
						callBack = null;
					}
				}
				break;
			// Keys 11 and 12 change row and reset index to the new row's last car, reloading its
			// car count from GameInfo; key 12 only works at step 100 exactly.
			case 11:
				Sound.Instance().qh();
				if (!tkb) {
					if (xz > 1) {
						xz -= 1;
						if (xz == 1) {
							hc1j = GameInfo.HC1CF;
							index = hc1j;
						} else if (xz == 2) {
							hc2j = GameInfo.HC2CF;
							index = hc2j;
						} else if (xz == 3) {
							hc3j = GameInfo.HC3CF;
							index = hc3j;
						}
					}
				}
				break;
			case 12:
				Sound.Instance().qh();
				if (!tkb) {
					if (GameInfo.Xin == 100) {
						if (xz < 3) {
							xz += 1;
							if (xz == 1) {
								hc1j = GameInfo.HC1CF;
								index = hc1j;
							} else if (xz == 2) {
								hc2j = GameInfo.HC2CF;
								index = hc2j;
							} else if (xz == 3) {
								hc3j = GameInfo.HC3CF;
								index = hc3j;
							}
						}
					}
				}
				break;
			case 13:
				Sound.Instance().qh();
				if (tkb) {
					tkindex = 0;
				} else if (tankuang) {
					tkindex = 0;
				} else {
					if (index > 1) {
						index -= 1;
					}
				}
				break;
			case 14:
				Sound.Instance().qh();
				if (tkb) {
					tkindex = 1;
				} else if (tankuang && GameInfo.Xin > 30) {
					tkindex = 1;
				} else {
					if (xz == 1) {
						if (index < hc1j) {
							index += 1;
						}
					} else if (xz == 2) {
						if (index < hc2j) {
							index += 1;
						}
					} else if (xz == 3) {
						if (index < hc3j) {
							index += 1;
						}
					}
				}
				break;
			case 15:
				// Tutorial steps 28, 30 and 31 consume the confirm key; step 31 grants 500
				// ZhuanSi, sets step 99 and closes the screen.
				if (GameInfo.Xin < 100) {
					if (GameInfo.Xin == 28) {
						GameInfo.Xin = 29;
						tankuang = false;
						break;
					} else if (GameInfo.Xin == 30) {
						msg = "看你气质非凡，想必能成大事。这是我的钻石，全给你了，我会常来看你的！";
						tankuang = true;
						GameInfo.Xin = 31;
						break;
					} else if (GameInfo.Xin == 31) {
						tankuang = false;
						GameInfo.Xin = 99;
						GameInfo.ZhuanSi += 500;
						exitPopping();
						if (callBack != null) {
							callBack.callback();
							callBack = null;
						}
						break;
					}
				}
				// Shortage dialog: the first button calls Shop.shop(17, 0), the second shows the
				// Utils message; either way the dialog closes.
				if (tkb) {
					if (tkindex == 0) {
						new Shop().shop(17, 0);
					} else {
						Utils.msgs = "钻石不足，无法加速";
						Utils.hdbool = true;
					}
					tkb = false;
				} else {
					if (xz == 1) {
						// State 1 takes two presses: the first opens a dialog with the cost, the
						// second, on button 0, pays and returns the row at once with all seven
						// cars carrying cargo (10), or opens the shortage dialog when ZhuanSi is
						// too low.
						if (GameInfo.HC1St == 1) {
							if (tankuang) {
								if (tkindex == 0) {
									if (GameInfo.ZhuanSi >= jszs) {
										GameInfo.HC1St = 2;
										for (int i = 0; i < 7; i++) {
											GameInfo.HCY1[i] = 10;
										}
										GameInfo.ZhuanSi -= jszs;
										Sound.Instance().hcjz();
									} else {
										tankuang = false;
										tk = Image.createImage("assets/dj/tk.png");
										tb = Image.createImage("assets/dj/1.png");
										qd2 = Image.createImage("assets/dj/qd.png");
										qx2 = Image.createImage("assets/dj/qx.png");
										tkb = true;
									}
								}
								tankuang = false;
							} else {
								tankuang = true;
								// Cost is one unit per started 100 seconds left of the 1800-second
								// trip, e.g. 300 s elapsed leaves 1500, and 1500/100+1 = 16.
								long sjc = ((new Date().getTime()) - GameInfo.HC1Date) / 1000;
								int js = (int) (1800 - sjc);
								jszs = (js / 100) + 1;
								msg = "立即返回需要钻石" + jszs + "颗";
							}
						} else if (GameInfo.HC1St == 2) {
							// Unloading: a car with cargo (10) becomes empty (-1), adds 2 MuCai
							// and starts the shou animation; goyz then checks whether the whole
							// row is empty.
							if (GameInfo.HCY1[index - 1] == 10) {
								GameInfo.HCY1[index - 1] = -1;
								GameInfo.MuCai += 2;
								shou = true;
								beil = 1f;
								weiyi = 0;
							}
							goyz(1);
						} else {
							// Tutorial step 29 loads the car with a yJg image chosen by the
							// requested code plus 5 and takes no stock, but only for empty cars.
							if (GameInfo.Xin == 29) {
								if (GameInfo.HCY1[index - 1] == -1) {
									zhuangh = Image
											.createImage("assets/yJg/" + (GameInfo.HC1[index - 1] + 5) + ".png");
									zhuang = true;
									beil = 0.1f;
									weix = 0;
									weiyi = 0;
								}
								break;
							} else {
								// Only empty cars (-1) can be loaded; getzh charges two units of
								// stock, and the message is shown only when stock is short.
								if (GameInfo.HCY1[index - 1] == -1 && !getzh()) {
									Utils.hdbool = true;
									Utils.msgs = "成品不足，快去加工吧！";
								}
							}
						}
					} else if (xz == 2) {
						// Confirm in state -1 asks first, then on button 0 calls Shop.shop(24, 0),
						// places the row off-screen and generates its requests; the row's state
						// itself is not changed here.
						if (GameInfo.HC2St == -1) {
							if (tankuang) {
								if (tkindex == 0) {
									Sound.Instance().hcks();
									new Shop().shop(24, 0);
									hc2x = 1140;
									index = 1;
									getHC(2);
								}
								tankuang = false;
							} else {
								tankuang = true;
								tkindex = 0;
								msg = "解锁需要20元,是否确定！";
							}
						} else if (GameInfo.HC2St == 1) {
							if (tankuang) {
								if (tkindex == 0) {
									if (GameInfo.ZhuanSi >= jszs) {
										GameInfo.HC2St = 2;
										for (int i = 0; i < 7; i++) {
											GameInfo.HCY2[i] = 10;
										}
										GameInfo.ZhuanSi -= jszs;
										Sound.Instance().hcjz();
									} else {
										tankuang = false;
										tk = Image.createImage("assets/dj/tk.png");
										tb = Image.createImage("assets/dj/1.png");
										qd2 = Image.createImage("assets/dj/qd.png");
										qx2 = Image.createImage("assets/dj/qx.png");
										tkb = true;
									}
								}
								tankuang = false;
							} else {
								tankuang = true;
								long sjc = ((new Date().getTime()) - GameInfo.HC2Date) / 1000;
								int js = (int) (1800 - sjc);
								jszs = (js / 100) + 1;
								msg = "立即返回需要钻石" + jszs + "颗";
							}
						} else if (GameInfo.HC2St == 2) {
							if (GameInfo.HCY2[index - 1] == 10) {
								GameInfo.HCY2[index - 1] = -1;
								GameInfo.MuCai += 2;
								shou = true;
								beil = 1f;
								weiyi = 0;
							}
							goyz(2);
						} else {
							if (GameInfo.HCY2[index - 1] == -1 && !getzh()) {
								Utils.hdbool = true;
								Utils.msgs = "成品不足，快去加工吧！";
							}
						}
					} else if (xz == 3) {
						if (GameInfo.HC3St == -1) {
							if (tankuang) {
								if (tkindex == 0) {
									Sound.Instance().hcks();
									new Shop().shop(25, 0);
									index = 1;
									hc3x = 1140;
									getHC(3);
								}
								tankuang = false;
							} else {
								tankuang = true;
								tkindex = 0;
								msg = "解锁需要20元,是否确定！";
							}
						} else if (GameInfo.HC3St == 1) {
							if (tankuang) {
								if (tkindex == 0) {
									if (GameInfo.ZhuanSi >= jszs) {
										GameInfo.HC3St = 2;
										for (int i = 0; i < 7; i++) {
											GameInfo.HCY3[i] = 10;
										}
										GameInfo.ZhuanSi -= jszs;
										Sound.Instance().hcjz();
									} else {
										tankuang = false;
										tk = Image.createImage("assets/dj/tk.png");
										tb = Image.createImage("assets/dj/1.png");
										qd2 = Image.createImage("assets/dj/qd.png");
										qx2 = Image.createImage("assets/dj/qx.png");
										tkb = true;
									}
								}
								tankuang = false;
							} else {
								tankuang = true;
								long sjc = ((new Date().getTime()) - GameInfo.HC3Date) / 1000;
								int js = (int) (1800 - sjc);
								jszs = (js / 100) + 1;
								msg = "立即返回需要钻石" + jszs + "颗";
							}
						} else if (GameInfo.HC3St == 2) {
							if (GameInfo.HCY3[index - 1] == 10) {
								GameInfo.HCY3[index - 1] = -1;
								GameInfo.MuCai += 2;
								shou = true;
								beil = 1f;
								weiyi = 0;
							}
							goyz(3);
						} else {
							if (GameInfo.HCY3[index - 1] == -1 && !getzh()) {
								Utils.hdbool = true;
								Utils.msgs = "成品不足，快去加工吧！";
							}
						}
					}
				}
				break;
			}
		}
	}

	@Override
	public void Update() {
		// Each row moves on its own: state 0 slides left to its stop, state 2 slides right to its
		// stop, and the kcN flags push it fully off-screen.
		timejishi += 1;
		if (GameInfo.HC1St == 0) {
			// Stop for an arriving row is (7-cars)*71+40, e.g. 5 cars gives 182, and from 1140 in
			// steps of 40 it halts at 180.
			if (hc1x > (7 - hc1j) * 71 + 40) {
				hc1x -= 40;
			}
		} else if (GameInfo.HC1St == 2) {
			// Unloading row slides right until hc1x >= 1200-(7-cars)*71; for 3 cars that is 916,
			// reached at 920 from 40.
			if (hc1x < 1200 - (7 - hc1j) * 71) {
				hc1x += 40;
			}
		}
		if (kc1 == 1) {
			if (hc1x > -800) {
				hc1x -= 40;
			} else {
				GameInfo.HC1St = 1;
				kc1 = 0;
			}
		} else if (kc1 == 2) {
			if (hc1x < 2200) {
				hc1x += 40;
			} else {
				hc1x = 1140;
				GameInfo.HC1St = 0;
				kc1 = 0;
			}
		}
		if (GameInfo.HC2St == 0) {
			if (hc2x > (7 - hc2j) * 71 + 40) {
				hc2x -= 40;
			}
		} else if (GameInfo.HC2St == 2) {
			if (hc2x < 1200 - (7 - hc2j) * 71) {
				hc2x += 40;
			}
		}
		if (kc2 == 1) {
			if (hc2x > -800) {
				hc2x -= 40;
			} else {
				GameInfo.HC2St = 1;
				kc2 = 0;
			}
		} else if (kc2 == 2) {
			if (hc2x < 2200) {
				hc2x += 40;
			} else {
				hc2x = 1140;
				GameInfo.HC2St = 0;
				kc2 = 0;
			}
		}
		if (GameInfo.HC3St == 0) {
			if (hc3x > (7 - hc3j) * 71 + 40) {
				hc3x -= 40;
			}
		} else if (GameInfo.HC3St == 2) {
			if (hc3x < 1200 - (7 - hc3j) * 71) {
				hc3x += 40;
			}
		}
		if (kc3 == 1) {
			if (hc3x > -800) {
				hc3x -= 40;
			} else {
				GameInfo.HC3St = 1;
				kc3 = 0;
			}
		} else if (kc3 == 2) {
			if (hc3x < 2200) {
				hc3x += 40;
			} else {
				hc3x = 1140;
				GameInfo.HC3St = 0;
				kc3 = 0;
			}
		}
		// Unload animation: scale falls 1.0 to about 0.1 over about nine frames while the image
		// rises 5 pixels per frame.
		if (shou) {
			if (beil > 0.1) {
				beil -= 0.1;
				weiyi += 5;
			} else {
				shou = false;
			}
		}
		// Load animation: after about nine frames the cursor car is marked as holding its
		// requested product, and yz may send the row off; this needs xz and index unchanged, which
		// the KeyDown guard ensures.
		if (zhuang) {
			if (beil < 1.0f) {
				beil += 0.1;
				weiyi += 8;
				weix += 5;
			} else {
				zhuang = false;
				weiyi = 0;
				weix = 0;
				if (xz == 1) {
					GameInfo.HCY1[index - 1] = GameInfo.HC1[index - 1];
					yz(1);
				} else if (xz == 2) {
					GameInfo.HCY2[index - 1] = GameInfo.HC2[index - 1];
					yz(2);
				} else if (xz == 3) {
					GameInfo.HCY3[index - 1] = GameInfo.HC3[index - 1];
					yz(3);
				}
			}
		}
	}

	public void setCallBack(CallBack callBack1) {
		callBack = callBack1;
	}

	/**
	 * Moves x left 15 pixels for each digit of sum past the first, e.g. sum 123 gives x-30.
	 */
	public int getX(int x, int sum) {
		return x - (String.valueOf(sum).length() - 1) * 15;
	}

	/**
	 * Returns one digit of row xzi's remaining trip time: ind 1 and 2 are the minute tens and
	 * ones, 3 and 4 the second tens and ones, e.g. 1500 s gives 2,5,0,0. It returns 0 when the row
	 * isn't in state 1.
	 */
	public int djs(int ind, int xzi) {
		int i = 0;
		int js = 0;
		if (xzi == 1) {
			if (GameInfo.HC1St == 1) {
				long sjc = ((new Date().getTime()) - GameInfo.HC1Date) / 1000;
				js = (int) (1800 - sjc);
				// Row 1's countdown also advances tutorial step 29 to 30 and opens the next
				// message; this runs from paint.
				if (GameInfo.Xin == 29) {
					msg = "我想你已经学得差不多了，我要回家了！";
					tankuang = true;
					GameInfo.Xin = 30;
				}
				// When time runs out the row returns: state 2, date cleared, all seven cars carry
				// cargo (10), and the game is saved; this runs on each paint call that sees js <=
				// 0 before the state changes.
				if (js <= 0) {
					GameInfo.HC1St = 2;
					GameInfo.HC1Date = 0;
					for (int i1 = 0; i1 < 7; i1++) {
						GameInfo.HCY1[i1] = 10;
					}
					new SaveWork().start(0);
				}
				if (ind == 1) {
					i = js / 60 / 10;
				} else if (ind == 2) {
					i = js / 60 % 10;
				} else if (ind == 3) {
					i = js % 60 / 10;
				} else {
					i = js % 60 % 10;
				}
			}
		} else if (xzi == 2) {
			if (GameInfo.HC2St == 1) {
				long sjc = ((new Date().getTime()) - GameInfo.HC2Date) / 1000;
				js = (int) (1800 - sjc);
				if (js <= 0) {
					GameInfo.HC2St = 2;
					GameInfo.HC2Date = 0;
					for (int i1 = 0; i1 < 7; i1++) {
						GameInfo.HCY2[i1] = 10;
					}
					new SaveWork().start(0);
				}
				if (ind == 1) {
					i = js / 60 / 10;
				} else if (ind == 2) {
					i = js / 60 % 10;
				} else if (ind == 3) {
					i = js % 60 / 10;
				} else {
					i = js % 60 % 10;
				}
			}
		} else {
			if (GameInfo.HC3St == 1) {
				long sjc = ((new Date().getTime()) - GameInfo.HC3Date) / 1000;
				js = (int) (1800 - sjc);
				if (js <= 0) {
					GameInfo.HC3St = 2;
					GameInfo.HC3Date = 0;
					for (int i1 = 0; i1 < 7; i1++) {
						GameInfo.HCY3[i1] = 10;
					}
					new SaveWork().start(0);
				}
				if (ind == 1) {
					i = js / 60 / 10;
				} else if (ind == 2) {
					i = js / 60 % 10;
				} else if (ind == 3) {
					i = js % 60 / 10;
				} else {
					i = js % 60 % 10;
				}
			}
		}
		return i;
	}

	/**
	 * Draws a loading train of jie cars spaced 143 pixels from x+194, and then the hct image at
	 * the front.
	 */
	public void hhc(Graphics g, int jie, int x, int y, int hcind) {
		for (int i = 0; i < jie; i++) {
			g.drawImage(lz, x + 194 + i * 143, y + 95);
			g.drawImage(cx, x + 212 + i * 143, y + 22);
			if (hcind == 1) {
				if (GameInfo.HC1St == 0) {
					// In state 0 a loaded car (HCY equal to HC) shows gz and gou; an unfilled car
					// with a request of 0 or more shows "x2" for the two units getzh takes.
					if (GameInfo.HCY1[i] == GameInfo.HC1[i]) {
						g.drawImage(gz, x + 206 + i * 143, y + 15);
						g.drawImage(gou, x + 240 + i * 143, y + 45);
					} else {
						if (GameInfo.HC1[i] >= 0) {
							sumsp.drawString(g, "x2", x + 265 + i * 143, y + 60);
						}
					}
				}
			} else if (hcind == 2) {
				if (GameInfo.HC2St == 0) {
					if (GameInfo.HCY2[i] == GameInfo.HC2[i]) {
						g.drawImage(gz, x + 206 + i * 143, y + 15);
						g.drawImage(gou, x + 240 + i * 143, y + 45);
					} else {
						if (GameInfo.HC2[i] >= 0) {
							sumsp.drawString(g, "x2", x + 265 + i * 143, y + 60);
						}
					}
				}
			} else if (hcind == 3) {
				if (GameInfo.HC3St == 0) {
					if (GameInfo.HCY3[i] == GameInfo.HC3[i]) {
						g.drawImage(gz, x + 206 + i * 143, y + 15);
						g.drawImage(gou, x + 240 + i * 143, y + 45);
					} else {
						if (GameInfo.HC3[i] >= 0) {
							sumsp.drawString(g, "x2", x + 265 + i * 143, y + 60);
						}
					}
				}
			}
		}
		g.drawImage(hct, x + 4, y);
	}

	/**
	 * Draws an unloading train: cars from x+194 with a mucai image on each car still holding cargo
	 * (10), then hct just after the last car via drawRegion.
	 */
	public void hhfh(Graphics g, int jie, int x, int y, int hcind) {
		for (int i = 0; i < jie; i++) {
			g.drawImage(lz, x + 194 + i * 143, y + 95);
			g.drawImage(fhcx, x + 212 + i * 143, y + 75);
			if (hcind == 1) {
				if (GameInfo.HC1St == 2) {
					if (GameInfo.HCY1[i] == 10) {
						g.drawImage(mucai, x + 225 + i * 143, y + 45);
					}
				}
			} else if (hcind == 2) {
				if (GameInfo.HC2St == 2) {
					if (GameInfo.HCY2[i] == 10) {
						g.drawImage(mucai, x + 225 + i * 143, y + 45);
					}
				}
			} else if (hcind == 3) {
				if (GameInfo.HC3St == 2) {
					if (GameInfo.HCY3[i] == 10) {
						g.drawImage(mucai, x + 225 + i * 143, y + 45);
					}
				}
			}
		}
		g.drawRegion(hct, 2, jie * 143 + (x + 190), y, 20);
	}

	/**
	 * Marks row yind as finished when every car's HCY matches its HC: it starts the kcN=1
	 * departure, adds twice ZW[12+code][1] per car to Gold, and stamps the trip start used by the
	 * 1800-second countdown.
	 */
	public void yz(int yind) {
		boolean b = true;
		if (yind == 1) {
			for (int i = 0; i < hc1j; i++) {
				if (GameInfo.HCY1[i] != GameInfo.HC1[i]) {
					b = false;
				}
			}
		} else if (yind == 2) {
			for (int i = 0; i < hc2j; i++) {
				if (GameInfo.HCY2[i] != GameInfo.HC2[i]) {
					b = false;
				}
			}
		} else if (yind == 3) {
			for (int i = 0; i < hc3j; i++) {
				if (GameInfo.HCY3[i] != GameInfo.HC3[i]) {
					b = false;
				}
			}
		}
		if (b) {
			if (yind == 1) {
				kc1 = 1;
				for (int i = 0; i < hc1j; i++) {
					// E.g. two cars requesting codes 0 and 3 add 2*(ZW[12][1] + ZW[15][1]).
					GameInfo.Gold += GameInfo.ZW[12 + GameInfo.HC1[i]][1] * 2;
				}
				GameInfo.HC1Date = new Date().getTime();
			} else if (yind == 2) {
				kc2 = 1;
				for (int i = 0; i < hc2j; i++) {
					GameInfo.Gold += GameInfo.ZW[12 + GameInfo.HC2[i]][1] * 2;
				}
				GameInfo.HC2Date = new Date().getTime();
			} else if (yind == 3) {
				kc3 = 1;
				for (int i = 0; i < hc3j; i++) {
					GameInfo.Gold += GameInfo.ZW[12 + GameInfo.HC3[i]][1] * 2;
				}
				GameInfo.HC3Date = new Date().getTime();
			}
			Sound.Instance().hcks();
		}
	}

	/**
	 * When every car of row hcind is empty (-1) after unloading, plays hcdt, draws new requests
	 * and starts the kcN=2 exit that brings the row back in state 0.
	 */
	public void goyz(int hcind) {
		boolean b = true;
		if (hcind == 1) {
			for (int i = 0; i < hc1j; i++) {
				if (GameInfo.HCY1[i] != -1) {
					b = false;
				}
			}
		} else if (hcind == 2) {
			for (int i = 0; i < hc2j; i++) {
				if (GameInfo.HCY2[i] != -1) {
					b = false;
				}
			}
		} else if (hcind == 3) {
			for (int i = 0; i < hc3j; i++) {
				if (GameInfo.HCY3[i] != -1) {
					b = false;
				}
			}
		}
		if (b) {
			Sound.Instance().hcdt();
			if (hcind == 1) {
				getHC(1);
				kc1 = 2;
			} else if (hcind == 2) {
				getHC(2);
				kc2 = 2;
			} else if (hcind == 3) {
				getHC(3);
				kc3 = 2;
			}
		}
	}

	/**
	 * Fills the first HCnCF entries of row ind with product codes from getjs on a uniform random
	 * 0..11.
	 */
	public void getHC(int ind) {
		if (ind == 1) {
			for (int i = 0; i < GameInfo.HC1CF; i++) {
				GameInfo.HC1[i] = getjs((int) (Math.random() * 12));
			}
		} else if (ind == 2) {
			for (int i = 0; i < GameInfo.HC2CF; i++) {
				GameInfo.HC2[i] = getjs((int) (Math.random() * 12));
			}
		} else if (ind == 3) {
			for (int i = 0; i < GameInfo.HC3CF; i++) {
				GameInfo.HC3[i] = getjs((int) (Math.random() * 12));
			}
		}
	}

	/**
	 * Takes two units of the product that the car under the cursor asks for (ZWNUM[12 + HCn])
	 * and starts the loading animation. With fewer than two it returns false and leaves stock
	 * untouched. When the animation ends, Update records the car as holding its requested product.
	 */
	public boolean getzh() {
		boolean z = true;
		// The request code picks the stock slot 12 + code, e.g. a request of 3 uses ZWNUM[15] and
		// the image hcimg/15.png.
		int i = 12 + (xz == 1 ? GameInfo.HC1 : xz == 2 ? GameInfo.HC2 : GameInfo.HC3)[index - 1];
		if (GameInfo.ZWNUM[i] >= 2) {
			GameInfo.ZWNUM[i] -= 2;
			zhuangh = Image.createImage("assets/hcimg/" + i + ".png");
			zhuang = true;
			beil = 0.1f;
			weix = 0;
			weiyi = 0;
			return z;
		}
		z = false;
		return z;
	}

	/**
	 * Keeps codes 1, 2, 4, 5, 7, 8, 10 and 11 only when their JSDJ flag (index 0 to 7 in that
	 * order) is 1. Other draws drop to the highest tier, 9, 6, 3 or 0, that both i and RenNum
	 * reach.
	 */
	public int getjs(int i) {
		if (i == 1 && GameInfo.JSDJ[0] == 1) {
			// i stays 1
		} else if (i == 2 && GameInfo.JSDJ[1] == 1) {
			i = 2;
		} else if (i == 4 && GameInfo.JSDJ[2] == 1) {
			i = 4;
		} else if (i == 5 && GameInfo.JSDJ[3] == 1) {
			i = 5;
		} else if (i == 7 && GameInfo.JSDJ[4] == 1) {
			i = 7;
		} else if (i == 8 && GameInfo.JSDJ[5] == 1) {
			i = 8;
		} else if (i == 10 && GameInfo.JSDJ[6] == 1) {
			i = 10;
		} else if (i == 11 && GameInfo.JSDJ[7] == 1) {
			i = 11;
		} else {
			// E.g. i=7 with JSDJ[4] not 1 and RenNum 250 fails the 500 check and returns 6; i=3
			// with RenNum 50 returns 0.
			if (i >= 9 && GameInfo.RenNum >= 500) {
				i = 9;
			} else if (i >= 6 && GameInfo.RenNum >= 200) {
				i = 6;
			} else if (i >= 3 && GameInfo.RenNum >= 80) {
				i = 3;
			} else {
				i = 0;
			}
		}
		return i;
	}
}

/*
 * Runs a scrolling screen of twenty building cards. Cards 0–9 are levelled buildings tracked in
 * GameInfo.FZL (level, -1 when unbuilt), FZSta (0 building, 1 done) and FZDate; cards 10–19 are
 * one-time buildings tracked in ZFLE and ZFLEDate. LoadLocal loads the art and picks the first
 * card still needing work, Update eases the scroll offset hdx toward the selected index, and paint
 * draws cards, costs and the cursor through that offset. KeyDown moves the selection and opens a
 * confirm dialog (tankuang) for a build, upgrade or diamond speed-up; on confirm it spends
 * resources and saves, and a shortage opens a second popup (tkb) that can lead to the shop. Costs,
 * times and gains come from rows of GameInfo.ZHSX.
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

public class RenKo extends IPopping {
	private Image background; // 整体背景图
	private Image progressMarker; // 进度指示标记
	private Image progressTrack; // 进度轨道
	private Image speedUpIcon; // 加速图标
	private Image buildIcon; // 建造图标
	private Image buildingOverlay; // 建筑覆盖效果
	private Image confirmButton; // 确认按钮
	private Image confirmPopupButton; // 弹窗确认按钮
	private Image cancelButton; // 取消按钮
	private Image cancelPopupButton; // 弹窗取消按钮
	private Image upgradeIcon; // 升级图标
	private Image dialogIcon;
	private Image popupTip;
	private Image popupFrame;
	private Image dialogBackground; // 对话框背景
	private Image lockedTile; // 未解锁地块
	private Image unbuiltIcon; // 未建造图标
	/**
	 * Gold and wood cost shown in the confirm dialog, set when the dialog opens.
	 */
	int tkgold = 0;
	int tkmu = 0;
	/**
	 * Selected dialog button: 0 is confirm and 1 is cancel; it also positions the dialog cursor.
	 */
	int tkindex = 0;
	/**
	 * Diamond cost of a speed-up. A value above 0 makes the dialog and its confirm act as a
	 * speed-up rather than a build or upgrade; it is reset to 0 after a paid speed-up.
	 */
	int tkzs = 0;
	/**
	 * Frame counter bumped once per Update; static, so every instance shares it.
	 */
	public static int timejishi = 0;
	/**
	 * Selected card, 0–19. It drives the cursor, the progress marker and the scroll target.
	 */
	public int index = 0;
	int xuanz = 0;
	Utils utils = new Utils();
	/**
	 * Art for the one-time cards 10–19, indexed by card number minus 10.
	 */
	Image[] cardImages = new Image[10];

	/**
	 * Level card art: cardImage1 for unbuilt or stage 0, cardImage2–5 for stages 1–4; stage 5
	 * reuses cardImage5.
	 */
	private Image cardImage1;
	private Image cardImage2;
	private Image cardImage3;
	private Image cardImage4;
	private Image cardImage5;

	/**
	 * Horizontal scroll offset in pixels, 0 or negative, moved by Update in steps of 47.
	 */
	int hdx = 0;
	boolean huandong = true;
	/**
	 * tankuang is the confirm dialog and tkb the shortage popup raised after a failed confirm.
	 * While either is up, left and right pick a button instead of a card.
	 */
	boolean tankuang = false;
	boolean tkb = false;
	public CallBack callBack;
	ImgText sumsp;
	ImgText goldsp;
	ImgText goldsp2;
	Shop shop = new Shop();
	/**
	 * Kind of shortage popup: 1 for diamonds, 4 for gold, 5 for wood, set together with the
	 * matching tip image. Confirming buys shop item sind + 16.
	 */
	int sind = 4;

	@Override
	public void LoadLocal() {
		background = Image.createImage("assets/renko/1.png");
		// Digit strips: sumsp can also render '+'; goldsp draws costs the player can pay and
		// goldsp2 costs they cannot.
		sumsp = new ImgText(Image.createImage("assets/renko/20.png"), "0123456789+");
		goldsp = new ImgText(Image.createImage("assets/renko/21.png"), "0123456789");
		goldsp2 = new ImgText(Image.createImage("assets/renko/211.png"), "0123456789");
		progressTrack = Image.createImage("assets/renko/2.png");
		progressMarker = Image.createImage("assets/renko/3.png");
		lockedTile = Image.createImage("assets/renko/tm.png");
		cardImages[0] = Image.createImage("assets/renko/10.png");
		cardImages[1] = Image.createImage("assets/renko/11.png");
		cardImages[2] = Image.createImage("assets/renko/12.png");
		cardImages[3] = Image.createImage("assets/renko/13.png");
		cardImages[4] = Image.createImage("assets/renko/14.png");
		cardImages[5] = Image.createImage("assets/renko/15.png");
		cardImages[6] = Image.createImage("assets/renko/16.png");
		cardImages[7] = Image.createImage("assets/renko/17.png");
		cardImages[8] = Image.createImage("assets/renko/18.png");
		cardImages[9] = Image.createImage("assets/renko/19.png");
		upgradeIcon = Image.createImage("assets/renko/sj.png");
		buildIcon = Image.createImage("assets/renko/jz.png");
		unbuiltIcon = Image.createImage("assets/renko/wjz.png");
		speedUpIcon = Image.createImage("assets/renko/js.png");
		buildingOverlay = Image.createImage("assets/renko/jzz.png");
		cardImage1 = Image.createImage("assets/renko/5.png");
		cardImage2 = Image.createImage("assets/renko/6.png");
		cardImage3 = Image.createImage("assets/renko/7.png");
		cardImage4 = Image.createImage("assets/renko/8.png");
		cardImage5 = Image.createImage("assets/renko/9.png");
		dialogBackground = Image.createImage("assets/tk/4.png");
		dialogIcon = Image.createImage("assets/tk/1.png");
		confirmButton = Image.createImage("assets/tk/2.png");
		cancelButton = Image.createImage("assets/tk/3.png");
		popupFrame = Image.createImage("assets/dj/tk.png");
		popupTip = Image.createImage("assets/dj/4.png");
		confirmPopupButton = Image.createImage("assets/dj/qd.png");
		cancelPopupButton = Image.createImage("assets/dj/qx.png");
		// Added before the start-card search, because that search's early return ends the method.
		add(new Mask());
		// 自动滑动到未解锁页面
		while (index < 10) {
			// Stops on the first level card that is not both level 5 and finished; e.g. cards 0
			// and 1 at level 5 and done, with card 2 at level 3, gives index 2.
			if (GameInfo.FZL[index] != 5 || GameInfo.FZSta[index] != 1) {
				return;
			}
			index++;
		}
		System.out.println(index);
		// Reached only when all ten level cards are at level 5 and done. It then also skips
		// finished extra cards (ZFLE 1, no pending date), stopping at the last card, 19.
		while (index > 9 && index < 19 && GameInfo.ZFLE[index - 10] == 1 && GameInfo.ZFLEDate[index - 10] == 0) {
			index++;
		}
	}

	@Override
	public void paint(Graphics g){
		g.drawImage(background, 26, 40);// 背景画
		g.drawImage(progressTrack, 60, 600);// 背景画使用到的进度轨道
		// The marker advances 73 px per card but stops at card 15, matching the scroll limit in
		// Update, so cards 16–19 share its last spot.
		if (index <= 15) {
			g.drawImage(progressMarker, 60 + index * 73, 600);
		} else {
			
			g.drawImage(progressMarker, 60+73*15, 600);
		}
		// The clip keeps scrolled cards inside the strip. The save/restore pair and the opposing
		// translate calls must stay matched so the dialogs below draw unshifted.
		g.getCanvas().save();
		g.getCanvas().clipRect(50, 200, 1225, 700);
		g.translate(hdx, 0); // 相对
		// Each card is 235 px wide, so card i sits at x = 50 + i*235 in scrolled space; e.g. card
		// 3 is at 755.
		for (int i = 0; i < 20; i++) {
			if (i < 10) {
				if (GameInfo.FZL[i] > -1) {
					int setik=0;
					// A card under construction is drawn one stage back. A card building to level
					// 3 (FZL 3, FZSta 0) shows stage 2 art and row 2 costs, the row it just paid
					// for; a finished level 3 card shows row 3, its next upgrade cost.
					if (GameInfo.FZSta[i] == 0) {
						setik = GameInfo.FZL[i] - 1;
					}else {
						setik=GameInfo.FZL[i];
					}
					switch (setik) {
					case 1:
						g.drawImage(cardImage2, 50 + i * 235, 200);

						// Column 2 is gold and column 1 is wood, each compared with the player's
						// stock to pick the strip; column 3 is the gain shown after '+'.
						if (GameInfo.ZHSX[1][2] <= GameInfo.Gold) {
							goldsp.drawString(g, GameInfo.ZHSX[1][2] + "", 120 + i * 235, 467);
						} else {
							goldsp2.drawString(g, GameInfo.ZHSX[1][2] + "", 120 + i * 235, 467);
						}
						if (GameInfo.ZHSX[1][1] <= GameInfo.MuCai) {
							goldsp.drawString(g, GameInfo.ZHSX[1][1] + "", 130 + i * 235, 500);
						} else {
							goldsp2.drawString(g, GameInfo.ZHSX[1][1] + "", 130 + i * 235, 500);
						}
						sumsp.drawString(g, "+" + GameInfo.ZHSX[1][3], 150 + i * 235, 420);
						break;
					case 2:
						g.drawImage(cardImage3, 50 + i * 235, 200);
						if (GameInfo.ZHSX[2][2] <= GameInfo.Gold) {
							goldsp.drawString(g, GameInfo.ZHSX[2][2] + "", 120 + i * 235, 467);
						} else {
							goldsp2.drawString(g, GameInfo.ZHSX[2][2] + "", 120 + i * 235, 467);
						}
						if (GameInfo.ZHSX[2][1] <= GameInfo.MuCai) {
							goldsp.drawString(g, GameInfo.ZHSX[2][1] + "", 130 + i * 235, 500);
						} else {
							goldsp2.drawString(g, GameInfo.ZHSX[2][1] + "", 130 + i * 235, 500);
						}
						sumsp.drawString(g, "+" + GameInfo.ZHSX[2][3], 150 + i * 235, 420);
						break;
					case 3:
						g.drawImage(cardImage4, 50 + i * 235, 200);

						if (GameInfo.ZHSX[3][2] <= GameInfo.Gold) {
							goldsp.drawString(g, GameInfo.ZHSX[3][2] + "", 120 + i * 235, 467);
						} else {
							goldsp2.drawString(g, GameInfo.ZHSX[3][2] + "", 120 + i * 235, 467);
						}
						if (GameInfo.ZHSX[3][1] <= GameInfo.MuCai) {
							goldsp.drawString(g, GameInfo.ZHSX[3][1] + "", 130 + i * 235, 500);
						} else {
							goldsp2.drawString(g, GameInfo.ZHSX[3][1] + "", 130 + i * 235, 500);
						}
						sumsp.drawString(g, "+" + GameInfo.ZHSX[3][3], 150 + i * 235, 420);
						break;
					case 4:
						g.drawImage(cardImage5, 50 + i * 235, 200);

						if (GameInfo.ZHSX[4][2] <= GameInfo.Gold) {
							goldsp.drawString(g, GameInfo.ZHSX[4][2] + "", 120 + i * 235, 467);
						} else {
							goldsp2.drawString(g, GameInfo.ZHSX[4][2] + "", 120 + i * 235, 467);
						}
						if (GameInfo.ZHSX[4][1] <= GameInfo.MuCai) {
							goldsp.drawString(g, GameInfo.ZHSX[4][1] + "", 130 + i * 235, 500);
						} else {
							goldsp2.drawString(g, GameInfo.ZHSX[4][1] + "", 130 + i * 235, 500);
						}
						sumsp.drawString(g, "+" + GameInfo.ZHSX[4][3], 150 + i * 235, 420);
						break;
					// Stage 5 shows art only, with no further cost.
					case 5:
						g.drawImage(cardImage5, 50 + i * 235, 200);
						break;
					default:
						g.drawImage(cardImage1, 50 + i * 235, 200);
						break;
					}
					// Shows MAX for a finished card at level 5 or above, the upgrade icon for
					// other finished cards, and the building overlay with the speed-up icon while
					// FZSta is 0.
					if (GameInfo.FZL[i] >= 5 && GameInfo.FZSta[i] != 0) {
							g.drawString("MAX", 150 + i * 235, 470, 20);
					}else if (GameInfo.FZSta[i] > 0) {
						g.drawImage(upgradeIcon, 80 + i * 235, 540);
					} else {
						g.drawImage(buildingOverlay, 50 + i * 235, 200);
						g.drawImage(speedUpIcon, 80 + i * 235, 540);
					}
				} else {
					// Unbuilt: card 0 can always be built, and any other card needs the card to
					// its left above level 0; otherwise it is drawn locked with no costs.
					if (i == 0) {
						g.drawImage(cardImage1, 50 + i * 235, 200);

						(GameInfo.ZHSX[0][2] <= GameInfo.Gold ? goldsp : goldsp2).drawString(g, GameInfo.ZHSX[0][2] + "", 120 + i * 235, 467);
						(GameInfo.ZHSX[0][1] <= GameInfo.MuCai ? goldsp : goldsp2).drawString(g, GameInfo.ZHSX[0][1] + "", 130 + i * 235, 500);
						sumsp.drawString(g, "+" + GameInfo.ZHSX[0][3], 150 + i * 235, 420);

						g.drawImage(buildIcon, 80 + i * 235, 540);
					} else if (GameInfo.FZL[i - 1] > 0) {
						g.drawImage(cardImage1, 50 + i * 235, 200);

						if (GameInfo.ZHSX[0][2] <= GameInfo.Gold) {
							goldsp.drawString(g, GameInfo.ZHSX[0][2] + "", 120 + i * 235, 467);
						} else {
							 goldsp2.drawString(g, GameInfo.ZHSX[0][2] + "", 120 + i * 235, 467);
						}
						if (GameInfo.ZHSX[0][1] <= GameInfo.MuCai) {
							goldsp.drawString(g, GameInfo.ZHSX[0][1] + "", 130 + i * 235, 500);
						} else {
							goldsp2.drawString(g, GameInfo.ZHSX[0][1] + "", 130 + i * 235, 500);
						}
						sumsp.drawString(g, "+" + GameInfo.ZHSX[0][3], 150 + i * 235, 420);
						g.drawImage(buildIcon, 80 + i * 235, 540);
					} else {
						g.drawImage(cardImage1, 50 + i * 235, 200);
						g.drawImage(lockedTile, 50 + i * 235, 200);
						g.drawImage(unbuiltIcon, 80 + i * 235, 540);
					}
				}
			} else {
				// One-time card i uses ZHSX row i - 5, so card 10 reads row 5 and card 19 row 14.
				g.drawImage(cardImages[i - 10], 50 + i * 235, 200);
				sumsp.drawString(g, "+" + GameInfo.ZHSX[i - 5][3], 150 + i * 235, 420);
				// ZFLE -1 means not built yet, so costs and a build icon show. Otherwise MAX
				// shows, plus the building overlay while a start time is stored.
				if (GameInfo.ZFLE[i-10] == -1) {
					if (GameInfo.ZHSX[i - 5][2] <= GameInfo.Gold) {
						goldsp.drawString(g, GameInfo.ZHSX[i - 5][2]+"", 120 + i * 235, 467);
						} else {
							goldsp2.drawString(g, GameInfo.ZHSX[i - 5][2]+"", 120 + i * 235, 467);
						}
						if (GameInfo.ZHSX[i - 5][1] <= GameInfo.MuCai) {
							goldsp.drawString(g, GameInfo.ZHSX[i - 5][1]+"", 130 + i * 235, 500);
						} else {
							goldsp2.drawString(g, GameInfo.ZHSX[i - 5][1]+"", 130 + i * 235, 500);
						}
					g.drawImage(buildIcon, 80 + i * 235, 540);
				}else {
					g.drawString("MAX", 150 + i * 235, 470, 20);
					Log.d("ZFLEDate"+i, GameInfo.ZFLEDate[i-10]+"");
					if (GameInfo.ZFLEDate[i-10] != 0) {
						g.drawImage(buildingOverlay, 50 + i * 235, 200);
						g.drawImage(speedUpIcon, 80 + i * 235, 540);
					}
				}
			}
		}
		// 画手
		if (!tankuang && !tkb) {
			// Drawn in scrolled space, so the cursor follows the selected card; it is hidden while
			// a popup is open.
			utils.draw(g, 150 + index * 235, 550);
		}
		g.translate(-hdx, 0); // 相对
		g.getCanvas().restore();
		// 弹窗
		if (tankuang) {
			g.setFont(25);
			g.setColor(0, 0, 0);
			g.drawImage(dialogBackground, 125, 50);
			g.drawImage(dialogIcon, 75, 250);
			// A tkzs above 0 means the dialog was opened for a speed-up.
			if (tkzs > 0) {
				g.drawString("建筑加速需要钻石"+tkzs+"个！", 440, 200, 20);
			} else {
					g.drawString("建造/升级需要金币"+tkgold+"，木材"+tkmu,400, 200, 20);
			}
			g.drawImage(confirmButton, 650, 500);
			g.drawImage(cancelButton, 900, 500);
			// The cursor sits under confirm (tkindex 0) or cancel (tkindex 1), 250 px apart; the
			// shortage popup below spaces them 275 px apart.
			utils.draw(g, 700 + tkindex * 250, 530);
		}
		if (tkb) {
			g.drawImage(popupFrame, 310, 110);
			g.drawImage(confirmPopupButton, 425, 475);
			g.drawImage(cancelPopupButton, 700, 475);
			g.drawImage(popupTip, 590, 340);
			utils.draw(g, 500 + tkindex * 275, 500);
		}
		Utils.msg(g);
	}

	@Override
	public void KeyDown(int KeyValue) {
		switch (KeyValue) {
		// Back closes the topmost layer first: the shortage popup (posting the shortage message),
		// then the confirm dialog, and only then the screen itself, firing callBack once and
		// clearing it.
		case 10: // 返回
			if (tkb) {
				Utils.msgs = "资源不足，无法升级！";
				Utils.hdbool = true;
				tkb = false;
			} else if (tankuang) {
				tankuang = false;
			} else {
				exitPopping(this);
				if (callBack != null) {
					callBack.callback();
					callBack = null;
				}
			}
			break;
		case 13: // 左
			Sound.Instance().qh();
				if (tkb) {
					tkindex = 0;
				} else if (tankuang) {
					tkindex = 0;
				} else if (index > 0) {
					// Walks left past finished cards: one-time cards with ZFLE above 0 and no
					// start time, and level cards at level 5 and done. Card i-1 is tested while i
					// is the candidate, so from index 12 with card 11 finished, i stops at 11 and
					// lands on 10.
					int i = index;
					// 跳过已完成的建筑
					while (i > 10 && GameInfo.ZFLE[i - 11] > 0
							&& GameInfo.ZFLEDate[i - 11] == 0) {
						i--;
					}
					while (i > 0 && i <= 10 && GameInfo.FZL[i - 1] == 5
							&& GameInfo.FZSta[i - 1] == 1) {
						i--;
					}
					i--;
					// 第一个建筑已满级时不再左移
					if (!(i <= 0 && GameInfo.FZL[0] >= 5 && GameInfo.FZSta[0] != 0)) {
						index = i;
					}
				}
			break;
		case 14: // 右
			Sound.Instance().qh();
				if (tkb) {
					tkindex = 1;
				} else if (tankuang) {
					tkindex = 1;
				} else if (index < 19) {
					// Mirrors the left walk: it skips finished level cards below 10, then finished
					// one-time cards, testing card i+1 each time. From index 9 with card 10
					// finished, the selection moves to 11.
					int i = index;
					// 跳过已完成的建筑
					while (i < 9 && GameInfo.FZL[i + 1] == 5
							&& GameInfo.FZSta[i + 1] == 1) {
						i++;
					}
					while (i < 19 && i >= 9 && GameInfo.ZFLE[i - 9] > 0
							&& GameInfo.ZFLEDate[i - 9] == 0) {
						i++;
					}
					i++;
					// 最后一个建筑已完成时不再右移
					if (!(i >= 19 && GameInfo.ZFLE[9] >= 0 && GameInfo.ZFLEDate[9] == 0)) {
						index = i;
					}
				}
			break;
		case 15: // 确定
			// On the shortage popup, confirm buys shop item sind + 16 (17, 20 or 21); cancel posts
			// the shortage message instead.
			if (tkb) {
				if (tkindex == 0) {
					shop.shop(sind + 16, 0);
				} else {
					Utils.msgs = "资源不足，无法升级！";
					Utils.hdbool = true;
				}
				tkb = false;
				} else if (tankuang) {
				if (tkindex == 0) {
					if (index < 10) {
						if (GameInfo.FZL[index] > -1) {
							// For a level card already built, tkzs selects the diamond speed-up
							// path over an upgrade.
							if (tkzs > 0) {
								if (GameInfo.ZhuanSi >= tkzs) {
									GameInfo.ZhuanSi -= tkzs;
                                // Clearing the start time and setting FZSta to 1 finishes the
                                // build at once.
                                GameInfo.FZDate[index]=0;
									GameInfo.FZSta[index] = 1;
									// Population gains the new level's column 3 minus the previous
									// level's, so reaching level 3 adds ZHSX[2][3] - ZHSX[1][3];
									// reaching level 1 adds row 0 in full.
									GameInfo.RenNum += GameInfo.ZHSX[GameInfo.FZL[index] - 1][3];
									if (GameInfo.FZL[index] >1) {
										GameInfo.RenNum -= GameInfo.ZHSX[GameInfo.FZL[index] - 2][3];
									}
									utils.getdiSum();
									tkzs = 0;
									new SaveWork().start(0);
                                    } else {
                                        // Swapping popupTip changes the art tkb shows, and sind
                                        // records the matching shop item.
                                        popupTip = Image.createImage("assets/dj/1.png");
                                        sind = 1;
                                        tkb = true;
								}
							} else {
								// An upgrade from level L costs row L. On success the level rises
								// and the timer restarts with FZSta 0, so the card shows as
								// building.
								if (GameInfo.Gold >= GameInfo.ZHSX[GameInfo.FZL[index]][2]
										&& GameInfo.MuCai >= GameInfo.ZHSX[GameInfo.FZL[index]][1]) {
									Sound.Instance().jgold();
								GameInfo.Gold -= GameInfo.ZHSX[GameInfo.FZL[index]][2];
								GameInfo.MuCai -= GameInfo.ZHSX[GameInfo.FZL[index]][1];
								if (GameInfo.FZL[index] == -1) {
									GameInfo.FZL[index] = 1;
								} else {
									GameInfo.FZL[index] = GameInfo.FZL[index] + 1;
								}
									GameInfo.FZDate[index] = new Date().getTime();
									GameInfo.FZSta[index] = 0;
									new SaveWork().start(0);
								} else {
									// Gold is checked first, so when both are short, the gold tip
									// and shop item are chosen.
									if (GameInfo.Gold < GameInfo.ZHSX[GameInfo.FZL[index]][2]) {
										popupTip = Image.createImage("assets/dj/4.png");
										sind = 4;
							} else {
										popupTip = Image.createImage("assets/dj/5.png");
										sind = 5;
									}
									tkb = true;
								}
							}
						} else {
							// Unbuilt level cards use row 0 costs; an FZL of -1 becomes level 1.
							if (GameInfo.Gold >= GameInfo.ZHSX[0][2] && GameInfo.MuCai >= GameInfo.ZHSX[0][1]) {
								Sound.Instance().jgold();
								Sound.Instance().jzks();
							GameInfo.Gold -= GameInfo.ZHSX[0][2];
							GameInfo.MuCai -= GameInfo.ZHSX[0][1];
							if (GameInfo.FZL[index] == -1) {
								GameInfo.FZL[index] = 1;
							} else {
								GameInfo.FZL[index] = GameInfo.FZL[index] + 1;
							}
								GameInfo.FZDate[index] = new Date().getTime();
								GameInfo.FZSta[index] = 0;
								new SaveWork().start(0);
							} else {
								if (GameInfo.FZL[index] == -1) {
									if (GameInfo.Gold < GameInfo.ZHSX[0][2]) {
										popupTip = Image.createImage("assets/dj/4.png");
										sind = 4;
						} else {
										popupTip = Image.createImage("assets/dj/5.png");
										sind = 5;
									}
								} else {
									if (GameInfo.Gold < GameInfo.ZHSX[GameInfo.FZL[index]][2]) {
										popupTip = Image.createImage("assets/dj/4.png");
										sind = 4;
								} else {
										popupTip = Image.createImage("assets/dj/5.png");
										sind = 5;
									}
						}
								tkb = true;
							}
						}
					} else {
						// A one-time speed-up sets ZFLE to 1 and clears the start time, adding the
						// card's full row gain because it has no earlier level.
						if (tkzs > 0) {
							if (GameInfo.ZhuanSi >= tkzs) {
								GameInfo.ZhuanSi -= tkzs;
                            GameInfo.ZFLE[index - 10] = 1;
                            GameInfo.ZFLEDate[index-10]=0;
                            GameInfo.RenNum += GameInfo.ZHSX[index-5][3];
								utils.getdiSum();
								tkzs = 0;
								new SaveWork().start(0);
                            } else {
                                popupTip = Image.createImage("assets/dj/1.png");
                                sind = 1;
                                tkb = true;
							}
						}else {
							// Building a one-time card sets ZFLE to 0 and stores the start time,
							// which paint and the dialogs read as under construction.
							if (GameInfo.Gold >= GameInfo.ZHSX[index-5][2]&&GameInfo.MuCai >= GameInfo.ZHSX[index-5][1]) {
								Sound.Instance().jzks();
							GameInfo.Gold -= GameInfo.ZHSX[index-5][2];
							GameInfo.MuCai -= GameInfo.ZHSX[index-5][1];
                            GameInfo.ZFLE[index - 10 ] = 0;
                            GameInfo.ZFLEDate[index-10]= new Date().getTime();
							new SaveWork().start(0);
							} else {
								if (GameInfo.Gold < GameInfo.ZHSX[index-5][2]) {
									popupTip = Image.createImage("assets/dj/4.png");
									sind = 4;
								} else {
									popupTip = Image.createImage("assets/dj/5.png");
									sind = 5;
								}
								tkb = true;
							}
						}
					}
					// The confirm dialog closes either way; tkb may already be set, so the
					// shortage popup shows next.
					tankuang = false;
				} else {
					tankuang = false;
				}
			} else {
				// With no dialog open, confirm opens one that suits the selected card's state, or
				// does nothing for finished or locked cards.
				if (index < 10) {
					if (GameInfo.FZL[index]>-1) {
						if (GameInfo.FZL[index] >= 5 && GameInfo.FZSta[index] == 1) {
						}else if (GameInfo.FZSta[index] > 0) {
							System.out.println("可升级");
							tankuang = true;
							tkindex = 0;
							// Upgrade costs come from row FZL, the same row paint shows on a
							// finished card.
							tkgold = GameInfo.ZHSX[GameInfo.FZL[index]][2];
							tkmu = GameInfo.ZHSX[GameInfo.FZL[index]][1];
							tkzs = 0;
						} else {
							tankuang = true;
							tkindex = 0;
						// Remaining seconds are row FZL-1's build time minus elapsed seconds, at
						// one diamond per started 100 s; e.g. 250 s left costs 3, and 300 s left
						// also costs 3.
						long sjc = (new Date().getTime() - GameInfo.FZDate[index]) / 1000;
						int js = (int) (GameInfo.ZHSX[GameInfo.FZL[index]-1][0] - sjc);
							tkzs = js % 100 == 0 ? js / 100 : js / 100 + 1;
						}
					// 前面必须解锁
					} else if (index == 0 || GameInfo.FZL[index - 1] > 0) {
						tankuang = true;
						tkindex = 0;
						tkgold = GameInfo.ZHSX[0][2];
						tkmu = GameInfo.ZHSX[0][1];
						tkzs = 0;
					} else {
						System.out.println("为解锁");
					}
				} else {
					// ZFLE below 0 opens a build dialog. A stored start time opens a speed-up
					// dialog priced with the same per-100-second rounding as level cards.
					if (GameInfo.ZFLE[index - 10] < 0) {
						System.out.println("可升级");
						tankuang = true;
						tkindex = 0;
						tkgold = GameInfo.ZHSX[index - 5][2];
						tkmu = GameInfo.ZHSX[index - 5][1];
						tkzs = 0;
					}else if (GameInfo.ZFLEDate[index-10] != 0) {
						tankuang = true;
						tkindex = 0;
						long sjc = (new Date().getTime() - GameInfo.ZFLEDate[index-10]) / 1000;
						int js = (int) (GameInfo.ZHSX[index - 5][0] - sjc);
						tkzs = js % 100 == 0 ? js / 100 : js / 100 + 1;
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
		// The scroll moves 47 px per frame toward -index*235, so one card takes 5 frames. Leftward
		// motion stops at -3525, the offset of card 15, so the view never scrolls further for
		// cards 16–19.
		timejishi++;
		if (huandong) {
			if (hdx > index * -235 && hdx > -235 * 15) {
				hdx -= 47;
			} else if (hdx < index * -235) {
				hdx += 47;
			}
		}

	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Shifts x left 5 px per digit beyond the first; e.g. sum 123 has 3 digits and returns x - 10.
	 */
	public int getX(int x, int sum) {
		x = x -( new String(sum + "").length() - 1) * 5;
		return x;
	}

}

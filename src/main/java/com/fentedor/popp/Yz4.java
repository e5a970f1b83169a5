/*
 * Runs the screen for six pig slots whose state lives in the shared arrays GameInfo.YZ4 (-1
 * locked, 0 idle, 1 feeding, 2 ready) and GameInfo.YZ4Date (feed start in epoch milliseconds, 0
 * when not feeding). LoadLocal settles timers that ran out while the screen was closed, and paint
 * draws each slot, its countdown and whichever dialog is open. KeyDown moves a cursor over three
 * bottom options (1 quick finish, 2 collect, 3 feed) or over the locked upper slots, and confirm
 * either acts at once or opens a dialog. Update animates frames and, once collection has started,
 * empties ready slots one step per tick before saving.
 */
package com.fentedor.popp;

import com.fentedor.autio.Sound;
import com.fentedor.data.GameInfo;
import com.fentedor.data.SaveWork;
import com.fentedor.util.CallBack;
import com.fentedor.util.ImgText;
import com.fentedor.util.Mask;
import com.fentedor.util.Shop;
import com.fentedor.util.StaticData;
import com.fentedor.util.Utils;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

import java.util.Date;

// 养猪页面
public class Yz4 extends IPopping {
	/**
	 * Static tick counter raised once per Update, so it keeps counting across instances; frames
	 * advance every 4 ticks and an ambient sound is considered every 100.
	 */
	public static int timejishi = 0;
	private Image background;// 背景
	public CallBack callBack;
	private Image[] pigFrames;// 猪图片帧集合
	private Image[] tipImages;// 未解锁提示图片
	private Image logo;
	private Image confirmButton;// 确定
	Image diamondConfirmButton;
	private Image cancelButton;// 取消
	Image diamondCancelButton;
	private Image collectIcon;// 收取
	private Image sumBackground;
	ImgText sumText;
	private Image titleImage;// 弹窗标题
	Image diamondImage;
	Image diamondDialog;
	private Image dialogBackground;// 弹窗背景
	private Image waitIcon;// 等待中图标
	private Image waitIconAlt;// 等待中底图
	private Image lockImage;// 未解锁图标
	private Image optionImage1;// 快速完成
	private Image optionImage2;// 收取
	private Image optionImage3;// 喂养
	/**
	 * Bottom-row cursor, 1 to 3, drawn at index * 270 + 110 (1 gives 380, 3 gives 920); starts on
	 * feed.
	 */
	public int index = 3;
	/**
	 * 0 means the cursor is on the bottom row; 1 to 3 selects an upper slot, which confirm maps to
	 * slot shang + 2, so 1 is slot 3.
	 */
	public int shang = 0;
	public int imgind = 0;
	public int xiu = 0;
	public int jieduan = 0;
	Utils utils = new Utils();
	int id = 1;
	int diamondCost = 0;
	/**
	 * Per-slot index into pigFrames: feeding slots cycle 0 to 12, others cycle 13 to 16 (entered
	 * from a random 12 to 15).
	 */
	int[] frameIndexes = new int[6];
	/**
	 * Pixels the collect icon of a ready slot has risen during collection; paint subtracts it from
	 * y 430.
	 */
	int[] jumpOffsets = new int[6];
	/**
	 * Set by confirming option 2; while true, Update collects ready slots and the back and confirm
	 * keys do nothing.
	 */
	boolean isCollecting = false;
	/**
	 * Button cursor inside either dialog: 0 is the left confirm button, 1 the right cancel button.
	 */
	int tkindex = 0;
	String msg = "";
	boolean showDialog = false;
	boolean kongzhi = true;
	/**
	 * Diamond purchase dialog, opened when quick finish costs more diamonds than owned; it takes
	 * precedence over showDialog in paint and in the left, right and confirm keys.
	 */
	boolean shopDialogOpen = false;

	/**
	 * id selects the slot set; only id 4 loads the pig, lock and icon images, and paint draws
	 * slots only for id 4.
	 */
	public Yz4(int id2) {
		id = id2;
	}

	@Override
	public void LoadLocal() {
		background = Image.createImage("assets/yz/1.png");
		optionImage1 = Image.createImage("assets/yz/16.png");
		optionImage2 = Image.createImage("assets/yz/17.png");
		optionImage3 = Image.createImage("assets/yz/18.png");
		sumBackground = Image.createImage("assets/yzjgc/sumbg.png");
		// Worked case: ZW[11][0] = 1200 and a feed that started 1300 s ago gives js = -100, so the
		// slot becomes ready and its timestamp is cleared.
		for (int i = 0; i < 6; i++) {
			if (GameInfo.YZ4Date[i] != 0) {
				long currentTimestamp = new Date().getTime();
				long elapsedSeconds = (currentTimestamp - GameInfo.YZ4Date[i]) / 1000L; // 当前时间与喂养时间差（秒）
				int js = (int) (GameInfo.ZW[11][0] - elapsedSeconds);
				if (js <= 0) {
					GameInfo.YZ4Date[i] = 0L;
					GameInfo.YZ4[i] = 2;// 已经出结果了
					frameIndexes[i] = (int) (Math.random() * 4) + 12;
				}
			}

			// Runs after the expiry check, so a slot just marked ready starts in the idle range 12
			// to 15; feeding slots start at a random frame from 0 to 11.
			if (GameInfo.YZ4Date[i] == 0) {
				frameIndexes[i] = (int) (Math.random() * 4) + 12;
			} else {
				frameIndexes[i] = (int) (Math.random() * 12);
			}
		}
		if (id == 4) {
			logo = Image.createImage("assets/yz/5.png");
			lockImage = Image.createImage("assets/yz/22.png");
			waitIcon = Image.createImage("assets/yz/14.png");
			collectIcon = Image.createImage("assets/yz/15.png");
			waitIconAlt = Image.createImage("assets/yz/13.png");
			pigFrames = new Image[17];
			for (int i = 0; i < 17; i++) {
				pigFrames[i] = Image.createImage("assets/yz/j4/" + (i + 1) + ".png");
			}
		}
		// paint reads tipImages[i - 3] for a locked slot, so only slots 3 to 5 may hold -1.
		tipImages = new Image[3];
		tipImages[0] = Image.createImage("assets/cl/13.png");
		tipImages[1] = Image.createImage("assets/cl/14.png");
		tipImages[2] = Image.createImage("assets/cl/15.png");
		dialogBackground = Image.createImage("assets/tk/4.png");
		titleImage = Image.createImage("assets/tk/1.png");
		confirmButton = Image.createImage("assets/tk/2.png");
		cancelButton = Image.createImage("assets/tk/3.png");
		add(new Mask());
		Sound.Instance().zj1();
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(background, 45, 80);
		g.drawImage(optionImage1, 275, 575);
		g.drawImage(optionImage2, 545, 575);
		g.drawImage(optionImage3, 817, 575);
		g.drawImage(logo, 580, 100);
		// Slot columns are 180 px apart, so slot 0 is drawn at x 130 and slot 5 at x 1030.
		if (id == 4) {
			for (int i = 0; i < 6; i++) {
				if (GameInfo.YZ4[i] > -1) {
					// A slot with no timestamp shows its pig, plus the rising collect icon when it
					// is ready.
					if (GameInfo.YZ4Date[i] == 0) {
						g.drawImage(pigFrames[frameIndexes[i]], 130 + i * 180, 300);
						if (GameInfo.YZ4[i] == 2) {
							g.drawImage(collectIcon, 170 + i * 180, 430 - jumpOffsets[i]);
						}
					} else {
						g.drawImage(StaticData.sj3, 140 + i * 180, 200);
						// djs runs on every frame, so a timer that reaches zero is marked ready
						// and saved from inside paint; getX shifts the text left 5 px for each
						// extra digit.
						StaticData.sumsp2.drawString(g, djs(i, 1) + "", getX(22 + 140 + i * 180, djs(i, 1)), 207);
						StaticData.sumsp2.drawString(g, djs(i, 2) + "", getX(55 + 140 + i * 180, djs(i, 2)) , 207);
						g.drawImage(pigFrames[frameIndexes[i]], 130 + i * 180, 300);
						g.drawImage(waitIconAlt, 135 + i * 180, 425);
						g.drawImage(waitIcon, 135 + i * 180, 425);
					}
				} else {
					g.drawImage(lockImage, 150 + i * 180, 310);
					g.drawImage(tipImages[i - 3], 162 + i * 180, 420);
				}
			}
		}
		g.drawImage(sumBackground, 970, 586);
		// Feed stock ZWNUM[7], shifted left 6 px per digit: 25 is drawn at x 968.
		StaticData.xsp.drawString(g, "" + GameInfo.ZWNUM[7],
				980 - (GameInfo.ZWNUM[7] + "").length() * 6, 600);
		// Only one layer gets the cursor: the shop dialog first, then the confirmation dialog,
		// then the upper or bottom row.
		if (shopDialogOpen) {
			g.drawImage(diamondDialog, 310, 110);
			g.drawImage(diamondConfirmButton, 425, 475);
			g.drawImage(diamondCancelButton, 700, 475);
			g.drawImage(diamondImage, 590, 340);
			// The diamond dialog buttons sit at x 500 and 775 for tkindex 0 and 1.
			utils.draw(g, tkindex * 275 + 500, 500);
		} else if (showDialog) {
			g.setFont(25);
			g.setColor(0, 0, 0);
			g.drawImage(dialogBackground, 125, 50);
			g.drawImage(titleImage, 75, 250);
			g.drawString(msg, 400, 200, 20);
			g.drawImage(confirmButton, 650, 500);
			g.drawImage(cancelButton, 900, 500);
			utils.draw(g, tkindex * 250 + 700, 550);
		} else {
			if (shang > 0) {
				utils.draw(g, shang * 180 + 540, 420);
			} else {
				utils.draw(g, index * 270 + 110, 600);
			}
		}
		Utils.msg(g);
	}

	@Override
	public void KeyDown(int KeyValue) {
		switch (KeyValue) {
		// Back closes the confirmation dialog if one is shown; otherwise it saves, closes this
		// screen and reopens the breeding choice page with the same callback.
		case 10: // 返回
			if(!isCollecting){
				if (showDialog) {
					showDialog = false;
				} else {
					SaveWork saveWork = new SaveWork();
					saveWork.start(0);
					exitPopping();
					YzJg yzJg = new YzJg(1);
					yzJg.setCallBack(callBack);
					addPopping(yzJg);
				}
			}
			break;
		case 13: // 左
			if (shopDialogOpen) {
				tkindex = 0;
			} else if (showDialog) {
				tkindex = 0;
			} else {
				// From shang 1, pressing left sets shang to 0, which returns the cursor to the
				// bottom row; the bottom cursor stops at 1.
				if (shang > 0) {
					shang--;
				} else {
					if (index > 1) {
						index--;
					}
				}
			}
			Sound.Instance().qh();
			break;
		case 14: // 右
			if (shopDialogOpen) {
				tkindex = 1;
			} else if (showDialog) {
				tkindex = 1;
			} else {
				if (shang > 0) {
					if (shang < 3) {
						shang++;
					}
				} else {
					if (index < 3) {
						index++;
					}
				}
			}
			Sound.Instance().qh();
			break;
		case 15: // 确定
			if(!isCollecting){
				// The shop dialog closes on either choice: the left button calls Shop.shop(17, 0),
				// the right shows the no-diamonds message.
				if (shopDialogOpen) {
					if (tkindex == 0) {
						Shop shop = new Shop();
						shop.shop(17, 0);
					} else {
						Utils.msgs = "钻石不足，无法加速";
						Utils.hdbool = true;
					}
					shopDialogOpen = false;
				} else if (showDialog) {
					if (shang > 0) {
						if (tkindex == 0) {
							Shop shop = new Shop();
							// The item number passed to Shop.shop is shang + 7, so shang 1 gives
							// 8.
							shop.shop(shang + 7, 4);//解锁饲养位
							SaveWork saveWork = new SaveWork();
							saveWork.start(0);
						} else {
							showDialog = false;
						}
					} else {
						if (tkindex == 0) {
							// The purchase dialog images are loaded here, on first need, rather
							// than in LoadLocal.
							if (diamondCost > GameInfo.ZhuanSi) {
								showDialog = false;
								diamondDialog = Image.createImage("assets/dj/tk.png");
								diamondImage = Image.createImage("assets/dj/1.png");
								diamondConfirmButton = Image.createImage("assets/dj/qd.png");
								diamondCancelButton = Image.createImage("assets/dj/qx.png");
								shopDialogOpen = true;
							} else {
								// Diamonds are paid once, and then every slot that is still
								// feeding is finished at the same moment.
								GameInfo.ZhuanSi = GameInfo.ZhuanSi - diamondCost;
								for (int i = 0; i < 6; i++) {
									if (GameInfo.YZ4Date[i] != 0) {
										GameInfo.YZ4Date[i] = 0;
										GameInfo.YZ4[i] = 2;// 完成
										frameIndexes[i] = (int) (Math.random() * 4) + 12;
									}
								}
							}
						}
					}
					showDialog = false;
				} else {
					if(shang > 0){
						// Only a locked slot opens the unlock prompt; prices are 3, 5 and 10 for
						// shang 1 to 3.
						if (GameInfo.YZ4[shang+2] == -1) {
							showDialog = true;
							tkindex = 0;
							if (shang == 1) {
								msg = "解锁需要3元!";
							} else if (shang == 2) {
								msg = "解锁需要5元!";
							} else if (shang == 3) {
								msg = "解锁需要10元!";
							}
						}
					}else{
						if (index == 1) {
							int cont = 0;
							diamondCost = 0;
							// Remaining seconds are summed across feeding slots and the cost is
							// recomputed after each one, so the final value covers the total: 250
							// s and 130 s give 380, so the cost is 380 / 100 + 1 = 4. A slot past
							// its time but not yet marked ready adds a negative remainder.
							for (int i = 0; i < 6; i++) {
								if (GameInfo.YZ4Date[i] != 0) {
									long currentTimestamp = new Date().getTime();
									long elapsedSeconds = (currentTimestamp - GameInfo.YZ4Date[i]) / 1000L; // 当前时间与喂养时间差（秒）
									int js = (int) (GameInfo.ZW[11][0] - elapsedSeconds);
									cont = cont + js;
									diamondCost = (cont / 100) + 1;
									if (cont > 0) {
										showDialog = true;
										msg = "快速完成需要钻石" + diamondCost + "个";
									}
								}
							}
						} else if (index == 2) {
							isCollecting = true;
						} else if (index == 3) {
							// Each idle slot (0) takes one unit of feed while stock lasts; any
							// idle slot clears allBusy, even with no feed left, so the busy
							// message appears only when no slot is idle.
							boolean allBusy = true;// 没有空闲的猪位才提示
							for (int i = 0; i < 6; i++) {
								if (GameInfo.YZ4[i] == 0) {
									if (GameInfo.ZWNUM[7] >= 1) {
										Sound.Instance().wz();
										GameInfo.YZ4[i] = 1;
										GameInfo.ZWNUM[7] = GameInfo.ZWNUM[7] - 1;
										GameInfo.YZ4Date[i] = new Date().getTime();
										frameIndexes[i] = (int) (Math.random() * 13);
										allBusy = false;
										Sound.Instance().zj2();
									} else {
										allBusy = false;
										Utils.hdbool = true;
										Utils.msgs = "饲料不足，请去生产！";
									}
								}
							}
							if (allBusy) {
								Utils.hdbool = true;
								Utils.msgs = "别心急，猪都忙着呢！";
							}
						}
					}
				}
			}
			break;
		case 11: // 上
			// An open dialog keeps its row, so confirm acts on what the dialog offers.
			if (!shopDialogOpen && !showDialog) {
				Sound.Instance().qh();
				if (GameInfo.Xin >= 100 && shang == 0) {
					shang = 1;
				}
			}
			break;
		case 12: // 下
			if (!shopDialogOpen && !showDialog) {
				Sound.Instance().qh();
				shang = 0;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void Update() {
		timejishi++;
		// Ready slots are handled in index order; while a slot's offset is under 20 the tick
		// returns early, which also skips the frame and sound steps. A lone slot rises 5 px per
		// tick to 50 and is collected on the 11th tick, adding one to ZWNUM[11]; the tick after
		// that finds no ready slot, saves and ends collection.
		if (isCollecting) {
			int z = 0;
			for (int i = 0; i < 6; i++) {
				if (GameInfo.YZ4[i] == 2) {
					z = 1;
					if (jumpOffsets[i] < 20) {
						jumpOffsets[i] = jumpOffsets[i] + 5;
						return;
					} else if (jumpOffsets[i] < 50) {
						jumpOffsets[i] = jumpOffsets[i] + 5;
					} else {
						GameInfo.YZ4[i] = 0;
						GameInfo.ZWNUM[11] = GameInfo.ZWNUM[11] + 1;
						jumpOffsets[i] = 0;
					}
				}
			}
			if(z == 0){
				SaveWork saveWork = new SaveWork();
				saveWork.start(0);
				isCollecting = false;
			}
		}
		// Every 4 ticks, slots that are not feeding loop frames 13 to 16 and feeding slots loop
		// frames 0 to 12.
		if (timejishi % 4 == 0) {
			for (int i = 0; i < 6; i++) {
				if (GameInfo.YZ4Date[i] == 0) {
					if (frameIndexes[i] < 16) {
						frameIndexes[i] = frameIndexes[i] + 1;
					} else {
						frameIndexes[i] = 13;
					}
				} else {
					if (frameIndexes[i] < 12) {
						frameIndexes[i] = frameIndexes[i] + 1;
					} else {
						frameIndexes[i] = 0;
					}
				}
			}
		}
		if (timejishi % 100 == 0) {
			// The random value is 0 to 9, so only 8 or 9 pass: a 20% chance every 100 ticks.
			if ((int) (Math.random() * 10) > 7) {
				Sound.Instance().zj1();
			}
		}
	}

	public void setCallBack(CallBack callBack1) {
		callBack = callBack1;
	}

	public int getX(int x, int sum) {
		return x - (((sum + "").length() - 1) * 5);
	}

	// 剩余时间：part 为 1 取分钟，为 2 取秒
	public int djs(int pigIndex, int part) {
		// Returns 0 for a slot that is not feeding, and also on expiry, when it marks the slot
		// ready and saves. Example: ZW[11][0] = 1200 with 125 s elapsed leaves 1075 s, so part 1
		// gives 17 and part 2 gives 55.
		int i = 0;
		// Only the slot equal to pigIndex is examined, and only while it has a timestamp.
		for (int i1 = 0; i1 < 6; i1++) {
			if (GameInfo.YZ4Date[i1] != 0) {
				if (pigIndex == i1) {
					long currentTimestamp = new Date().getTime();
					long elapsedSeconds = (currentTimestamp - GameInfo.YZ4Date[i1]) / 1000L; // 当前时间与喂养时间差（秒）
					int js = (int) (GameInfo.ZW[11][0]
							- elapsedSeconds);
					if (js <= 0) {
						GameInfo.YZ4Date[i1] = 0;
						GameInfo.YZ4[i1] = 2;// 完成
						SaveWork saveWork = new SaveWork();
						saveWork.start(0);
					} else {
						if (part == 1) {
							return js / 60;
						} else if (part == 2) {
							return js % 60;
						}
					}
				}
			}
		}
		return i;
	}

}

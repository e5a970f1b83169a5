/*
 * Runs a workshop popup where the player queues up to five jobs of three types. Each job consumes
 * as many units of ZWNUM[10] as its type number and takes ZW[type*4+10][0] seconds, counted from
 * GameInfo.JG3Date for the front job. A job can complete in three ways: the catch-up in LoadLocal,
 * the countdown in djs during paint, or an early finish bought with gems in KeyDown. On completion
 * the product moves to the first empty of six warehouse slots and the queue shifts forward.
 * KeyDown moves focus and opens tip or shop dialogs, Update drives a phase-based door, slide and
 * spinner animation and the warehouse deposit, and changes are persisted with SaveWork.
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

/**
 * 工坊弹窗 — 管理制造队列、加速、仓库收集
 */
public class Jg3 extends IPopping {
	public int id = 1;
	/**
	 * Selected job type on the bottom bar, 1 to 3; it is also the number of ZWNUM[10] units a new
	 * job costs and the value stored in the queue.
	 */
	public int index = 1;
	/**
	 * Focus area: 0 the bottom job bar, 1 the first locked queue slot, 2 the running job
	 * (speed-up), 3 the warehouse row; KeyDown changes it and paint places the cursor by it.
	 */
	public int shang = 0;
	Utils utils = new Utils();
	int selected = 0;
	
	
	/**
	 * Frame of spinFrames; frames 0 to 10 play once as a spin-up, 11 to 22 loop while a job runs.
	 */
	int spinIndex = 0;
	/**
	 * Frame of menFrames, 0 to 8; phase 1 counts it down and later back up.
	 */
	int menIndex = 7;
	/**
	 * Animation step read by Update: 0 idle, 1 door frames, 2 queue slide, 3 spinning while
	 * working, 4 spin-down after the last job.
	 */
	int phase = 0;
	boolean menDone = false;
	/**
	 * In phase 1, true while menIndex counts down and false while it counts back up after the
	 * slide.
	 */
	boolean menPlaying = true;
	/**
	 * Set when a job was refused for a full queue, so cancelling the unlock prompt still shows the
	 * queue-full message.
	 */
	boolean queueFull = false;
	/**
	 * Horizontal shift of the queue row; -200 moves slot 0 from x 320 to x 120, the machine
	 * position where phase 3 draws the running icon.
	 */
	int offsetX = 0;
	/**
	 * Gems quoted in the speed-up dialog, one per started 100 seconds of remaining time.
	 */
	int gemCost = 0;
	// The start time of the job that gemCost was priced for.
	long gemCostDate = 0;
	/**
	 * Height each warehouse item has risen during the deposit animation, 0 to 50 pixels.
	 */
	int[] exitOffset = new int[6];
	/**
	 * While true, Update moves warehouse items into stock and key 10 is ignored.
	 */
	boolean depositing = false;
	/**
	 * Option chosen in the open dialog: 0 confirm, 1 cancel, set by keys 13 and 14.
	 */
	int dialogIndex = 0;
	String dialogMsg = "";
	boolean tipOpen = false;
	/**
	 * Keys are ignored while false; queuing a job clears it, and the next phase 3 Update sets it
	 * again.
	 */
	boolean controlEnabled = true;
	boolean shopOpen = false;
	private Image bgOuter;
	private Image bgInner;
	private Image bgBottom;
	public CallBack callBack;
	private Image hintBar;
	private Image lockedSlot2;
	private Image lockedSlot3;
	private Image[] unlockTexts;
	private Image[] spinFrames;
	ImgText slashNumText;
	private Image logoImage;
	private Image[] menFrames;
	private Image slotCountIcon;
	private Image confirmBtn;
	Image confirmBtn2;
	private Image cancelBtn;
	Image cancelBtn2;
	private Image timeIcon;
	ImgText numText;
	private Image tipImage;
	Image itemImage;
	Image dialogImage;
	private Image tipBg;

	Shop shop = new Shop();

	private Image slotBg;
	private Image slotFrame1;
	private Image slotFrame2;
	private Image slotLocked;
	private Image titleImage;

	/**
	 * Frame counter shared by all instances; phases 2 to 4 step only on even values, so those
	 * animations run at half the frame rate.
	 */
	public static int timejishi = 0;

	private Image jobIcon1;

	private Image jobIcon2;

	private Image jobIcon3;

	/**
	 * 重写父类LoadLocal方法
	 */
	@Override
	public void LoadLocal() {
		// 加载资源清单
		logoImage = Image.createImage("assets/yJg/2.png");
		slotCountIcon = Image.createImage("assets/yJg/19.png");
		jobIcon1 = Image.createImage("assets/yJg/11.png");
		jobIcon2 = Image.createImage("assets/yJg/12.png");
		jobIcon3 = Image.createImage("assets/yJg/13.png");
		// Locked images for job types 2 and 3 are loaded only while JSDJ[4] or JSDJ[5] is 0, the
		// same test paint makes before drawing them.
		if(GameInfo.JSDJ[4] == 0) {
			lockedSlot2 = Image.createImage("assets/yJg/h12.png");
		}
		if(GameInfo.JSDJ[5] == 0) {
			lockedSlot3 = Image.createImage("assets/yJg/h13.png");
		}
		bgOuter = Image.createImage("assets/cl/22.png");
		bgInner = Image.createImage("assets/cl/23.png");
		bgBottom = Image.createImage("assets/zz/1.png");
		slotFrame1 = Image.createImage("assets/cl/16.png");
		slotFrame2 = Image.createImage("assets/cl/17.png");
		slotLocked = Image.createImage("assets/cl/12.png");
		titleImage = Image.createImage("assets/cl/6.png");
		hintBar = Image.createImage("assets/cl/7.png");
		slotBg = Image.createImage("assets/zz/12.png");
		timeIcon = Image.createImage("assets/cl/19.png");
		numText = new ImgText(Image.createImage("assets/cl/20.png"), "0123456789");
		slashNumText = new ImgText(Image.createImage("assets/cl/21.png"), "0123456789/");
		add(new Mask());
		tipBg = Image.createImage("assets/tk/4.png");
		tipImage = Image.createImage("assets/tk/1.png");
		confirmBtn = Image.createImage("assets/tk/2.png");
		cancelBtn = Image.createImage("assets/tk/3.png");
		
		spinFrames = new Image[23];
		for (int i = 0; i < 23; i++) {
			spinFrames[i] = Image.createImage("assets/cl/gif1/" + (i + 1) + ".png");
		}
		menFrames = new Image[9];
		for (int i = 0; i < 9; i++) {
			menFrames[i] = Image.createImage("assets/cl/gif2/" + (i + 1) + ".png");
		}
		
		unlockTexts = new Image[3];
		unlockTexts[0] = Image.createImage("assets/cl/13.png");
		unlockTexts[1] = Image.createImage("assets/cl/14.png");
		unlockTexts[2] = Image.createImage("assets/cl/15.png");
		// Catch-up for time spent outside the popup: each of up to five passes finishes the front
		// job if its duration has elapsed since JG3Date, so several jobs can complete at once.
		for(int i = 0; i < GameInfo.JG3DL.length; i++) {
			if(GameInfo.JG3Date!= 0L) {
				final long secs = ((new Date()).getTime()-GameInfo.JG3Date)/1000;    //相差的秒数
				
				if(GameInfo.JG3DL[0] > 0
						&& secs >= GameInfo.ZW[GameInfo.JG3DL[0] * 4 + 10][0]) {
					for(int j = 0; j < 6; j++) {
						// The JG3DL[0] > 0 test lets only the first empty slot receive the
						// product; if all six are full, the job stays at the front and JG3Date is
						// not advanced.
						if(GameInfo.JG3CK[j] == 0 && GameInfo.JG3DL[0] > 0) {
							GameInfo.JG3CK[j] = GameInfo.JG3DL[0];
							// The next job starts where the previous one ended, not now: a
							// 60-second job started 150 seconds ago leaves the next job already 90
							// seconds in.
							GameInfo.JG3Date = new Date(GameInfo.JG3Date + GameInfo.ZW[GameInfo.JG3DL[0] * 4 + 10][0] * 1000).getTime();
							GameInfo.JG3DL[0] = 0;
						}
					}
					boolean nexjg = false;
					// One ascending pass closes a gap at the front completely, since each moved
					// job leaves a zero that the next index fills; locked -1 slots are never moved
					// or overwritten.
					for(int z = 1; z < 5; z++) {
						if(GameInfo.JG3DL[z] > 0 && GameInfo.JG3DL[z - 1] == 0) {
							GameInfo.JG3DL[z - 1] = GameInfo.JG3DL[z];
							GameInfo.JG3DL[z] = 0;
							nexjg = true;
						}
					}
					// With nothing left to start, the clock is cleared so djs and the speed-up key
					// see no running job.
					if(nexjg == false && GameInfo.JG3DL[0] == 0) {
						offsetX = 0;
						phase = 0;
						GameInfo.JG3Date = 0L;
					}
				}
			}
		}
		// A job still running resumes directly in phase 3 with the row already slid out, skipping
		// the door animation.
		if(GameInfo.JG3DL[0] > 0) {
			controlEnabled = false;
			offsetX = -200;
			menPlaying = true;
			phase = 3;
		}
		Utils.sd = 10;
	}
	/**
	 * 重写父类paint方法
	 */
	@Override
	public void paint(Graphics g) {
		// 绘制代码
		g.drawImage(bgOuter, 70, 150);
		g.drawImage(menFrames[menIndex], 260, 255);
		
		for (int i = 0; i < 5; i++) {
			// Only slots holding 0 or a job type are shifted by offsetX, and the translate is
			// undone before the next slot.
			if(GameInfo.JG3DL[i] > -1) {
				g.translate(offsetX, 0);
				g.drawImage(slotFrame1, 320 + i * 160, 330);
				g.drawImage(slotFrame2, 320 + i * 160, 330);
				if(GameInfo.JG3DL[i] == 1) {
					g.drawImage(jobIcon1, 350 + i * 160, 360);
				} else if(GameInfo.JG3DL[i] == 2) {
					g.drawImage(jobIcon2, 350 + i * 160, 360);
				} else if(GameInfo.JG3DL[i] == 3) {
					g.drawImage(jobIcon3, 350 + i * 160, 360);
				}
				g.translate(-offsetX, 0);
				continue;
			}
			// locked
			g.drawImage(slotLocked, 350 + i * 160, 330);
			// unlockTexts has three entries, so this only works for locked slots at positions 2 to
			// 4.
			g.drawImage(unlockTexts[i - 2], 380 + i * 160, 390);
		}
		g.drawImage(spinFrames[spinIndex], 135, 255);
		
		// In phase 3 the front job's icon is drawn at the machine, x 120, where slot 0 ends after
		// the slide.
		if(phase == 3) {
			g.drawImage(slotFrame2, 120, 330);

			if(GameInfo.JG3DL[0] == 1) {
				g.drawImage(jobIcon1, 150, 360);
			} else if(GameInfo.JG3DL[0] == 2) {
				g.drawImage(jobIcon2, 150, 360);
			} else if(GameInfo.JG3DL[0] == 3) {
				g.drawImage(jobIcon3, 150, 360);
			}
		}
		
		g.drawImage(bgInner, 70, 150);
		g.drawImage(bgBottom, 400, 600);
		g.drawImage(jobIcon1, 440, 620);
		if(GameInfo.JSDJ[4] == 0) {
			g.drawImage(lockedSlot2, 605, 620);
		} else {
			g.drawImage(jobIcon2, 605, 620);
		}

		if(GameInfo.JSDJ[5] == 0) {
			g.drawImage(lockedSlot3, 770, 620);
		} else {
			g.drawImage(jobIcon3, 770, 620);
		}

		g.drawImage(titleImage, 75, 130);
		g.drawImage(timeIcon, 130, 245);
		// djs does more than read: when the front job's time is up it moves it to the warehouse
		// and starts the next, so jobs complete while the popup paints; the second call already
		// sees the updated state.
		numText.drawString(g, djs(1) + "", getX(142, djs(1)), 247);
		numText.drawString(g, djs(2) + "", getX(183, djs(2)), 247);
		
		g.drawImage(hintBar, 75, 465);
		
		// During a deposit each item is drawn exitOffset pixels higher.
		for (int i = 0; i < 6; i++) {
			if(GameInfo.JG3CK[i] == 1) {
				g.drawImage(jobIcon1, 355 + i * 100, 100 - exitOffset[i]);
			} else if(GameInfo.JG3CK[i] == 2) {
				g.drawImage(jobIcon2, 355 + i * 100, 100 - exitOffset[i]);
			} else if(GameInfo.JG3CK[i] == 3) {
				g.drawImage(jobIcon3, 355 + i * 100, 100 - exitOffset[i]);
			}
		}
		g.drawImage(logoImage, 585, 210);
		if(shopOpen) {
			g.drawImage(dialogImage, 310, 110);
			g.drawImage(confirmBtn2, 425, 475);
			g.drawImage(cancelBtn2, 700, 475);
			g.drawImage(itemImage, 590, 340);
			utils.draw(g, 500 + 275 * dialogIndex, 500);
		} else if (tipOpen) {
			g.setFont(25);
			g.setColor(0, 0, 0);
			g.drawImage(tipBg, 125, 50);
			g.drawImage(tipImage, 75, 250);
			g.drawString(dialogMsg, 400, 200, 20);
			g.drawImage(confirmBtn, 650, 500);
			g.drawImage(cancelBtn, 900, 500);
			utils.draw(g, 700 + 250 * dialogIndex, 550);
		} else if (shang == 3) {
			utils.draw(g, 150, 145);
		} else if (shang == 2) {
			utils.draw(g, 150, 480);
		} else if (shang == 1) {
			// The cursor goes to the first locked queue slot; with none left, focus falls back to
			// the running-job area.
			if (GameInfo.JG3DL[2] == -1) {
				utils.draw(g, 720, 390);
			} else if (GameInfo.JG3DL[3] == -1) {
				utils.draw(g, 920, 390);
			} else if (GameInfo.JG3DL[4] == -1) {
				utils.draw(g, 1050, 390);
			} else {
				shang = 2;
			}
		} else {
			// Details for the selected type: duration as minutes and seconds from
			// ZW[type*4+10][0], owned ZWNUM[10] over the required type number (drawn with
			// slashNumText when short), and owned products ZWNUM[type+17].
			switch (index) {
			case 1:
				g.drawImage(slotBg, 420, 500);
				g.drawImage(StaticData.sj, 430, 505);
				StaticData.sumsp.drawString(g, "" + GameInfo.ZW[14][0] / 60,
						getX(452, GameInfo.ZW[14][0] / 60), 512);
				StaticData.sumsp.drawString(g, "" + GameInfo.ZW[14][0] % 60,
						getX(485, GameInfo.ZW[14][0] % 60), 512);
				g.drawImage(slotCountIcon, 430, 530);
				slashNumText.drawString(g, "/", 470, 535);
				StaticData.sumsp.drawString(g, 1 + "", getX(480, 3), 535);
				if(GameInfo.ZWNUM[10] >= 1) {
					StaticData.sumsp.drawString(g, GameInfo.ZWNUM[10] + "", getX(460, GameInfo.ZWNUM[10]), 535);
				} else {
					slashNumText.drawString(g, GameInfo.ZWNUM[10] + "", 460, 535);
				}
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[18] + "", getX(510, GameInfo.ZWNUM[18]), 566);
				break;
			case 2:
				g.drawImage(slotBg, 585, 500);
				g.drawImage(StaticData.sj, 595, 505);
				StaticData.sumsp.drawString(g, "" + GameInfo.ZW[18][0] / 60,
						getX(617, GameInfo.ZW[18][0] / 60), 512);
				StaticData.sumsp.drawString(g, "" + GameInfo.ZW[18][0] % 60,
						getX(650, GameInfo.ZW[18][0] % 60), 512);
				g.drawImage(slotCountIcon, 595, 530);
				slashNumText.drawString(g, "/", 635, 535);
				StaticData.sumsp.drawString(g, 2 + "", getX(645, 3), 535);
				if(GameInfo.ZWNUM[10] >= 2) {
					StaticData.sumsp.drawString(g, GameInfo.ZWNUM[10] + "", getX(625, GameInfo.ZWNUM[10]), 535);
				} else {
					slashNumText.drawString(g, GameInfo.ZWNUM[10] + "", 625, 535);
				}
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[19] + "", getX(675, GameInfo.ZWNUM[19]), 566);
				break;
			case 3:
				g.drawImage(slotBg, 750, 500);
				g.drawImage(StaticData.sj, 760, 505);
				StaticData.sumsp.drawString(g, "" + GameInfo.ZW[22][0] / 60,
						getX(782, GameInfo.ZW[22][0] / 60), 512);
				StaticData.sumsp.drawString(g, "" + GameInfo.ZW[22][0] % 60,
						getX(815, GameInfo.ZW[22][0] % 60), 512);
				g.drawImage(slotCountIcon, 760, 530);
				slashNumText.drawString(g, "/", 800, 535);
				StaticData.sumsp.drawString(g, 3 + "", getX(810, 3), 535);
				if(GameInfo.ZWNUM[10] >= 3) {
					StaticData.sumsp.drawString(g, GameInfo.ZWNUM[10] + "", getX(790, GameInfo.ZWNUM[10]), 535);
				} else {
					slashNumText.drawString(g, GameInfo.ZWNUM[10] + "", 790, 535);
				}
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[20] + "", getX(840, GameInfo.ZWNUM[20]), 566);
				break;

			default:
				break;
			}
			// Cursor under the selected type, e.g. index 2 at x 650.
			utils.draw(g, 320 + index * 165, 650);
		}
		Utils.msg(g);
	}
	/**
	 * 重写父类KeyDown方法
	 */
	@Override
	public void KeyDown(int KeyValue) {
		// 按键处理
		if(controlEnabled) {
			// Key 11 moves focus from the job bar to the running job and on to the warehouse; key
			// 12 moves back, and from a locked slot straight to the bar.
			switch (KeyValue) {
			case 11:
				if(!shopOpen) {
					Sound.Instance().qh();
					if(!tipOpen) {
						if(shang == 0) {
							shang = 2;
						} else if(shang == 2) {
							shang = 3;
						}
					}
				}
				break;
			case 12:
				if(!shopOpen) {
					Sound.Instance().qh();
					if(!tipOpen) {
						if(shang == 3) {
							shang = 2;
						} else if(shang == 2) {
							shang = 0;
						} else if(shang == 1) {
							shang = 0;
						}
					}
				}
				break;
			// Ignored during a deposit; otherwise closes a tip, or saves and replaces this popup
			// with YzJg(2), passing the same callBack.
			case 10:
				if(!depositing) {
					if(tipOpen) {
						tipOpen = false;
					} else {
						new SaveWork().start(0);
						
						this.exitPopping();
						YzJg workshop = null;
						workshop = new YzJg(2);
						workshop.setCallBack(callBack);
						addPopping(workshop);
					}
				}
				break;
			case 13:
				Sound.Instance().qh();
				if(shopOpen) {
					dialogIndex = 0;
				} else if(tipOpen) {
					dialogIndex = 0;
				} else if (shang == 0) {
					if (index > 1) {
						index--;
					}
				} else if (shang == 1) {
					shang = 2;
				}
				break;
			case 14:
				Sound.Instance().qh();
				if(shopOpen) {
					dialogIndex = 1;
				} else if(tipOpen) {
					dialogIndex = 1;
				} else if (shang == 0) {
					if (index < 3) {
						index++;
					}
				} else if (GameInfo.JG3DL[4] == -1) {
					// From focus 2 or 3 this reaches the locked-slot cursor, but only while slot 4
					// is still locked.
					shang = 1;
				}
				break;
			case 15:
				// Confirm buys Shop item 17; cancel only shows the not-enough-gems message. Either
				// choice closes the dialog.
				if(shopOpen) {
					if(dialogIndex == 0) {
						new Shop().shop(17, 0);
					} else {
						Utils.msgs = "钻石不足，无法加速";
						Utils.hdbool = true;
					}
					shopOpen = false;
					break;
				} else if (tipOpen) {
					if(dialogIndex == 0) {
						// A job that finished while the dialog was open is not charged.
						if(shang == 2 && GameInfo.JG3Date == gemCostDate) {
							// With enough gems the job is finished as djs does when time runs out,
							// but a following job restarts the full door animation with menIndex
							// reset to 7 and keys locked.
							if(GameInfo.ZhuanSi >= gemCost) {
								GameInfo.ZhuanSi -= gemCost;
								for(int i = 0; i < 6; i++) {
									if(GameInfo.JG3CK[i] == 0 && GameInfo.JG3DL[0] > 0) {
										GameInfo.JG3CK[i] = GameInfo.JG3DL[0];
										GameInfo.JG3DL[0] = 0;
									}
								}
								boolean nexjg = false;
								for(int i = 1; i < 5; i++) {
									if(GameInfo.JG3DL[i] > 0 && GameInfo.JG3DL[i - 1] == 0) {
										GameInfo.JG3DL[i - 1] = GameInfo.JG3DL[i];
										GameInfo.JG3DL[i] = 0;
										nexjg = true;
									}
								}
								if(nexjg) {
									menDone = false;
									menPlaying = true;
									menIndex = 7;
									offsetX = 0;
									phase = 1;
									Sound.Instance().jgks();
									GameInfo.JG3Date = new Date().getTime();
									controlEnabled = false;
								} else {
									offsetX = 0;
									phase = 4;
									spinIndex = 8;
									Sound.Instance().jgwc();
									GameInfo.JG3Date = 0L;
								}
								new SaveWork().start(0);
							} else {	
								// Too few gems: the tip closes and the shop dialog opens, its
								// images loaded only now.
								tipOpen = false;
								dialogImage = Image.createImage("assets/dj/tk.png");
								itemImage = Image.createImage("assets/dj/1.png");
								confirmBtn2 = Image.createImage("assets/dj/qd.png");
								cancelBtn2 = Image.createImage("assets/dj/qx.png");
								shopOpen = true;
							}
						} else if(shang == 1) {
							// Unlocking the first locked queue slot uses Shop ids 11, 12, 13 in
							// slot order, matching the prices set in dialogMsg; job types 2 and 3
							// use ids 4 and 5.
							if(GameInfo.JG3DL[2] == -1) {
								shop.shop(11, 3);
							} else if(GameInfo.JG3DL[3] == -1) {
								shop.shop(12, 3);
							} else if(GameInfo.JG3DL[4] == -1) {
								shop.shop(13, 3);
							}
						} else if(shang == 0) {
							if(index - 2 == 0) {
								shop.shop(4, 4);
							} else if(index - 2 == 1) {
								shop.shop(5, 5);
							}
						}
						tipOpen = false;
					} else {
						// Cancelling after a full-queue refusal still reports the full queue.
						if(queueFull) {
							tipOpen = false;
							Utils.msgs = "生产队列已满，请稍等！";
							Utils.hdbool = true;
						} else {
							tipOpen = false;
						}
					}
					break;
				}
				if (shang > 0) {
					if (shang == 3) {
						// Capacity compares the sum of all 24 ZWNUM entries with CK[CKLV-1][0];
						// depositing starts only below it.
						int sum = 0;
						for (int i = 0; i < 24; i++) {
							sum += GameInfo.ZWNUM[i];
						}
						if (sum >= GameInfo.CK[GameInfo.CKLV - 1][0]) {
							Utils.msgs = "仓库已满，请升级仓库！";
							Utils.hdbool = true;
						} else {
							depositing = true;
						}
					} else if(shang == 2) {
						queueFull = false;
						if(GameInfo.JG3Date != 0L) {
							tipOpen = true;
							long secs = ((new Date()).getTime()-GameInfo.JG3Date)/1000;    //相差的秒数
							// Cost is remaining seconds / 100 + 1: 250 seconds left costs 3 gems
							// and 40 seconds costs 1. gemCostDate ties the price to this job so
							// confirm can reject it if the job has changed.
							secs = GameInfo.ZW[GameInfo.JG3DL[0] * 4 + 10][0] - secs;
							gemCost = (int)secs / 100 + 1;
							gemCostDate = GameInfo.JG3Date;
							dialogMsg = "加速完成需要钻石" + gemCost + "个!";
						}
					} else {
						queueFull = false;
						tipOpen = true;
						dialogIndex = 0;
						if(GameInfo.JG3DL[2] == -1) {
							dialogMsg = "解锁需要3元!";
						} else if(GameInfo.JG3DL[3] == -1) {
							dialogMsg = "解锁需要5元!";
						} else if(GameInfo.JG3DL[4] == -1) {
							dialogMsg = "解锁需要10元!";
						}
					}
				} else if (index == 2 && GameInfo.JSDJ[4] == 0) {
					tipOpen = true;
					dialogIndex = 0;
					dialogMsg = "解锁需要8元!";
				} else if (index == 3 && GameInfo.JSDJ[5] == 0) {
					tipOpen = true;
					dialogIndex = 0;
					dialogMsg = "解锁需要10元!";
				} else {
					// blankCount counts empty warehouse slots and freeCount queued jobs; a new job
					// needs blankCount > freeCount, e.g. 2 empty with 2 queued is refused, so
					// every queued job keeps a slot to finish into.
					int blankCount = 0;
					int freeCount = 0;
					for(int i = 0; i < 6; i++) {
						if(GameInfo.JG3CK[i] == 0) {
							blankCount++;
						}
					}
					for(int i = 0; i < 5; i++) {
						if(GameInfo.JG3DL[i] > 0) {
							freeCount++;
						}
					}
					if(blankCount <= freeCount) {
						Utils.msgs = "工厂仓库不足，请收到仓库！";
						Utils.hdbool = true;
					} else {
						// The job takes the first empty queue slot; only a job placed at the front
						// starts the clock and the door animation, and later ones wait for the
						// shift on completion.
						if (GameInfo.ZWNUM[10] >= index) {
							controlEnabled = false;
							if(GameInfo.JG3DL[0] == 0) {
								GameInfo.ZWNUM[10] -= index;
								GameInfo.JG3DL[0] = index;
								GameInfo.JG3Date = new Date().getTime();
								phase = 1;
							} else if (GameInfo.JG3DL[1] == 0) {
								GameInfo.ZWNUM[10] -= index;
								GameInfo.JG3DL[1] = index;
							} else if (GameInfo.JG3DL[2] == 0) {
								GameInfo.ZWNUM[10] -= index;
								GameInfo.JG3DL[2] = index;
							} else if (GameInfo.JG3DL[3] == 0) {
								GameInfo.ZWNUM[10] -= index;
								GameInfo.JG3DL[3] = index;
							} else if (GameInfo.JG3DL[4] == 0) {
								GameInfo.ZWNUM[10] -= index;
								GameInfo.JG3DL[4] = index;
							} else {
								queueFull = true;
								// Slots unlock from 2 to 4, so a negative slot 4 means more can be
								// bought, and the unlock prompt opens instead of the message.
								if(GameInfo.JG3DL[4] < 0) {
									shang = 1;
									tipOpen = true;
									dialogIndex = 0;
									if(GameInfo.JG3DL[2] == -1) {
										dialogMsg = "解锁需要3元!";
									} else if(GameInfo.JG3DL[3] == -1) {
										dialogMsg = "解锁需要5元!";
									} else if(GameInfo.JG3DL[4] == -1) {
										dialogMsg = "解锁需要10元!";
									}
								} else {
									Utils.msgs = "生产队列已满，请稍等！";
									Utils.hdbool = true;
								}
							}
						} else {
							Utils.msgs = "材料不够，快去养殖吧！";
							Utils.hdbool = true;
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}
	/**
	 * 重写父类Update方法
	 */
	@Override
	public void Update() {
		timejishi++;
		
		// Items rise one at a time: an item below 20 pixels returns after its step, so the next
		// starts only when the previous reaches 20. At 50 it is credited to ZWNUM[type+17] (type 2
		// raises ZWNUM[19]) and its slot cleared; when none remain, state is saved and depositing
		// ends.
		if(depositing) {
			boolean isexit = false;
			for(int i = 0; i < 6; i++) {
				if(GameInfo.JG3CK[i] > 0) {
					isexit = true;
					if(exitOffset[i] < 20) {
						exitOffset[i] += 5;
						return;
					} else if(exitOffset[i] < 50) {
						exitOffset[i] += 5;
					} else {
						GameInfo.ZWNUM[GameInfo.JG3CK[i] + 17]++;
						GameInfo.JG3CK[i] = 0;
						exitOffset[i] = 0;
					}
				}
			}
			if(isexit == false) {
				SaveWork saveWork = new SaveWork();
				saveWork.start(0);
				depositing = false;
			}
		}
		
		// Phase 1 runs the door frames down to 0 and hands over to the slide, then after the slide
		// runs them up to 8 and enters phase 3; menPlaying tells which half is playing.
		if(phase == 1) {
			if(menPlaying) {
				if(menIndex > 0) {
					menIndex--;
				} else {
					menPlaying = false;
					phase = 2;
					Sound.Instance().jg1();
				}
			} else {
				if(menIndex < 8) {
					menIndex++;
				} else {
					menPlaying = true;
					phase = 3;
					Sound.Instance().jg2();
				}
			}
		} else if(phase == 2) {
			// The slide moves 20 pixels every second frame, ten steps from 0 to -200.
			if(timejishi % 2 == 0) {
				if(offsetX > -200) {
					offsetX -= 20;
				} else {
					phase = 1;
					Sound.Instance().jg5();
				}
			}
		} else if(phase == 3) {
			// Entering phase 3 re-enables the keys locked when the job was queued.
			controlEnabled = true;
			if(timejishi % 2 == 0) {
				if(spinIndex < 22) {
					spinIndex++;
				} else {
					// After frame 22 the loop restarts at 11, so frames 0 to 10 only play once per
					// start.
					spinIndex = 11;
					Sound.Instance().jg4();
				}
			}
		} else if(phase == 4) {
			// Spin-down counts from the frame it was given (8 after the last job) to 0 and stays
			// there.
			if(timejishi % 2 == 0) {
				if(spinIndex > 0) {
					spinIndex--;
				} else {
					spinIndex = 0;
				}
			}
		}
	} 
	/**
	 * Stored only to hand to the YzJg popup opened on exit.
	 */
	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}
	/**
	 * Moves x left 6 pixels per extra digit so numbers end at the same place: getX(142, 15) gives
	 * 136, getX(142, 5) gives 142.
	 */
	public int getX(int x, int sum) {
		return x - (String.valueOf(sum).length() - 1) * 6;
	}
	/**
	 * Returns the front job's remaining time as ZW[type*4+10][0] minus seconds since JG3Date,
	 * minutes for ind 1 and seconds for ind 2; 125 seconds left gives 2 and 5. With no job or
	 * another ind it returns 0.
	 */
	public int djs(int ind) {
		int f = 0;
		if(GameInfo.JG3Date != 0L) {
			long secs = ((new Date()).getTime()-GameInfo.JG3Date)/1000;    //相差的秒数
			secs = GameInfo.ZW[GameInfo.JG3DL[0] * 4 + 10][0] - secs;
			// Time up: the front job moves to the first empty warehouse slot and the queue shifts.
			// The next job starts now with the door animation; with none left, the spinner winds
			// down from frame 8 and the clock clears. State is saved and 0 returned; if every
			// warehouse slot is full, the job keeps its old start and this repeats next call.
			if(secs <= 0) {
				for(int i = 0; i < 6; i++) {
					if(GameInfo.JG3CK[i] == 0 && GameInfo.JG3DL[0] > 0) {
						GameInfo.JG3CK[i] = GameInfo.JG3DL[0];
						GameInfo.JG3DL[0] = 0;
					}
				}
				boolean nexjg = false;
				for(int i = 1; i < 5; i++) {
					if(GameInfo.JG3DL[i] > 0 && GameInfo.JG3DL[i - 1] == 0) {
						GameInfo.JG3DL[i - 1] = GameInfo.JG3DL[i];
						GameInfo.JG3DL[i] = 0;
						nexjg = true;
					}
				}
				if(nexjg) {
					offsetX = 0;
					phase = 1;
					Sound.Instance().jgks();
					GameInfo.JG3Date = new Date().getTime();
				} else if(GameInfo.JG3DL[0] == 0) {
					offsetX = 0;
					phase = 4;
					spinIndex = 8;
					Sound.Instance().jgwc();
					GameInfo.JG3Date = 0L;
				}
				SaveWork saveWork = new SaveWork();
				saveWork.start(0);
				return f;
			}
			if(ind == 1) {
				return (int)secs / 60;
			} else if(ind == 2) {
				return (int)secs % 60;
			}
		}
		return f;
	}
}

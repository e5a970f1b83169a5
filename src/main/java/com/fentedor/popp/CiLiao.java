/*
 * Runs a processing popup: the player picks one of four recipes, spends three raw units to queue a
 * batch in a five-slot queue, waits on a wall-clock timer, and collects finished batches from six
 * output slots into inventory. Lasting state lives in static GameInfo arrays: CLDL is the queue
 * (-1 locked, 0 empty, 1 to 4 a recipe), CLCK holds finished batches and CLDate is the start time
 * of the head batch, or 0 when idle. KeyDown changes that state and starts animations by setting
 * jieduan or shdh, Update advances them one frame at a time, and paint draws the result, while djs
 * both shows the countdown and completes batches whose time has run out. LoadLocal must run first,
 * since it loads the images paint draws (the diamond dialog images are loaded on demand) and
 * replays batches that finished while the popup was closed; many branches also depend on the
 * tutorial step in GameInfo.Xin.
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

public class CiLiao extends IPopping {
	private Image backgroundBase;
	private Image backgroundFront;
	private Image backgroundBottom;
	public CallBack callBack;
	private Image craftDoneImage;
	private Image[] tipImages;
	private Image[] gearFrames;
	ImgText stockText;
	private Image logo;
	private Image[] doorFrames;
	private Image slotIcon1;
	private Image slotIcon2;
	private Image slotIcon3;
	private Image slotIcon4;
	private Image confirmButton;
	Image diamondConfirmButton;
	private Image cancelButton;
	Image diamondCancelButton;
	private Image timerImage;
	ImgText countText;
	private Image titleImage;
	Image diamondImage;
	private Image bigDialogBackground;
	Image diamondDialog;
	private Image dialogBackground;
	private Image iconImage;
	private Image slotBack1;
	private Image slotBack2;
	private Image emptySlot;
	private Image headerImage;
	private Image itemImage1;
	private Image itemImage2;
	private Image itemImage3;
	private Image itemImage4;

	/**
	 * Selected recipe on the bottom row, kept between 1 and 4 by keys 13 and 14; recipe n consumes
	 * ZWNUM[n - 1] and yields ZWNUM[n + 3].
	 */
	public int index = 1;
	/**
	 * Frame counter shared by all instances; phases 2, 3 and 4 in Update step only on even values,
	 * so they run at half the frame rate.
	 */
	public static int timejishi = 0;
	/**
	 * Focus target: 0 the recipe row, 1 the locked queue slot, 2 the speed-up action, 3 collecting
	 * finished batches; paint places the cursor from it and key 15 acts on it.
	 */
	public int shang = 0;
	Utils utils = new Utils();
	int xuanz = 0;
	/**
	 * Current gear frame, an index into the 23 gearFrames.
	 */
	int jqsindex = 0;
	/**
	 * Current door frame, an index into the 9 doorFrames; Update moves it between 0 and 8.
	 */
	int menindex = 7;
	/**
	 * Animation phase run by Update: 0 idle, 1 door moving, 2 queue strip sliding, 3 gears looping
	 * with input enabled, 4 gears winding down.
	 */
	int jieduan = 0;
	boolean hdb = false;
	/**
	 * Door direction in phase 1: true counts menindex down to 0, false counts it up to 8.
	 */
	boolean menb = true;
	/**
	 * Horizontal offset applied to unlocked queue slots; phase 2 slides it from 0 to -200 in steps
	 * of 20.
	 */
	int hdx = 0;
	/**
	 * Diamond price quoted in the last speed-up dialog and charged on confirm.
	 */
	int zhuans = 0;
	// The start time of the batch that zhuans was priced for.
	long zhuansDate = 0;
	int size = 25;
	/**
	 * Selected dialog button, 0 the first and 1 the second; set by keys 13 and 14 while a dialog
	 * is open.
	 */
	int tkindex = 0;
	String msg = "";
	/**
	 * Whether the message dialog is open; while it is, paint shows msg and key 15 acts on the
	 * dialog instead of the focus.
	 */
	boolean tankuang = false;
	/**
	 * Whether KeyDown accepts input; cleared while a batch's door and slide animation run and set
	 * again once phase 3 is reached.
	 */
	boolean kongzhi = true;
	/**
	 * Set when the queue was found full, so closing the dialog with the second button repeats the
	 * queue-full message.
	 */
	boolean tisi = false;
	/**
	 * Per-output-slot rise in pixels during collection; an item is credited once its value reaches
	 * 50.
	 */
	int[] dhy = new int[6];
	/**
	 * Whether the collection animation runs; KeyDown ignores every key while it is set.
	 */
	boolean shdh = false;
	/**
	 * Whether the diamond shortage dialog is open; it takes priority over tankuang in paint and
	 * for key 15.
	 */
	boolean tkb = false;

	/**
	 * Loads images and digit fonts, adds a Mask, then replays batches that finished while the
	 * popup was closed before choosing which animation phase to resume.
	 */
	@Override
	public void LoadLocal() {

		this.backgroundBase = Image.createImage("assets/cl/22.png");
		this.backgroundFront = Image.createImage("assets/cl/23.png");
		this.logo = Image.createImage("assets/cl/24.png");

		this.backgroundBottom = Image.createImage("assets/zz/1.png");
		this.itemImage1 = Image.createImage("assets/cl/2.png");
		this.itemImage2 = Image.createImage("assets/cl/3.png");
		this.itemImage3 = Image.createImage("assets/cl/4.png");
		this.itemImage4 = Image.createImage("assets/cl/5.png");
		this.slotIcon1 = Image.createImage("assets/cl/8.png");
		this.slotIcon2 = Image.createImage("assets/cl/9.png");
		this.slotIcon3 = Image.createImage("assets/cl/10.png");
		this.slotIcon4 = Image.createImage("assets/cl/11.png");
		this.slotBack1 = Image.createImage("assets/cl/16.png");
		this.slotBack2 = Image.createImage("assets/cl/17.png");
		this.emptySlot = Image.createImage("assets/cl/12.png");
		this.headerImage = Image.createImage("assets/cl/6.png");
		this.craftDoneImage = Image.createImage("assets/cl/7.png");
		this.iconImage = Image.createImage("assets/zz/12.png");
		this.timerImage = Image.createImage("assets/cl/19.png");
		this.countText = new ImgText(Image.createImage("assets/cl/20.png"),
				"0123456789");
		this.stockText = new ImgText(Image.createImage("assets/cl/21.png"),
				"0123456789/");

		add(new Mask());

		this.dialogBackground = Image.createImage("assets/tk/bg.png");
		this.confirmButton = Image.createImage("assets/tk/2.png");
		this.titleImage = Image.createImage("assets/tk/1.png");
		this.cancelButton = Image.createImage("assets/tk/3.png");
		this.bigDialogBackground = Image.createImage("assets/tk/4.png");

		// Gear frames 1 to 23; once running, Update loops frames 11 to 22.
		this.gearFrames = new Image[23];
		for (int i = 0; i < this.gearFrames.length; i++) {
			this.gearFrames[i] = Image.createImage("assets/cl/gif1/"
					+ (i + 1) + ".png");
		}
		this.doorFrames = new Image[9];
		for (int i = 0; i < 9; i++) {
			this.doorFrames[i] = Image.createImage("assets/cl/gif2/" + (i + 1)
					+ ".png");
		}
		// paint draws tipImages[i - 2] for a locked queue slot i, so locking applies only to slots
		// 2 to 4.
		this.tipImages = new Image[3];
		this.tipImages[0] = Image.createImage("assets/cl/13.png");
		this.tipImages[1] = Image.createImage("assets/cl/14.png");
		this.tipImages[2] = Image.createImage("assets/cl/15.png");

		// Catch up on processing that finished while the screen was closed
		for (int i = 0; i < GameInfo.CLDL.length; i++) {
			if (GameInfo.CLDate != 0) {
				long sjc = (new Date().getTime() - GameInfo.CLDate) / 1000;
				if (GameInfo.CLDL[0] > 0
						&& sjc >= GameInfo.ZW[GameInfo.CLDL[0] + 3][0]) {
					for (int j = 0; j < 6; j++) {
						// The head batch takes the first free output slot; CLDL[0] becomes 0, so
						// the later slots in this loop are skipped. If every output slot is full
						// the head stays, CLDate is not advanced and the shift below finds no gap,
						// so the batch waits.
						if (GameInfo.CLCK[j] == 0 && GameInfo.CLDL[0] > 0) {
							GameInfo.CLCK[j] = GameInfo.CLDL[0];
							// CLDate advances by the finished batch's entry rather than to now, so
							// the next batch counts from when the previous one ended. Example:
							// entries of 300 and a start 700 s ago leave 400 s elapsed after the
							// first pass, so the second batch also completes.
							GameInfo.CLDate = new Date(
									GameInfo.CLDate
											+ GameInfo.ZW[GameInfo.CLDL[0] + 3][0]
											* 1000).getTime();
							GameInfo.CLDL[0] = 0;
						}
					}
					boolean te = false;
					// Shifts the queue forward one place: as z rises, moving CLDL[z] into an empty
					// z - 1 leaves z empty for z + 1, so [0, 2, 3, 0, -1] becomes [2, 3, 0, 0,
					// -1]; locked -1 entries never move.
					for (int z = 1; z < 5; z++) {
						if (GameInfo.CLDL[z] > 0 && GameInfo.CLDL[z - 1] == 0) {
							GameInfo.CLDL[z - 1] = GameInfo.CLDL[z];
							GameInfo.CLDL[z] = 0;
							te = true;
						}
					}
					// Nothing left to process: reset the strip and phase and mark the queue idle
					// with CLDate 0.
					if (!te && GameInfo.CLDL[0] == 0) {
						hdx = 0;
						jieduan = 0;
						GameInfo.CLDate = 0;
					}
				}
			}
		}
		// A batch is still running: resume in phase 3 with the strip already slid to -200; input
		// returns on the first Update in phase 3.
		if (GameInfo.CLDL[0] > 0) {
			kongzhi = false;
			hdx = -200;
			menb = true;
			jieduan = 3;
		}
		// Tutorial step 7 opens the prompt whose confirm moves to step 8 in KeyDown.
		if (GameInfo.Xin == 7) {
			tankuang = true;
			msg = "加工一组鸡饲料试试吧！";
		}
		Utils.sd = 10;
	}

	/**
	 * Draws in layers: door, queue strip, gears and the item inside the machine, front frame,
	 * recipe row, countdown and output slots, then one overlay or cursor, and finally Utils.msg.
	 */
	@Override
	public void paint(Graphics g) {
		g.drawImage(backgroundBase, 70, 150);
		g.drawImage(doorFrames[menindex], 260, 255);
		// Slot values map to images as 1 itemImage1, 2 itemImage4, 3 itemImage2, 4 itemImage3,
		// matching the order of the recipe row; only unlocked slots move with hdx.
		for (int i = 0; i < 5; i++) {
			if (GameInfo.CLDL[i] > -1) {
				g.translate(hdx, 0);
				g.drawImage(slotBack1, i * 160 + 320, 330);
				g.drawImage(slotBack2, i * 160 + 320, 330);
				if (GameInfo.CLDL[i] == 1) {
					g.drawImage(itemImage1, i * 160 + 350, 360);
				} else if (GameInfo.CLDL[i] == 2) {
					g.drawImage(itemImage4, i * 160 + 350, 360);
				} else if (GameInfo.CLDL[i] == 3) {
					g.drawImage(itemImage2, i * 160 + 350, 360);
				} else if (GameInfo.CLDL[i] == 4) {
					g.drawImage(itemImage3, i * 160 + 350, 360);
				}
				g.translate(-hdx, 0);
			} else {
				g.drawImage(emptySlot, i * 160 + 350, 330);
				g.drawImage(tipImages[i - 2], i * 160 + 380, 390);
			}
		}
		g.drawImage(gearFrames[jqsindex], 135, 255);
		// In phase 3 the head batch is also drawn inside the machine at a fixed spot.
		if (jieduan == 3) {
			g.drawImage(slotBack2, 120, 330);
			if (GameInfo.CLDL[0] == 1) {
				g.drawImage(itemImage1, 150, 360);
			} else if (GameInfo.CLDL[0] == 2) {
				g.drawImage(itemImage4, 150, 360);
			} else if (GameInfo.CLDL[0] == 3) {
				g.drawImage(itemImage2, 150, 360);
			} else if (GameInfo.CLDL[0] == 4) {
				g.drawImage(itemImage3, 150, 360);
			}
		}
		g.drawImage(backgroundFront, 70, 150);

		g.drawImage(backgroundBottom, 400, 600);
		g.drawImage(itemImage1, 440, 620);
		g.drawImage(itemImage4, 550, 620);
		g.drawImage(itemImage2, 660, 620);
		g.drawImage(itemImage3, 770, 620);

		g.drawImage(headerImage, 75, 130);
		g.drawImage(timerImage, 130, 245);
		// djs is not read-only: when the head batch's time is up it completes the batch, so
		// painting is what moves finished batches to the output slots while the popup is open. The
		// first call may complete it and the second then reads the state it left.
		countText.drawString(g, djs(1) + "", getX(142, djs(1)), 247);
		countText.drawString(g, djs(2) + "", getX(183, djs(2)), 247);

		g.drawImage(craftDoneImage, 75, 465);
		// Items rise by dhy[i] while they are being collected.
		for (int i = 0; i < 6; i++) {
			if (GameInfo.CLCK[i] == 1) {
				g.drawImage(itemImage1, i * 100 + 355, 100 - dhy[i]);
			} else if (GameInfo.CLCK[i] == 2) {
				g.drawImage(itemImage4, i * 100 + 355, 100 - dhy[i]);
			} else if (GameInfo.CLCK[i] == 3) {
				g.drawImage(itemImage2, i * 100 + 355, 100 - dhy[i]);
			} else if (GameInfo.CLCK[i] == 4) {
				g.drawImage(itemImage3, i * 100 + 355, 100 - dhy[i]);
			}
		}
		g.drawImage(logo, 585, 210);

		// Only one overlay or cursor is drawn, chosen in this order: diamond dialog, message
		// dialog, the focus in shang, else the detail panel of the selected recipe.
		if (tkb) {
			g.drawImage(diamondDialog, 310, 110);
			g.drawImage(diamondConfirmButton, 425, 475);
			g.drawImage(diamondCancelButton, 700, 475);
			g.drawImage(diamondImage, 590, 340);
			utils.draw(g, tkindex * 275 + 500, 500);

		} else if (tankuang) {
			// Tutorial steps below 100 use the small one-button dialog; later steps use the large
			// one with confirm and cancel.
			if (GameInfo.Xin < 100) {
				g.setFont(25);
				g.setColor(0, 0, 0);
				g.drawImage(dialogBackground, 125, 50);
				if (msg.length() > 28) {
					g.drawString(msg.substring(0, 28), 300, 100, 20);
					g.drawString(msg.substring(28), 300, 130, 20);
				} else {
					g.drawString(msg, 300, 100, 20);
				}
				g.drawImage(confirmButton, 850, 225);
				utils.drawtk(g, tkindex * 250 + 900, 260);
			} else {
				g.setFont(25);
				g.setColor(0, 0, 0);
				g.drawImage(bigDialogBackground, 125, 50);
				g.drawImage(titleImage, 75, 250);
				g.drawString(msg, 400, 200, 20);
				g.drawImage(confirmButton, 650, 500);
				g.drawImage(cancelButton, 900, 500);
				utils.draw(g, tkindex * 250 + 700, 550);
			}
		} else if (shang == 3) {
			utils.draw(g, 150, 145);
		} else if (shang == 2) {
			utils.draw(g, 150, 480);
		} else if (shang == 1) {
			// The unlock cursor points at the first locked slot; with none left, paint moves focus
			// to 2, so this state lasts one frame.
			if (GameInfo.CLDL[2] == -1) {
				utils.draw(g, 720, 390);
			} else if (GameInfo.CLDL[3] == -1) {
				utils.draw(g, 920, 390);
			} else if (GameInfo.CLDL[4] == -1) {
				utils.draw(g, 1050, 390);
			} else {
				shang = 2;
			}
		} else {
			// Detail panel for the selected recipe: ZW[index + 3][0] split into minutes and
			// seconds (125 shows 2 and 5), three raw units needed against the stock in ZWNUM[index
			// - 1], and the product stock in ZWNUM[index + 3].
			switch (index) {
			case 1:
				g.drawImage(iconImage, 420, 500);
				g.drawImage(StaticData.sj, 430, 505);
				StaticData.sumsp.drawString(g, GameInfo.ZW[4][0] / 60 + "",
						getX(452, GameInfo.ZW[4][0] / 60), 512);
				StaticData.sumsp.drawString(g, GameInfo.ZW[4][0] % 60 + "",
						getX(485, GameInfo.ZW[4][0] % 60), 512);
				g.drawImage(slotIcon1, 430, 530);
				stockText.drawString(g, "/", 470, 535);
				StaticData.sumsp.drawString(g, "3", getX(480, 3), 535);
				// With at least 3 units on hand the stock is drawn with sumsp, otherwise with
				// stockText, so a short stock appears in a different font.
				if (GameInfo.ZWNUM[0] >= 3) {
					StaticData.sumsp.drawString(g, GameInfo.ZWNUM[0] + "",
							getX(460, GameInfo.ZWNUM[0]), 535);
				} else {
					stockText.drawString(g, GameInfo.ZWNUM[0] + "", 460, 535);
				}
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[4] + "",
						getX(510, GameInfo.ZWNUM[4]), 566);
				break;
			case 2:
				g.drawImage(iconImage, 530, 500);
				g.drawImage(StaticData.sj, 540, 505);
				StaticData.sumsp.drawString(g, GameInfo.ZW[5][0] / 60 + "",
						getX(562, GameInfo.ZW[5][0] / 60), 512);
				StaticData.sumsp.drawString(g, GameInfo.ZW[5][0] % 60 + "",
						getX(595, GameInfo.ZW[5][0] % 60), 512);
				g.drawImage(slotIcon2, 540, 530);
				stockText.drawString(g, "/", 580, 535);
				StaticData.sumsp.drawString(g, "3", getX(590, 3), 535);
				if (GameInfo.ZWNUM[1] >= 3) {
					StaticData.sumsp.drawString(g, GameInfo.ZWNUM[1] + "",
							getX(570, GameInfo.ZWNUM[1]), 535);
				} else {
					stockText.drawString(g, GameInfo.ZWNUM[1] + "", 570, 535);
				}
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[5] + "",
						getX(620, GameInfo.ZWNUM[5]), 566);
				break;
			case 3:
				g.drawImage(iconImage, 640, 500);
				g.drawImage(StaticData.sj, 650, 505);
				StaticData.sumsp.drawString(g, GameInfo.ZW[6][0] / 60 + "",
						getX(672, GameInfo.ZW[6][0] / 60), 512);
				StaticData.sumsp.drawString(g, GameInfo.ZW[6][0] % 60 + "",
						getX(705, GameInfo.ZW[6][0] % 60), 512);
				g.drawImage(slotIcon3, 650, 530);
				stockText.drawString(g, "/", 690, 535);
				StaticData.sumsp.drawString(g, "3", getX(700, 3), 535);
				if (GameInfo.ZWNUM[2] >= 3) {
					StaticData.sumsp.drawString(g, GameInfo.ZWNUM[2] + "",
							getX(680, GameInfo.ZWNUM[2]), 535);
				} else {
					stockText.drawString(g, GameInfo.ZWNUM[2] + "", 680, 535);
				}
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[6] + "",
						getX(730, GameInfo.ZWNUM[6]), 566);
				break;
			case 4:
				g.drawImage(iconImage, 750, 500);
				g.drawImage(StaticData.sj, 760, 505);
				StaticData.sumsp.drawString(g, GameInfo.ZW[7][0] / 60 + "",
						getX(782, GameInfo.ZW[7][0] / 60), 512);
				StaticData.sumsp.drawString(g, GameInfo.ZW[7][0] % 60 + "",
						getX(815, GameInfo.ZW[7][0] % 60), 512);
				g.drawImage(slotIcon4, 760, 530);
				stockText.drawString(g, "/", 800, 535);
				StaticData.sumsp.drawString(g, "3", getX(810, 3), 535);
				if (GameInfo.ZWNUM[3] >= 3) {
					StaticData.sumsp.drawString(g, GameInfo.ZWNUM[3] + "",
							getX(790, GameInfo.ZWNUM[3]), 535);
				} else {
					stockText.drawString(g, GameInfo.ZWNUM[3] + "", 790, 535);
				}
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[7] + "",
						getX(840, GameInfo.ZWNUM[7]), 566);
				break;
			}
			// The cursor sits under the selected recipe, 110 px per step, so index 1 lands at x
			// 460.
			utils.draw(g, index * 110 + 350, 650);
		}
		Utils.msg(g);
	}

	/**
	 * Takes input only when no collection runs and kongzhi is set; keys 10 to 15 close or exit,
	 * move focus, move the selection and confirm, with Xin checks holding several keys back until
	 * their tutorial step.
	 */
	@Override
	public void KeyDown(int KeyValue) {
		if (!shdh) {
			if (kongzhi) {
				switch (KeyValue) {
				case 10: {
					// Leaving is blocked until tutorial step 15; a press first closes an open
					// message dialog, and a later one saves and runs the callback once before
					// dropping it.
					if(GameInfo.Xin >= 15)
					{
						if(tankuang)
						{
							tankuang = false;
						}
						else
						{
							exitPopping(this);
							SaveWork sw = new SaveWork();
							sw.start(0);
							if (callBack != null) {
								callBack.callback();
								callBack = null;
							}					
						}
						
					}
					
					break;
				}
				case 11: {
					if(GameInfo.Xin > 10)
					{
						Sound.Instance().qh();
						if(!tkb && !tankuang)
						{
							// Focus moves 0 to 2 to 3, and does not move while a dialog is open.
							if (shang == 0) {
								shang = 2;
							} else if (shang == 2) {
								shang = 3;
							}
						}
						
					}
					break;
				}
				case 12: {
					if(GameInfo.Xin > 12)
					{
						Sound.Instance().qh();
						if(!tkb && !tankuang)
						{
							// Focus moves back 3 to 2 to 0, and 1 also returns to 0.
							if (shang == 3) {
								shang = 2;
							} else if (shang == 2) {
								shang = 0;
							} else if (shang == 1) {
								shang = 0;
							}
						}
					}

					break;
				}
				case 13: {
					Sound.Instance().qh();
					if(GameInfo.Xin >= 13)
					{
						// With a dialog open this selects the first button; otherwise it moves the
						// recipe selection left, stopping at 1, or moves focus from the unlock
						// slot to the speed-up.
						if (tkb) {
							tkindex = 0;
						} else {
							if (tankuang) {
								tkindex = 0;
							} else {
								if (shang == 0) {
									if (index > 1) {
										index--;
									}
								} else if (shang == 1) {
									shang = 2;
								}
							}
						}
					}
					break;
				}
				case 14: {
					Sound.Instance().qh();
					if(GameInfo.Xin >= 13)
					{
						// Selects the second button in a dialog, moves the recipe selection right
						// up to 4, or sends any nonzero focus to the unlock slot.
						if (tkb) {
							tkindex = 1;
						} else {
							if (tankuang) {
								tkindex = 1;
							} else {
								if (shang == 0) {
									if (index < 4) {
										index++;
									}
								} else {
									shang = 1;
								}
							}
						}
					}
					break;
				}
				case 15: {
					// Diamond dialog: the first button calls Shop.shop(17, 0), the second shows a
					// message; either way the dialog closes.
					if (tkb) {
						if (tkindex == 0) {
							Shop sp = new Shop();
							sp.shop(17, 0);
						} else {
							Utils.msgs = "钻石不足，无法加速";
							Utils.hdbool = true;
						}
						tkb = false;
					} else if (tankuang) {
						// Tutorial prompts are confirmed whatever button is selected and advance
						// Xin by one; step 13 hands over to a Yz1 popup with the same callback.
						if (GameInfo.Xin == 7) {
							tankuang = false;
							GameInfo.Xin = 8;
						} else if (GameInfo.Xin == 9) {
							tankuang = false;
							GameInfo.Xin = 10;
						} else if (GameInfo.Xin == 11) {
							tankuang = false;
							GameInfo.Xin = 12;
						} else if (GameInfo.Xin == 13) {
							GameInfo.Xin = 14;
							Yz1 yz1 = new Yz1(1);
							yz1.setCallBack(this.callBack);
							exitPopping(this);
							addPopping(yz1);
						} else if (tkindex == 0) {
							// A priced batch that finished while the dialog was open is not charged.
							if (shang == 2 && GameInfo.CLDate == zhuansDate) {
								// Charges the quoted zhuans and finishes the head batch at once,
								// with the same move-and-shift as a natural completion.
								if (GameInfo.ZhuanSi >= zhuans) {
									GameInfo.ZhuanSi -= zhuans;
									for (int i = 0; i < 6; i++) {
										if (GameInfo.CLCK[i] == 0
												&& GameInfo.CLDL[0] > 0) {
											GameInfo.CLCK[i] = GameInfo.CLDL[0];
											GameInfo.CLDL[0] = 0;
										}
									}
									boolean te = false;
									for (int i = 1; i < 5; i++) {
										if (GameInfo.CLDL[i] > 0 && GameInfo.CLDL[i - 1] == 0) {
											GameInfo.CLDL[i - 1] = GameInfo.CLDL[i];
											GameInfo.CLDL[i] = 0;
											te = true;
										}
									}
									// If another batch moved to the head it starts from now with
									// the full door and slide animation and input locked;
									// otherwise the gears wind down and the queue goes idle.
									if (te) {
										hdb = false;
										menb = true;
										menindex = 7;
										hdx = 0;
										jieduan = 1;
										GameInfo.CLDate = new Date().getTime();
										kongzhi = false;
									} else {
										hdx = 0;
										jieduan = 4;
										Sound.Instance().jgwc();
										jqsindex = 8;
										GameInfo.CLDate = 0;
									}
									menindex = 7;

									SaveWork sw = new SaveWork();
									sw.start(0);
								} else {
									// Too few diamonds: load the shortage dialog's images and open
									// it; nothing is charged.
									diamondDialog = Image.createImage("assets/dj/tk.png");
									diamondImage = Image.createImage("assets/dj/1.png");
									diamondConfirmButton = Image.createImage("assets/dj/qd.png");
									diamondCancelButton = Image.createImage("assets/dj/qx.png");
									tkb = true;
								}
							} else if (shang == 1) {
								// Unlock purchase for the first locked slot, calling Shop.shop
								// with 14, 15 or 16 for slot 2, 3 or 4.
								Shop sp = new Shop();
								if (GameInfo.CLDL[2] == -1) {
									sp.shop(14, 0);
								} else if (GameInfo.CLDL[3] == -1) {
									sp.shop(15, 0);
								} else if (GameInfo.CLDL[4] == -1) {
									sp.shop(16, 0);
								}
							}
							tankuang = false;
						} else {
							// Second button: closes the dialog and, when a full queue raised it,
							// repeats the queue-full message.
							if (tisi) {
								tankuang = false;
								Utils.msgs = "生产队列已满，请稍等！";
								Utils.hdbool = true;
							} else {
								tankuang = false;
							}
						}

					} else {
						if (shang > 0) {
							if (shang == 3) {
								// Collection is refused once the sum of ZWNUM[0..23] reaches the
								// limit in CK[CKLV - 1][0]; otherwise shdh hands the work to
								// Update, which credits each output slot as it finishes rising.
								int xznum = 0;
								for (int i = 0; i < 24; i++) {
									xznum += GameInfo.ZWNUM[i];
								}
								if (xznum >= GameInfo.CK[GameInfo.CKLV - 1][0]) {
									Utils.msgs = "仓库已满，请升级仓库！";
									Utils.hdbool = true;
								} else {
									shdh = true;
									if (GameInfo.Xin == 12) {
										msg = "鸡饲料可以在养殖场喂养母鸡，去试试吧！";
										tankuang = true;
										GameInfo.Xin = 13;
									}
								}
							} else if (shang == 2) {
								// Tutorial step 10 finishes the head batch for free, then points
								// focus at collection and moves to step 11.
								if (GameInfo.Xin == 10) {
									for (int i = 0; i < 6; i++) {
										if (GameInfo.CLCK[i] == 0
												&& GameInfo.CLDL[0] > 0) {
											GameInfo.CLCK[i] = GameInfo.CLDL[0];
											GameInfo.CLDL[0] = 0;
										}
									}
									boolean te = false;
									for (int i = 1; i < 4; i++) {
										if (GameInfo.CLDL[i] > 0 && GameInfo.CLDL[i - 1] == 0) {
											GameInfo.CLDL[i - 1] = GameInfo.CLDL[i];
											GameInfo.CLDL[i] = 0;
											te = true;
										}
									}
									if (te) {
										hdb = false;
										menb = true;
										menindex = 7;
										hdx = 0;
										jieduan = 1;
										Sound.Instance().jg1();
										GameInfo.CLDate = new Date().getTime();
										kongzhi = false;
									} else {
										hdx = 0;
										jieduan = 4;
										jqsindex = 8;
										GameInfo.CLDate = 0;
									}
									menindex = 7;

									SaveWork sw = new SaveWork();
									sw.start(0);
									tankuang = true;
									msg = "把加工好的饲料收进仓库吧！";
									GameInfo.Xin = 11;
									shang = 3;
								} else {
									tisi = false;
									// Speed-up quote from the seconds left: js / 100 + 1 diamonds,
									// so 250 s costs 3 and 99 s costs 1. With the queue idle no
									// dialog opens.
									if (GameInfo.CLDate != 0) {
										tankuang = true;
										long sjc = (new Date().getTime() - GameInfo.CLDate) / 1000;
										int js = (int) (GameInfo.ZW[GameInfo.CLDL[0] + 3][0] - sjc);
										zhuans = js / 100 + 1;
										zhuansDate = GameInfo.CLDate;
										msg = "加速完成需要钻石" + zhuans + "个!";
									}
								}
							} else if (shang == 1) {
								// Opens the unlock dialog priced for the first locked slot.
								tisi = false;
								tankuang = true;
								tkindex = 0;
								size = 40;
								if (GameInfo.CLDL[2] == -1) {
									msg = "解锁需要3元!";
								} else if (GameInfo.CLDL[3] == -1) {
									msg = "解锁需要5元!";
								} else if (GameInfo.CLDL[4] == -1) {
									msg = "解锁需要10元!";
								}
							}
						} else {
							// Enqueue the selected recipe: ckb counts free output slots and dlb
							// counts batches in queue slots 0 to 3, and a batch is accepted only
							// while ckb > dlb, so 2 free outputs with 2 queued batches refuses the
							// press.
							int ckb = 0;
							int dlb = 0;
							for (int i = 0; i < 6; i++) {
								if (GameInfo.CLCK[i] == 0) {
									ckb++;
								}
							}
							for (int i = 0; i < 4; i++) {
								if (GameInfo.CLDL[i] > 0) {
									dlb++;
								}
							}
							if (ckb > dlb) {
								// The 3 raw units are taken only when an empty queue slot exists;
								// a batch landing at the head starts the timer and phase 1.
								if (GameInfo.ZWNUM[index - 1] >= 3) {
									if (GameInfo.CLDL[0] == 0) {
										GameInfo.ZWNUM[index - 1] -= 3;
										GameInfo.CLDL[0] = index;
										GameInfo.CLDate = new Date().getTime();
										menb = true;
										jieduan = 1;
									} else if (GameInfo.CLDL[1] == 0) {
										GameInfo.ZWNUM[index - 1] -= 3;
										GameInfo.CLDL[1] = index;
									} else if (GameInfo.CLDL[2] == 0) {
										GameInfo.ZWNUM[index - 1] -= 3;
										GameInfo.CLDL[2] = index;
									} else if (GameInfo.CLDL[3] == 0) {
										GameInfo.ZWNUM[index - 1] -= 3;
										GameInfo.CLDL[3] = index;
									} else if (GameInfo.CLDL[4] == 0) {
										GameInfo.ZWNUM[index - 1] -= 3;
										GameInfo.CLDL[4] = index;
									} else {
										// Queue full: with slot 4 unlocked just report it,
										// otherwise switch focus to the unlock dialog for the
										// first locked slot.
										tisi = true;
										if (GameInfo.CLDL[4] >= 0) {
											Utils.msgs = "生产队列已满，请稍等！";
											Utils.hdbool = true;
										} else {
											shang = 1;
											tankuang = true;
											tkindex = 0;
											size = 40;
											if (GameInfo.CLDL[2] == -1) {
												msg = "解锁需要3元!";
											} else if (GameInfo.CLDL[3] == -1) {
												msg = "解锁需要5元!";
											} else if (GameInfo.CLDL[4] == -1) {
												msg = "解锁需要10元!";
											}
										}
									}
									// Tutorial step 8 moves on after any press with enough stock,
									// pointing focus at the speed-up.
									if(GameInfo.Xin == 8)
									{
										tankuang = true;
										GameInfo.Xin = 9;
										shang = 2;
										msg = "试试使用钻石来快速完成加工！";
									}
								} else {
									Utils.msgs = "原材料不够，快去种植吧！";
									Utils.hdbool = true;
								}
							} else {
								Utils.msgs = "饲料仓库不足，请收获！";
								Utils.hdbool = true;
							}
						}
					}
						break;
					}

				}
			}
		}
	}

	/**
	 * Advances one frame: the collection animation first, then the phase in jieduan.
	 */
	@Override
	public void Update() {
		timejishi++;
		if (shdh) {
			int z = 0;
			for (int i = 0; i < 6; i++) {
				if (GameInfo.CLCK[i] > 0) {
					z = 1;
					// While below 20 only the first occupied slot rises, because the early return
					// ends the frame and also skips the phase animation; past 20 the loop goes on
					// to the next slot, so items lift one after another. Slot 0 needs 4 frames to
					// reach 20 before slot 1 starts.
					if (dhy[i] < 20) {
						dhy[i] += 5;
						return;
					} else if (dhy[i] < 50) {
						dhy[i] += 5;
					} else {
						// At 50 the slot's three products are added to ZWNUM[type + 3] and the
						// slot is cleared.
						GameInfo.ZWNUM[GameInfo.CLCK[i] + 3] += 3;
						GameInfo.CLCK[i] = 0;
						dhy[i] = 0;
					}
				}
			}
			// Once no output slot holds an item the collection ends and the game saves.
			if (z == 0) {
				SaveWork sw = new SaveWork();
				sw.start(0);
				shdh = false;
			}

		}
		if (jieduan == 1) {
			// With menb true menindex runs down to 0 and hands over to the slide; with menb false
			// it runs up to 8 and starts the gears in phase 3. From menindex 7 the first half
			// takes 7 frames.
			if (menb) {
				if (menindex > 0) {
					menindex--;
				} else {
					menb = false;
					jieduan = 2;
					Sound.Instance().jg2();
				}
			} else {
				if (menindex < 8) {
					menindex++;
				} else {
					menb = true;
					jieduan = 3;
					Sound.Instance().jgks();
				}
			}
		} else if (jieduan == 2) {
			// Slides the strip 20 px every other frame; reaching -200 from 0 takes 10 steps, after
			// which phase 1 runs the door back up.
			if (timejishi % 2 == 0) {
				if (hdx > -200) {
					hdx -= 20;
				} else {
					jieduan = 1;
					Sound.Instance().jg1();
				}
			}

		} else if (jieduan == 3) {
			// Re-enables input; gear frames play once from their current index up to 22 and then
			// loop 11 to 22.
			kongzhi = true;
			if (timejishi % 2 == 0) {
				if (jqsindex < 22) {
					jqsindex++;
				} else {
					jqsindex = 11;
					Sound.Instance().jg4();
				}
			}
		} else if (jieduan == 4) {
			// Gears run backwards to frame 0 and stay there.
			if (timejishi % 2 == 0) {
				if (jqsindex > 0) {
					jqsindex--;
				} else {
					jqsindex = 0;
				}
			}
		}
	}

	/**
	 * Stores the callback run once when key 10 exits the popup, or passed on to Yz1 at tutorial
	 * step 13.
	 */
	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Moves a number left 6 px per extra digit: getX(452, 125) is 452 - 2 * 6 = 440.
	 */
	public int getX(int x, int sum) {
		return x - (String.valueOf(sum).length() - 1) * 6;
	}

	/**
	 * Returns the head batch's remaining minutes for ind 1 or seconds for ind 2, and 0 when idle
	 * or for any other ind; with 125 s left it gives 2 and 5.
	 */
	public int djs(int ind) {
		int i = 0;
		if (GameInfo.CLDate != 0) {
			long sjc = (new Date().getTime() - GameInfo.CLDate) / 1000;
			int js = (int) (GameInfo.ZW[GameInfo.CLDL[0] + 3][0] - sjc);
			// Time is up: complete the head batch as LoadLocal does, but the next batch starts
			// from the current time, and this call returns 0. If no output slot is free the head
			// stays and CLDate is kept, so the next call tries again.
			if (js <= 0) {
				for (int j = 0; j < 6; j++) {
					if (GameInfo.CLCK[j] == 0 && GameInfo.CLDL[0] > 0) {
						GameInfo.CLCK[j] = GameInfo.CLDL[0];
						GameInfo.CLDL[0] = 0;
					}
				}
				boolean te = false;
				for (int z = 1; z < 5; z++) {
					if (GameInfo.CLDL[z] > 0 && GameInfo.CLDL[z - 1] == 0) {
						GameInfo.CLDL[z - 1] = GameInfo.CLDL[z];
						GameInfo.CLDL[z] = 0;
						te = true;
					}
				}
				if (te) {
					hdx = 0;
					jieduan = 1;
					GameInfo.CLDate = new Date().getTime();
				} else if (GameInfo.CLDL[0] == 0) {
					hdx = 0;
					jieduan = 4;
					Sound.Instance().jgwc();
					jqsindex = 8;
					GameInfo.CLDate = 0;
				}

				SaveWork sw = new SaveWork();
				sw.start(0);
			} else {

				if (ind == 1) {
					i = js / 60;
				} else if (ind == 2) {
					i = js % 60;
				}
			}
		}
		return i;
	}
}

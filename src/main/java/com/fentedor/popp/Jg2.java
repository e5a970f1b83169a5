/*
 * Runs the second processing-factory screen. The player picks one of three recipes and pays that
 * many units of ZWNUM[9]; the job then joins the five-slot queue JG2DL, where 0 is empty, -1 is
 * locked and 1..3 is a recipe, and the head job is timed from GameInfo.JG2Date. Finished products
 * drop into the six-cell output JG2CK and are later deposited into the warehouse counts
 * ZWNUM[type+14]. LoadLocal catches up on jobs finished while the screen was closed, KeyDown
 * handles focus, dialogs and the queue, Update steps the door, slide, gear and deposit animations,
 * and paint draws it all. Jobs are completed inside djs, which paint calls every frame, so the
 * queue advances only while the screen is painted.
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
 * Overrides the IPopping hooks LoadLocal, paint, KeyDown and Update; all queue, storage and timer
 * state lives in static GameInfo fields.
 */
public class Jg2  extends IPopping{
	/**
	 * Static tick counter shared by every instance; Update tests it for even values to run some
	 * animations at half rate.
	 */
	public static int timejishi = 0;
	private Image backgroundMain;
	private Image backgroundOverlay;
	private Image backgroundBottom;
	public CallBack callBack;
	private Image doneIcon;
	private Image disabledSlotImage2;
	private Image disabledSlotImage3;
	/**
	 * One hint image for each lockable queue slot, 2 to 4, indexed by slot minus 2.
	 */
	private Image[] tipImages;
	/**
	 * Stage 3 loops frames 11..22, and stage 4 rewinds from 8 down to 0.
	 */
	private Image[] gearFrames;
	ImgText storageTotalText;
	private Image logo;
	/**
	 * Indexed by menindex, which runs from 0 to 8.
	 */
	private Image[] doorFrames;
	private Image smallItemIcon;
	private Image confirmButton;
	Image confirmButton2;
	private Image cancelButton;
	Image cancelButton2;
	private Image timeIcon;
	 ImgText sumsp;
	public int id = 1;
	/**
	 * Selected recipe, 1 to 3: it is the material cost, the type value queued, and it sets the
	 * cursor x position.
	 */
	public int index = 1;
	/**
	 * Focus area, moved by keys 11 to 14; the number meanings are listed in paint.
	 */
	public int shang = 0;
	private Image dialogFrame;
	Image dialogItemImage;
	Image dialogImage;
	private Image dialogBackground;

	private Image storageBox;
	private Image slotBackground1;
	private Image slotBackground2;
	private Image emptySlotImage;
	private Image productionBar;
	private Image itemIcon1;
	private Image itemIcon2;
	private Image itemIcon3;
	Utils utils = new Utils();
	int selectedIndex = 0;
	/**
	 * Current gear frame.
	 */
	int jqsindex = 0;
	/**
	 * Current door frame; starts at 7 so the first stage-1 run counts down to 0.
	 */
	int menindex = 7;
	// 输出动画
	int[] dropOffsets = new int[6];
	/**
	 * While true, Update moves output cells into the warehouse and key 10 is ignored.
	 */
	boolean isDepositing = false;
	/**
	 * Animation stage: 0 idle, 1 door, 2 queue slide, 3 gear running, 4 gear winding down.
	 */
	int jieduan = 0;
	boolean boostPending = false;
	/**
	 * Door direction in stage 1: true counts menindex down, false counts it up.
	 */
	boolean menb = true;
	/**
	 * Set when a new job found the queue full; a cancel in the message dialog then shows the
	 * queue-full toast.
	 */
	boolean tisi = false;
	/**
	 * Horizontal shift of the queue slots, from 0 down to -200 in steps of 20.
	 */
	int slideOffset = 0;
	/**
	 * Diamond price last shown for a boost.
	 */
	int zhuans = 0;
	// The start time of the job that zhuans was priced for.
	long zhuansDate = 0;
	/**
	 * Dialog button under the cursor: 0 confirm, 1 cancel.
	 */
	int tkindex = 0;
	String msg = "";
	/**
	 * True while the message dialog with msg is open.
	 */
	boolean tankuang = false;
	/**
	 * KeyDown ignores every key while this is false.
	 */
	boolean kongzhi = true;
	boolean shopDialogOpen = false;
	Shop shop = new Shop();

	@Override
	public void LoadLocal() {
		logo = Image.createImage("assets/yJg/3.png");
		smallItemIcon = Image.createImage("assets/yJg/18.png");
		itemIcon1 = Image.createImage("assets/yJg/8.png");
		itemIcon2 = Image.createImage("assets/yJg/9.png");
		itemIcon3 = Image.createImage("assets/yJg/10.png");
		// Greyed art is loaded only for locked recipes, and paint uses it only under the same
		// test.
		if (GameInfo.JSDJ[2] == 0) {
			disabledSlotImage2 = Image.createImage("assets/yJg/h9.png");
		}
		if (GameInfo.JSDJ[3] == 0) {
			disabledSlotImage3 = Image.createImage("assets/yJg/h10.png");
		}

		backgroundMain = Image.createImage("assets/cl/22.png");
		backgroundOverlay = Image.createImage("assets/cl/23.png");
		backgroundBottom = Image.createImage("assets/zz/1.png");
		slotBackground1 = Image.createImage("assets/cl/16.png");
		slotBackground2 = Image.createImage("assets/cl/17.png");
		emptySlotImage = Image.createImage("assets/cl/12.png");
		productionBar = Image.createImage("assets/cl/6.png");
		doneIcon = Image.createImage("assets/cl/7.png");
		storageBox = Image.createImage("assets/zz/12.png");
		timeIcon = Image.createImage("assets/cl/19.png");
		sumsp = new ImgText(Image.createImage("assets/cl/20.png"),
				"0123456789");
		storageTotalText = new ImgText(Image.createImage("assets/cl/21.png"),
				"0123456789/");

		add(new Mask());
		dialogBackground = Image.createImage("assets/tk/4.png");
		dialogFrame = Image.createImage("assets/tk/1.png");
		confirmButton = Image.createImage("assets/tk/2.png");
		cancelButton = Image.createImage("assets/tk/3.png");

		gearFrames = new Image[23];
		for (int i = 0; i < 23; i++) {
			gearFrames[i] = Image.createImage("assets/cl/gif1/"
					+ (i + 1) + ".png");

		}

		doorFrames = new Image[9];
		for (int i = 0; i < 9; i++) {
			doorFrames[i] = Image.createImage("assets/cl/gif2/"
					+ (i + 1) + ".png");

		}

		tipImages = new Image[3];
		tipImages[0] = Image.createImage("assets/cl/13.png");
		tipImages[1] = Image.createImage("assets/cl/14.png");
		tipImages[2] = Image.createImage("assets/cl/15.png");
		// The index is not used; each pass finishes at most one job, so five passes can clear a
		// full queue of finished jobs.
		for (int i = 0; i < GameInfo.JG2DL.length; i++) {
			if (GameInfo.JG2Date != 0) {
				// Seconds elapsed since the head job started.
				long sjc = ((new Date().getTime() - GameInfo.JG2Date) / 1000);
				// 判断当前是否有在生产的
				if (GameInfo.JG2DL[0] > 0) {
					// 判断时间是否完成
					if (sjc >= GameInfo.ZW[GameInfo.JG2DL[0] * 4 + 9][0]) {
						//有存空
						for (int j = 0; j < 6; j++) {
							// DL[0] is zeroed after the first store, so only one cell is filled.
							if (GameInfo.JG2CK[j] == 0 && GameInfo.JG2DL[0] > 0) {
								GameInfo.JG2CK[j] = GameInfo.JG2DL[0];
								// The start time moves forward by the finished job's duration
								// rather than to now, so the next job is timed from when the last
								// one ended; a start of T with 60 s gives T+60000 ms.
								GameInfo.JG2Date = new Date(
										GameInfo.JG2Date
												+ GameInfo.ZW[GameInfo.JG2DL[0]
														* 4 + 9][0] * 1000).getTime();
								GameInfo.JG2DL[0] = 0;
							}
						}

						boolean te = false;
						// A single pass shifts the whole queue one step toward the head, because
						// each move empties the cell the next test reads.
						for (int z = 1; z < 5; z++) {
							// 自动给外面的往里面靠
							if (GameInfo.JG2DL[z] > 0 && GameInfo.JG2DL[z - 1] == 0) {
								GameInfo.JG2DL[z - 1] = GameInfo.JG2DL[z];
								GameInfo.JG2DL[z] = 0;
								te = true;
							}
						}
						// Nothing moved and the head is empty, so the queue is drained and the
						// timer is cleared.
						if (!te && GameInfo.JG2DL[0] == 0) {
							slideOffset = 0;
							jieduan = 0;

							GameInfo.JG2Date = 0;
						}
					}

				}
			}
		}

		// A job is still running: skip the door and slide and show the gear loop with the queue
		// already slid; input stays blocked until stage 3 in Update turns it back on.
		if (GameInfo.JG2DL[0] > 0) {
			kongzhi = false;
			slideOffset = -200;
			menb = true;
			jieduan = 3;

		}
		Utils.sd = 10;
	}

	@Override
	public void paint(Graphics g) {

		// 绘制背景
		g.drawImage(backgroundMain, 70, 150);

		g.drawImage(doorFrames[menindex], 260, 255);

		// 绘制物品槽
		for (int i = 0; i < 5; i++) {

			// Slots holding 0 or a recipe slide with slideOffset, and the translate is undone
			// after each one so other drawing is not shifted.
			if (GameInfo.JG2DL[i] > -1) {
				g.translate(slideOffset, 0);
				g.drawImage(slotBackground1, i * 160 + 320, 330);
				g.drawImage(slotBackground2, i * 160 + 320, 330);

				if (GameInfo.JG2DL[i] == 1) {
					g.drawImage(itemIcon1, i * 160 + 350, 360);
				} else if (GameInfo.JG2DL[i] == 2) {
					g.drawImage(itemIcon2, i * 160 + 350, 360);
				} else if (GameInfo.JG2DL[i] == 3) {
					g.drawImage(itemIcon3, i * 160 + 350, 360);
				}
				g.translate(-slideOffset, 0);
			} else {
				g.drawImage(emptySlotImage, i * 160 + 350, 330);
				// tipImages[i-2] relies on only slots 2 to 4 ever holding -1, which matches the
				// slots the unlock code checks.
				g.drawImage(tipImages[i - 2], i * 160 + 380, 390);
			}

		}

		g.drawImage(gearFrames[jqsindex], 135, 255);
		// In stage 3 the head job's icon sits on the machine.
		if (jieduan == 3) {
			g.drawImage(slotBackground2, 120, 330);
			if (GameInfo.JG2DL[0] == 1) {
				g.drawImage(itemIcon1, 150, 360);
			} else if (GameInfo.JG2DL[0] == 2) {
				g.drawImage(itemIcon2, 150, 360);
			} else if (GameInfo.JG2DL[0] == 3) {
				g.drawImage(itemIcon3, 150, 360);
			}
		}

		// 绘制上层背景
		g.drawImage(backgroundOverlay, 70, 150);
		// 绘制下层背景
		g.drawImage(backgroundBottom, 400, 600);
		g.drawImage(itemIcon1, 440, 620);

		if (GameInfo.JSDJ[2] == 0) {
			g.drawImage(disabledSlotImage2, 605, 620);

		} else {
			g.drawImage(itemIcon2, 605, 620);
		}
		if (GameInfo.JSDJ[3] == 0) {
			g.drawImage(disabledSlotImage3, 770, 620);
		} else {
			g.drawImage(itemIcon3, 770, 620);
		}

		//绘制进度条
		g.drawImage(productionBar, 75, 130);
		//绘制时间
		g.drawImage(timeIcon, 130, 245);
		// djs is not a pure read: once the time runs out it completes the head job, so these calls
		// drive production, and the second call sees the updated state.
		sumsp.drawString(g, djs(1)+"", getX(142, djs(1)),
				247);
		sumsp.drawString(g, djs(2)+"", getX(183, djs(2)),
				247);
		g.drawImage(doneIcon, 75, 465);
		//绘制掉落物品
		for(int i2=0;i2<6;i2++){
			if(GameInfo.JG2CK[i2]==1){
				g.drawImage(itemIcon1, i2*100+355, 100-dropOffsets[i2]);
			}else if(GameInfo.JG2CK[i2]==2){
				g.drawImage(itemIcon2, i2*100+355, 100-dropOffsets[i2]);
			}else if(GameInfo.JG2CK[i2]==3){
				g.drawImage(itemIcon3, i2*100+355, 100-dropOffsets[i2]);
			}
		}
		

		g.drawImage(logo, 585, 210);

		// Priority is the shop dialog, then the message dialog, then the focus cursor.
		if (shopDialogOpen) {
			g.drawImage(dialogImage, 310, 110);
			 g.drawImage(confirmButton2, 425, 475);
			 g.drawImage(cancelButton2, 700, 475);
			g.drawImage(dialogItemImage, 590, 340);
			// The cursor is at x 500 for confirm and 775 for cancel.
			utils.draw(g, tkindex*275 + 500, 500);
		} else if (tankuang) {
			// 绘制提示框
			g.setFont(25);
			g.setColor(0, 0, 0);

			g.drawImage(dialogBackground, 125, 50);
			g.drawImage(dialogFrame, 75, 250);
			g.drawString(msg, 400, 200, 20);

			g.drawImage(confirmButton, 650, 500);
			g.drawImage(cancelButton, 900, 500);
			// The cursor is at x 700 or 950.
			utils.draw(g, tkindex*250 + 700, 550);
		} else
		//0=选工厂，1=解锁生产线，2=加速，3=收入仓库
		if (shang == 3) {
			utils.draw(g, 150, 145);
		} else if (shang == 2) {
			utils.draw(g, 150, 480);
		} else if (shang == 1) {
			// The cursor goes to the first locked queue slot; if none is locked, paint itself
			// moves the focus to the boost button.
			if (GameInfo.JG2DL[2] == -1) {
				utils.draw(g, 720, 390);
			} else if (GameInfo.JG2DL[3] == -1) {
				utils.draw(g, 920, 390);
			} else if (GameInfo.JG2DL[4] == -1) {
				utils.draw(g, 1050, 390);
			}else{
				shang=2;
			}

		} else {
			// Info box for the selected recipe: duration as minutes and seconds, material owned
			// against cost, and the warehouse count of the product.
			switch (index) {
			case 1:
				g.drawImage(storageBox, 420, 500);
				g.drawImage(StaticData.sj, 430,505);
				// A duration of 150 s prints 2 here and 30 below.
				StaticData.sumsp.drawString(
						g,
						GameInfo.ZW[13][0]/60 + "",
						getX(452, GameInfo.ZW[13][0]/60),
						512);
				StaticData.sumsp.drawString(
						g,
						GameInfo.ZW[13][0]%60 + "",
						getX(485, GameInfo.ZW[13][0]%60),
						512);

				g.drawImage(smallItemIcon, 430, 530);

				storageTotalText.drawString(g, "/", 470, 535);
				// getX(480, 3) gives no shift, since the single-digit cost has one digit.
				StaticData.sumsp.drawString(g, 1 + "", getX(480, 3), 535);
				// Material that covers the cost is drawn in StaticData.sumsp; a shortfall is drawn
				// in the storageTotalText digit font.
				if(GameInfo.ZWNUM[9]>=1){
					StaticData.sumsp.drawString(g, GameInfo.ZWNUM[9] + "",
							getX(460, GameInfo.ZWNUM[9]), 535);
				}else{
					storageTotalText.drawString(g, GameInfo.ZWNUM[9] + "",
							460, 535);
				}
				

				// ZWNUM[15] is ZWNUM[index+14], where deposits of this product go.
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[15] + "",
						getX(510, GameInfo.ZWNUM[15]), 566);
				break;
			case 2:
				g.drawImage(storageBox, 585, 500);
				g.drawImage(StaticData.sj, 595, 505);
				StaticData.sumsp.drawString(
						g,
						GameInfo.ZW[17][0]/60 + "",
						getX(617, GameInfo.ZW[17][0]/60),
						512);
				StaticData.sumsp.drawString(
						g,
						GameInfo.ZW[17][0]%60 + "",
						getX(650, GameInfo.ZW[17][0]%60),
						512);

				g.drawImage(smallItemIcon, 595, 530);

				storageTotalText.drawString(g, "/", 635, 535);
				StaticData.sumsp.drawString(g, 2 + "", getX(645, 3), 535);
				
				if(GameInfo.ZWNUM[9]>=2){
					StaticData.sumsp.drawString(g, GameInfo.ZWNUM[9] + "",
							getX(625, GameInfo.ZWNUM[9]), 535);
				}else{
					storageTotalText.drawString(g, GameInfo.ZWNUM[9] + "",
							625, 535);
				}
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[16] + "",
						getX(675, GameInfo.ZWNUM[16]), 566);
				break;
			case 3:
				g.drawImage(storageBox, 750, 500);

				g.drawImage(StaticData.sj, 760, 505);
				StaticData.sumsp.drawString(
						g,
						GameInfo.ZW[21][0]/60 + "",
						getX(782, GameInfo.ZW[21][0]/60),
						512);
				StaticData.sumsp.drawString(
						g,
						GameInfo.ZW[21][0]%60 + "",
						getX(815, GameInfo.ZW[21][0]%60),
						512);

				g.drawImage(smallItemIcon, 760, 530);

				storageTotalText.drawString(g, "/", 800, 535);
				StaticData.sumsp.drawString(g, 3 + "", getX(810, 3), 535);
				
				if(GameInfo.ZWNUM[9]>=3){
					StaticData.sumsp.drawString(g, GameInfo.ZWNUM[9] + "",
							getX(790, GameInfo.ZWNUM[9]), 535);
				}else{
					storageTotalText.drawString(g, GameInfo.ZWNUM[9] + "",
							790, 535);
				}
				
				StaticData.sumsp.drawString(g, GameInfo.ZWNUM[17] + "",
						getX(840, GameInfo.ZWNUM[17]), 566);
				break;
			}
			// The cursor is at x 485, 650 or 815 for recipes 1 to 3.
			utils.draw(g, index*165 + 320, 650);
		}

		// Draws the toast set through Utils.msgs and Utils.hdbool.
		Utils.msg(g);

	}

	@Override
	public void KeyDown(int KeyValue) {
		if (kongzhi)
			switch (KeyValue) {
			case 10:
				// Closes the message dialog if it is open; otherwise saves, leaves and opens
				// YzJg(2), passing the callback on.
				if (!isDepositing) {
					if (tankuang) {
						tankuang = false;
					} else {
						SaveWork saveWork = new SaveWork();
						saveWork.start(0);
						exitPopping();
						YzJg yzJg = new YzJg(2);
						yzJg.setCallBack(callBack);
						addPopping(yzJg);
					}

				}

				break;
			case 11:
				if (shopDialogOpen) {
					break;
				}
				Sound.Instance().qh();
				if (tankuang) {
					break;
				}
				// This key moves focus 0 to 2 to 3; focus 1 is reached only with key 14.
				if (shang == 0) {
					shang = 2;
				} else if (shang == 2) {
					shang = 3;
				}

				break;
			case 12:
				
				if (shopDialogOpen) {
					break;
				}
				Sound.Instance().qh();
				if (tankuang) {
					break;
				}
				if (shang == 3) {
					shang = 2;
				} else if (shang == 2) {
					shang = 0;
				}else if (shang == 1) {
					shang = 0;
				}

				break;
			case 13:
				Sound.Instance().qh();
				// In either dialog, key 13 selects confirm and key 14 selects cancel.
				if (shopDialogOpen) {
					tkindex = 0;
					break;
				}
				if (tankuang) {
					tkindex = 0;
					break;
				}
				if (shang == 0) {
					if (index > 1) {
						index--;
					}
				}else if (shang == 1) {
					shang = 2;
				}

				break;
			case 14:
				Sound.Instance().qh();
				if (shopDialogOpen) {
					tkindex = 1;
					break;
				}
				if (tankuang) {
					tkindex = 1;
					break;
				}
				if (shang == 0) {
					if (index < 3) {
						index++;
					}
				}else {
					if(GameInfo.JG2DL[4] == -1){
						shang = 1;
					}
				}

				break;
			case 15:

				// Confirm calls Shop.shop(17, 0), and the other button shows the
				// not-enough-diamonds toast; both close the dialog.
				if (shopDialogOpen) {
					if (tkindex == 0) {
						new Shop().shop(17, 0);
						
					}else{
						Utils.msgs = "钻石不足，无法加速";
						Utils.hdbool = true;
					}
					shopDialogOpen = false;
				}else if (tankuang) {
					if(tkindex==0){
						// A job that finished while the dialog was open is not charged.
						if(shang==2&&GameInfo.JG2Date==zhuansDate){
							if(GameInfo.ZhuanSi>=zhuans){
								GameInfo.ZhuanSi-=zhuans;
								//转存起来
								for (int i = 0; i < 6; i++) {
									if (GameInfo.JG2CK[i] == 0 && GameInfo.JG2DL[0] > 0) {
										GameInfo.JG2CK[i] = GameInfo.JG2DL[0];
										GameInfo.JG2DL[0] = 0;
									}
								}
								boolean te = false;
								for (int i = 1; i < 5; i++) {
									// 自动给外面的往里面靠
									if (GameInfo.JG2DL[i] > 0 && GameInfo.JG2DL[i - 1] == 0) {
										GameInfo.JG2DL[i - 1] = GameInfo.JG2DL[i];
										GameInfo.JG2DL[i] = 0;
										te = true;
									}
								}
								// A next job is now at the head, so the door sequence and the
								// timer restart from now, with input blocked until stage 3.
								if(te){
									boostPending = false;
									menb=true;
									menindex=7;
									slideOffset=0;
									jieduan=1;
									Sound.Instance().jgks();
									//开始生产
									
									GameInfo.JG2Date= new Date().getTime();
									kongzhi=false;
								}else{
									//动画完成
									slideOffset=0;
									jieduan=4;
									jqsindex=8;
									Sound.Instance().jgwc();
									GameInfo.JG2Date=0;
								}
								SaveWork saveWork = new SaveWork();
								saveWork.start(0);
							}else{
								// Too few diamonds: switch to the shop dialog and load its images
								// on demand.
								tankuang = false;
								dialogImage = Image
										.createImage("assets/dj/tk.png");
								dialogItemImage = Image
										.createImage("assets/dj/1.png");
								confirmButton2 = Image
										.createImage("assets/dj/qd.png");
								cancelButton2 = Image
										.createImage("assets/dj/qx.png");
								shopDialogOpen = true;
							}
						}else if (shang == 1) {
							if (GameInfo.JG2DL[2] == -1) {
								shop.shop(11, 2);
							} else if (GameInfo.JG2DL[3] == -1) {
								shop.shop(12, 2);
							}else if (GameInfo.JG2DL[4] == -1) {
								shop.shop(13, 2);
							}
						}else if (shang == 0) {
							// Recipe unlocks: recipe 2 calls shop(2, 2) and recipe 3 calls shop(3,
							// 3).
							if (index-2 == 0) {
								shop.shop(2, 2);
							}else if (index-2 == 1) {
								shop.shop(3, 3);
							}
						}
						tankuang = false;
						
					}else{
						if (tisi) {
							tankuang = false;
							Utils.msgs = "生产队列已满，请稍等！";
							Utils.hdbool = true;
						}else{
							tankuang = false;
						}
					}
				} else if(shang>0){
					if (shang == 3) {
						//当前仓库数量
						int xznum = 0;
						for (int i2 = 0; i2 < 24; i2++) {
							xznum += GameInfo.ZWNUM[i2];
						}
						
						if (xznum >= GameInfo.CK[GameInfo.CKLV-1][0]) {
							Utils.msgs = "仓库已满，请升级仓库！";
							Utils.hdbool = true;
						}else{
							// The transfer itself runs over several frames in Update.
							isDepositing = true;
						}
					}else if (shang == 2) {
						tisi = false;
						// 加速
						if (GameInfo.JG2Date != 0) {
							tankuang = true;
							long sjc = ((new Date().getTime() - GameInfo.JG2Date) / 1000);

							int js = (int) (GameInfo.ZW[GameInfo.JG2DL[0] * 4 + 9][0]
									- sjc);
							// Price is remaining seconds divided by 100, plus 1: 250 s costs 3 and
							// 99 s costs 1. zhuansDate lets the confirm step spot a job that
							// changed meanwhile.
							zhuans = js / 100 + 1;
							zhuansDate = GameInfo.JG2Date;
							msg = "加速完成需要钻石" + zhuans + "个!";
						}

					}else if (shang == 1) {
						tisi = false;
						tankuang = true;
						tkindex=0;
						if (GameInfo.JG2DL[2] == -1) {
							msg = "解锁需要3元!";
						} else if (GameInfo.JG2DL[3] == -1) {
							msg = "解锁需要5元!";
						}else if (GameInfo.JG2DL[4] == -1) {
							msg = "解锁需要10元!";
						}
					}
				}else{
					// A locked recipe opens its unlock offer instead of queueing.
					if (index==2&&GameInfo.JSDJ[2] == 0) {
						tankuang = true;
						tkindex=0;
						msg = "解锁需要5元!";
					}else if (index==3&&GameInfo.JSDJ[3] == 0) {
						tankuang = true;
						tkindex=0;
						msg = "解锁需要8元!";
					}else{


						//获取未拿走的槽
						int ckb = 0;
						int dlb = 0;
						for (int i2 = 0; i2 < 6; i2++) {
							if (GameInfo.JG2CK[i2] == 0) {
								ckb++;
							}
						}

						for (int i2 = 0; i2 < 5; i2++) {
							if (GameInfo.JG2DL[i2] > 0) {
								dlb++;
							}
						}
						
						// Free cells must outnumber queued jobs so that every queued job plus the
						// new one has a cell; with 2 free and 2 queued the job is refused.
						if (ckb<=dlb) {
							// 仓库提示
							Utils.msgs = "工厂仓库不足，请收到仓库！";
							Utils.hdbool = true;
						}else{
							if (GameInfo.ZWNUM[9] >= index) {
								// Input is blocked until stage 3 in Update turns it back on.
								kongzhi=false;
								// The job takes the first empty slot, and only slot 0 starts the
								// timer and the door sequence; later slots wait.
								if(GameInfo.JG2DL[0]==0){
								GameInfo.ZWNUM[9] -= index;
								GameInfo.JG2DL[0] = index;

								GameInfo.JG2Date= new Date().getTime();
								jieduan=1;
								}else if(GameInfo.JG2DL[1]==0){
									GameInfo.ZWNUM[9] -= index;
									GameInfo.JG2DL[1] = index;
								}else if(GameInfo.JG2DL[2]==0){
									GameInfo.ZWNUM[9] -= index;
									GameInfo.JG2DL[2] = index;
								}else if(GameInfo.JG2DL[3]==0){
									GameInfo.ZWNUM[9] -= index;
									GameInfo.JG2DL[3] = index;
								}else if(GameInfo.JG2DL[4]==0){
									GameInfo.ZWNUM[9] -= index;
									GameInfo.JG2DL[4] = index;
									
								}else {
									
									// No slot is empty, so the rest are filled or locked: an
									// unlocked slot 4 means the queue is full, otherwise the first
									// locked slot is offered and the focus moves to 1.
									tisi = true;
									if(GameInfo.JG2DL[4]>=0){
										Utils.msgs = "生产队列已满，请稍等！";
										Utils.hdbool = true;
									}else{
										shang = 1;
										tankuang = true;
										tkindex=0;
										if (GameInfo.JG2DL[2] == -1) {
											msg = "解锁需要3元!";
										} else if (GameInfo.JG2DL[3] == -1) {
											msg = "解锁需要5元!";
										}else if (GameInfo.JG2DL[4] == -1) {
											msg = "解锁需要10元!";
										}
									}
								}
								
							}else{
								Utils.msgs = "材料不够，快去养殖吧！";
								Utils.hdbool = true;
							}
						}
					}
				}

				break;
			}
	}

	@Override
	public void Update() {
		timejishi++;
		if (isDepositing) {
			int z=0;
			// A cell below 20 rises by 5 and returns, ending this whole Update, stage animation
			// included, so cells start one after another. From 20 to 50 cells rise together, and
			// at 50 the item is credited to ZWNUM[type+14]. Cell 0 needs 4 ticks to reach 20
			// before cell 1 starts.
			for (int i = 0; i < 6; i++) {
				if (GameInfo.JG2CK[i] > 0) {
					z=1;
					if (dropOffsets[i] < 20) { // Drop animation effect
						dropOffsets[i] += 5;
						return;
					} else {
						if (dropOffsets[i] < 50) { // Drop animation effect
							dropOffsets[i] += 5;
						}else{
							GameInfo.ZWNUM[GameInfo.JG2CK[i]+14]++;
							GameInfo.JG2CK[i] = 0;
							dropOffsets[i] = 0;
						}	
					}
				}
			}
			// No items are left, so the screen saves and the deposit stops.
			if(z==0){
				SaveWork saveWork = new SaveWork();
				saveWork.start(0);
				isDepositing = false;
			}
		}
		
		

		// With menb true the door runs frames 7 down to 0, then stage 2; with menb false it runs 0
		// up to 8, then stage 3.
		if (jieduan == 1) {
			if (menb) {
				if (menindex > 0) {
					menindex--;
				} else {
					menb = false;
					Sound.Instance().jg2();
					jieduan = 2;

				}
			} else {

				if (menindex < 8) {
					menindex++;
				} else {
					menb = true;
					Sound.Instance().jg3();
					jieduan = 3;
				}
			}
		} else if (jieduan == 2) {
			// Every other tick the queue moves 20 px until it reaches -200, taking 10 steps over
			// 20 ticks, then the door closes back.
			if (timejishi % 2 == 0) {
				if (slideOffset > -200) {

					slideOffset -= 20;
				} else {
					// 开始转动画
					jieduan = 1;
					Sound.Instance().jg5();
				}
			}

		} else if (jieduan == 3) {
			// Stage 3 turns input back on, and the gear loops frames 11 to 22.
			kongzhi=true;
			if (timejishi % 2 == 0) {
				if (jqsindex < 22) {
					jqsindex++;
				} else {
					jqsindex = 11;
					Sound.Instance().jg4();
				}
			}

		} else if (jieduan == 4) {
			// The gear rewinds to frame 0 and stays there.
			if (timejishi % 2 == 0) {
				if (jqsindex > 0) {
					jqsindex--;

				} else {
					jqsindex = 0;
				}
			}

		}

		
	}

	public void setCallBack(CallBack callBack1) {
		this.callBack = callBack1;
	}

	/**
	 * Moves x left 6 px for each digit past the first, so a number stays aligned at its right
	 * side: getX(142, 125) gives 130.
	 */
	public int getX(int x, int sum) {
		return x - (String.valueOf(sum).length() - 1) * 6;
	}

	/**
	 * Returns the head job's remaining minutes (ind 1) or seconds (ind 2), and 0 when idle or
	 * done. Once the time is up it completes the job as a boost does, but free of charge. With a
	 * 130 s duration and 10 s elapsed, 120 s remain, so it returns 2 and 0.
	 */
	public int djs(int ind) {
		int i = 0;
		if (GameInfo.JG2Date != 0) {
			long sjc = ((new Date().getTime() - GameInfo.JG2Date) / 1000);
			int js = (int) (GameInfo.ZW[GameInfo.JG2DL[0] * 4 + 9][0]
					- sjc);

			if (js > 0) {
				if (ind == 1) {
					i = js / 60;
				} else if (ind == 2) {
					i = js % 60;
				}
			} else {
						//有存空
						for(int j=0;j<6;j++){
							if(GameInfo.JG2CK[j]==0&&GameInfo.JG2DL[0]>0){
								GameInfo.JG2CK[j]=GameInfo.JG2DL[0];
								GameInfo.JG2DL[0]=0;
							}
						}

						boolean te=false;
						for(int z=1;z<5;z++){
						//自动给外面的往里面靠
							if(GameInfo.JG2DL[z]>0&&GameInfo.JG2DL[z-1]==0){
								GameInfo.JG2DL[z-1]=GameInfo.JG2DL[z];
								GameInfo.JG2DL[z]=0;
								te=true;
							}
						}
						// If the queue moved, the next job starts; if the head is still held
						// because no cell was free, the stage and the timer stay unchanged.
						if(te){
							slideOffset=0;
							jieduan=1;
							Sound.Instance().jgks();
							GameInfo.JG2Date= new Date().getTime();
						}else if(GameInfo.JG2DL[0]==0){
							//动画完成
							slideOffset=0;
							jieduan=4;
							Sound.Instance().jgwc();
							jqsindex=8;
							GameInfo.JG2Date=0;
						}
						// Saves on every call once the time is up.
						SaveWork saveWork= new SaveWork();
						saveWork.start(0);
			}
		}

		return i;
	}

}

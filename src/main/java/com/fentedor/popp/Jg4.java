/*
 * Runs one processing-machine screen. It turns material held in ZWNUM[11] into three product
 * types, queues up to five jobs in GameInfo.JG4DL and timestamps the head job in GameInfo.JG4Date.
 * Finished goods drop into six holding slots in GameInfo.JG4CK, which the player collects into
 * ZWNUM[21..23]. LoadLocal loads images and catches up on jobs that finished while the screen was
 * closed. paint draws the scene and, through djs, also completes jobs whose time has run out;
 * KeyDown moves focus and starts, speeds up, unlocks or collects jobs; Update advances the door,
 * conveyor, machine and collection animations through the jieduan phase. Job state lives in
 * GameInfo statics and is saved through SaveWork when jobs finish, when collection ends and when
 * the screen is left.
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
 * Screen state splits into a focus row (shang), a selected product (index, 1 to 3), dialog flags
 * and animation counters, while the job data itself sits in GameInfo, so it outlives this screen
 * and LoadLocal can read it back.
 */
public class Jg4 extends IPopping {

    /**
     * Global tick counter, bumped once per Update; phases 2 to 4 act only on even ticks, so those
     * animations run at half the update rate.
     */
    public static int timejishi = 0;
    private Image logo;
    private Image[] doorFrames;
    private Image materialIcon;
    private Image[] gearFrames;
    private Image slotIcon1;
    private Image slotIcon2;
    private Image slotIcon3;
    private Image lockedSlotIcon2;
    private Image lockedSlotIcon3;
    private Image[] explainImages;
    private Image emptySlotIcon;
    private Image bgMain;

    public CallBack callBack;
    private Image bgBottom;
    private Image bgOverlay;
    private Image confirmButton;
    private Image cancelButton;
    private Image dialogBackground;
    private Image tipIcon;
    private Image productIcon;
    private Image storageIcon;
    private Image timeIcon;
    private Image conveyorBack1;
    private Image conveyorBack2;
    private Image harvestDoneIcon;
    public int id = 1;
    /**
     * Selected product on the bottom row, 1 to 3; the same number is the material cost and the
     * value written into the queue.
     */
    public int index = 1;
    /**
     * Focus row: 0 the bottom product buttons, 1 the unlock place on the conveyor, 2 the speed-up
     * button, 3 the collect button; paint places the cursor from this value.
     */
    public int shang = 0;
    Utils utils = new Utils();
    int selection = 0;
    /**
     * Stays within 0..22 to index gearFrames; phase 3 loops it from 22 back to 11 and phase 4
     * winds it down to 0.
     */
    int jqsindex = 0;//机器索引
    /**
     * Door frame 0..8 into doorFrames; phase 1 counts it down to 0 and later back up to 8.
     */
    int menindex = 7;//门动画帧索引
    /**
     * One upward offset in pixels per holding slot; icons are drawn at y 100 minus this value, and
     * a slot is credited once its offset reaches 50.
     */
    int[] jumpOffsets = new int[6];  //收取动画偏移
    /**
     * While true, Update runs the collection animation and the back key is ignored.
     */
    boolean collecting = false;    //是否正在收取
    /**
     * Machine phase: 0 idle, 1 door moving, 2 conveyor sliding, 3 machine running, 4 machine
     * winding down after the queue empties.
     */
    int jieduan = 0;//加工过程阶段，
    boolean doorFlag = false;
    /**
     * Direction of the door in phase 1: true counts menindex down, false counts it up.
     */
    boolean menb = true;
    /**
     * Set when a start request met a full queue, so cancelling the unlock dialog that follows
     * still shows the queue-full notice.
     */
    boolean tisi = false;
    ImgText sumsp;
    /**
     * Unlike sumsp it also has a slash glyph; it draws the slash and any material count lower than
     * the cost.
     */
    ImgText stockCountText;
    /**
     * Horizontal shift applied to the conveyor row in paint; phase 2 moves it from 0 to -200 in
     * steps of 20.
     */
    int slideOffset = 0;
    /**
     * Diamond price of the speed-up offer shown in the text dialog.
     */
    int zhuans = 0;
    // The start time of the job that zhuans was priced for.
    long zhuansDate = 0;
    Image itemIcon;

    /**
     * Highlighted dialog button: 0 is the left confirm button, 1 the right cancel button, as set
     * by the left and right keys.
     */
    int tkindex = 0;
    String msg = "";
    Image dialogFrame;
    /**
     * True while the confirm/cancel text dialog is shown; it captures the arrow keys and the
     * confirm key.
     */
    boolean tankuang = false;
    /**
     * Input gate: KeyDown ignores every key while false. It is cleared when production starts and
     * set back by phase 3 of Update.
     */
    boolean kongzhi = true;
    Image confirmButton2;
    Image cancelButton2;
    /**
     * True while the shop dialog is shown; it takes precedence over the text dialog both in paint
     * and in KeyDown.
     */
    boolean shopDialogOpen = false;
    Shop shop = new Shop();


    @Override
    public void LoadLocal() {

        logo = Image.createImage("assets/yJg/1.png");
        materialIcon = Image.createImage("assets/yJg/20.png");

        slotIcon1 = Image.createImage("assets/yJg/14.png");
        slotIcon2 = Image.createImage("assets/yJg/15.png");
        slotIcon3 = Image.createImage("assets/yJg/16.png");

        // Greyed icons are loaded only for products still locked, matching the checks paint uses
        // to choose them.
        if (GameInfo.JSDJ[6] == 0) {
            lockedSlotIcon2 = Image.createImage("assets/yJg/h15.png");
        }

        if (GameInfo.JSDJ[7] == 0) {
            lockedSlotIcon3 = Image.createImage("assets/yJg/h16.png");
        }

        bgMain = Image.createImage("assets/cl/22.png");
        bgOverlay = Image.createImage("assets/cl/23.png");
        bgBottom = Image.createImage("assets/zz/1.png");

        conveyorBack1 = Image.createImage("assets/cl/16.png");
        conveyorBack2 = Image.createImage("assets/cl/17.png");
        emptySlotIcon = Image.createImage("assets/cl/12.png");
        productIcon = Image.createImage("assets/cl/6.png");
        harvestDoneIcon = Image.createImage("assets/cl/7.png");
        storageIcon = Image.createImage("assets/zz/12.png");
        timeIcon = Image.createImage("assets/cl/19.png");
        sumsp = new ImgText(Image.createImage("assets/cl/20.png"), "0123456789");
        stockCountText = new ImgText(Image.createImage("assets/cl/21.png"), "0123456789/");
        add(new Mask());
        dialogBackground = Image.createImage("assets/tk/4.png");
        tipIcon = Image.createImage("assets/tk/1.png");
        confirmButton = Image.createImage("assets/tk/2.png");
        cancelButton = Image.createImage("assets/tk/3.png");


        // 23 machine frames and 9 door frames load from files numbered from 1, matching the ranges
        // of jqsindex and menindex.
        gearFrames = new Image[23];
        for (int i = 0; i < 23; i++) {
            gearFrames[i] = Image.createImage("assets/cl/gif1/" + (i + 1) + ".png");
        }

        doorFrames = new Image[9];
        for (int i = 0; i < 9; i++) {
            doorFrames[i] = Image.createImage("assets/cl/gif2/" + (i + 1) + ".png");
        }

        // Explanation images for the three lockable conveyor places 2, 3 and 4; paint picks one
        // with i - 2.
        explainImages = new Image[3];
        explainImages[0] = Image.createImage("assets/cl/13.png");
        explainImages[1] = Image.createImage("assets/cl/14.png");
        explainImages[2] = Image.createImage("assets/cl/15.png");

        // Offline catch-up. Each pass finishes at most one head job whose duration has elapsed
        // since JG4Date and moves it into the first free holding slot. JG4Date then advances by
        // that job's duration rather than to now, so consecutive jobs keep their real finish
        // times. The loop runs once per queue entry.
        for (int i = 0; i < GameInfo.JG4DL.length; i++) {
            if (GameInfo.JG4Date != 0) {
                long currentTime = new Date().getTime();  //获取当前时间
                // Elapsed whole seconds since the head job started.
                long sjc = (currentTime - GameInfo.JG4Date) / 1000;  //计算时间差
                if (GameInfo.JG4DL[0] > 0) {
                    // Duration row is JG4DL[0] * 4 + 11, so types 1, 2 and 3 read ZW[15], ZW[19]
                    // and ZW[23]; column 0 is compared in seconds. Example: type 2 with ZW[19][0]
                    // = 120 is done once 120 s have passed.
                    if (sjc >= GameInfo.ZW[GameInfo.JG4DL[0] * 4 + 11][0]) {  //当前时间大于结束时间
                        //加工完成
                        for (int j = 0; j < 6; j++) {  //6个仓库插槽
                            // Only the first empty slot takes the job, because JG4DL[0] is zeroed
                            // after the move; with no free slot the job stays at the head and
                            // nothing advances.
                            if (GameInfo.JG4CK[j] == 0) {   //查找没有有效生产物的槽位
                                if (GameInfo.JG4DL[0] > 0) {  //如果当前生产对列为有物品
                                    GameInfo.JG4CK[j] = GameInfo.JG4DL[0];  //将第一组生产对列的物品放进槽位内
                                    // Computed before JG4DL[0] is cleared, since the duration row
                                    // depends on it.
                                    GameInfo.JG4Date = new Date(GameInfo.JG4Date + GameInfo.ZW[GameInfo.JG4DL[0] * 4 + 11][0] * 1000).getTime();  //更新结束时间为下一个物品计算
                                    GameInfo.JG4DL[0] = 0; //将生产对列清空
                                }
                            }
                        }
                        //判断生产队列是否有物品
                        boolean te = false;
                        // A single left-to-right pass: once JG4DL[0] is empty, each entry moves
                        // one place forward in turn, e.g. [0,2,3,0,-1] becomes [2,3,0,0,-1].
                        // Locked entries (-1) never move.
                        for (int z = 1; z < 5; z++) {
                            if (GameInfo.JG4DL[z] > 0 && GameInfo.JG4DL[z - 1] == 0) {
                                GameInfo.JG4DL[z - 1] = GameInfo.JG4DL[z];
                                GameInfo.JG4DL[z] = 0;
                                te = true;
                            }
                        }

                        // Queue drained: the timer is cleared so djs and later loads treat the
                        // machine as idle.
                        if (!te && GameInfo.JG4DL[0] == 0) {  //生产队列为空时，加工结束
                            slideOffset = 0;
                            jieduan = 0;
                            GameInfo.JG4Date = 0;  //重置时间，该组为空
                        }
                    }
                }
            }
        }

        // A job still running on entry skips the door and conveyor animation: the conveyor is
        // drawn already slid and the machine starts in phase 3, which also re-enables input.
        if (GameInfo.JG4DL[0] > 0) {
            kongzhi = false;
            slideOffset = -200;
            menb = true;
            jieduan = 3;
        }

        Utils.sd = 10;

    }


    @Override
    public void paint(Graphics g) {
        // Drawing order sets layering: background, door, conveyor, machine, the job at the
        // machine, foreground overlay, buttons, timer, holding icons, then whichever dialog or
        // cursor is active.
        g.drawImage(bgMain, 70, 150);//背景绘制
        //绘制门
        g.drawImage(doorFrames[menindex], 260, 255);
        //绘制下方输送带
        for (int i = 0; i < 5; i++) {
            // Entries of -1 are locked places, drawn as an empty slot plus its unlock explanation
            // instead of a conveyor piece.
            if (GameInfo.JG4DL[i] > -1) {
                //绘制输送带
                g.translate(slideOffset, 0);
                g.drawImage(conveyorBack1, 320 + i * 160, 330);
                g.drawImage(conveyorBack2, 320 + i * 160, 330);
                if (GameInfo.JG4DL[i] == 1) {
                    g.drawImage(slotIcon1, 350 + i * 160, 360);
                } else if (GameInfo.JG4DL[i] == 2) {
                    g.drawImage(slotIcon2, 350 + i * 160, 360);
                } else if (GameInfo.JG4DL[i] == 3) {
                    g.drawImage(slotIcon3, 350 + i * 160, 360);
                }
                // Undoing the translate after each place keeps the slide offset limited to
                // conveyor pieces and their items.
                g.translate(-slideOffset, 0);
            } else {
                //绘制未解锁槽位
                g.drawImage(emptySlotIcon, 350 + i * 160, 330);
                //绘制解锁说明
                g.drawImage(explainImages[i - 2], 380 + i * 160, 390);
            }
        }
        //绘制机器
        g.drawImage(gearFrames[jqsindex], 135, 255);
        //绘制第一组生产输送带
        if (jieduan == 3) {
            // In phase 3 the head job is drawn at the machine input, outside the slide
            // translation.
            g.drawImage(conveyorBack2, 120, 330);
            if (GameInfo.JG4DL[0] == 1) {
                g.drawImage(slotIcon1, 150, 360);
            } else if (GameInfo.JG4DL[0] == 2) {
                g.drawImage(slotIcon2, 150, 360);
            } else if (GameInfo.JG4DL[0] == 3) {
                g.drawImage(slotIcon3, 150, 360);
            }
        }

        //前景绘制
        g.drawImage(bgOverlay, 70, 150);
        //下方按钮绘制
        g.drawImage(bgBottom, 400, 600);
        //绘制按钮图标
        g.drawImage(slotIcon1, 440, 620);
        if (GameInfo.JSDJ[6] == 0) {
            g.drawImage(lockedSlotIcon2, 605, 620);
        } else {
            g.drawImage(slotIcon2, 605, 620);
        }
        if (GameInfo.JSDJ[7] == 0) {
            g.drawImage(lockedSlotIcon3, 770, 620);
        } else {
            g.drawImage(slotIcon3, 770, 620);
        }


        //绘制收取按钮
        g.drawImage(productIcon, 75, 130);
        //绘制时间
        g.drawImage(timeIcon, 130, 245);
        // djs is called once per figure and either call may complete a finished job, so the
        // seconds call can already read the next job's timer.
        sumsp.drawString(g, djs(1) + "", getX(142, djs(1)), 247);//分钟
        sumsp.drawString(g, djs(2) + "", getX(183, djs(2)), 247);//秒

        //绘制加速按钮
        g.drawImage(harvestDoneIcon, 75, 465);

        //绘制收取图标
        for (int i = 0; i < 6; i++) {
            if (GameInfo.JG4CK[i] == 1) {
                g.drawImage(slotIcon1, 355 + i * 100, 100 - jumpOffsets[i]);
            } else if (GameInfo.JG4CK[i] == 2) {
                g.drawImage(slotIcon2, 355 + i * 100, 100 - jumpOffsets[i]);
            } else if (GameInfo.JG4CK[i] == 3) {
                g.drawImage(slotIcon3, 355 + i * 100, 100 - jumpOffsets[i]);
            }
        }
        g.drawImage(logo, 585, 210);
        // Only one overlay is drawn: the shop dialog wins over the text dialog, which wins over
        // the focus cursors; the bottom product panel shows only when focus is on row 0.
        if (shopDialogOpen) {
            g.drawImage(dialogFrame, 310, 110);
            g.drawImage(confirmButton2, 425, 475);
            g.drawImage(cancelButton2, 700, 475);
            g.drawImage(itemIcon, 590, 340);
            utils.draw(g, 500 + tkindex * 275, 500);


        } else if (tankuang) {
            g.setFont(25);//字号
            g.setColor(0, 0, 0);
            //弹窗绘制
            g.drawImage(dialogBackground, 125, 50);
            g.drawImage(tipIcon, 75, 250);
            g.drawString(msg, 400, 200, 20);
            //按钮绘制
            g.drawImage(confirmButton, 650, 500);
            g.drawImage(cancelButton, 900, 500);

            utils.draw(g, 700 + tkindex * 250, 550);
        } else if (shang == 3) {
            utils.draw(g, 150, 145);
        } else if (shang == 2) {
            utils.draw(g, 150, 480);
        } else if (shang == 1) {
            // The unlock cursor sits on the first locked place; if none is locked, focus falls
            // back to the speed-up button.
            if (GameInfo.JG4DL[2] == -1) {
                utils.draw(g, 720, 390);
            } else if (GameInfo.JG4DL[3] == -1) {
                utils.draw(g, 920, 390);
            } else if (GameInfo.JG4DL[4] == -1) {
                utils.draw(g, 1050, 390);
            } else {
                shang = 2;
            }

        } else {
            // Each case shows the selected product's duration split into minutes and seconds, its
            // material cost against the stock in ZWNUM[11], and the stored count of that product
            // in ZWNUM[20 + index].
            switch (index) {
                case 1:
                    //绘制存量显示
                    g.drawImage(storageIcon, 420, 500);
                    g.drawImage(StaticData.sj, 430, 505);
                    StaticData.sumsp.drawString(g, GameInfo.ZW[15][0] / 60 + "", getX(452, GameInfo.ZW[15][0] / 60), 512);//分钟
                    StaticData.sumsp.drawString(g, GameInfo.ZW[15][0] % 60 + "", getX(485, GameInfo.ZW[15][0] % 60), 512);//秒
                    g.drawImage(materialIcon, 430, 530);
                    stockCountText.drawString(g, "/", 470, 535);
                    StaticData.sumsp.drawString(g, "1", getX(480, 3), 535);
                    // The stock count uses sumsp when it covers the cost and stockCountText when
                    // it falls short, so a shortage is drawn in the other font.
                    if (GameInfo.ZWNUM[11] >= 1) {
                        StaticData.sumsp.drawString(g, GameInfo.ZWNUM[11] + "", getX(460, GameInfo.ZWNUM[11]), 535);//仓库数量
                    } else {
                        stockCountText.drawString(g, GameInfo.ZWNUM[11] + "", 460, 535);//仓库数量
                    }
                    StaticData.sumsp.drawString(g, GameInfo.ZWNUM[21] + "", getX(510, GameInfo.ZWNUM[21]), 566);//加工成功数量
                    break;
                case 2:
                    g.drawImage(storageIcon, 585, 500);
                    g.drawImage(StaticData.sj, 595, 505);
                    StaticData.sumsp.drawString(g, GameInfo.ZW[19][0] / 60 + "", getX(617, GameInfo.ZW[19][0] / 60), 512);//分钟
                    StaticData.sumsp.drawString(g, GameInfo.ZW[19][0] % 60 + "", getX(650, GameInfo.ZW[19][0] % 60), 512);//秒
                    g.drawImage(materialIcon, 595, 530);
                    stockCountText.drawString(g, "/", 635, 535);
                    StaticData.sumsp.drawString(g, "2", getX(645, 3), 535);
                    if (GameInfo.ZWNUM[11] >= 2) {
                        StaticData.sumsp.drawString(g, GameInfo.ZWNUM[11] + "", getX(625, GameInfo.ZWNUM[11]), 535);//仓库数量
                    } else {
                        stockCountText.drawString(g, GameInfo.ZWNUM[11] + "", 625, 535);//仓库数量
                    }
                    StaticData.sumsp.drawString(g, GameInfo.ZWNUM[22] + "", getX(675, GameInfo.ZWNUM[22]), 566);//加工成功数量
                    break;
                case 3:
                    g.drawImage(storageIcon, 750, 500);
                    g.drawImage(StaticData.sj, 760, 505);
                    StaticData.sumsp.drawString(g, GameInfo.ZW[23][0] / 60 + "", getX(782, GameInfo.ZW[23][0] / 60), 512);//分钟
                    StaticData.sumsp.drawString(g, GameInfo.ZW[23][0] % 60 + "", getX(815, GameInfo.ZW[23][0] % 60), 512);//秒
                    g.drawImage(materialIcon, 760, 530);
                    stockCountText.drawString(g, "/", 800, 535);
                    StaticData.sumsp.drawString(g, "3", getX(810, 3), 535);
                    if (GameInfo.ZWNUM[11] >= 3) {
                        StaticData.sumsp.drawString(g, GameInfo.ZWNUM[11] + "", getX(790, GameInfo.ZWNUM[11]), 535);//仓库数量
                    } else {
                        stockCountText.drawString(g, GameInfo.ZWNUM[11] + "", 790, 535);//仓库数量
                    }
                    StaticData.sumsp.drawString(g, GameInfo.ZWNUM[23] + "", getX(840, GameInfo.ZWNUM[23]), 566);//加工成功数量
                    break;
            }
            // Bottom cursor x is 320 + index * 165: 485, 650 or 815 for products 1 to 3.
            utils.draw(g, 320 + index * 165, 650);
        }
        Utils.msg(g);

    }

    /**
     * Shifts a number left by 6 pixels per digit after the first, so longer numbers grow leftward
     * from x; for example getX(142, 125) returns 142 - 2 * 6 = 130. A minus sign counts as a
     * digit.
     */
    public int getX(int x, int sum) {
        String numberString = sum + "";
        int numberOfDigits = numberString.length();
        int a = numberOfDigits - 1;
        return x - a * 6;
    }

    /**
     * Returns the minutes (ind 1) or seconds (ind 2) left on the head job, or 0 when idle. Once
     * the time is up it finishes the job as a side effect. It moves the job to a free holding slot
     * and shifts the queue, then either restarts the door phase with a fresh start time for the
     * next job or, with the queue empty, enters phase 4 and clears the timer; after that it saves
     * and returns 0. Example: 125 s left gives 2 for ind 1 and 5 for ind 2.
     */
    public int djs(int ind) {
        int i = 0;
        if (GameInfo.JG4Date != 0) {
            long currentTime = new Date().getTime();  //获取当前时间
            long sjc = (currentTime - GameInfo.JG4Date) / 1000;  //计算时间差
            int js = (int) (GameInfo.ZW[GameInfo.JG4DL[0] * 4 + 11][0] - sjc);
            if (js <= 0) {
                //进行加工操作
                for (int j = 0; j < 6; j++) {  //6个仓库插槽
                    if (GameInfo.JG4CK[j] == 0) {   //查找没有有效生产物的槽位
                        if (GameInfo.JG4DL[0] > 0) {  //如果当前生产对列为有物品
                            GameInfo.JG4CK[j] = GameInfo.JG4DL[0];  //将第一组生产对列的物品放进槽位内
                            GameInfo.JG4DL[0] = 0; //将生产对列清空
                        }
                    }
                }
                //判断生产队列是否有物品
                boolean te = false;
                for (int z = 1; z < 5; z++) {
                    if (GameInfo.JG4DL[z] > 0 && GameInfo.JG4DL[z - 1] == 0) {
                        GameInfo.JG4DL[z - 1] = GameInfo.JG4DL[z];
                        GameInfo.JG4DL[z] = 0;
                        te = true;
                    }
                }

                if (te) {
                    slideOffset = 0;
                    jieduan = 1;
                    Sound.Instance().jgks();
                    // Unlike the offline catch-up, the next job is timed from now rather than from
                    // the previous finish time.
                    GameInfo.JG4Date = new Date().getTime();
                } else if (GameInfo.JG4DL[0] == 0) {
                    slideOffset = 0;
                    jieduan = 4;
                    Sound.Instance().jgwc();
                    jqsindex = 8;
                    GameInfo.JG4Date = 0;
                }
                //保存工作
                SaveWork saveWork = new SaveWork();
                saveWork.start(0);
                return i;
            }

            if (ind == 1) {
                i = js / 60;
            } else if (ind == 2) {
                i = js % 60;
            }
        }
        return i;
    }

    //键盘事件监听
    @Override
    public void KeyDown(int KeyValue) {
        // Key codes per the inline labels: 10 back, 11 up, 12 down, 13 left, 14 right, 15 confirm;
        // nothing is handled while kongzhi is false.
        if (kongzhi) {
            switch (KeyValue) {
                case 10:
                    //返回
                    if (!collecting) {
                        // With the text dialog open, back only closes it; otherwise the game saves
                        // and this popping is swapped for a YzJg screen that receives the same
                        // callback.
                        if (tankuang) {
                            tankuang = false;
                        } else {
                            //保存工作
                            SaveWork saveWork = new SaveWork();
                            saveWork.start(0);
                            this.exitPopping();
                            YzJg yzJg = new YzJg(2);
                            yzJg.setCallBack(callBack);
                            this.addPopping(yzJg);

                        }
                    }
                    break;
                case 11:
                    //向上
                    if (!shopDialogOpen) {
                        Sound.Instance().qh();
                        if (!tankuang) {
                            // Up walks focus 0 to 2 to 3; down walks 3 to 2 to 0 and 1 to 0.
                            // Neither moves focus while a dialog is open.
                            if (shang == 0) {
                                shang = 2;
                            } else if (shang == 2) {
                                shang = 3;
                            }
                        }
                    }
                    break;
                case 12:
                    //向下
                    if (!shopDialogOpen) {
                        Sound.Instance().qh();
                        if (!tankuang) {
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
                case 13:
                    //向左
                    Sound.Instance().qh();
                    if (shopDialogOpen) {
                        tkindex = 0;
                    } else {

                        if (tankuang) {
                            tkindex = 0;
                        } else {
                            // Left changes the product only on the bottom row, stopping at 1; from
                            // the unlock place it jumps to the speed-up button.
                            if (shang == 0) {
                                if (index > 1) {
                                    index--;
                                }
                            } else if (shang == 1) {
                                shang = 2;
                            }
                        }
                    }
                    break;
                case 14:
                    //向右
                    Sound.Instance().qh();
                    if (shopDialogOpen) {
                        tkindex = 1;
                    } else {

                        if (tankuang) {
                            tkindex = 1;
                        } else {
                            if (shang == 0) {
                                // Right stops at product 3.
                                if (index < 3) {
                                    index++;
                                }
                            } else {
                                // Focus moves to the unlock slot while the last slot is locked.
                                if (GameInfo.JG4DL[4] == -1) {
                                    shang = 1;
                                }
                            }
                        }
                    }
                    break;
                case 15:
                    //确定
                    if (shopDialogOpen) {
                        // In the shop dialog, confirm calls the shop with item 17 and cancel shows
                        // a notice that there are not enough diamonds; either way the dialog
                        // closes.
                        if (tkindex == 0) {
                            Shop shop = new Shop();
                            shop.shop(17, 0);
                        } else {
                            //取消
                            Utils.msgs = "钻石不足，无法加速";
                            Utils.hdbool = true;
                        }
                        shopDialogOpen = false;
                    } else if (tankuang) {
                        if (tkindex == 0) {
                            // A job that finished while the dialog was open is not charged.
                            if (shang == 2 && GameInfo.JG4Date == zhuansDate) {
                                // The price checked is the one computed when the dialog opened.
                                // With too few diamonds the text dialog is replaced by the shop
                                // dialog, whose images load on demand.
                                if (GameInfo.ZhuanSi >= zhuans) {
                                    GameInfo.ZhuanSi -= zhuans;

                                    // Same completion steps as djs: move the head job to the first
                                    // free holding slot, then shift the queue one place.
                                    for (int i = 0; i < 6; i++) {  //6个仓库插槽
                                        if (GameInfo.JG4CK[i] == 0) {   //查找没有有效生产物的槽位
                                            if (GameInfo.JG4DL[0] > 0) {  //如果当前生产对列为有物品
                                                GameInfo.JG4CK[i] = GameInfo.JG4DL[0];  //将第一组生产对列的物品放进槽位内
                                                GameInfo.JG4DL[0] = 0; //将生产对列清空
                                            }
                                        }
                                    }

                                    //判断生产队列是否有物品
                                    boolean te = false;
                                    for (int i = 1; i < 5; i++) {
                                        if (GameInfo.JG4DL[i] > 0 && GameInfo.JG4DL[i - 1] == 0) {
                                            GameInfo.JG4DL[i - 1] = GameInfo.JG4DL[i];
                                            GameInfo.JG4DL[i] = 0;
                                            te = true;
                                        }
                                    }

                                    // A following job restarts the door animation from frame 7
                                    // with input locked until phase 3; an empty queue winds the
                                    // machine down instead.
                                    if (te) {
                                        //继续生产
                                        doorFlag = false;
                                        menb = true;
                                        menindex = 7;
                                        slideOffset = 0;
                                        jieduan = 1;
                                        Sound.Instance().jgks();
                                        GameInfo.JG4Date = new Date().getTime();
                                        kongzhi = false;
                                    } else {
                                        slideOffset = 0;
                                        jieduan = 4;
                                        jqsindex = 8;
                                        Sound.Instance().jgwc();
                                        GameInfo.JG4Date = 0;
                                    }

                                    //保存工作
                                    SaveWork saveWork = new SaveWork();
                                    saveWork.start(0);
                                } else {
                                    tankuang = false;
                                    dialogFrame = Image.createImage("assets/dj/tk.png");
                                    itemIcon = Image.createImage("assets/dj/1.png");
                                    confirmButton2 = Image.createImage("assets/dj/qd.png");
                                    cancelButton2 = Image.createImage("assets/dj/qx.png");
                                    shopDialogOpen = true;
                                }
                            } else if (shang == 1) {
                                // The unlock targets the first locked place, matching the price
                                // shown when the dialog opened.
                                if (GameInfo.JG4DL[2] == -1) {
                                    shop.shop(11, 4);//解锁第三条生产队列
                                } else if (GameInfo.JG4DL[3] == -1) {
                                    shop.shop(12, 4);//解锁第四条生产队列
                                } else if (GameInfo.JG4DL[4] == -1) {
                                    shop.shop(13, 4);//解锁第五条生产队列
                                }
                            } else if (shang == 0) {
                                // index - 2 picks the product: 0 for product 2, 1 for product 3;
                                // index 1 calls nothing here.
                                if (index - 2 == 0) {
                                    shop.shop(6, 6);//解锁第二种加工品
                                } else if (index - 2 == 1) {
                                    shop.shop(7, 7);//解锁第三种加工品
                                }
                            }
                            // The text dialog closes after any confirm above, including when the
                            // shop dialog was opened instead.
                            tankuang = false;
                        } else if (tankuang) {
                            // Cancel: if the dialog came from a full queue, the queue-full notice
                            // is shown as it closes.
                            if (tisi) {
                                tankuang = false;
                                Utils.msgs = "生产队列已满，请稍等！";
                                Utils.hdbool = true;
                            } else {
                                tankuang = false;
                            }
                        }
                    } else if (shang > 0) {
                        //上方获取图标点击
                        if (shang == 3) {
                            //收取到仓库
                            int xznum = 0;
                            // Total stock across ZWNUM[0..23] is compared with the capacity of the
                            // current storage level, CK[CKLV - 1][0]; at or above capacity
                            // collection is refused. Example: capacity 100 with 100 items stored
                            // is refused.
                            for (int i = 0; i < 24; i++) {
                                xznum = xznum + GameInfo.ZWNUM[i];
                            }
                            if (xznum >= GameInfo.CK[GameInfo.CKLV - 1][0]) {
                                Utils.msgs = "仓库已满，请升级仓库！";
                                Utils.hdbool = true;
                            } else {
                                collecting = true;
                            }
                        } else if (shang == 2) {
                            //点击加速
                            tisi = false;
                            // Speed-up is offered only while a job is timed. The price is one
                            // diamond per full 100 s left, plus one: 250 s left costs 250 / 100 +
                            // 1 = 3.
                            if (GameInfo.JG4Date != 0) {
                                tankuang = true;
                                long currentTime = new Date().getTime();  //获取当前时间
                                long sjc = (currentTime - GameInfo.JG4Date) / 1000;  //计算时间差
                                int js = (int) (GameInfo.ZW[GameInfo.JG4DL[0] * 4 + 11][0] - sjc);
                                zhuans = js / 100 + 1;
                                // Remembering the start time lets confirm detect that this job
                                // finished and was replaced before the player answered.
                                zhuansDate = GameInfo.JG4Date;
                                msg = "加速完成需要钻石" + zhuans + "个!";
                            }
                        } else if (shang == 1) {
                            //解锁生产队列
                            tisi = false;
                            tankuang = true;
                            tkindex = 0;

                            // The prices shown rise by place: 3, 5 and 10 yuan for places 2, 3 and
                            // 4.
                            if (GameInfo.JG4DL[2] == -1) {
                                msg = "解锁需要3元!";
                            } else if (GameInfo.JG4DL[3] == -1) {
                                msg = "解锁需要5元!";
                            } else if (GameInfo.JG4DL[4] == -1) {
                                msg = "解锁需要10元!";
                            }
                        }
                    } else {
                        // Products 2 and 3 stay locked while JSDJ[6] and JSDJ[7] are 0, and then
                        // open an unlock dialog instead of starting a job.
                        if (index == 2 && GameInfo.JSDJ[6] == 0) {
                            tankuang = true;
                            tkindex = 0;
                            msg = "解锁需要10元!";
                        } else if (index == 3 && GameInfo.JSDJ[7] == 0) {
                            tankuang = true;
                            tkindex = 0;
                            msg = "解锁需要15元!";
                        } else {

                            //统计仓库插槽数量和生产队列数量
                            int ckb = 0;
                            int dlb = 0;
                            for (int i = 0; i < 6; i++) {  //6个仓库插槽
                                if (GameInfo.JG4CK[i] == 0) {   //查找没有有效生产物的槽位
                                    ckb++;
                                }
                            }
                            for (int i = 0; i < 5; i++) {
                                if (GameInfo.JG4DL[i] > 0) {
                                    dlb++;
                                }
                            }
                            if (ckb <= dlb) {
                                Utils.msgs = "工厂仓库不足，请收到仓库！";
                                Utils.hdbool = true;
                            } else {
                                // Product n costs n units of ZWNUM[11], deducted when the job
                                // takes the first empty queue place. Only a job placed at the head
                                // gets a start time and starts the door phase; later ones wait to
                                // be shifted forward.
                                if (GameInfo.ZWNUM[11] >= index) {
                                    // Input locks here and is restored once phase 3 runs.
                                    kongzhi = false;
                                    if (GameInfo.JG4DL[0] == 0) {
                                        GameInfo.ZWNUM[11] -= index;
                                        GameInfo.JG4DL[0] = index;
                                        GameInfo.JG4Date = new Date().getTime();
                                        jieduan = 1;
                                    } else if (GameInfo.JG4DL[1] == 0) {
                                        GameInfo.ZWNUM[11] -= index;
                                        GameInfo.JG4DL[1] = index;
                                    } else if (GameInfo.JG4DL[2] == 0) {
                                        GameInfo.ZWNUM[11] -= index;
                                        GameInfo.JG4DL[2] = index;
                                    } else if (GameInfo.JG4DL[3] == 0) {
                                        GameInfo.ZWNUM[11] -= index;
                                        GameInfo.JG4DL[3] = index;
                                    } else if (GameInfo.JG4DL[4] == 0) {
                                        GameInfo.ZWNUM[11] -= index;
                                        GameInfo.JG4DL[4] = index;
                                    } else {
                                        // All five places are taken or locked. With place 4
                                        // unlocked only a notice is shown; otherwise focus moves
                                        // to the unlock place and its price dialog opens.
                                        tisi = true;
                                        if (GameInfo.JG4DL[4] >= 0) {
                                            Utils.msgs = "生产队列已满，请稍等！";
                                            Utils.hdbool = true;
                                        } else {
                                            shang = 1;

                                            tankuang = true;
                                            tkindex = 0;

                                            if (GameInfo.JG4DL[2] == -1) {
                                                msg = "解锁需要3元!";
                                            } else if (GameInfo.JG4DL[3] == -1) {
                                                msg = "解锁需要5元!";
                                            } else if (GameInfo.JG4DL[4] == -1) {
                                                msg = "解锁需要10元!";
                                            }
                                        }
                                    }
                                } else {
                                    Utils.msgs = "材料不够，快去养殖吧！";
                                    Utils.hdbool = true;
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    //逻辑更新
    @Override
    public void Update() {
        timejishi++;
        // Collection raises one icon per frame. An icon below 20 pixels rises by 5 and the method
        // returns at once, which also skips the machine phases for that frame. Icons past 20 keep
        // rising alongside the next one, and at 50 the item is credited to ZWNUM[type + 20] and
        // its slot cleared.
        if (collecting) {
            int z = 0;
            for (int i = 0; i < 6; i++) {
                if (GameInfo.JG4CK[i] > 0) {
                    z = 1;
                    //收取动画
                    if (jumpOffsets[i] < 20) { // 控制上跳幅度
                        jumpOffsets[i] += 5;
                        return;
                    } else {
                        if (jumpOffsets[i] < 50) { // 控制上跳幅度
                            jumpOffsets[i] += 5;
                        } else {
                            //收取成功
                            GameInfo.ZWNUM[GameInfo.JG4CK[i] + 20]++;  //仓库数量
                            GameInfo.JG4CK[i] = 0;
                            jumpOffsets[i] = 0;
                        }
                    }
                }
            }
            // Collection ends and is saved only once no slot holds an item.
            if (z == 0) {
                //保存工作
                SaveWork saveWork = new SaveWork();
                saveWork.start(0);
                collecting = false;
            }
        }

        // Phase 1 plays the door twice: counting down to frame 0 leads to phase 2, and counting
        // back up to 8 after the slide leads to phase 3.
        if (jieduan == 1) {
            //开门关门
            if (menb) {
                if (menindex > 0) {
                    menindex--;
                } else {
                    menb = false;
                    jieduan = 2;
                    Sound.Instance().jg1();
                }
            } else {
                if (menindex < 8) {
                    menindex++;
                } else {
                    menb = true;
                    jieduan = 3;
                    Sound.Instance().jg2();
                }
            }
        } else if (jieduan == 2) {
            //生产输送带向前，并产生新物品
            if (timejishi % 2 == 0) {
                if (slideOffset > -200) {
                    slideOffset -= 20;
                } else {
                    jieduan = 1;
                    Sound.Instance().jg3();
                }
            }
        } else if (jieduan == 3) {
            //机器运转动画
            kongzhi = true;
            if (timejishi % 2 == 0) {
                if (jqsindex < 22) {
                    jqsindex++;
                } else {
                    // Frames 0 to 10 play once as a start-up; frames 11 to 22 repeat while the
                    // machine runs.
                    jqsindex = 11;//循环回到第11帧
                    Sound.Instance().jg4();
                }
            }
        } else if (jieduan == 4) {
            //回退到原点
            if (timejishi % 2 == 0) {
                // Winds the machine back to frame 0 and rests there; phase 4 lasts until a new job
                // starts.
                if (jqsindex > 0) {
                    jqsindex--;
                } else {
                    jqsindex = 0;
                }
            }
        }
    }


    /**
     * Stores the callback that is handed on to the YzJg screen when the player leaves with the
     * back key.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

}

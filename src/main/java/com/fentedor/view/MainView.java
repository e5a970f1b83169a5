/*
 * Runs the main village map scene. LoadLocal settles the daily month-card reward, the tutorial
 * dialog and the field workers' starting positions. Update advances timers, trains, the camera pan
 * and zoom, and the flying carriage; paint draws the map back to front and then advances the plane
 * and a few per-frame counters. Every map sprite shares one camera: its position is (map
 * coordinate + hdx or hdy) * beilv, and bl picks the matching pre-scaled bitmap from StaticData
 * arrays. Confirming one of nine bottom-menu entries starts a camera move, and when that move ends
 * Update opens the entry's popup; every popup's callback calls initPm, which zooms back out and
 * saves. Persistent state lives in static GameInfo fields, and shuax moves finished production
 * into storage every 1000 updates.
 */
package com.fentedor.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.fentedor.autio.Sound;
import com.fentedor.data.GameInfo;
import com.fentedor.data.SaveWork;
import com.fentedor.data.Task;
import com.fentedor.popp.ChangKu;
import com.fentedor.popp.CiLiao;
import com.fentedor.popp.HuoChe;
import com.fentedor.popp.Props;
import com.fentedor.popp.RenKo;
import com.fentedor.popp.RenWu;
import com.fentedor.popp.YzJg;
import com.fentedor.popp.ZhongZhi;
import com.fentedor.util.BackView;
import com.fentedor.util.CallBack;
import com.fentedor.util.QianDao;
import com.fentedor.util.StaticData;
import com.fentedor.util.Utils;
import com.fentedor.util.XinRen;

import frame.iptv.utils.ProgressBar;
import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Overrides the IOttScene lifecycle methods and keeps only view state here: camera offset and
 * zoom, menu selection, dialog text, and the positions and phases of the animated figures.
 * Anything that must survive a save is read from and written to GameInfo.
 */
public class MainView extends IOttScene {
    /**
     * Update tick counter, and every periodic job in Update keys off its remainder. Even ticks
     * drive the camera and train 1, every 3rd tick the carriage and construction frame, every 5th
     * the field workers, every 20th the train arrival checks, and every 1000th shuax.
     */
    private int timejishi = 0;
    Utils utils = new Utils();
    /**
     * Current zoom factor. 1.0 is the overview, and each zoom step adds or removes 0.1, so full
     * zoom-in at step 8 is about 1.8. Labels, messages and menu tips appear only while it is 1 or
     * at most 1.1.
     */
    float beilv = 1.0f;//缩放倍率
    /**
     * Current zoom step, 0 to 8, used as the index into the per-zoom bitmap arrays in StaticData.
     * It moves one step with each 0.1 change of beilv and is snapped to mbbl when a camera move
     * ends.
     */
    int bl = 0;
    /**
     * Zoom step the running camera move heads for: 8 when zooming in on a menu target, 0 when
     * initPm zooms back out.
     */
    int mbbl = 0;
    /**
     * Set when confirming a menu entry started the move, so the popup for index opens once the
     * move finishes. initPm leaves it false, so a zoom-out opens nothing.
     */
    boolean poppbool = false;
    /**
     * Counts the nine steps of a camera move and goes back to 0 when the move ends.
     */
    int jis = 0;//计时器
    /**
     * 坐标
     **/
    int hdx = -125;
    /**
     * hdx and hdy are the camera offset added to every map coordinate before scaling. bzx and bzy
     * hold the offset at the start of the current move, and zdx and zdy hold its target. All start
     * at the same point, so the first move begins where the map is shown.
     */
    int hdy = -97;
    int zdx = 0;
    int zdy = 0;
    int bzx = -125;
    int bzy = -97;
    /**
     * True while a camera move runs. Update advances it every second tick, and the back and
     * confirm keys do nothing during it.
     */
    boolean huandong = false;
    /**
     * Selected bottom-menu entry, 0 to 8. The same value picks the camera target in GameInfo.X1
     * and the popup opened after zooming.
     */
    int index = 0;//选择
    /**
     * Vertical position of the bottom menu: 550 after initPm and 750 while zoomed in on a target.
     */
    int xxY = 570;
    /**
     * True when zoomed out. Then the back key opens BackView; otherwise it only zooms out.
     */
    boolean backbool = true;
    boolean yk = false;

    int z = 1;
    /**
     * 火车
     **/
    int cart1X = -90;
    /**
     * Engine positions of the three trains in map coordinates. Update sets them from
     * GameInfo.HC1St..HC3St and the car counts, and hc1..hc3 draw them.
     */
    int cart1Y = 450;
    int cart2X = -130;
    int cart2Y = 450;
    int cart3X = -170;
    int cart3Y = 450;
    /**
     * 框框
     **/
    private Image dialogBackground, confirmImage;
    int tkts = 1;//选择
    /**
     * Highlighted dialog button; the highlight is drawn at x = 250 * tkindex + 900, so 0 gives
     * 900.
     */
    int tkindex = 0;//选中项
    /**
     * Dialog text. paint cuts it after 28 characters and puts the rest on a second line.
     */
    String msg = "";
    /**
     * While true the centre dialog is drawn, keys 13 and 14 do not move the selection, and confirm
     * advances the tutorial text instead of zooming.
     */
    boolean tankuang = false;

    boolean kongzhi = true;

    private Image cancelImage;//取消按钮

    private Image selectImage;

    private Image t1;

    boolean flagCb1 = true;
    boolean flagCb2 = true;

    /**
     * Direction of the hero figure drawn with ce1/ce2. True moves it 2 left and 1 down per frame,
     * false moves it 2 right and 1 up; che flips it at Y 530 and Y 240.
     */
    boolean heroFacingLeft = true;
    /**
     * characterPhase1..3 select the current leg of each figure's looping path in che. Each leg
     * moves 2 in X and 1 in Y per frame along one diagonal.
     */
    int characterPhase2 = 0;
    int characterPhase1 = 0;
    int characterPhase3 = 3;
    int lightPhase = 0;
    int characterX1 = 764;
    int characterY1 = 160;
    int characterX2 = 430;
    int characterY2 = 195;
    int characterX3 = 460;
    int characterY3 = 597;
    /**
     * Position of the figure drawn with lc1 and lc2, which goes back and forth between Y 740 and Y
     * 900 in che.
     */
    int lightX1 = 900;
    int lightY1 = 740;
    int heroX1 = 700;
    int heroY1 = 348;

    /**
     * Frame index 0 to 3 for the sl animation, advanced once per paint.
     */
    int slind = 0;

    //1为飞机飞走，播放一次音效
    int flyPlayedFlag = 0;
    long old = 0;

    int carriageFrame = 8; // 飞马车图像索引（起始 8）
    /**
     * Phase 0 moves down-left using frames 0..7, phase 1 plays frames 16..21 once without moving,
     * and phase 2 moves up-right using frames 8..15.
     */
    int carriagePhase = 0; // 飞马车状态
    int carriageX = 750; // 飞马车 X 坐标
    int carriageY = 270; // 飞马车 Y 坐标

    /**
     * Cycles 0..3 every third Update tick and indexes StaticData.jz and jzf in djs and sqdjs.
     */
    int jzind = 0;          //建造动态
    //模拟人
    XinRen xr1 = new XinRen(745, 240, 1, 185, 260, 0);
    /**
     * xr1 and xr4 are always drawn. xr3 is drawn only once building 8 is finished (ZFLE[8] == 1),
     * and xr7 only when RenNum exceeds 200. Each draws itself with the current camera offset and
     * scale.
     */
    XinRen xr7 = new XinRen(590, 640, 1, 500, 670, 2);
    XinRen xr3 = new XinRen(630, 350, 2, 330, 410, 1);
    XinRen xr4 = new XinRen(250, 550, 2, 450, 600, 2);

    @Override
    public void LoadLocal() {
        // Starts a pan toward GameInfo.YD and saves, so the first Update ticks move the camera to
        // its rest position; bl is already 0, so no zoom happens.
        initPm();
        // Marker drawn in ZZ over plot GameInfo.sgwz while harvesting.
        selectImage=Image.createImage("assets/zz/ld.png");
        // Yue == 1 marks the month card active, and YueDate is its start in epoch milliseconds.
        // Thirty or more whole days since then end it and clear both dates.
        if (GameInfo.Yue == 1) {
            if ((new Date().getTime() - GameInfo.YueDate) / (1000 * 60 * 60 * 24) >= 30) {
                GameInfo.YueDate = 0;
                GameInfo.getYueDate = 0;
                GameInfo.Yue = 0;
            } else {
                // Formatting today as yyyy-MM-dd and parsing it back drops the time of day, so
                // getYueDate stores local midnight of the claim day. Example: a claim on day 1
                // stores 00:00 of day 1. Opening at 08:00 on day 2 gives 32 hours, which is one
                // whole day, so the reward is granted again.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The first claim after activation grants 300 ZhuanSi at once and shows the
                // message through Utils.msgs with Utils.hdbool set.
                if (GameInfo.getYueDate == 0) {
                    Utils.msgs = "月卡生效，每日领取300个钻石。";
                    Utils.hdbool = true;
                    try {
                        GameInfo.getYueDate = sdf.parse(sdf.format(new Date())).getTime();
                        GameInfo.ZhuanSi += 300;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if ((new Date().getTime() - GameInfo.getYueDate) / (1000 * 60 * 60 * 24) > 0) {
                    Utils.msgs = "月卡生效，每日领取300个钻石。";
                    Utils.hdbool = true;
                    try {
                        GameInfo.getYueDate = sdf.parse(sdf.format(new Date())).getTime();
                        GameInfo.ZhuanSi += 300;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Xin is the tutorial step. Only 0 loads the dialog images and opens the dialog, so the
        // dialog can appear only when the scene loads at step 0.
        if (GameInfo.Xin == 0) {
            dialogBackground = Image.createImage("assets/tk/bg.png");
            confirmImage = Image.createImage("assets/tk/2.png");
            tankuang = true;
            msg = "嗨，欢迎来到梦想家园，这是一个非常古老的村子，你一定会喜欢这里的，恩，我发誓。";
        }
        // Gives each plot's worker a random start. A value z from 0 to 5 sets a fixed offset (nmx
        // = 2z, nmy = z - 2) and the walk offsets nmjlx = 2z and nmjly = z. For z = 3 the worker
        // starts 6 along and reaches the turn at 26 after 10 steps. Every worker starts walking
        // forward on frame 0.
        for (int i = 0; i < GameInfo.ZZ; i++) {
            int z = (int) (Math.random() * 6);
            GameInfo.nmx[i] = z * 2;
            GameInfo.nmy[i] = z - 2;
            GameInfo.nmb[i] = true;
            GameInfo.nmindex[i] = 0;
            GameInfo.nmjlx[i] = z * 2;
            GameInfo.nmjly[i] = z;
        }
    }

    @Override
    public void LoadServer(ProgressBar progressbar) {
        // No server data is loaded, so progress is reported as complete at once.
        progressbar.UpdateProgees(100);
    }

    @Override
    public void paint(Graphics g) {
        /**
         * 基础场景*
         */
        drawScaleImage(g, StaticData.bg, beilv, hdx, hdy);

        // Ground, crops and field workers come first so buildings can cover them.
        ZZ(g);

        xr4.dw(g, hdx, hdy, beilv);
        // While CKState is above 0, the countdown for timer 100 is drawn above the building at
        // FZZB[1].
        if (GameInfo.CKState > 0) {
            sqdjs(g, 100, (int) ((GameInfo.FZZB[1][0] + hdx + 20) * beilv), (int) ((GameInfo.FZZB[1][1] + hdy - 30) * beilv));
        }

        g.drawBitmap(StaticData.ck[bl], (int) ((GameInfo.FZZB[1][0] + hdx) * beilv), (int) ((GameInfo.FZZB[1][1] + hdy) * beilv));

        // The carriage bitmap is scaled at draw time with scaleImage, because ckgl is indexed by
        // animation frame rather than by zoom step.
        g.drawBitmap(utils.scaleImage(StaticData.ckgl[carriageFrame], beilv, beilv),
                (int)((carriageX + hdx) * beilv),
                (int)((carriageY + hdy) * beilv));

        // The hero figure is drawn in one of two layers chosen by the camera's hdy. At 430 or less
        // it is drawn before the buildings that follow; above 430 it is drawn after them.
        if (hdy <= 430) {
            if (heroFacingLeft) {
                g.drawBitmap(StaticData.ce2[bl], (int) ((heroX1 + hdx) * beilv), (int) ((heroY1 + hdy) * beilv));
            } else {
                g.drawBitmap(StaticData.ce1[bl], (int) ((heroX1 + hdx) * beilv), (int) ((heroY1 + hdy) * beilv));
            }
        }
        g.drawBitmap(StaticData.rw[bl], (int) ((GameInfo.FZZB[2][0] + hdx) * beilv), (int) ((GameInfo.FZZB[2][1] + hdy) * beilv));
        g.drawBitmap(StaticData.dj[bl], (int) ((GameInfo.FZZB[3][0] + hdx) * beilv), (int) ((GameInfo.FZZB[3][1] + hdy) * beilv));

        // che both moves and draws the walking figures, so their speed follows the paint rate
        // rather than Update.
        che(g);

        g.drawBitmap(StaticData.rp[bl], (int) ((GameInfo.FZZB[5][0] + hdx) * beilv), (int) ((GameInfo.FZZB[5][1] + hdy) * beilv));
        g.drawBitmap(StaticData.zr[bl], (int) ((GameInfo.FZZB[6][0] + hdx) * beilv), (int) ((GameInfo.FZZB[6][1] + hdy) * beilv));
        xr1.dw(g, hdx, hdy, beilv);//模拟人
        g.drawBitmap(StaticData.fz[bl], (int) ((GameInfo.FZZB[7][0] + hdx) * beilv), (int) ((GameInfo.FZZB[7][1] + hdy) * beilv));
        g.drawBitmap(StaticData.hp[bl], (int) ((GameInfo.FZZB[8][0] + hdx) * beilv), (int) ((GameInfo.FZZB[8][1] + hdy) * beilv));
        g.drawBitmap(StaticData.cl[bl], (int) ((GameInfo.FZZB[9][0] + hdx) * beilv), (int) ((GameInfo.FZZB[9][1] + hdy) * beilv));
        g.drawBitmap(StaticData.yzz[bl], (int) ((GameInfo.FZZB[10][0] + hdx) * beilv), (int) ((GameInfo.FZZB[10][1] + hdy) * beilv));
        g.drawBitmap(StaticData.yzy[bl], (int) ((GameInfo.FZZB[11][0] + hdx) * beilv), (int) ((GameInfo.FZZB[11][1] + hdy) * beilv));
        if (hdy > 430) {
            if (heroFacingLeft) {
                g.drawBitmap(StaticData.ce2[bl], (int) ((heroX1 + hdx) * beilv), (int) ((heroY1 + hdy) * beilv));
            } else {
                g.drawBitmap(StaticData.ce1[bl], (int) ((heroX1 + hdx) * beilv), (int) ((heroY1 + hdy) * beilv));
            }
        }
        g.drawBitmap(StaticData.yzj[bl], (int) ((GameInfo.FZZB[12][0] + hdx) * beilv), (int) ((GameInfo.FZZB[12][1] + hdy) * beilv));
        g.drawBitmap(StaticData.yzn[bl], (int) ((GameInfo.FZZB[13][0] + hdx) * beilv), (int) ((GameInfo.FZZB[13][1] + hdy) * beilv));
        // A product icon appears over a pen only when slot 0 of that animal type is ready (value
        // 2, set by shuax). YZ1..YZ4 use the pens at FZZB[12], [13], [11] and [10].
        if (GameInfo.YZ1[0] == 2) {
            g.drawBitmap(StaticData.dan[bl], (int) ((GameInfo.FZZB[12][0] + 60 + hdx) * beilv), (int) ((GameInfo.FZZB[12][1] + 20 + hdy) * beilv));
        }
        if (GameInfo.YZ2[0] == 2) {
            g.drawBitmap(StaticData.nai[bl], (int) ((GameInfo.FZZB[13][0] + 60 + hdx) * beilv), (int) ((GameInfo.FZZB[13][1] + 20 + hdy) * beilv));
        }
        if (GameInfo.YZ3[0] == 2) {
            g.drawBitmap(StaticData.mao[bl], (int) ((GameInfo.FZZB[11][0] + 60 + hdx) * beilv), (int) ((GameInfo.FZZB[11][1] + 20 + hdy) * beilv));
        }
        if (GameInfo.YZ4[0] == 2) {
            g.drawBitmap(StaticData.rou[bl], (int) ((GameInfo.FZZB[10][0] + 60 + hdx) * beilv), (int) ((GameInfo.FZZB[10][1] + 20 + hdy) * beilv));
        }

        // Each special building follows one pattern on its ZFLE entry. 0 draws scaffolding (jz2 or
        // jz3) with an sqdjs countdown for the same slot number, 1 draws the finished building,
        // and any other value draws nothing. Scaffold and countdown get small per-building Y
        // shifts, such as +13 for slot 1 below.
        if (GameInfo.ZFLE[0] == 0) {
            g.drawBitmap(StaticData.jz2[bl], (int) ((GameInfo.FZZB[4][0] + hdx) * beilv), (int) ((GameInfo.FZZB[4][1] + hdy) * beilv));
            sqdjs(g, 0, (int) ((GameInfo.FZZB[4][0] + hdx) * beilv), (int) ((GameInfo.FZZB[4][1] + hdy - 30) * beilv));
        } else if (GameInfo.ZFLE[0] == 1) {
            g.drawBitmap(StaticData.zh[bl], (int) ((GameInfo.FZZB[4][0] + hdx) * beilv), (int) ((GameInfo.FZZB[4][1] + hdy) * beilv));
        }
        if (GameInfo.ZFLE[1] == 0) {
            g.drawBitmap(StaticData.jz2[bl], (int) ((GameInfo.FZZB[15][0] + hdx) * beilv), (int) ((GameInfo.FZZB[15][1] + hdy + 13) * beilv));
            sqdjs(g, 1, (int) ((GameInfo.FZZB[15][0] + hdx) * beilv), (int) ((GameInfo.FZZB[15][1] + hdy + 13 - 30) * beilv));
        } else if (GameInfo.ZFLE[1] == 1) {
            g.drawBitmap(StaticData.yj[bl], (int) ((GameInfo.FZZB[15][0] + hdx) * beilv), (int) ((GameInfo.FZZB[15][1] + hdy) * beilv));
        }
        //学院
        if (GameInfo.ZFLE[2] == 0) {
            g.drawBitmap(StaticData.jz2[bl], (int) ((GameInfo.FZZB[14][0] + hdx) * beilv), (int) ((GameInfo.FZZB[14][1] + hdy) * beilv));
            sqdjs(g, 2, (int) ((GameInfo.FZZB[14][0] + hdx) * beilv), (int) ((GameInfo.FZZB[14][1] + hdy - 30) * beilv));
        } else if (GameInfo.ZFLE[2] == 1) {
            g.drawBitmap(StaticData.school[bl], (int) ((GameInfo.FZZB[14][0] + hdx) * beilv), (int) ((GameInfo.FZZB[14][1] + hdy) * beilv));
        }
        if (GameInfo.ZFLE[5] == 0) {
            g.drawBitmap(StaticData.jz2[bl], (int) ((GameInfo.FZZB[16][0] + hdx - 5) * beilv), (int) ((GameInfo.FZZB[16][1] + hdy + 20) * beilv));
            sqdjs(g, 5, (int) ((GameInfo.FZZB[16][0] + hdx - 5) * beilv), (int) ((GameInfo.FZZB[16][1] + hdy + 20 - 30) * beilv));
        } else if (GameInfo.ZFLE[5] == 1) {
            g.drawBitmap(StaticData.yy[bl], (int) ((GameInfo.FZZB[16][0] + hdx) * beilv), (int) ((GameInfo.FZZB[16][1] + hdy) * beilv));
        }
        // Houses: FZL[i] >= 0 means slot i holds a house at that level. While FZSta[i] is 0, the
        // base image zf[0] and a djs countdown are drawn; otherwise the image for the level is
        // drawn. Slots 0..4 hang off FZZB[23] and slots from 5 off FZZB[24], each place 33 left
        // and 16 down. Places 3..5 of each row are skipped, so slot 4 sits at place 7 (x - 231, y
        // + 112) and slot 8 at place 6 of the second row.
        for (int i = 0; i < GameInfo.FZL.length; i++) {
            if (GameInfo.FZL[i] >= 0) {
                if (GameInfo.FZSta[i] == 0) {
                    if (i < 5) {
                        if (i < 3) {
                            g.drawBitmap(StaticData.zf[0][bl], (int) ((GameInfo.FZZB[23][0] + hdx - i * 33) * beilv), (int) ((GameInfo.FZZB[23][1] + hdy + i * 16) * beilv));
                            djs(g, GameInfo.FZL[i], i, (int) ((GameInfo.FZZB[23][0] + hdx - i * 33) * beilv), (int) ((GameInfo.FZZB[23][1] + hdy + i * 16 - 30) * beilv));
                        } else {
                            g.drawBitmap(StaticData.zf[0][bl], (int) ((GameInfo.FZZB[23][0] + hdx - (i + 3) * 33) * beilv), (int) ((GameInfo.FZZB[23][1] + hdy + (i + 3) * 16) * beilv));
                            djs(g, GameInfo.FZL[i], i, (int) ((GameInfo.FZZB[23][0] + hdx - (i + 3) * 33) * beilv), (int) ((GameInfo.FZZB[23][1] + hdy + (i + 3) * 16 - 30) * beilv));
                        }
                    } else {
                        if (i < 8) {
                            g.drawBitmap(StaticData.zf[0][bl], (int) ((GameInfo.FZZB[24][0] + hdx - (i - 5) * 33) * beilv), (int) ((GameInfo.FZZB[24][1] + hdy + (i - 5) * 16) * beilv));
                            djs(g, GameInfo.FZL[i], i, (int) ((GameInfo.FZZB[24][0] + hdx - (i - 5) * 33) * beilv), (int) ((GameInfo.FZZB[24][1] + hdy + (i - 5) * 16 - 30) * beilv));
                        } else {
                            g.drawBitmap(StaticData.zf[0][bl], (int) ((GameInfo.FZZB[24][0] + hdx - (i - 2) * 33) * beilv), (int) ((GameInfo.FZZB[24][1] + hdy + (i - 2) * 16) * beilv));
                            djs(g, GameInfo.FZL[i], i, (int) ((GameInfo.FZZB[24][0] + hdx - (i - 2) * 33) * beilv), (int) ((GameInfo.FZZB[24][1] + hdy + (i - 2) * 16 - 30) * beilv));
                        }
                    }
                } else {
                    if (i < 5) {
                        if (i < 3) {
                            g.drawBitmap(StaticData.zf[GameInfo.FZL[i]][bl], (int) ((GameInfo.FZZB[23][0] + hdx - i * 33) * beilv), (int) ((GameInfo.FZZB[23][1] + hdy + i * 16) * beilv));
                        } else {
                            g.drawBitmap(StaticData.zf[GameInfo.FZL[i]][bl], (int) ((GameInfo.FZZB[23][0] + hdx - (i + 3) * 33) * beilv), (int) ((GameInfo.FZZB[23][1] + hdy + (i + 3) * 16) * beilv));
                        }
                    } else {
                        if (i < 8) {
                            g.drawBitmap(StaticData.zf[GameInfo.FZL[i]][bl], (int) ((GameInfo.FZZB[24][0] + hdx - (i - 5) * 33) * beilv), (int) ((GameInfo.FZZB[24][1] + hdy + (i - 5) * 16) * beilv));
                        } else {
                            g.drawBitmap(StaticData.zf[GameInfo.FZL[i]][bl], (int) ((GameInfo.FZZB[24][0] + hdx - (i - 2) * 33) * beilv), (int) ((GameInfo.FZZB[24][1] + hdy + (i - 2) * 16) * beilv));
                        }
                    }
                }
            }
        }
        // Buildings 8 and 7 use the taller jz3 scaffold. Once building 8 is finished, xr3 is drawn
        // just before it, so the building covers it.
        if (GameInfo.ZFLE[8] == 0) {
            g.drawBitmap(StaticData.jz3[bl], (int) ((GameInfo.FZZB[17][0] + hdx) * beilv), (int) ((GameInfo.FZZB[17][1] + hdy + 30) * beilv));
            sqdjs(g, 8, (int) ((GameInfo.FZZB[17][0] + hdx) * beilv), (int) ((GameInfo.FZZB[17][1] + hdy) * beilv));
        } else if (GameInfo.ZFLE[8] == 1) {
            xr3.dw(g, hdx, hdy, beilv);//模拟人
            g.drawBitmap(StaticData.ylc[bl], (int) ((GameInfo.FZZB[17][0] + hdx) * beilv), (int) ((GameInfo.FZZB[17][1] + hdy) * beilv));
        }
        if (GameInfo.ZFLE[7] == 0) {
            g.drawBitmap(StaticData.jz3[bl], (int) ((GameInfo.FZZB[18][0] + hdx) * beilv), (int) ((GameInfo.FZZB[18][1] + hdy + 60) * beilv));
            sqdjs(g, 7, (int) ((GameInfo.FZZB[18][0] + hdx) * beilv), (int) ((GameInfo.FZZB[18][1] + hdy + 60 - 30) * beilv));
        } else if (GameInfo.ZFLE[7] == 1) {
            g.drawBitmap(StaticData.hdzx[bl], (int) ((GameInfo.FZZB[18][0] + hdx) * beilv), (int) ((GameInfo.FZZB[18][1] + hdy) * beilv));
        }
        if (GameInfo.ZFLE[9] == 0) {
            g.drawBitmap(StaticData.jz2[bl], (int) ((GameInfo.FZZB[19][0] + hdx) * beilv), (int) ((GameInfo.FZZB[19][1] + hdy + 25) * beilv));
            sqdjs(g, 9, (int) ((GameInfo.FZZB[19][0] + hdx) * beilv), (int) ((GameInfo.FZZB[19][1] + hdy + 25 - 30) * beilv));
        } else if (GameInfo.ZFLE[9] == 1) {
            g.drawBitmap(StaticData.yh[bl], (int) ((GameInfo.FZZB[19][0] + hdx) * beilv), (int) ((GameInfo.FZZB[19][1] + hdy) * beilv));
        }
        if (GameInfo.ZFLE[4] == 0) {
            g.drawBitmap(StaticData.jz2[bl], (int) ((GameInfo.FZZB[20][0] + hdx) * beilv), (int) ((GameInfo.FZZB[20][1] + hdy + 10) * beilv));
            sqdjs(g, 4, (int) ((GameInfo.FZZB[20][0] + hdx) * beilv), (int) ((GameInfo.FZZB[20][1] + hdy + 10 - 30) * beilv));
        } else if (GameInfo.ZFLE[4] == 1) {
            g.drawBitmap(StaticData.dy[bl], (int) ((GameInfo.FZZB[20][0] + hdx) * beilv), (int) ((GameInfo.FZZB[20][1] + hdy) * beilv));
        }

        if (GameInfo.ZFLE[6] == 0) {
            g.drawBitmap(StaticData.jz2[bl], (int) ((GameInfo.FZZB[21][0] + hdx) * beilv), (int) ((GameInfo.FZZB[21][1] + hdy + 40) * beilv));
            sqdjs(g, 6, (int) ((GameInfo.FZZB[21][0] + hdx) * beilv), (int) ((GameInfo.FZZB[21][1] + hdy + 40 - 30) * beilv));
        } else if (GameInfo.ZFLE[6] == 1) {
            g.drawBitmap(StaticData.ct[bl], (int) ((GameInfo.FZZB[21][0] + hdx) * beilv), (int) ((GameInfo.FZZB[21][1] + hdy) * beilv));
        }
        if (GameInfo.ZFLE[3] == 0) {
            g.drawBitmap(StaticData.jz2[bl], (int) ((GameInfo.FZZB[22][0] + hdx) * beilv), (int) ((GameInfo.FZZB[22][1] + hdy + 10) * beilv));
            sqdjs(g, 3, (int) ((GameInfo.FZZB[22][0] + hdx) * beilv), (int) ((GameInfo.FZZB[22][1] + hdy + 10 - 30) * beilv));
        } else if (GameInfo.ZFLE[3] == 1) {
            g.drawBitmap(StaticData.jc[bl], (int) ((GameInfo.FZZB[22][0] + hdx) * beilv), (int) ((GameInfo.FZZB[22][1] + hdy) * beilv));
        }
        if (GameInfo.RenNum > 200) {
            xr7.dw(g, hdx, hdy, beilv);//模拟人
        }
        // Labels, trains, the top bar and the menu are drawn over the map. Each train gets its own
        // position fields as x and y.
        bq(g);
        hc1(g, cart1X, cart1Y);
        hc2(g, cart2X, cart2Y);
        hc3(g, cart3X, cart3Y);

        /**
         * 上方显示条
         */
        zy(g);

        // Utils.msg draws only at zoom 1.
        if (beilv == 1) {
            Utils.msg(g);
        }
        // The sl animation sits at a fixed offset (130, 200) from the camera instead of at an FZZB
        // entry.
        g.drawBitmap(StaticData.sl[slind][bl], (int) ((hdx + 130) * beilv), (int) ((hdy + 200) * beilv));
        g.drawBitmap(StaticData.fj[GameInfo.fjind][bl], (int) ((GameInfo.fjx + hdx) * beilv), (int) ((GameInfo.fjy + hdy) * beilv));
        /**
         * 底部导航
         */
        xuanx(g);

        /**
         * 正中弹框*
         */
        if (tankuang) {
            // The dialog is drawn in screen coordinates, unaffected by the camera. A 40-character
            // message shows characters 0..27 on the first line and the remaining 12 on the second.
            g.setFont(25);
            g.setColor(0, 0, 0);
            // 绘制弹框背景 (125, 50)
            g.drawImage(dialogBackground, 125, 50);
            if (msg.length() > 28) {
                g.drawString(msg.substring(0, 28),300, 100, 20);
                g.drawString(msg.substring(28),300, 130, 20);
            } else {
                g.drawString(msg,300, 100, 20);
            }
            // 绘制确定按钮 (850, 225)
            g.drawImage(confirmImage, 850, 225);

            utils.drawtk(g, 250 * tkindex + 900, 260);
        }

        // Leaves font size 20 and white set for whatever draws next.
        g.setFont(20);
        g.setColor(255, 255, 255);

        // Advances the sl frame once per paint, wrapping from 3 to 0.
        if (slind < 3) {
            slind += 1;
        } else {
            slind = 0;
        }

        //飞机移动
        if(GameInfo.fj!=0){
            // The plane animation runs in paint, one step per frame, and fjind alternates within
            // its current frame pair, 0/1 or 2/3.
            if (GameInfo.fjind == 0) {
                GameInfo.fjind = 1;
            } else if (GameInfo.fjind == 1) {
                GameInfo.fjind = 0;
            } else if (GameInfo.fjind == 2) {
                GameInfo.fjind = 3;
            } else if (GameInfo.fjind == 3) {
                GameInfo.fjind = 2;
            }
            // With fj = 1 the plane flies 6 left and 3 down per frame until x drops below 0. It
            // then waits at (1213, 15) with fj = 2, and flyPlayedFlag is set so the sound can play
            // once.
            if (GameInfo.fj == 1) {
                GameInfo.fjx = GameInfo.fjx - 6;
                GameInfo.fjy = GameInfo.fjy + 3;
                if (GameInfo.fjx < 0) {
                    GameInfo.fj = 2;
                    GameInfo.fjx = 1213;
                    GameInfo.fjy = 15;
                    flyPlayedFlag = 1;
                }
            } else if (GameInfo.fj == 2) {
                // With fj = 2 the plane waits until one of the first five tasks with a date has
                // fewer than 5 seconds left of a 20-second window, which means more than 15
                // seconds since its date. The sound plays the first time this holds. The plane
                // then moves 6 left and 3 down per frame until y passes 115. From y 15 that takes
                // 34 frames (y 117, x 1009), after which it parks at (1013, 115) with fj = 0.
                boolean fx = false;
                for (int i = 0; i < 5; i++) {
                    if (GameInfo.task[i].getDat() != null) {
                        long sjc = (new Date().getTime() - GameInfo.task[i].getDat().getTime()) / 1000;
                        int js = (int) (20 - sjc);
                        if (js < 5) {
                            fx = true;
                            if (flyPlayedFlag == 1) {
                                Sound.Instance().fj2();
                                flyPlayedFlag = 0;
                            }
                        }
                    }
                }
                if (fx) {
                    GameInfo.fjx = GameInfo.fjx - 6;
                    GameInfo.fjy = GameInfo.fjy + 3;
                    if (GameInfo.fjy > 115) {
                        GameInfo.fj = 0;
                        GameInfo.fjx = 1013;
                        GameInfo.fjy = 115;
                    }
                }
            }
        }
    }

    @Override
    public void KeyDown(int keyValue) {
        // Key 13 moves the selection toward 0 and key 14 toward 8, key 10 goes back and key 15
        // confirms. Keys 13 and 14 play the switch sound even when the selection cannot move.
        switch (keyValue) {
            case 13:
                Sound.Instance().qh();
                // The selection is locked while the dialog is open and until tutorial step Xin
                // reaches 3.
                if (!tankuang && GameInfo.Xin >= 3) {
                    if (index > 0) {
                        index--;
                    }
                }
                break;
            case 14:
                Sound.Instance().qh();
                if (!tankuang && GameInfo.Xin >= 3) {
                    if (index < 8) {
                        index++;
                    }
                }
                break;
            case 10:
                // Ignored during a camera move. When zoomed out it sets GameInfo.tc, which hides
                // the menu highlight, and opens BackView; when zoomed in it only starts the
                // zoom-out.
                if (!huandong) {
                    if (backbool) {
                        GameInfo.tc = true;
                        addPopping(new BackView());
                    } else {
                        initPm();
                    }

                }
                break;
            case 15:
                // With the dialog open, confirm walks the tutorial. Step 0 shows the second text
                // and becomes 1; step 1 sets the next text, becomes 2 and closes the dialog.
                if (tankuang) {
                    if (GameInfo.Xin == 0) {
                        msg = "好吧，新来的每个人都是一样的，只有几块地。不过，这个地，可大有学问。";
                        GameInfo.Xin = 1;

                    } else if (GameInfo.Xin == 1) {
                        msg = "来吧，让我们看看种点什么吧！";
                        GameInfo.Xin = 2;
                        tankuang = false;
                    }
                } else {
                    // Zooms toward the selected entry: the target offset comes from
                    // GameInfo.X1[index], the zoom step is 8 and the menu moves to 750. poppbool
                    // makes Update open the popup when the move ends, and backbool false makes the
                    // next back key zoom out instead of leaving.
                    if (!huandong) {
                        zdx = GameInfo.X1[index][0];
                        zdy = GameInfo.X1[index][1];
                        xxY = 750;
                        mbbl = 8;
                        huandong = true;
                        poppbool = true;
                        backbool = false;

                    }
                }
                break;
        }
    }

    @Override
    public void Update() {
        timejishi++;
        // Train 1 updates only on even ticks but moves 4 by 2 each time, so on average it keeps
        // the pace of trains 2 and 3, which move 2 by 1 every tick.
        if (timejishi % 2 == 0) {
            // State 0 (parked): the engine is placed from the car count so that the last car,
            // drawn at +20 and +10 per car, always lands at (450, 720). With HC1CF = 3 the engine
            // sits at (390, 690).
            if (GameInfo.HC1St == 0) {
                cart1X = 450 - GameInfo.HC1CF * 20;
                cart1Y = 720 - GameInfo.HC1CF * 10;
            } else if (GameInfo.HC1St == 1) {
                if (cart1X > -150) {
                    cart1X -= 4;
                    cart1Y -= 2;
                }
                if(GameInfo.HC1St == 1&&timejishi % 20 == 0){
                    long sjc = (new Date().getTime() - GameInfo.HC1Date) / 1000;
                    int js = (int) (1800 - sjc);
                    if (js <=0) {
                        GameInfo.HC1St=2;
                        GameInfo.HC1Date=0;
                        for (int i = 0; i < 7; i++) {
                            GameInfo.HCY1[i] = 10;
                        }
                        Sound.Instance().hcjz();
                        SaveWork s = new SaveWork();
                        s.start(0);
                    }
                }
            } else if (GameInfo.HC1St == 2) {
                if (cart1X < 430) {
                    cart1X += 4;
                    cart1Y += 2;
                }
            }
        }
        // Trains 2 and 3 repeat the same three states with their own fields. Parked, their last
        // cars land at (410, 730) and (410, 760); returning, they stop at x 410 and x 400.
        if (GameInfo.HC2St == 0) {
            cart2X = 410 - GameInfo.HC2CF * 20;
            cart2Y = 730 - GameInfo.HC2CF * 10;
        } else if (GameInfo.HC2St == 1) {
            if (cart2X > -190) {
                cart2X -= 2;
                cart2Y -= 1;
            }
            if(GameInfo.HC2St == 1&&timejishi % 20 == 0){
                long sjc = (new Date().getTime() - GameInfo.HC2Date) / 1000;
                int js = (int) (1800 - sjc);
                if (js <=0) {
                    GameInfo.HC2St=2;
                    GameInfo.HC2Date=0;
                    for (int i = 0; i < 7; i++) {
                        GameInfo.HCY2[i] = 10;
                    }
                    Sound.Instance().hcjz();
                    SaveWork s = new SaveWork();
                    s.start(0);
                }
            }
        } else if (GameInfo.HC2St == 2) {
            if (cart2X < 410) {
                cart2X += 2;
                cart2Y += 1;

            }
        }
        if (GameInfo.HC3St == 0) {
            cart3X = 410 - GameInfo.HC3CF * 20;
            cart3Y = 760 - GameInfo.HC3CF * 10;
        } else if (GameInfo.HC3St == 1) {
            if (cart3X > -190) {
                cart3X -= 2;
                cart3Y -= 1;
            }
            if(GameInfo.HC3St == 1&&timejishi % 20 == 0){
                long sjc = (new Date().getTime() - GameInfo.HC3Date) / 1000;
                int js = (int) (1800 - sjc);
                if (js <=0) {
                    GameInfo.HC3St=2;
                    GameInfo.HC3Date=0;
                    for (int i = 0; i < 7; i++) {
                        GameInfo.HCY3[i] = 10;
                    }
                    Sound.Instance().hcjz();
                    SaveWork s = new SaveWork();
                    s.start(0);
                }
            }
        } else if (GameInfo.HC3St == 2) {
            if (cart3X < 400) {
                cart3X += 2;
                cart3Y += 1;
            }
        }
        if (huandong) {
            if (timejishi % 2 == 0) {
                // The zoom changes one level per camera step until bl meets mbbl. A move has nine
                // steps and a full zoom has eight levels, so the zoom finishes one step before the
                // pan.
                if (bl < mbbl) {
                    bl = bl + 1;
                    beilv = beilv + 0.1f;
                } else if (bl > mbbl) {

                    bl = bl - 1;
                    beilv = beilv - 0.1f;
                }

                // Pans by one ninth of the total distance per step, using integer division. From
                // bzx -125 to zdx -225 the step is 100 / 9 = 11, which gives -224 after nine
                // steps; that is why the end snaps hdx and hdy exactly to the target.
                hdx = hdx - ((bzx - zdx) / 9);
                hdy = hdy - ((bzy - zdy) / 9);
                jis = jis + 1;
                // After the ninth step the position and zoom step are snapped, and the new
                // position becomes the start of the next move; beilv keeps the value it reached.
                if (jis == 9) {
                    huandong = false;
                    jis = 0;
                    hdx = zdx;
                    hdy = zdy;
                    bzx = hdx;
                    bzy = hdy;
                    bl = mbbl;
                    // Opens the popup for the entry that started the move. Each popup's callback
                    // zooms back out through initPm.
                    if (poppbool) {
                        poppbool = false;
                        switch (index) {

                            case 0:
                                ZhongZhi zhongZhi = new ZhongZhi();
                                zhongZhi.setCallBack(new CallBack() {

                                    @Override
                                    public void callback() {
                                        initPm();
                                    }
                                });
                                addPopping(zhongZhi);
                                break;
                            case 1:
                                CiLiao ciLiao = new CiLiao();
                                ciLiao.setCallBack(new CallBack() {

                                    @Override
                                    public void callback() {
                                        initPm();
                                    }
                                });
                                addPopping(ciLiao);
                                break;
                            case 2:
                                YzJg yzJg = new YzJg(1);
                                yzJg.setCallBack(new CallBack() {

                                    @Override
                                    public void callback() {
                                        initPm();
                                    }
                                });
                                addPopping(yzJg);
                                break;
                            case 3:
                                YzJg yzJg2 = new YzJg(2);
                                yzJg2.setCallBack(new CallBack() {

                                    @Override
                                    public void callback() {
                                        initPm();
                                    }
                                });
                                addPopping(yzJg2);
                                break;
                            case 4:
                                HuoChe huoChe = new HuoChe();
                                huoChe.setCallBack(new CallBack() {

                                    @Override
                                    public void callback() {
                                        // Closing the train popup at tutorial step 99 moves to
                                        // step 100, returns the selection to entry 0 and saves.
                                        if (GameInfo.Xin == 99) {
                                            GameInfo.Xin = 100;
                                            index = 0;
                                            SaveWork s = new SaveWork();
                                            s.start(0);
                                        }
                                        initPm();
                                    }
                                });
                                addPopping(huoChe);
                                break;
                            case 5:
                                RenWu renwu = new RenWu();
                                renwu.setCallBack(new CallBack() {

                                    @Override
                                    public void callback() {
                                        initPm();
                                    }
                                });
                                addPopping(renwu);
                                break;
                            case 6:
                                Props props = new Props();
                                props.setCallBack(new CallBack() {

                                    @Override
                                    public void callback() {
                                        initPm();
                                    }
                                });
                                addPopping(props);
                                break;
                            case 7:
                                RenKo renKo = new RenKo();
                                renKo.setCallBack(new CallBack() {

                                    @Override
                                    public void callback() {
                                        initPm();
                                    }
                                });
                                addPopping(renKo);
                                break;
                            case 8:
                                ChangKu ck = new ChangKu();
                                ck.setCallBack(new CallBack() {

                                    @Override
                                    public void callback() {
                                        initPm();
                                    }
                                });
                                addPopping(ck);
                                break;
                        }
                    }
                    //新手引导：转到火车
                    if (GameInfo.Xin == 27) {
                        zdx = GameInfo.X1[4][0];
                        zdy = GameInfo.X1[4][1];
                        xxY = 750;
                        mbbl = 8;
                        huandong = true;
                        poppbool = true;
                        backbool = false;
                        index = 4;
                        GameInfo.Xin = 28;
                    }
                }
            }


        }
        // shuax runs only every 1000 ticks, so finished production appears up to that many ticks
        // late.
        if (timejishi % 1000 == 0) {
            shuax();//刷新
        }
        // Field workers walk every 5th tick, and only while the crop state is 0 to 2. Walking
        // forward (nmb true) they use frames 0..7 and move 2 along and 1 up per step until nmjlx
        // reaches 26, then turn with frame 8. Walking back they use frames 8..15 until nmjlx is 0,
        // then turn again with frame 0.
        if ((GameInfo.ZzState > -1 && GameInfo.ZzState < 3) && timejishi % 5 == 0) {
            for (int i = 0; i < GameInfo.ZZ; i++) {
                if (GameInfo.nmb[i]) {
                    if (GameInfo.nmindex[i] < 7) {
                        GameInfo.nmindex[i] = GameInfo.nmindex[i] + 1;
                    } else {
                        GameInfo.nmindex[i] = 0;
                    }
                    if (GameInfo.nmjlx[i] < 26) {
                        GameInfo.nmjlx[i] += 2;
                        GameInfo.nmjly[i] -= 1;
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
                        GameInfo.nmjlx[i] -= 2;
                        GameInfo.nmjly[i] += 1;
                    } else {
                        GameInfo.nmb[i] = true;
                        GameInfo.nmindex[i] = 0;
                    }
                }
            }
        }
        if (timejishi % 3 == 0) {

            //飞马车
            if (carriagePhase == 2) {
                if (carriageFrame < 15) {
                    carriageFrame++;
                } else {
                    carriageFrame = 8;
                }
            } else if (carriagePhase == 1) {
                if (carriageFrame < 21) {
                    carriageFrame++;
                } else {
                    carriagePhase = 2;
                    carriageFrame = 8;
                }
            } else if (carriagePhase == 0) {
                if (carriageFrame < 7) {
                    carriageFrame++;
                } else {
                    carriageFrame = 0;
                }
            }

            //飞马车反向
            if (carriagePhase == 0) {
                carriageX -= 2;
                carriageY += 1;
                if (carriageY > 280) {
                    carriagePhase = 1;
                    carriageFrame = 16;
                }
            } else if (carriagePhase == 2) {
                carriageX += 2;
                carriageY -= 1;
                if (carriageY < 240) {
                    carriagePhase = 0;
                }
            }

            // Construction animation frame, cycling 0..3.
            if (jzind < 3) {
                jzind = jzind + 1;
            } else {
                jzind = 0;
            }

        }


    }

    /**
     * initPm
     * <p>作用: 重置UI与相机</p>
     */
    public void initPm() {
        Utils.sd = 10;
        // Queues a zoom-out to the rest offset in GameInfo.YD at zoom step 0, and Update performs
        // it. A call during a running move changes only the target: jis keeps counting, the step
        // size is recomputed from the old start, and the end snaps to the new target. The save
        // runs on every call, so it runs each time a popup closes.
        zdx = GameInfo.YD[0];
        zdy = GameInfo.YD[1];
        mbbl = 0;
        xxY = 550;
        huandong = true;
        backbool = true;
        SaveWork s = new SaveWork();
        s.start(0);
    }

    /**
     * ZZ
     * <p>作用: 绘制地块地图（草地底图 + 种子/作物叠加）</p>
     */
    public void ZZ(Graphics g) {
        // 更新日期状态
        utils.getDate(2);

        // 草地底图：绘制 4x9 地块
        for (int j = 1; j <= 4; j++) {
            // Plot n = (j - 1) * 9 + i runs from 1 to 36 in rows of nine, and only plots up to
            // GameInfo.ZZ get ground. Each i step moves 32 right and 16 up, and each j step moves
            // 32 right and 16 down. So plot 10 (j 2, i 1) sits at FZZB[0] + (96, 16).
            for (int i = 1; i <= 9; i++) {
                if ((j - 1) * 9 + i <= GameInfo.ZZ) {
                    g.drawBitmap(utils.scaleImage(StaticData.di, beilv, beilv),
                            (int) ((GameInfo.FZZB[0][0] + j * 32 + hdx + (i * 32)) * beilv),
                            (int) ((GameInfo.FZZB[0][1] + j * 16 + hdy - (i * 16)) * beilv)
                    );
                }
            }
        }

        // 作物 / 种子层
        for (int j = 1; j <= 4; j++) {
            for (int i = 1; i <= 9; i++) {
                // Crops are drawn on plots up to ZZCZ. The f, zzf and sgwz values use the 1-based
                // plot number n, while the worker arrays nm* use n - 1.
                if ((j - 1) * 9 + i <= GameInfo.ZZCZ) {

                    // Harvest animation (sgdh): a crop with offset f under 80 and scale zzf above
                    // 0 rises by f and drifts right by f / 2, scaled by zzf instead of beilv. For
                    // example, f = 40 draws it 40 up and 20 right. Other plots with zzf above 0
                    // show the normal crop image.
                    if (GameInfo.sgdh) {
                        // 收割流程
                        // f[] 为位移，zzf[] 为缩放比例
                        if ((GameInfo.f[(j - 1) * 9 + i] < 80)
                                && GameInfo.zzf[(j - 1) * 9 + i] > 0) {
                            int x = (int) ((GameInfo.FZZB[0][0] + j * 32 + hdx + (i * 32)) * beilv);
                            int y = (int) ((GameInfo.FZZB[0][1] + j * 16 + hdy - (i * 16)) * beilv);

                            // y 向上移动 f
                            y = y - GameInfo.f[(j - 1) * 9 + i];
                            // x 向右移动 f/2
                            x = x + GameInfo.f[(j - 1) * 9 + i] / 2;

                            g.drawBitmap(
                                    utils.scaleImage(
                                            StaticData.zwz[GameInfo.sgindex],
                                            GameInfo.zzf[(j - 1) * 9 + i],
                                            GameInfo.zzf[(j - 1) * 9 + i]
                                    ), x, y);
                        } else if (GameInfo.ZZCZ > 0) {
                            if (GameInfo.zzf[(j - 1) * 9 + i] > 0) {
                                g.drawBitmap(
                                        utils.scaleImage(
                                                StaticData.zw[GameInfo.ZzType][GameInfo.ZzState], beilv, beilv),
                                        (int) ((GameInfo.FZZB[0][0] + j * 32 + hdx + (i * 32)) * beilv),
                                        (int) ((GameInfo.FZZB[0][1] + j * 16 + hdy - (i * 16)) * beilv));
                            }

                        }
                        // Marker on the plot being harvested.
                        if (GameInfo.sgwz == (j - 1) * 9 + i) {
                            g.drawImage(selectImage, (int) ((GameInfo.FZZB[0][0] + j * 32 + hdx + (i * 32)) * beilv),
                                    (int) ((GameInfo.FZZB[0][1] + j * 16 + hdy - (i * 16)) * beilv));
                        }

                    } else if (GameInfo.zzdh && GameInfo.zzf[(j - 1) * 9 + i] > 0) {
                        // 种植流程
                        if (GameInfo.f[(j - 1) * 9 + i] < 80) {
                            // Planting animation (zzdh): the seed image is drawn f pixels above a
                            // point 20 right and 10 down of the plot, at scale zzf, and is not
                            // drawn once f reaches 80.
                            int x = (int) ((GameInfo.FZZB[0][0] + j * 32 + 20 + hdx + (i * 32)) * beilv);
                            int y = (int) ((GameInfo.FZZB[0][1] + j * 16 + 10 + hdy - (i * 16)) * beilv);
                            y = y - GameInfo.f[(j - 1) * 9 + i];

                            g.drawBitmap(
                                    utils.scaleImage(
                                            StaticData.zwz[GameInfo.ZzType],
                                            GameInfo.zzf[(j - 1) * 9 + i],
                                            GameInfo.zzf[(j - 1) * 9 + i]
                                    ), x, y);
                        }

                    } else if (GameInfo.ZZCZ > 0 && (j - 1) * 9 + i <= GameInfo.ZZCZ) {
                        // 静态作物
                        g.drawBitmap(
                                utils.scaleImage(
                                        StaticData.zw[GameInfo.ZzType][GameInfo.ZzState], beilv, beilv),
                                (int) ((GameInfo.FZZB[0][0] + j * 32 + hdx + (i * 32)) * beilv),
                                (int) ((GameInfo.FZZB[0][1] + j * 16 + hdy - (i * 16)) * beilv));
                    }

                    // 地块上的来回走动动画
                    if (GameInfo.ZzState < 3 && GameInfo.ZzState >= 0 && (!GameInfo.zzdh)) {
                        // Workers are shown only for crop states 0 to 2 and never during planting.
                        // Their base point is 8 left and 15 up of the plot, and nmx/nmy plus the
                        // walk offsets are added after scaling, so the walk covers the same screen
                        // distance at any zoom.
                        g.drawBitmap(
                                utils.scaleImage(
                                        StaticData.nm[GameInfo.nmindex[(j - 1) * 9 + i - 1]], beilv, beilv),
                                (int) ((GameInfo.FZZB[0][0] + j * 32 - 8 + hdx + (i * 32)) * beilv)
                                        + GameInfo.nmx[(j - 1) * 9 + i - 1]
                                        + GameInfo.nmjlx[(j - 1) * 9 + i - 1],
                                (int) ((GameInfo.FZZB[0][1] + j * 16 - 15 + hdy - (i * 16)) * beilv)
                                        + GameInfo.nmy[(j - 1) * 9 + i - 1]
                                        + GameInfo.nmjly[(j - 1) * 9 + i - 1]
                        );
                    }
                }
            }
        }
    }

    /**
     * djs
     * <p>作用: 房屋建造倒计时绘制</p>
     */
    public void djs(Graphics g, int index, int i, int x, int y) {
        // Here index is the house level passed in (FZL[i]), which hides the menu-selection field.
        // Two values are read from getZFDate. When the first is 100 or more, the wider sj2 box is
        // used with text at +30 and +77; otherwise sj3 is used with text at +22 and +57.
        if (utils.getZFDate(index, i, 1) >= 100) {
            g.drawImage(StaticData.sj2, x, y);
            StaticData.sumsp2.drawString(g, utils.getZFDate(index, i, 1) + "",
                    getX((x + 30), utils.getZFDate(index, i, 1)), y + 7);
            StaticData.sumsp2.drawString(g, utils.getZFDate(index, i, 2) + "",
                    getX((x + 77), utils.getZFDate(index, i, 2)), y + 7);

        } else {
            g.drawImage(StaticData.sj3, x, y);
            StaticData.sumsp2.drawString(g, utils.getZFDate(index, i, 1) + "",
                    getX((x + 22), utils.getZFDate(index, i, 1)), y + 7);
            StaticData.sumsp2.drawString(g, utils.getZFDate(index, i, 2) + "",
                    getX((x + 57), utils.getZFDate(index, i, 2)), y + 7);
        }
        // The construction animation is placed from slot i using paint's two-row layout, not from
        // x and y. It sits at +30/+40 and +45/+50 from the slot corner and is scaled with beilv.
        if (i < 5) {
            if (i < 3) {
                g.drawBitmap(utils.scaleImage(StaticData.jz[jzind], beilv, beilv),
                        (int) ((GameInfo.FZZB[23][0] + hdx + 30 - i * 33) * beilv)
                        , (int) ((GameInfo.FZZB[23][1] + 40 + hdy + i * 16) * beilv));
                g.drawBitmap(utils.scaleImage(StaticData.jzf[jzind], beilv, beilv),
                        (int) ((GameInfo.FZZB[23][0] + hdx + 45 - i * 33) * beilv)
                        , (int) ((GameInfo.FZZB[23][1] + 50 + hdy + i * 16) * beilv));
            } else {
                g.drawBitmap(utils.scaleImage(StaticData.jz[jzind], beilv, beilv),
                        (int) ((GameInfo.FZZB[23][0] + hdx + 30 - (i + 3) * 33) * beilv)
                        , (int) ((GameInfo.FZZB[23][1] + 40 + hdy + (i + 3) * 16) * beilv));
                g.drawBitmap(utils.scaleImage(StaticData.jzf[jzind], beilv, beilv),
                        (int) ((GameInfo.FZZB[23][0] + hdx + 45 - (i + 3) * 33) * beilv)
                        , (int) ((GameInfo.FZZB[23][1] + 50 + hdy + (i + 3) * 16) * beilv));
            }
        } else {
            if (i < 8) {
                g.drawBitmap(utils.scaleImage(StaticData.jz[jzind], beilv, beilv),
                        (int) ((GameInfo.FZZB[24][0] + hdx + 30 - (i - 5) * 33) * beilv)
                        , (int) ((GameInfo.FZZB[24][1] + 40 + hdy + (i - 5) * 16) * beilv));
                g.drawBitmap(utils.scaleImage(StaticData.jzf[jzind], beilv, beilv),
                        (int) ((GameInfo.FZZB[24][0] + hdx + 45 - (i - 5) * 33) * beilv)
                        , (int) ((GameInfo.FZZB[24][1] + 50 + hdy + (i - 5) * 16) * beilv));
            } else {
                g.drawBitmap(utils.scaleImage(StaticData.jz[jzind], beilv, beilv),
                        (int) ((GameInfo.FZZB[24][0] + hdx + 30 - (i - 2) * 33) * beilv)
                        , (int) ((GameInfo.FZZB[24][1] + 40 + hdy + (i - 2) * 16) * beilv));
                g.drawBitmap(utils.scaleImage(StaticData.jzf[jzind], beilv, beilv),
                        (int) ((GameInfo.FZZB[24][0] + hdx + 45 - (i - 2) * 33) * beilv)
                        , (int) ((GameInfo.FZZB[24][1] + 50 + hdy + (i - 2) * 16) * beilv));
            }
        }
    }

    /**
     * sqdjs
     * <p>作用: 倒计时显示（根据时间剩余绘制不同样式）</p>
     */
    public void sqdjs(Graphics g, int i, int x, int y) {
        // Same box for special-building timer i; the wider style starts above 100 here, while djs
        // uses 100 or more. The animation sits at fixed screen offsets from x and y (+40 and +75
        // right, +65 down), so the offsets stay the same size at any zoom while the images scale.
        if (utils.getSQDate(i, 1) > 100) {
            g.drawImage(StaticData.sj2, x, y);
            StaticData.sumsp2.drawString(g, utils.getSQDate(i, 1) + "", this.getX((x + 33), utils.getSQDate(i, 1)), y + 7);
            StaticData.sumsp2.drawString(g, utils.getSQDate(i, 2) + "", this.getX((x + 78), utils.getSQDate(i, 2)), y + 7);
            g.drawBitmap(utils.scaleImage(StaticData.jz[jzind], beilv, beilv),
                    x + 40
                    , y + 65);
            g.drawBitmap(utils.scaleImage(StaticData.jzf[jzind], beilv, beilv),
                    x + 75
                    , y + 65);
        } else {
            g.drawImage(StaticData.sj3, x, y);
            StaticData.sumsp2.drawString(g, utils.getSQDate(i, 1) + "", this.getX((x + 22), utils.getSQDate(i, 1)), y + 7);
            StaticData.sumsp2.drawString(g, utils.getSQDate(i, 2) + "", this.getX((x + 57), utils.getSQDate(i, 2)), y + 7);
            g.drawBitmap(utils.scaleImage(StaticData.jz[jzind], beilv, beilv),
                    x + 40
                    , y + 65);
            g.drawBitmap(utils.scaleImage(StaticData.jzf[jzind], beilv, beilv),
                    x + 75
                    , y + 65);
        }
    }

    /**
     * getX
     * 作用: 按数字位数把 x 向左偏移，使数字居中
     */
    public int getX(int x, int sum) {

        // Moves 5 pixels left for each digit after the first: 7 keeps x, and 1234 gives x - 15.
        // The minus sign of a negative number counts as a digit.
        return x - (String.valueOf(sum).length() - 1) * 5;
    }

    public void hc1(Graphics g, int x, int y) {

        // State 0 reads the cart1 fields directly, and states 1 and 2 use the x and y that paint
        // passes from those same fields. Heading up-left (states 0 and 1), the engine hc1 is drawn
        // 8 left of x and car i at +20i, +10i. Heading down-right (state 2), the engine is hc2 and
        // the cars trail at -20i, -10i. The engine is drawn first, so the cars overlap it.
        if (GameInfo.HC1St == 0) {

            g.drawBitmap(StaticData.hc1[bl], (int) ((cart1X - 8 + hdx) * beilv), (int) ((cart1Y + hdy) * beilv));
            for (int i = 1; i <= GameInfo.HC1CF; i++) {
                g.drawBitmap(StaticData.hc3[bl], (int) ((cart1X + i * 20 + hdx) * beilv), (int) ((cart1Y + i * 10 + hdy) * beilv));
            }
        } else if (GameInfo.HC1St == 1) {
            g.drawBitmap(StaticData.hc1[bl], (int) ((x - 8 + hdx) * beilv), (int) ((hdy + y) * beilv));
            for (int i = 1; i <= GameInfo.HC1CF; i++) {
                g.drawBitmap(StaticData.hc3[bl], (int) ((i * 20 + x + hdx) * beilv), (int) ((i * 10 + y + hdy) * beilv));
            }
        } else if (GameInfo.HC1St == 2) {
            g.drawBitmap(StaticData.hc2[bl], (int) ((x + 5 + hdx) * beilv), (int) ((hdy + y) * beilv));
            for (int i = 1; i <= GameInfo.HC1CF; i++) {
                g.drawBitmap(StaticData.hc3[bl], (int) ((x - i * 20 + hdx) * beilv), (int) ((y - i * 10 + hdy) * beilv));
            }
        }
    }

    /**
     * Train 2 works like hc1. When returning, its engine is at (x - 17, y - 5) and its cars at x -
     * 25 - 20i, y - 5 - 10i.
     */
    public void hc2(Graphics g, int x, int y) {
        if (GameInfo.HC2St == 0) {

            g.drawBitmap(StaticData.hc1[bl], (int) ((cart2X - 8 + hdx) * beilv), (int) ((cart2Y + hdy) * beilv));
            for (int i = 1; i <= GameInfo.HC2CF; i++) {
                g.drawBitmap(StaticData.hc3[bl], (int) ((cart2X + i * 20 + hdx) * beilv), (int) ((cart2Y + i * 10 + hdy) * beilv));
            }
        } else if (GameInfo.HC2St == 1) {
            g.drawBitmap(StaticData.hc1[bl], (int) ((x - 8 + hdx) * beilv), (int) ((hdy + y) * beilv));
            for (int i = 1; i <= GameInfo.HC2CF; i++) {
                g.drawBitmap(StaticData.hc3[bl], (int) ((i * 20 + x + hdx) * beilv), (int) ((i * 10 + y + hdy) * beilv));
            }
        } else if (GameInfo.HC2St == 2) {
            g.drawBitmap(StaticData.hc2[bl], (int) ((x - 17 + hdx) * beilv), (int) ((y - 5 + hdy) * beilv));
            for (int i = 1; i <= GameInfo.HC2CF; i++) {
                g.drawBitmap(StaticData.hc3[bl], (int) ((x - 7 - 18 - i * 20 + hdx) * beilv), (int) ((y - 5 - i * 10 + hdy) * beilv));
            }
        }
    }

    /**
     * Train 3 works like hc1. When returning, its engine is at x - 35 and its cars at x - 45 -
     * 20i, y - 10i.
     */
    public void hc3(Graphics g, int x, int y) {
        if (GameInfo.HC3St == 0) {

            g.drawBitmap(StaticData.hc1[bl], (int) ((cart3X - 8 + hdx) * beilv), (int) ((cart3Y + hdy) * beilv));
            for (int i = 1; i <= GameInfo.HC3CF; i++) {
                g.drawBitmap(StaticData.hc3[bl], (int) ((cart3X + i * 20 + hdx) * beilv), (int) ((cart3Y + i * 10 + hdy) * beilv));
            }
        } else if (GameInfo.HC3St == 1) {
            g.drawBitmap(StaticData.hc1[bl], (int) ((x - 8 + hdx) * beilv), (int) ((hdy + y) * beilv));
            for (int i = 1; i <= GameInfo.HC3CF; i++) {
                g.drawBitmap(StaticData.hc3[bl], (int) ((i * 20 + x + hdx) * beilv), (int) ((i * 10 + y + hdy) * beilv));
            }
        } else if (GameInfo.HC3St == 2) {
            g.drawBitmap(StaticData.hc2[bl], (int) ((x - 35 + hdx) * beilv), (int) ((hdy + y) * beilv));
            for (int i = 1; i <= GameInfo.HC3CF; i++) {
                g.drawBitmap(StaticData.hc3[bl], (int) ((x - 45 - i * 20 + hdx) * beilv), (int) ((y - i * 10 + hdy) * beilv));
            }
        }
    }

    public void che(Graphics g) {
        // 移动角色1
        if (characterY1 > 383 && characterPhase1 == 0) {
            characterPhase1 = 1;
        } else if (characterY1 > 530 && characterPhase1 == 1) {
            characterPhase1 = 2;
        } else if (characterY1 <= 386 && characterPhase1 == 2) {
            characterPhase1 = 3;
        } else if (characterY1 < 160 && characterPhase1 == 3) {
            characterPhase1 = 0;
            characterX1 = 764;
            characterY1 = 160;
        }

        if (characterPhase1 == 0) {
            characterX1 += 2;
            characterY1 += 1;
        } else if (characterPhase1 == 1) {
            characterX1 -= 2;
            characterY1 += 1;
        } else if (characterPhase1 == 2) {
            characterX1 += 2;
            characterY1 -= 1;
        } else if (characterPhase1 == 3) {
            characterX1 -= 2;
            characterY1 -= 1;
        }
// 移动角色2
        if (characterY2 > 435 && characterPhase2 == 0) {
            characterPhase2 = 1;
        } else if (characterY2 < 340 && characterPhase2 == 1) {
            characterPhase2 = 2;
        } else if (characterY2 > 435 && characterPhase2 == 2) {
            characterPhase2 = 3;
        } else if (characterY2 < 260 && characterPhase2 == 3) {
            characterPhase2 = 0;
        }
// 范围检测
        if (characterY2 > 318 && characterY2 < 350 && heroY1 > 318 && heroY1 < 344) {
            if (characterY2 >= 319 && characterY2 <= 349 && (heroY1 <= 320 || heroY1 >= 342)) {
                if (characterPhase2 == 0) {
                    characterX2 += 2;
                    characterY2 += 1;
                } else if (characterPhase2 == 1) {
                    characterX2 += 2;
                    characterY2 -= 1;
                } else if (characterPhase2 == 2) {
                    characterX2 -= 2;
                    characterY2 += 1;
                } else if (characterPhase2 == 3) {
                    characterX2 -= 2;
                    characterY2 -= 1;
                }
            }
        } else {
            if (characterPhase2 == 0) {
                characterX2 += 2;
                characterY2 += 1;
            } else if (characterPhase2 == 1) {
                characterX2 += 2;
                characterY2 -= 1;
            } else if (characterPhase2 == 2) {
                characterX2 -= 2;
                characterY2 += 1;
            } else if (characterPhase2 == 3) {
                characterX2 -= 2;
                characterY2 -= 1;
            }
        }
        // 更新英雄朝向
        if (heroY1 > 530) {
            heroFacingLeft = false;
        } else if (heroY1 < 240) {
            heroFacingLeft = true;
        }
        if (characterPhase2 == 0 && characterPhase2 == 3) {
            if (characterY2 > 325 && characterY2 < 350) {
                if (heroY1 <= 323 || heroY1 >= 350) {
                    if (heroFacingLeft) {
                        heroX1 -= 2;
                        heroY1 += 1;
                    } else {
                        heroX1 += 2;
                        heroY1 -= 1;
                    }
                }
            } else {
                if (heroFacingLeft) {
                    heroX1 -= 2;
                    heroY1 += 1;
                } else {
                    heroX1 += 2;
                    heroY1 -= 1;
                }
            }
        } else {
            if (heroFacingLeft) {
                heroX1 -= 2;
                heroY1 += 1;
            } else {
                heroX1 += 2;
                heroY1 -= 1;
            }
        }
        //角色3
        if (characterY3 < 468 && characterPhase3 == 3) {
            characterPhase3 = 0;
        } else if (characterY3 > 595 && characterPhase3 == 0) {
            characterPhase3 = 1;
        } else if (characterY3 > 740 && characterPhase3 == 1) {
            characterPhase3 = 2;
        } else if (characterY3 < 608 && characterPhase3 == 2) {
            characterX3 = 460;
            characterY3 = 597;
            characterPhase3 = 3;
        }
        if (characterPhase3 == 0) {
            characterX3 += 2;
            characterY3 += 1;
        } else if (characterPhase3 == 1) {
            characterX3 -= 2;
            characterY3 += 1;
        } else if (characterPhase3 == 2) {
            characterX3 -= 2;
            characterY3 -= 1;
        } else if (characterPhase3 == 3) {
            characterX3 += 2;
            characterY3 -= 1;
        }
// 绘制角色
        //角色1
        if (GameInfo.RenNum > 100) {
            if (characterPhase1 == 0) {
                g.drawBitmap(StaticData.h1[bl], (int) ((characterX1 + hdx) * beilv), (int) ((characterY1 + hdy) * beilv));
            } else if (characterPhase1 == 1) {
                g.drawRegion(StaticData.h1[bl], 2, (int) ((characterX1 + hdx) * beilv), (int) ((characterY1 + hdy) * beilv), 20);
            } else if (characterPhase1 == 2) {
                g.drawBitmap(StaticData.h2[bl], (int) ((characterX1 + hdx) * beilv), (int) ((characterY1 + hdy) * beilv));
            } else if (characterPhase1 == 3) {
                g.drawRegion(StaticData.h2[bl], 2, (int) ((characterX1 + hdx) * beilv), (int) ((characterY1 + hdy) * beilv), 20);
            }
        }
        if (characterPhase2 == 1) {
            g.drawBitmap(StaticData.h22[bl], (int) ((characterX2 + hdx) * beilv), (int) ((characterY2 + hdy) * beilv));
        } else if (characterPhase2 == 2) {
            g.drawRegion(StaticData.h21[bl], 2, (int) ((characterX2 + hdx) * beilv), (int) ((characterY2 + hdy) * beilv), 20);
        } else if (characterPhase2 == 3) {
            g.drawRegion(StaticData.h22[bl], 2, (int) ((characterX2 + hdx) * beilv), (int) ((characterY2 + hdy) * beilv), 20);
        } else if (characterPhase2 == 0) {
            g.drawBitmap(StaticData.h21[bl], (int) ((characterX2 + hdx) * beilv), (int) ((characterY2 + hdy) * beilv));
        }
        if (GameInfo.RenNum > 200) {
            //角色3
            if (characterPhase3 == 0) {
                g.drawBitmap(StaticData.h1[bl], (int) ((characterX3 + hdx) * beilv), (int) ((characterY3 + hdy) * beilv));
            } else if (characterPhase3 == 1) {
                g.drawRegion(StaticData.h1[bl], 2, (int) ((characterX3 + hdx) * beilv), (int) ((characterY3 + hdy) * beilv), 20);
            } else if (characterPhase3 == 2 && characterY3 > 700) {
                g.drawRegion(StaticData.h2[bl], 2, (int) ((characterX3 + hdx) * beilv), (int) ((characterY3 + hdy) * beilv), 20);
            } else if (characterPhase3 == 3) {
                g.drawBitmap(StaticData.h2[bl], (int) ((characterX3 + hdx) * beilv), (int) ((characterY3 + hdy) * beilv));
            }
        }
        // The lc1/lc2 figure moves down-right until Y passes 900, then back up-left until Y is
        // below 740, switching bitmap with its direction.
        if (lightPhase == 0) {
            lightX1 += 2;
            lightY1 += 1;
            g.drawBitmap(StaticData.lc1[bl], (int) ((lightX1 + hdx) * beilv), (int) ((lightY1 + hdy) * beilv));
            if (lightY1 > 900) {
                lightPhase = 1;
            }
        } else if (lightPhase == 1) {
            lightX1 -= 2;
            lightY1 -= 1;
            g.drawBitmap(StaticData.lc2[bl], (int) ((lightX1 + hdx) * beilv), (int) ((lightY1 + hdy) * beilv));
            if (lightY1 < 740) {
                lightPhase = 0;
            }
        }
    }

    public void zy(Graphics g) {
        // 绘制人口图标 + 数字
        g.drawImage(StaticData.ren,50,23);
        // Each count is shifted left 6 pixels per character from a fixed anchor; Gold 12345 is
        // drawn at 310 - 30 = 280. The whole bar uses screen coordinates and ignores the camera.
        StaticData.xsp.drawString(g, GameInfo.RenNum + "",  140 - (GameInfo.RenNum + "").length() * 6, 45);

        // 绘制金币图标 + 数字
        g.drawImage(StaticData.gold,230,30);
        StaticData.xsp.drawString(g, GameInfo.Gold + "",  310 - (GameInfo.Gold + "").length() * 6, 45);

        // 绘制木材图标 + 数字
        g.drawImage(StaticData.mu,400,30);
        StaticData.xsp.drawString(g, GameInfo.MuCai + "",  480 - (GameInfo.MuCai + "").length() * 6, 45);

        // 绘制钻石图标 + 数字
        g.drawImage(StaticData.zhuanshi,560,30);
        StaticData.xsp.drawString(g, GameInfo.ZhuanSi + "",  645 - (GameInfo.ZhuanSi + "").length() * 6, 45);

        // 绘制返回图标
        g.drawImage(StaticData.fh,1080,35);
    }


    public void xuanx(Graphics g) {
        // Nine icons 130 pixels apart from x 70 at height xxY. The tip above an icon shows only
        // for the selected entry and only while beilv is at most 1.1, that is, while not zoomed
        // in.
        for (int i = 0; i < 9; i++) {
            g.drawImage(StaticData.xx[i], i * 130 + 70, xxY);

            // 选中图标上方的提示（仅在未缩放时）
            if (index == i && beilv <= 1.1) {
                g.drawImage(StaticData.xxts[i], i * 130 + 70, xxY - 90);
            }


            // Badge hd on entries that need attention, at most one per entry and checking only
            // slot 0 of each array. Entry 0: crop state 3. Entry 1: CLCK filled. Entry 2: any
            // YZ1..YZ4 equal to 2. Entry 3: any JG1CK..JG4CK filled. Entry 4: train 1 not in state
            // 1, or train 2 or 3 in neither state 1 nor -1. Entry 5: any of the first five tasks
            // with an image id above 0.
            if (i == 0 && GameInfo.ZzState == 3) {
                g.drawImage(StaticData.hd, i * 130 + 148, xxY + 5);
            } else if (i == 1 && GameInfo.CLCK[0] > 0) {
                g.drawImage(StaticData.hd, i * 130 + 148, xxY + 5);
            } else if (i == 2 && (GameInfo.YZ1[0] == 2 || GameInfo.YZ2[0] == 2 || GameInfo.YZ3[0] == 2 || GameInfo.YZ4[0] == 2)) {
                g.drawImage(StaticData.hd, i * 130 + 148, xxY + 5);
            } else if (i == 3 && (GameInfo.JG1CK[0] > 0 || GameInfo.JG2CK[0] > 0 || GameInfo.JG3CK[0] > 0 || GameInfo.JG4CK[0] > 0)) {
                g.drawImage(StaticData.hd, i * 130 + 148, xxY + 5);
            } else if (i == 4 && (
                    (GameInfo.HC1St != 1) ||
                            (GameInfo.HC2St != 1 && GameInfo.HC2St != -1) ||
                            (GameInfo.HC3St != 1 && GameInfo.HC3St != -1)
                    )) {
                g.drawImage(StaticData.hd, i * 130 + 148, xxY + 5);
            } else if (i == 5 && GameInfo.task[0] != null &&
                    (GameInfo.task[0].getImgid() > 0
                            || GameInfo.task[1].getImgid() > 0
                            || GameInfo.task[2].getImgid() > 0
                            || GameInfo.task[3].getImgid() > 0
                            || GameInfo.task[4].getImgid() > 0)) {
                g.drawImage(StaticData.hd, i * 130 + 148, xxY + 5);
            }
        }
        // 绘制高亮框
        if (!tankuang && !GameInfo.tc) {
            // The selection frame is hidden while the dialog is open or after the back key has set
            // GameInfo.tc.
            utils.draw(g, 120 + index * 130, xxY + 45);
        }
    }

    /**
     * shuax
     * <p>作用: 把加工完成的队列项移入仓库，并更新养殖状态</p>
     */
    public void shuax() {
        // Each queue is drained up to its length times per call, so several finished items can be
        // delivered at once. Example: two 60-second items and 130 seconds elapsed. The first pass
        // stores item one and moves the date forward 60 seconds; the second pass sees 70 seconds
        // and stores item two.
        for (int i = 0; i < GameInfo.CLDL.length; i++) {
            if (GameInfo.CLDate != 0L) {
                long sjc = (new Date().getTime() - GameInfo.CLDate) / 1000L;
                // Head item h is finished after ZW[h + 3][0] seconds.
                if (GameInfo.CLDL[0] > 0 && sjc >= GameInfo.ZW[GameInfo.CLDL[0] + 3][0]) {
                    for (int j = 0; j < 6; j++) {
                        // Only the first empty storage slot of the six takes the head, because the
                        // head is cleared right after. The date moves forward by exactly the
                        // duration, not to now, so the next item's time starts where the previous
                        // one ended.
                        if (GameInfo.CLCK[j] == 0 && GameInfo.CLDL[0] > 0) {
                            GameInfo.CLCK[j] = GameInfo.CLDL[0];
                            GameInfo.CLDate = new Date(GameInfo.CLDate + GameInfo.ZW[GameInfo.CLDL[0] + 3][0] * 1000)
                                    .getTime();
                            GameInfo.CLDL[0] = 0;
                        }
                    }
                    // One pass moves each item into a free place just before it, so [0, a, b, c,
                    // 0] becomes [a, b, c, 0, 0].
                    boolean te = false;
                    // Shift the remaining queue one place toward the head. A head with no free
                    // storage slot stays and is tried again; an empty line gets a zero date.
                    for (int z = 1; z < 5; z++) {
                        if (GameInfo.CLDL[z] > 0 && GameInfo.CLDL[z - 1] == 0) {
                            GameInfo.CLDL[z - 1] = GameInfo.CLDL[z];
                            GameInfo.CLDL[z] = 0;
                            te = true;
                        }
                    }
                    if (!te && GameInfo.CLDL[0] == 0) {
                        GameInfo.CLDate = 0L;
                    }
                }
            }
        }
        for (int i = 0; i < GameInfo.JG1DL.length; i++) {
            if (GameInfo.JG1Date != 0L) {
                long sjc = (new Date().getTime() - GameInfo.JG1Date) / 1000L;
                if (GameInfo.JG1DL[0] > 0 && sjc >= GameInfo.ZW[GameInfo.JG1DL[0] * 4 + 8][0]) {
                    for (int j = 0; j < 6; j++) {
                        if (GameInfo.JG1CK[j] == 0 && GameInfo.JG1DL[0] > 0) {
                            GameInfo.JG1CK[j] = GameInfo.JG1DL[0];
                            GameInfo.JG1Date = new Date(GameInfo.JG1Date
                                    + GameInfo.ZW[GameInfo.JG1DL[0] * 4 + 8][0] * 1000).getTime();
                            GameInfo.JG1DL[0] = 0;
                        }
                    }
                    boolean te = false;
                    for (int z = 1; z < 5; z++) {
                        if (GameInfo.JG1DL[z] > 0 && GameInfo.JG1DL[z - 1] == 0) {
                            GameInfo.JG1DL[z - 1] = GameInfo.JG1DL[z];
                            GameInfo.JG1DL[z] = 0;
                            te = true;
                        }
                    }
                    if (!te && GameInfo.JG1DL[0] == 0) {
                        GameInfo.JG1Date = 0L;
                    }
                }
            }
            if (GameInfo.JG2Date != 0L) {
                long sjc = (new Date().getTime() - GameInfo.JG2Date) / 1000L;
                if (GameInfo.JG2DL[0] > 0 && sjc >= GameInfo.ZW[GameInfo.JG2DL[0] * 4 + 9][0]) {
                    for (int j = 0; j < 6; j++) {
                        if (GameInfo.JG2CK[j] == 0 && GameInfo.JG2DL[0] > 0) {
                            GameInfo.JG2CK[j] = GameInfo.JG2DL[0];
                            GameInfo.JG2Date = new Date(GameInfo.JG2Date
                                    + GameInfo.ZW[GameInfo.JG2DL[0] * 4 + 9][0] * 1000).getTime();
                            GameInfo.JG2DL[0] = 0;
                        }
                    }
                    boolean te = false;
                    for (int z = 1; z < 5; z++) {
                        if (GameInfo.JG2DL[z] > 0 && GameInfo.JG2DL[z - 1] == 0) {
                            GameInfo.JG2DL[z - 1] = GameInfo.JG2DL[z];
                            GameInfo.JG2DL[z] = 0;
                            te = true;
                        }
                    }
                    if (!te && GameInfo.JG2DL[0] == 0) {
                        GameInfo.JG2Date = 0L;
                    }
                }
            }
            if (GameInfo.JG3Date != 0L) {
                long sjc = (new Date().getTime() - GameInfo.JG3Date) / 1000L;
                if (GameInfo.JG3DL[0] > 0 && sjc >= GameInfo.ZW[GameInfo.JG3DL[0] * 4 + 10][0]) {
                    for (int j = 0; j < 6; j++) {
                        if (GameInfo.JG3CK[j] == 0 && GameInfo.JG3DL[0] > 0) {
                            GameInfo.JG3CK[j] = GameInfo.JG3DL[0];
                            GameInfo.JG3Date = new Date(GameInfo.JG3Date
                                    + GameInfo.ZW[GameInfo.JG3DL[0] * 4 + 10][0] * 1000).getTime();
                            GameInfo.JG3DL[0] = 0;
                        }
                    }
                    boolean te = false;
                    for (int z = 1; z < 5; z++) {
                        if (GameInfo.JG3DL[z] > 0 && GameInfo.JG3DL[z - 1] == 0) {
                            GameInfo.JG3DL[z - 1] = GameInfo.JG3DL[z];
                            GameInfo.JG3DL[z] = 0;
                            te = true;
                        }
                    }
                    if (!te && GameInfo.JG3DL[0] == 0) {
                        GameInfo.JG3Date = 0L;
                    }
                }
            }
            if (GameInfo.JG4Date != 0L) {
                long sjc = (new Date().getTime() - GameInfo.JG4Date) / 1000L;
                if (GameInfo.JG4DL[0] > 0 && sjc >= GameInfo.ZW[GameInfo.JG4DL[0] * 4 + 11][0]) {
                    for (int j = 0; j < 6; j++) {
                        if (GameInfo.JG4CK[j] == 0 && GameInfo.JG4DL[0] > 0) {
                            GameInfo.JG4CK[j] = GameInfo.JG4DL[0];
                            GameInfo.JG4Date = new Date(GameInfo.JG4Date
                                    + GameInfo.ZW[GameInfo.JG4DL[0] * 4 + 11][0] * 1000).getTime();
                            GameInfo.JG4DL[0] = 0;
                        }
                    }
                    boolean te = false;
                    for (int z = 1; z < 5; z++) {
                        if (GameInfo.JG4DL[z] > 0 && GameInfo.JG4DL[z - 1] == 0) {
                            GameInfo.JG4DL[z - 1] = GameInfo.JG4DL[z];
                            GameInfo.JG4DL[z] = 0;
                            te = true;
                        }
                    }
                    if (!te && GameInfo.JG4DL[0] == 0) {
                        GameInfo.JG4Date = 0L;
                    }
                }
            }
        }
        // Each of the six pens per animal type becomes ready (value 2) and loses its date once
        // ZW[8..11][0] seconds have passed since that date. Pens with a zero date are skipped.
        for (int i = 0; i < 6; i++) {
            if (GameInfo.YZ1Date[i] != 0L) {
                long sjc = (new Date().getTime() - GameInfo.YZ1Date[i]) / 1000L;
                int js = (int) (GameInfo.ZW[8][0] - sjc);
                if (js <= 0) {
                    GameInfo.YZ1Date[i] = 0L;
                    GameInfo.YZ1[i] = 2;
                }
            }
            if (GameInfo.YZ2Date[i] != 0L) {
                long sjc = (new Date().getTime() - GameInfo.YZ2Date[i]) / 1000L;
                int js = (int) (GameInfo.ZW[9][0] - sjc);
                if (js <= 0) {
                    GameInfo.YZ2Date[i] = 0L;
                    GameInfo.YZ2[i] = 2;
                }
            }
            if (GameInfo.YZ3Date[i] != 0L) {
                long sjc = (new Date().getTime() - GameInfo.YZ3Date[i]) / 1000L;
                int js = (int) (GameInfo.ZW[10][0] - sjc);
                if (js <= 0) {
                    GameInfo.YZ3Date[i] = 0L;
                    GameInfo.YZ3[i] = 2;
                }
            }
            if (GameInfo.YZ4Date[i] != 0L) {
                long sjc = (new Date().getTime() - GameInfo.YZ4Date[i]) / 1000L;
                int js = (int) (GameInfo.ZW[11][0] - sjc);
                if (js <= 0) {
                    GameInfo.YZ4Date[i] = 0L;
                    GameInfo.YZ4[i] = 2;
                }
            }
        }
    }

    /**
     * getTask
     * <p>作用: 按当前地块数生成一个随机任务</p>
     */
    public Task getTask() {
        Task t = new Task();
        // The level comes from the plot count: 8 or 9 plots give lv 1, and 14 give lv 4. zs starts
        // at 2 and rises by 2 every three levels, so lv 4 gives 4. The image id is random from 10
        // to 49, the date stays null, and the println only logs.
        int lv = (GameInfo.ZZ - 8) / 2 + 1;
        int zs = ((lv - 1) / 3 + 1) * 2;
        t.setDat(null);
        t.setImgid((int) (Math.random() * 40.0 + 10.0));
        t.setZs(zs);
        getzw(lv, t);
        System.out.println("lv:" + lv + ",+zs:" + zs);
        return t;
    }

    /**
     * getzw
     * <p>作用: 为任务随机挑选三次作物及数量，相同作物合并，并累计金币</p>
     */
    public void getzw(int lv, Task t) {
        // cont is the highest item pool: pool 0 (items 0–2) always, pool 1 (items 8–10) from lv 4
        // and pool 2 (items 12–14) from lv 6.
        int cont = 0;
        if (lv > 3) {
            cont = 1;
        }
        if (lv >= 6) {
            cont = 2;
        }
        // Three draws. Each picks a pool up to cont, an item from that pool and a count from four
        // values starting at the pool's minimum, which rises by 1 every two levels. At lv 4, pool
        // 0 gives counts 2..5 and pool 1 gives 1..4.
        for (int i = 0; i < 3; i++) {
            int n = (int) (Math.random() * (cont + 1));
            int z1 = 0;
            int z2 = 0;
            if (n == 0) {
                int q1 = (lv - 1) / 2 + 1;
                z1 = (int) (Math.random() * 3.0);
                z2 = (int) (Math.random() * 4.0 + q1);
            } else if (n == 1) {
                int q2 = (lv - 4) / 2 + 1;
                z1 = (int) (Math.random() * 3.0 + 8.0);
                z2 = (int) (Math.random() * 4.0 + q2);
            } else if (n == 2) {
                int q3 = (lv - 6) / 2 + 1;
                z1 = (int) (Math.random() * 3.0 + 12.0);
                z2 = (int) (Math.random() * 4.0 + q3);
            }
            if (i == 0) {
                t.setZw1(z1);
                t.setZw1num(z2);
                // Gold per draw is price ZW[item][1] times count times 1.5, truncated per draw;
                // price 7 with count 3 gives 31.
                t.setGold((int) (GameInfo.ZW[z1][1] * z2 * 1.5));
            }
            if (i == 1) {
                // A second draw of the same item adds to zw1 instead of opening a new line.
                if (z1 == t.getZw1()) {
                    t.setZw1num(t.getZw1num() + z2);
                    t.setGold(t.getGold() + (int) (GameInfo.ZW[z1][1] * z2 * 1.5));
                } else {
                    t.setZw2(z1);
                    t.setZw2num(z2);
                    t.setGold(t.getGold() + (int) (GameInfo.ZW[z1][1] * z2 * 1.5));
                }
            }
            if (i == 2) {
                // The third draw merges into zw1 or zw2 when the item matches. If zw2 is still
                // empty because the second draw merged, it takes zw2; otherwise it takes zw3.
                if (z1 == t.getZw1()) {
                    t.setZw1num(t.getZw1num() + z2);
                    t.setGold(t.getGold() + (int) (GameInfo.ZW[z1][1] * z2 * 1.5));
                } else if (z1 == t.getZw2()) {
                    t.setZw2num(t.getZw2num() + z2);
                    t.setGold(t.getGold() + (int) (GameInfo.ZW[z1][1] * z2 * 1.5));
                } else if (t.getZw2num() == 0) {
                    t.setZw2(z1);
                    t.setZw2num(z2);
                    t.setGold(t.getGold() + (int) (GameInfo.ZW[z1][1] * z2 * 1.5));
                } else {
                    t.setZw3(z1);
                    t.setZw3num(z2);
                    t.setGold(t.getGold() + (int) (GameInfo.ZW[z1][1] * z2 * 1.5));
                }
            }
        }
    }

    public void bq(Graphics g) {

        // Labels are drawn only at zoom 1, at the building coordinates minus 110 (minus 100 for
        // the last two) and without hdx/hdy. They are placed as if the camera offset were zero.
        if (beilv == 1) {
            g.drawImage(StaticData.bq[1], GameInfo.FZZB[6][0] - 110, GameInfo.FZZB[6][1] - 110);
            g.drawImage(StaticData.bq[2], GameInfo.FZZB[7][0] - 110, GameInfo.FZZB[7][1] - 110);
            g.drawImage(StaticData.bq[3], GameInfo.FZZB[5][0] - 110, GameInfo.FZZB[5][1] - 110);
            g.drawImage(StaticData.bq[4], GameInfo.FZZB[8][0] - 110, GameInfo.FZZB[8][1] - 110);
            g.drawImage(StaticData.bq[5], GameInfo.FZZB[10][0] - 110, GameInfo.FZZB[10][1] - 110);
            g.drawImage(StaticData.bq[6], GameInfo.FZZB[11][0] - 110, GameInfo.FZZB[11][1] - 110);
            g.drawImage(StaticData.bq[7], GameInfo.FZZB[13][0] - 110, GameInfo.FZZB[13][1] - 110);
            g.drawImage(StaticData.bq[8], GameInfo.FZZB[12][0] - 110, GameInfo.FZZB[12][1] - 110);
            g.drawImage(StaticData.bq[9], GameInfo.FZZB[9][0] - 110, GameInfo.FZZB[9][1] - 110);
            g.drawImage(StaticData.bq[10], GameInfo.FZZB[1][0] - 100, GameInfo.FZZB[1][1] - 110);
            g.drawImage(StaticData.bq[11], GameInfo.FZZB[3][0] - 100, GameInfo.FZZB[3][1] - 110);
        }
    }

    public void drawScaleImage(Graphics g, Image i, float scale, int x, int y) {

        // Scales through the canvas matrix, so (x, y) lands at (x * scale, y * scale) with the
        // bitmap scaled, matching the other map sprites. setMatrix replaces the canvas matrix, and
        // passing null afterwards restores identity so later draws are unscaled.
        Bitmap b = i.getBitmap();
        //创建操作图像用的matrix对象
        Matrix matrix = new Matrix();
        //缩放图像
        matrix.setScale(scale, scale);

        Canvas canvas = g.getCanvas();

        canvas.setMatrix(matrix);

        canvas.drawBitmap(b, x, y, g.getPaint());

        canvas.setMatrix(null);


    }

    @Override
    public void End() {
        // When the scene ends, a QianDao popup is pushed; closing it zooms the camera out through
        // initPm.
        QianDao qd = new QianDao();
        qd.setCallBack(new CallBack() {

            @Override
            public void callback() {
                initPm();
            }
        });
        addPopping(qd);
    }


}

/*
 * Holds helpers that read and write the shared GameInfo state. A countdown takes the wall-clock
 * milliseconds stored when a build started and turns them into whole seconds elapsed. It subtracts
 * these from a duration column in a GameInfo table, and on reaching zero it marks the build
 * finished, credits RenNum, recomputes the ZZ tier and saves through SaveWork. The other helpers
 * scale bitmaps, draw a bobbing two-image marker, and run a popup message that slides upward. The
 * marker and popup keep their frame counters in static fields, so every instance shares one
 * animation state.
 */
package com.fentedor.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.fentedor.autio.Sound;
import com.fentedor.data.GameInfo;
import com.fentedor.data.SaveWork;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

import java.util.Date;

public class Utils {

	/**
	 * Maps RenNum to a ZZ tier using strict greater-than thresholds, so 1500 gives 26 and exactly
	 * 1600 also gives 26. At 40 or below, no branch runs and ZZ keeps its old value.
	 */
	public void getdiSum(){
		if (GameInfo.RenNum>3200) {
			GameInfo.ZZ=36;
		} else if (GameInfo.RenNum>2600) {
			GameInfo.ZZ=34;
		} else if (GameInfo.RenNum>2100) {
			GameInfo.ZZ=32;
		} else if (GameInfo.RenNum>1800) {
			GameInfo.ZZ=30;
		} else if (GameInfo.RenNum>1600) {
			GameInfo.ZZ=28;
		} else if (GameInfo.RenNum>1400) {
			GameInfo.ZZ=26;
		} else if (GameInfo.RenNum>1200){
			GameInfo.ZZ=24;
		} else if (GameInfo.RenNum>1000){
			GameInfo.ZZ=22;
		} else if (GameInfo.RenNum>800) {
			GameInfo.ZZ=20;
		} else if (GameInfo.RenNum>500) {
			GameInfo.ZZ=18;
		} else if (GameInfo.RenNum>240) {
			GameInfo.ZZ=16;
		} else if (GameInfo.RenNum>120) {
			GameInfo.ZZ=14;
		} else if (GameInfo.RenNum>80) {
			GameInfo.ZZ=12;
		} else if (GameInfo.RenNum>40) {
			GameInfo.ZZ=10;
		}
	}
	public Bitmap scaleImage(Image image,float scalex,float scaley){
		Bitmap bitmap = image.getBitmap();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scalex, scaley);
		// Builds a new scaled bitmap with filtering on each call and leaves the source bitmap
		// unchanged.
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}
	
	/**
	 * frameId only ever grows and is shared by draw and drawtk, so calling both in one frame
	 * advances the bob twice as fast.
	 */
	private static int framesPerStep = 10,frameId;
	private static int offset;
	
	public void draw(Graphics g,int x,int y){
		update();

		// Steps the five-frame szind cycle at most once per 150 Time units, wrapping from 4 back
		// to 0.
		if (Time.time > lastTime + 150) {
			szind++;
			if (szind>4) {
				szind=0;
			}
			lastTime = Time.time;
		}
		g.drawImage(StaticData.szbmp[szind], x-35, y-30);
		g.drawImage(StaticData.sz2,x+5, y+10-offset);
	}
	/**
	 * Does the same as draw but paints sz2 first, so the cycling szbmp frame ends up on top.
	 */
	public void drawtk(Graphics g,int x,int y){
		update();

		if (Time.time > lastTime + 150) {
			szind++;
			if (szind>4) {
				szind=0;
			}
			lastTime = Time.time;
		}

		g.drawImage(StaticData.sz2,x+5, y+10-offset);
		g.drawImage(StaticData.szbmp[szind], x-35, y-30);
	}
	public void update(){
		frameId++;
		// Triangle wave: at frameId 25 the step is 2 (even), so offset is 5; at frameId 13 the
		// step is 1 (odd), so offset is 10-3=7. Offset rises 0..9 and then falls 10..1.
		offset = frameId / framesPerStep % 2 == 0 ? frameId % framesPerStep
				: framesPerStep - frameId % framesPerStep;
	}
	
	//powertip
	public static String msgs="";
	private static int msgY = 0;
	public static int sd=10;
	public static boolean hdbool = false;
	static int szind = 0;
	private static long lastTime;
	/**
	 * Popup shown while hdbool is set: each call lifts it by sd. With sd=10 it is drawn for 12
	 * calls (msgY -10 to -120), and on the 13th call it resets and clears hdbool.
	 */
	public static void msg(Graphics g) {
		if (hdbool) {
			if (msgY>-120) {
				msgY-=sd;
				g.setColor(255, 255, 255);
				g.setFont(40);
				g.translate(0, msgY);
				g.drawImage(StaticData.msg, 170, 200);
				g.drawString(msgs, 640-(msgs.length()*15), 210, 20);
				// Undoes the translate so that later drawing in the frame is not shifted.
				g.translate(0, -msgY);
			}else{
				hdbool = false;
				msgY=0;
			}
		}
	}
	/**
	 * type 1 returns the remaining minutes and type 2 the leftover seconds; any other type returns
	 * 0. Example: a duration of 600 with 450 s elapsed leaves 150, which is below 300 and below
	 * 200, so ZzState becomes 2. It returns 2 for type 1 and 30 for type 2.
	 */
	public int getDate(int type) {
		int t = 0;
		if (GameInfo.ZzDate != 0) {
			long nowdate = (new Date().getTime() - GameInfo.ZzDate) / 1000;
			int sjc = (int) (GameInfo.ZW[GameInfo.ZzType][0] - (nowdate));
			if (sjc < GameInfo.ZW[GameInfo.ZzType][0] / 2) {
				GameInfo.ZzState = 1;
			}
			if (sjc < GameInfo.ZW[GameInfo.ZzType][0] / 3) {
				GameInfo.ZzState = 2;
			}
			if (sjc <= 0) {
				GameInfo.ZzDate = 0;
				GameInfo.ZzState = 3;
			} else {
				if (type == 1) {
					t = sjc / 60;
				} else if (type == 2) {
					t = sjc % 60;
				}
			}
		}
		return t;
	}

	/**
	 * zhshu is a 1-based level into ZHSX and renshu indexes FZDate/FZSta. On completion RenNum
	 * gains only the difference between this level's column 3 and the previous level's: if those
	 * were 50 and 20, it rises by 30.
	 */
	public int getZFDate(int zhshu,int renshu,int type){
		int t=0;
		if (GameInfo.FZDate[renshu]==0) {
			t=0;
		}else{
			long nowdate = (new Date().getTime() - GameInfo.FZDate[renshu]) / 1000;
			int sjc1 = (int) (GameInfo.ZHSX[zhshu-1][0]-nowdate);
			if (sjc1<=0) {
				// 建成
				Sound.Instance().jzjs();
				GameInfo.FZDate[renshu] = 0;
				GameInfo.FZSta[renshu] = 1;
				GameInfo.RenNum +=GameInfo.ZHSX[zhshu-1][3];	
				if (zhshu>1) {
					GameInfo.RenNum -=GameInfo.ZHSX[zhshu-2][3];	
				}
				getdiSum();
				new SaveWork().start(0);				
				t=0;
			}else{
				if (type == 1) {// 分
					t = sjc1 / 60;
				} else if (type == 2) {// 秒
					t = sjc1 % 60;
				}
			}
		}
		return t;
	}
	
	public int getSQDate(int zfqe,int type){
		long nowdate=0;
		int sjc=0,t=0;
		// The value 100 selects the CK timer. Any other value indexes ZFLEDate and ZHSX row
		// zfqe+5. A date of 0 means no build is running: nothing to count down or finish.
		if ((zfqe==100 ? GameInfo.ckDate : GameInfo.ZFLEDate[zfqe]) == 0) {
			return 0;
		}
		if (zfqe==100) {
			nowdate = (new Date().getTime() - GameInfo.ckDate) / 1000;
			sjc = (int) (GameInfo.CK[GameInfo.CKLV][3] - (nowdate));
		}else{
			nowdate = (new Date().getTime() - GameInfo.ZFLEDate[zfqe]) / 1000;
			sjc = (int) (GameInfo.ZHSX[zfqe+5][0] - (nowdate));
		}	
		if (sjc <= 0) {
			// 建成
			Sound.Instance().jzjs();	
			if (zfqe==100) {
				if (GameInfo.CKLV<GameInfo.CKState) {
					GameInfo.CKLV = GameInfo.CKState;
					GameInfo.CKState=0;
					GameInfo.ckDate = 0;
				}
			}else{
				Log.d("ZFLEDate", GameInfo.ZFLEDate+"");						
				// The ZFLE check stops a slot from crediting RenNum twice once it is already
				// marked built.
				if (GameInfo.ZFLE[zfqe]==0) {
					GameInfo.ZFLEDate[zfqe] = 0;
					GameInfo.ZFLE[zfqe] = 1;
					GameInfo.RenNum +=GameInfo.ZHSX[zfqe+5][3];
					getdiSum();
				}
			}
			new SaveWork().start(0);				
		}else{
			if (type == 1) {// 分
				t = sjc / 60;
			} else if (type == 2) {// 秒
				t=sjc % 60;
			}
		}
		return t;
	}
}

/*
 * Loads the game's image assets into public static fields so other code can read them directly.
 * All of the work happens in the constructor. It loads single images and numbered image sets from
 * asset paths. Then, for a long list of sprites, it reads each base bitmap and derives eight
 * enlarged copies from the scales table. Static fields without initializers are null, and
 * preallocated arrays hold null elements, until an instance is constructed; zf is wired last so
 * its rows share the arrays the scaling loop filled.
 */
package com.fentedor.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import frame.ott.game.core.Image;
import frame.ott.game.core.Options;

/**
 * The only instance field is scales, which the constructor reads; everything it loads goes into
 * static fields, so the assets outlive the instance that loaded them.
 */
public class StaticData {
	/**
	 * Zoom factors by frame index: frame i of every scaled sprite array is its base bitmap
	 * multiplied by scales[i] on both axes, so frame 0 is the original and frame 8 is 1.8 times as
	 * wide and tall. The nine entries must cover every index the scaling loop visits, which runs
	 * to ck.length, also nine.
	 */
	float[] scales = {1,1.1f,1.2f,1.3f,1.4f,1.5f,1.6f,1.7f,1.8f};
	/**
	 * Single shared images, each null until the constructor has run.
	 */
	public static Image fh,shouzhi,di,ren,hd,mu,zhuanshi,gold;
	public static Image bg;//背景
	public static Image msg,sj,sj2,sj3;
	/**
	 * Each is built from one image paired with the character string passed alongside it; xsp's
	 * string ends in '/', which sumsp and sumsp2 lack.
	 */
	public static ImgText sumsp,sumsp2,xsp;
	/**
	 * Four variants by nine zoom frames: sl[k][0] is loaded from s(k+1).png and sl[k][1] to
	 * sl[k][8] are its scaled copies; the elements stay null before construction.
	 */
	public static Bitmap[][] sl = new Bitmap[4][9];
	/**
	 * Same layout as sl, with variant k loaded from fj(k+1).png.
	 */
	public static Bitmap[][] fj = new Bitmap[4][9];
	/**
	 * Each of these one-dimensional arrays gets nine slots in the constructor and is filled as a
	 * zoom sequence, with index 0 the asset and indices 1 to 8 scaled copies.
	 */
	public static Bitmap[] ck,rw,dj,zh,hp,rp,zr,fz,cl;
	public static Bitmap[] yzz,yzy,yzj,yzn,school;
	public static Bitmap[] hc1,hc2,hc3;
	public static Bitmap[] lc1,lc2;
	public static Bitmap[] ce1,ce2;
	public static Bitmap[] h1,h2,h21,h22;
	public static Bitmap[] yj,yy,ylc,hdzx,yh,dy,ct,jc;
	public static Bitmap[] wfz,fz1,fz2,fz3,fz4,fz5;
	public static Bitmap[] jz2,jz3;
	/**
	 * The six rows allocated here are replaced in the constructor by references to wfz and fz1 to
	 * fz5, so zf[r][i] is the very same Bitmap as the matching array's element and each row ends
	 * up nine long, not six.
	 */
	public static Bitmap[][] zf = new Bitmap[6][6];
	/**
	 * Rows are loaded from the xm, ym, gl and dd files under assets/zz, and column c comes from
	 * the file numbered c+1.
	 */
	public static Image[][] zw = new Image[4][4];
	public static Image sz2;
	/**
	 * Only zwz, nm, jz and jzf get arrays here; xx and xxts stay null until the constructor
	 * allocates nine slots for each.
	 */
	public static Image[] xx,xxts,zwz = new Image[4],nm = new Image[16],jz = new Image[4],jzf = new Image[4];
	public static Image[] szbmp;
	/**
	 * Three sequences of 16 images from assets/xr: row 0 from r0 to r15, row 1 from l0 to l15, row
	 * 2 from the bare numbers 0 to 15.
	 */
	public static Image[][] xr = new Image[3][16];
	/**
	 * The constructor's loop fills this from g0.png to g21.png and stops at index 21.
	 */
	public static Image[] ckgl = new Image[23];
	/**
	 * bq[i] comes from assets/bq/(i+1).png, so the twelve slots map to files 1 to 12.
	 */
	public static Image[] bq = new Image[12];
	public static Bitmap [] dan,nai,mao,rou;
	/**
	 * Loads every asset in one pass, so an instance must be built before any static field is read.
	 * A second construction reassigns the fields and overwrites array elements with fresh loads.
	 */
	public StaticData() {
		Options.mode=2;
		sj=Image.createImage("assets/zz/17.png");
		sj2 = Image.createImage("assets/zz/171.png");
		sj3 = Image.createImage("assets/zz/172.png");
		shouzhi = Image.createImage("assets/load/sz.png");
		sumsp = new ImgText(Image.createImage("assets/zz/20.png"), "0123456789");
		sumsp2 = new ImgText(Image.createImage("assets/zz/201.png"), "0123456789");
		xsp = new ImgText(Image.createImage("assets/main/13.png"), "0123456789/");
		ren = Image.createImage("assets/main/8.png");
		gold = Image.createImage("assets/main/9.png");
		mu = Image.createImage("assets/main/10.png");
		zhuanshi = Image.createImage("assets/main/11.png");
		fh = Image.createImage("assets/main/12.png");
		msg=Image.createImage("assets/load/msg.png");
		//背景
		bg=Image.createImage("assets/main/bg2.png");
		// The five finger-effect frames fill szbmp in file order, from fingerEffect1 at index 0 to
		// fingerEffect5 at index 4.
		szbmp = new Image[5];
		sz2 = Image.createImage("assets/tk/finger.png");
		szbmp[0] = Image.createImage("assets/tk/fingerEffect1.png");
		szbmp[1] = Image.createImage("assets/tk/fingerEffect2.png");
		szbmp[2] = Image.createImage("assets/tk/fingerEffect3.png");
		szbmp[3] = Image.createImage("assets/tk/fingerEffect4.png");
		szbmp[4] = Image.createImage("assets/tk/fingerEffect5.png");
		//加载主页ui
		xx = new Image[9];
		// xx[k] is read from (k+14).png, so index 0 is 14.png and index 8 is 22.png.
		xx[0] = Image.createImage("assets/main/14.png");
		xx[1] = Image.createImage("assets/main/15.png");
		xx[2] = Image.createImage("assets/main/16.png");
		xx[3] = Image.createImage("assets/main/17.png");
		xx[4] = Image.createImage("assets/main/18.png");
		xx[5] = Image.createImage("assets/main/19.png");
		xx[6] = Image.createImage("assets/main/20.png");
		xx[7] = Image.createImage("assets/main/21.png");
		xx[8] = Image.createImage("assets/main/22.png");
		
		xxts = new Image[9];
		// Reads bq0 to bq8 from assets/main, matching the nine slots that xx also has.
		for (int i = 0; i < xxts.length; i++) {
			xxts[i] = Image.createImage("assets/main/bq"+i+".png");
		}
		// Every one of these needs nine slots because the loop below writes indices up to
		// ck.length minus one; a shorter array would throw ArrayIndexOutOfBoundsException there.
		ck = new Bitmap[9];
		rw = new Bitmap[9];
		dj = new Bitmap[9];
		zh = new Bitmap[9];
		rp = new Bitmap[9];
		zr = new Bitmap[9];
		fz = new Bitmap[9];
		hp = new Bitmap[9];
		cl = new Bitmap[9];
		yzz = new Bitmap[9];
		yzy = new Bitmap[9];
		yzj = new Bitmap[9];
		yzn = new Bitmap[9];
		school = new Bitmap[9];
		yj = new Bitmap[9];
		yy = new Bitmap[9];
		ylc = new Bitmap[9];
		hdzx = new Bitmap[9];
		yh = new Bitmap[9];
		dy = new Bitmap[9];
		ct = new Bitmap[9];
		jc = new Bitmap[9];
		jz2 = new Bitmap[9];
		jz3 = new Bitmap[9];
		fz1 = new Bitmap[9];
		fz2 = new Bitmap[9];
		fz3 = new Bitmap[9];
		fz4 = new Bitmap[9];
		fz5 = new Bitmap[9];
		wfz = new Bitmap[9];
		hc1 = new Bitmap[9];
		hc2 = new Bitmap[9];
		hc3 = new Bitmap[9];
		ce1 = new Bitmap[9];
		ce2 = new Bitmap[9];
		h1 = new Bitmap[9];
		h2 = new Bitmap[9];
		h22 = new Bitmap[9];
		h21 = new Bitmap[9];
		lc1 = new Bitmap[9];
		lc2 = new Bitmap[9];
		dan = new Bitmap[9];
		nai = new Bitmap[9];
		mao = new Bitmap[9];
		rou = new Bitmap[9];
		//第0帧为原图，其余帧按scales缩放生成
		for (int i = 0; i < ck.length; i++) {
			System.out.println("i:"+i);
			Matrix matrix = new Matrix();
			// Uniform scale on both axes: a 100 by 60 base at i=3 gets factor 1.3 and yields a
			// frame of about 130 by 78.
			matrix.postScale(scales[i], scales[i]); //长和宽放大缩小的比例
			if(i==0){
				// Frame 0 is the asset at its own size, and getBitmap supplies the Bitmap that the
				// else branch later scales.
				ck[i]=Image.createImage("assets/main/ck.png").getBitmap();
				rw[i]=Image.createImage("assets/main/rw.png").getBitmap();
				dj[i]=Image.createImage("assets/main/dj.png").getBitmap();
				zh[i]=Image.createImage("assets/main/zh.png").getBitmap();
				rp[i]=Image.createImage("assets/main/c1rp.png").getBitmap();
				zr[i]=Image.createImage("assets/main/c2zr.png").getBitmap();
				fz[i]=Image.createImage("assets/main/c3fz.png").getBitmap();
				hp[i]=Image.createImage("assets/main/c4hp.png").getBitmap();
				cl[i]=Image.createImage("assets/main/c5cl.png").getBitmap();
				yzz[i] = Image.createImage("assets/main/yzz.png").getBitmap();
				yzy[i] = Image.createImage("assets/main/yzy.png").getBitmap();
				yzj[i] = Image.createImage("assets/main/yzj.png").getBitmap();
				yzn[i] = Image.createImage("assets/main/yzn.png").getBitmap();
				school[i] = Image.createImage("assets/main/yschool.png").getBitmap();
				yj[i] = Image.createImage("assets/main/yj.png").getBitmap();
				yy[i] = Image.createImage("assets/main/yy.png").getBitmap();
				ylc[i] = Image.createImage("assets/main/4ylc.png").getBitmap();
				hdzx[i] = Image.createImage("assets/main/4hdzx.png").getBitmap();
				yh[i] = Image.createImage("assets/main/4yh.png").getBitmap();
				dy[i] = Image.createImage("assets/main/4dy.png").getBitmap();
				ct[i] = Image.createImage("assets/main/4ct.png").getBitmap();
				jc[i] = Image.createImage("assets/main/4jc.png").getBitmap();
				jz2[i] = Image.createImage("assets/main/jz2.png").getBitmap();
				jz3[i] = Image.createImage("assets/main/jz3.png").getBitmap();
				
				// wfz is read from fz0.png, so wfz and fz1 to fz5 cover fz0 to fz5 and later
				// become zf rows 0 to 5.
				wfz[i] = Image.createImage("assets/main/fz0.png").getBitmap();
				fz1[i] = Image.createImage("assets/main/fz1.png").getBitmap();
				fz2[i] = Image.createImage("assets/main/fz2.png").getBitmap();
				fz3[i] = Image.createImage("assets/main/fz3.png").getBitmap();
				fz4[i] = Image.createImage("assets/main/fz4.png").getBitmap();
				fz5[i] = Image.createImage("assets/main/fz5.png").getBitmap();
				hc1[i] = Image.createImage("assets/main/hc1.png").getBitmap();
				hc2[i] = Image.createImage("assets/main/hc2.png").getBitmap();
				hc3[i] = Image.createImage("assets/main/hc3.png").getBitmap();
				// The files are paired crosswise here: ce1 reads c12 and ce2 reads c11, while h1,
				// h2, h21 and h22 read c31, c32, c21 and c22.
				ce1[i] = Image.createImage("assets/ce/c12.png").getBitmap();
				ce2[i] = Image.createImage("assets/ce/c11.png").getBitmap();
				h1[i] = Image.createImage("assets/ce/c31.png").getBitmap();
				h2[i] = Image.createImage("assets/ce/c32.png").getBitmap();
				h21[i] = Image.createImage("assets/ce/c21.png").getBitmap();
				h22[i] = Image.createImage("assets/ce/c22.png").getBitmap();
				lc1[i] = Image.createImage("assets/ce/lc1.png").getBitmap();
				lc2[i] = Image.createImage("assets/ce/lc2.png").getBitmap();
				dan[i] = Image.createImage("assets/yJg/171.png").getBitmap();
				nai[i] = Image.createImage("assets/yJg/181.png").getBitmap();
				mao[i] = Image.createImage("assets/yJg/191.png").getBitmap();
				rou[i] = Image.createImage("assets/yJg/201.png").getBitmap();
				sl[0][i]=Image.createImage("assets/main/s1.png").getBitmap();
				sl[1][i]=Image.createImage("assets/main/s2.png").getBitmap();
				sl[2][i]=Image.createImage("assets/main/s3.png").getBitmap();
				sl[3][i]=Image.createImage("assets/main/s4.png").getBitmap();
				fj[0][i]=Image.createImage("assets/main/fj1.png").getBitmap();
				fj[1][i]=Image.createImage("assets/main/fj2.png").getBitmap();
				fj[2][i]=Image.createImage("assets/main/fj3.png").getBitmap();
				fj[3][i]=Image.createImage("assets/main/fj4.png").getBitmap();
			}else{
				// Passing the whole source rectangle with the matrix makes createBitmap return a
				// new bitmap sized by the scale, and the true flag filters pixels while scaling.
				// Every copy stays in memory, so frame 8 holds about 1.8 × 1.8 ≈ 3.24 times the
				// pixels of frame 0.
				ck[i] = Bitmap.createBitmap(ck[0], 0, 0, ck[0].getWidth(), ck[0].getHeight(), matrix, true);
				rw[i] = Bitmap.createBitmap(rw[0], 0, 0, rw[0].getWidth(), rw[0].getHeight(), matrix, true);
				dj[i] = Bitmap.createBitmap(dj[0], 0, 0, dj[0].getWidth(), dj[0].getHeight(), matrix, true);
				zh[i] = Bitmap.createBitmap(zh[0], 0, 0, zh[0].getWidth(), zh[0].getHeight(), matrix, true);
				rp[i] = Bitmap.createBitmap(rp[0], 0, 0, rp[0].getWidth(), rp[0].getHeight(), matrix, true);
				zr[i] = Bitmap.createBitmap(zr[0], 0, 0, zr[0].getWidth(), zr[0].getHeight(), matrix, true);
				fz[i] = Bitmap.createBitmap(fz[0], 0, 0, fz[0].getWidth(), fz[0].getHeight(), matrix, true);
				hp[i] = Bitmap.createBitmap(hp[0], 0, 0, hp[0].getWidth(), hp[0].getHeight(), matrix, true);
				cl[i] = Bitmap.createBitmap(cl[0], 0, 0, cl[0].getWidth(), cl[0].getHeight(), matrix, true);
				yzz[i] = Bitmap.createBitmap(yzz[0], 0, 0, yzz[0].getWidth(), yzz[0].getHeight(), matrix, true);
				yzy[i] = Bitmap.createBitmap(yzy[0], 0, 0, yzy[0].getWidth(), yzy[0].getHeight(), matrix, true);
				yzj[i] = Bitmap.createBitmap(yzj[0], 0, 0, yzj[0].getWidth(), yzj[0].getHeight(), matrix, true);
				yzn[i] = Bitmap.createBitmap(yzn[0], 0, 0, yzn[0].getWidth(), yzn[0].getHeight(), matrix, true);
				school[i] = Bitmap.createBitmap(school[0], 0, 0, school[0].getWidth(), school[0].getHeight(), matrix, true);
				yj[i] = Bitmap.createBitmap(yj[0], 0, 0, yj[0].getWidth(), yj[0].getHeight(), matrix, true);
				yy[i] = Bitmap.createBitmap(yy[0], 0, 0, yy[0].getWidth(), yy[0].getHeight(), matrix, true);
				ylc[i] = Bitmap.createBitmap(ylc[0], 0, 0, ylc[0].getWidth(), ylc[0].getHeight(), matrix, true);
				hdzx[i] = Bitmap.createBitmap(hdzx[0], 0, 0, hdzx[0].getWidth(), hdzx[0].getHeight(), matrix, true);
				yh[i] = Bitmap.createBitmap(yh[0], 0, 0, yh[0].getWidth(), yh[0].getHeight(), matrix, true);
				dy[i] = Bitmap.createBitmap(dy[0], 0, 0, dy[0].getWidth(), dy[0].getHeight(), matrix, true);
				ct[i] = Bitmap.createBitmap(ct[0], 0, 0, ct[0].getWidth(), ct[0].getHeight(), matrix, true);
				jc[i] = Bitmap.createBitmap(jc[0], 0, 0, jc[0].getWidth(), jc[0].getHeight(), matrix, true);
				jz2[i] = Bitmap.createBitmap(jz2[0], 0, 0, jz2[0].getWidth(), jz2[0].getHeight(), matrix, true);
				jz3[i] = Bitmap.createBitmap(jz3[0], 0, 0, jz3[0].getWidth(), jz3[0].getHeight(), matrix, true);
				wfz[i] = Bitmap.createBitmap(wfz[0], 0, 0, wfz[0].getWidth(), wfz[0].getHeight(), matrix, true);
				fz1[i] = Bitmap.createBitmap(fz1[0], 0, 0, fz1[0].getWidth(), fz1[0].getHeight(), matrix, true);
				fz2[i] = Bitmap.createBitmap(fz2[0], 0, 0, fz2[0].getWidth(), fz2[0].getHeight(), matrix, true);
				fz3[i] = Bitmap.createBitmap(fz3[0], 0, 0, fz3[0].getWidth(), fz3[0].getHeight(), matrix, true);
				fz4[i] = Bitmap.createBitmap(fz4[0], 0, 0, fz4[0].getWidth(), fz4[0].getHeight(), matrix, true);
				fz5[i] = Bitmap.createBitmap(fz5[0], 0, 0, fz5[0].getWidth(), fz5[0].getHeight(), matrix, true);
				hc1[i] = Bitmap.createBitmap(hc1[0], 0, 0, hc1[0].getWidth(), hc1[0].getHeight(), matrix, true);
				hc2[i] = Bitmap.createBitmap(hc2[0], 0, 0, hc2[0].getWidth(), hc2[0].getHeight(), matrix, true);
				hc3[i] = Bitmap.createBitmap(hc3[0], 0, 0, hc3[0].getWidth(), hc3[0].getHeight(), matrix, true);
				ce1[i] = Bitmap.createBitmap(ce1[0], 0, 0, ce1[0].getWidth(), ce1[0].getHeight(), matrix, true);
				ce2[i] = Bitmap.createBitmap(ce2[0], 0, 0, ce2[0].getWidth(), ce2[0].getHeight(), matrix, true);
				h1[i] = Bitmap.createBitmap(h1[0], 0, 0, h1[0].getWidth(), h1[0].getHeight(), matrix, true);
				h2[i] = Bitmap.createBitmap(h2[0], 0, 0, h2[0].getWidth(), h2[0].getHeight(), matrix, true);
				h21[i] = Bitmap.createBitmap(h21[0], 0, 0, h21[0].getWidth(), h21[0].getHeight(), matrix, true);
				h22[i] = Bitmap.createBitmap(h22[0], 0, 0, h22[0].getWidth(), h22[0].getHeight(), matrix, true);
				lc1[i] = Bitmap.createBitmap(lc1[0], 0, 0, lc1[0].getWidth(), lc1[0].getHeight(), matrix, true);
				lc2[i] = Bitmap.createBitmap(lc2[0], 0, 0, lc2[0].getWidth(), lc2[0].getHeight(), matrix, true);
				dan[i] = Bitmap.createBitmap(dan[0], 0, 0, dan[0].getWidth(), dan[0].getHeight(), matrix, true);
				nai[i] = Bitmap.createBitmap(nai[0], 0, 0, nai[0].getWidth(), nai[0].getHeight(), matrix, true);
				mao[i] = Bitmap.createBitmap(mao[0], 0, 0, mao[0].getWidth(), mao[0].getHeight(), matrix, true);
				rou[i] = Bitmap.createBitmap(rou[0], 0, 0, rou[0].getWidth(), rou[0].getHeight(), matrix, true);
				// Each sl and fj variant scales from its own frame 0, in the same pass as the
				// one-dimensional arrays.
				sl[0][i] = Bitmap.createBitmap(sl[0][0], 0, 0, sl[0][0].getWidth(), sl[0][0].getHeight(), matrix, true);
				sl[1][i] = Bitmap.createBitmap(sl[1][0], 0, 0, sl[1][0].getWidth(), sl[1][0].getHeight(), matrix, true);
				sl[2][i] = Bitmap.createBitmap(sl[2][0], 0, 0, sl[2][0].getWidth(), sl[2][0].getHeight(), matrix, true);
				sl[3][i] = Bitmap.createBitmap(sl[3][0], 0, 0, sl[3][0].getWidth(), sl[3][0].getHeight(), matrix, true);
				fj[0][i] = Bitmap.createBitmap(fj[0][0], 0, 0, fj[0][0].getWidth(), fj[0][0].getHeight(), matrix, true);
				fj[1][i] = Bitmap.createBitmap(fj[1][0], 0, 0, fj[1][0].getWidth(), fj[1][0].getHeight(), matrix, true);
				fj[2][i] = Bitmap.createBitmap(fj[2][0], 0, 0, fj[2][0].getWidth(), fj[2][0].getHeight(), matrix, true);
				fj[3][i] = Bitmap.createBitmap(fj[3][0], 0, 0, fj[3][0].getWidth(), fj[3][0].getHeight(), matrix, true);
			}
		}
		// This runs after the loop, so the rows point at fully populated arrays; zf[2][5] is then
		// fz2[5], which is fz2.png at scale 1.5.
		zf[0] = wfz;
		zf[1] = fz1;
		zf[2] = fz2;
		zf[3] = fz3;
		zf[4] = fz4;
		zf[5] = fz5;
		di = Image.createImage("assets/main/di.png");
		zw[0][0] = Image.createImage("assets/zz/xm1.png");
		zw[0][1] = Image.createImage("assets/zz/xm2.png");
		zw[0][2] = Image.createImage("assets/zz/xm3.png");
		zw[0][3] = Image.createImage("assets/zz/xm4.png");
		zw[1][0] = Image.createImage("assets/zz/ym1.png");
		zw[1][1] = Image.createImage("assets/zz/ym2.png");
		zw[1][2] = Image.createImage("assets/zz/ym3.png");
		zw[1][3] = Image.createImage("assets/zz/ym4.png");
		zw[2][0] = Image.createImage("assets/zz/gl1.png");
		zw[2][1] = Image.createImage("assets/zz/gl2.png");
		zw[2][2] = Image.createImage("assets/zz/gl3.png");
		zw[2][3] = Image.createImage("assets/zz/gl4.png");
		zw[3][0] = Image.createImage("assets/zz/dd1.png");
		zw[3][1] = Image.createImage("assets/zz/dd2.png");
		zw[3][2] = Image.createImage("assets/zz/dd3.png");
		zw[3][3] = Image.createImage("assets/zz/dd4.png");
		// zwz[k] is loaded from (k+2).png, covering 2.png to 5.png.
		zwz[0] = Image.createImage("assets/zz/2.png");
		zwz[1] = Image.createImage("assets/zz/3.png");
		zwz[2] = Image.createImage("assets/zz/4.png");
		zwz[3] = Image.createImage("assets/zz/5.png");
		// nm is filled in two halves: indices 0 to 7 from n0 to n7, then indices 8 to 15 from nz0
		// to nz7, using all 16 slots.
		for (int i = 0; i < 8; i++) {
			nm[i] = Image.createImage("assets/zz/nm/"+"n"+i+".png");
		}
		for (int i = 0; i < 8; i++) {
			nm[i+8] = Image.createImage("assets/zz/nm/"+"nz"+i+".png");
		}
		// xr[0].length is 16, and the other two rows were allocated the same length, so one bound
		// serves all three.
		for (int i = 0; i < xr[0].length; i++) {
			xr[0][i] = Image.createImage("assets/xr/"+"r"+i+".png");
			xr[1][i] = Image.createImage("assets/xr/"+"l"+i+".png");
			xr[2][i] = Image.createImage("assets/xr/"+i+".png");
		}
		for (int i = 0; i < 22; i++) {
			ckgl[i] = Image.createImage("assets/xr/"+"g"+i+".png");
		}
		// jz and jzf share the loop bound of 4 and a file number counted from 1, so index 0 reads
		// jz1 and jzf1 and index 3 reads jz4 and jzf4.
		for (int i = 0; i < jz.length; i++) {
			jz[i] = Image.createImage("assets/xr/"+"jz"+(i+1)+".png");
			jzf[i] = Image.createImage("assets/xr/"+"jzf"+(i+1)+".png");
		}
		for (int i = 0; i < bq.length; i++) {
			bq[i] = Image.createImage("assets/bq/"+(i+1)+".png");
		}
		hd = Image.createImage("assets/main/hd.png");
	}
}

package com.fentedor.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

/**
 * Animates one walker sprite that patrols a diagonal between posY values miny and maxy. Each step
 * moves y by 1 and x by 2. Each dw call advances the walk by one step and then draws the current
 * frame, scaled by beilv. Frames 0-7 play on the way down and 8-15 on the way up. At each end the
 * walker turns around and, with a 4 in 100 chance (random 96..99), pauses first. State 1 and state
 * 2 move x in opposite directions; any other state stays still and is only drawn.
 */
public class XinRen {
	
	/**
	 * Stays in 0-7 while moving down and 8-15 while moving up, so it indexes a 16-frame set in
	 * StaticData.xr[id].
	 */
	int animIndex = 0;
	boolean movingDown = true;
    boolean paused = false;
	int posX = 0, posY = 0, miny = 0, maxy = 0, state = 0,pauseTimer=0;
	int id=0;
	/**
	 * The argument order differs from the field order, and id picks the xr frame set.
	 */
	public XinRen(int posX, int posY, int state, int miny, int maxy, int id) {
		this.posX = posX;
		this.posY = posY;
		this.miny = miny;
		this.maxy = maxy;
		this.state = state;
		this.id = id;
	}

	public void dw(Graphics g,int hdx,int hdy,float beilv) {
		xinren();
		if (state==2) {
			// The scene offset and the fixed 125/97 anchor are added in unscaled units, then the
			// sum is scaled, so beilv zooms the position along with the image.
			g.drawRegion(scaleImage(StaticData.xr[id][animIndex],beilv,beilv), 2, (int)((posX + hdx+125)*beilv), (int)((posY + hdy+97)*beilv), 20);
		}else{
			g.drawBitmap(scaleImage(StaticData.xr[id][animIndex],beilv,beilv), (int)((posX + hdx+125)*beilv), (int)((posY + hdy+97)*beilv));
		}
		
	}
	
	public Bitmap scaleImage(Image image,float scalex,float scaley){
		Bitmap bitmap = image.getBitmap();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scalex, scaley);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	public void xinren() {
		if (state==1) {
			// A pause lasts 201 calls: the walker resumes on the call where pauseTimer reaches
			// 201, and it does not move on that call.
			if (paused) {
	            pauseTimer++;
	            if (pauseTimer > 200) {
	                paused = false;
	                pauseTimer = 0;
	            }
	        } else {
	            if (movingDown) {
	                if (animIndex < 7) {
	                    animIndex++;
	                } else {
	                    animIndex = 0;
	                }
	                if (posY < maxy) {
	                    posY++;
	                    posX-=2;
	                } else {
	                    movingDown = false;
	                    int z = (int) (Math.random() * 100);
	                    if (z > 95) {
	                        paused = true;
	                    }
	                }

	            } else {
	                if (animIndex >= 8 && animIndex < 15) {
	                    animIndex++;
	                } else {
	                    // Any frame outside 8..14, such as one left over from the downward run,
	                    // restarts the upward cycle at 8.
	                    animIndex = 8;
	                }
	                if (posY > miny) {
	                    posY--;
	                    posX+=2;
	                } else {
	                    movingDown = true;
	                    int z = (int) (Math.random() * 100);
	                    if (z > 95) {
	                        paused = true;
	                    }
	                }

	            }
	        }
		}else if (state==2) {
			if (paused) {
	            pauseTimer++;
	            if (pauseTimer > 200) {
	                paused = false;
	                pauseTimer = 0;
	            }
	        } else {
	            if (movingDown) {
	                if (animIndex < 7) {
	                    animIndex++;
	                } else {
	                    animIndex = 0;
	                }
	                if (posY < maxy) {
	                    posY++;
	                    posX+=2;
	                } else {
	                    movingDown = false;
	                    int z = (int) (Math.random() * 100);
	                    if (z > 95) {
	                        paused = true;
	                    }
	                }

	            } else {
	                if (animIndex >= 8 && animIndex < 15) {
	                    animIndex++;
	                } else {
	                    animIndex = 8;
	                }
	                if (posY > miny) {
	                    posY--;
	                    posX-=2;
	                } else {
	                    movingDown = true;
	                    int z = (int) (Math.random() * 100);
	                    if (z > 95) {
	                        paused = true;
	                    }
	                }

	            }
	        }
		}
		

	}

}

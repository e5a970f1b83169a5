/*
 * Shows a page of four options with a stock count under each; the right cursor may reach only as
 * many options as RenNum unlocks, at 80, 200 and 500. With pageType 1 it shows counts ZWNUM[4..7]
 * and confirm opens Yz1 to Yz4; any other pageType shows ZWNUM[8..11] and opens Jg1 to Jg4.
 * Confirm hands the callback to the page it opens and closes this one. Back closes the page and
 * fires the callback once, then drops it.
 */
package com.fentedor.popp;

import com.fentedor.autio.Sound;
import com.fentedor.data.GameInfo;
import com.fentedor.util.CallBack;
import com.fentedor.util.ImgText;
import com.fentedor.util.Mask;
import com.fentedor.util.Utils;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

/**
 * 养殖/加工选择页面
 * 功能：
 * 1. 展示4个选项及对应物品数量
 * 2. 根据RenNum解锁后3个选项
 * 3. 左右键选择，确定键打开对应页面
 */
public class YzJg extends IPopping {

	/** 计时器 */
	public static int timejishi = 0;

	/** 主背景图片 */
	private Image background;
	/** 选项1图片 */
	private Image choiceImage1;
	/** 选项2图片 */
	private Image choiceImage2;
	/** 选项3图片 */
	private Image choiceImage3;
	/** 选项4图片 */
	private Image choiceImage4;
	/** 选项2未解锁遮罩 */
	private Image lockImage2;
	/** 选项3未解锁遮罩 */
	private Image lockImage3;
	/** 选项4未解锁遮罩 */
	private Image lockImage4;
	/** 标题图片（根据resultType切换不同标题） */
	private Image titleImage;

	/** 图片数字：用于绘制数量（如x5） */
	ImgText sumText;
	/** 工具类：用于绘制选中框 */
	Utils utils = new Utils();

	/** 当前选中的选项索引（从1开始） */
	public int index = 1;
	/** 已解锁的选项数量（根据RenNum计算） */
	public int xz = 1;
	/** 页面类型：1=养殖，其他=加工 */
	int pageType = 1;
	/** 回调接口：用于通知调用方界面已关闭 */
	public CallBack callBack;

	/**
	 * 构造函数
	 * @param pageType 页面类型：1=养殖，其他=加工
	 */
	public YzJg(int pageType) {
		this.pageType = pageType;
	}

	/**
	 * 加载资源
	 * 解锁条件：
	 * - RenNum >= 80：解锁选项2
	 * - RenNum >= 200：解锁选项3
	 * - RenNum >= 500：解锁选项4
	 */
	@Override
	public void LoadLocal() {
		// 加载背景图片
		background = Image.createImage("assets/yzjgc/14.png");
		
		// 加载未解锁遮罩
		lockImage2 = Image.createImage("assets/yzjgc/9.png");
		lockImage3 = Image.createImage("assets/yzjgc/10.png");
		lockImage4 = Image.createImage("assets/yzjgc/11.png");
		
		// 创建图片数字（用于绘制数量）
		sumText = new ImgText(Image.createImage("assets/hc/13.png"), "0123456789x");
		
		// 根据RenNum计算已解锁的选项数量
		if (GameInfo.RenNum >= 80)
			xz += 1;
		// The thresholds add up: RenNum 250 passes 80 and 200, so xz becomes 3 and the right key
		// stops at option 3.
		if (GameInfo.RenNum >= 200)
			xz += 1;
		if (GameInfo.RenNum >= 500)
			xz += 1;
		
		// 根据resultType加载不同标题和图片
		if (pageType == 1) {
			choiceImage1 = Image.createImage("assets/yzjgc/1.png");
			choiceImage2 = Image.createImage("assets/yzjgc/2.png");
			choiceImage3 = Image.createImage("assets/yzjgc/3.png");
			choiceImage4 = Image.createImage("assets/yzjgc/4.png");
			titleImage = Image.createImage("assets/yzjgc/12.png");
		} else {
			choiceImage1 = Image.createImage("assets/yzjgc/5.png");
			choiceImage2 = Image.createImage("assets/yzjgc/6.png");
			choiceImage3 = Image.createImage("assets/yzjgc/7.png");
			choiceImage4 = Image.createImage("assets/yzjgc/8.png");
			titleImage = Image.createImage("assets/yzjgc/13.png");
		}

		// 添加遮罩层
		add(new Mask());
	}

	/**
	 * 绘制页面
	 * 绘制顺序：背景、标题、四个选项、未解锁遮罩、数量、选中框
	 */
	@Override
	public void paint(Graphics g) {
		// 绘制背景图片
		g.drawImage(background, 70, 80);
		
		// 绘制标题图片
		g.drawImage(titleImage, 550, 100);
		
		// 绘制四个选项图片
		g.drawImage(choiceImage1, 130, 240);
		g.drawImage(choiceImage2, 395, 240);
		g.drawImage(choiceImage3, 660, 240);
		g.drawImage(choiceImage4, 925, 240);
		
		// 未解锁的选项绘制遮罩
		if (GameInfo.RenNum < 80) {
			// The locks are drawn from RenNum with the same thresholds as xz, so a locked option
			// is also one the cursor cannot reach.
			g.drawImage(lockImage2, 410, 490);
		}
		if (GameInfo.RenNum < 200) {
			g.drawImage(lockImage3, 675, 490);
		}
		if (GameInfo.RenNum < 500) {
			g.drawImage(lockImage4, 940, 490);
		}

		// 绘制数量
		if(pageType == 1){
			// 数量索引4-7
			sumText.drawString(g, "x" + GameInfo.ZWNUM[4], 290, 265);
			sumText.drawString(g, "x" + GameInfo.ZWNUM[5], 550, 265);
			sumText.drawString(g, "x" + GameInfo.ZWNUM[6], 820, 265);
			sumText.drawString(g, "x" + GameInfo.ZWNUM[7], 1090, 265);
		}else{
			// 数量索引8-11
			sumText.drawString(g, "x" + GameInfo.ZWNUM[8], 290, 265);
			sumText.drawString(g, "x" + GameInfo.ZWNUM[9], 550, 265);
			sumText.drawString(g, "x" + GameInfo.ZWNUM[10], 820, 265);
			sumText.drawString(g, "x" + GameInfo.ZWNUM[11], 1090, 265);
		}
		
		// 绘制选中框
		utils.draw(g, index * 265, 500);
	}

	/**
	 * 按键处理
	 * - 10：退出页面
	 * - 13：向左移动选中框
	 * - 14：向右移动选中框
	 * - 15：打开选中的页面
	 */
	@Override
	public void KeyDown(int KeyValue) {
		switch (KeyValue) {
		case 10:
			// The callback is cleared after it fires, so it runs at most once.
			exitPopping(this);  // 退出当前页面
			if (callBack != null) {
				callBack.callback();  // 执行回调
				callBack = null;
			}
			break;
		case 13:
			Sound.Instance().qh();  // 播放切换音效
			if (index > 1) {
				index--;  // 向左移动
			}
			break;
		case 14:
			Sound.Instance().qh();  // 播放切换音效
			if (index < xz) {
				index++;  // 向右移动（不能超过已解锁的数量）
			}
			break;
		case 15:
			// The child page receives this page's callback, so the callback fires when the child's
			// own chain closes, not here.
			if (pageType == 1) {
			    if(index == 1){
			        Yz1 e = new Yz1(1);
				    e.setCallBack(callBack);
				    addPopping(e);
			    }else if(index == 2){
			        Yz2 y = new Yz2(2);
				    y.setCallBack(callBack);
				    addPopping(y);
			    }else if(index == 3){
			        Yz3 sh = new Yz3(3);
				    sh.setCallBack(callBack);
				    addPopping(sh);
			    }else if(index == 4){
			        // Yz4 loads and draws its pig slots only for id 4, so this is the id it is
			        // given.
			        Yz4 pf = new Yz4(4);
				    pf.setCallBack(callBack);
				    addPopping(pf);
			    }
			} else {
			    if(index == 1){
			        Jg1 j = new Jg1();
				    j.setCallBack(callBack);
				    addPopping(j);
			    }else if(index == 2){
			        Jg2 j = new Jg2();
				    j.setCallBack(callBack);
				    addPopping(j);
			    }else if(index == 3){
			        Jg3 j = new Jg3();
				    j.setCallBack(callBack);
				    addPopping(j);
			    }else if(index == 4){
			        Jg4 j = new Jg4();
				    j.setCallBack(callBack);
				    addPopping(j);
			    }
			}
			// This page closes after the child is added, without firing the callback; Yz4, for
			// example, reopens a new YzJg(1) on back.
			exitPopping(this);  // 退出当前页面
			break;
		}
	}

	/**
	 * 定时更新：递增计时器
	 */
	@Override
	public void Update() {
		// Static, so all instances share one counter; nothing else in this page reads it.
		timejishi++;  // 计时器递增
	}

	/**
	 * 设置回调接口
	 * @param callBack1 回调接口
	 */
	public void setCallBack(CallBack callBack1) {
		this.callBack = callBack1;
	}

	/**
	 * 根据数字位数调整X坐标
	 * @param x 起始X坐标
	 * @param sum 要显示的数字
	 * @return 调整后的X坐标
	 */
	public int getX(int x, int sum) {
		return x - (String.valueOf(sum).length() - 1) * 5;
	}
}

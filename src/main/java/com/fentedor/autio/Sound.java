/*
 * Maps each in-game sound effect to a fixed asset path under mc/ and plays it through
 * SoundManager. The first call for a path only starts loading it, and SoundManager plays it when
 * the load completes; later calls replay the loaded sample.
 */
package com.fentedor.autio;

//音频文件与文件名关联类
public class Sound {
	/**
	 * Created on the first Instance() call.
	 */
	private static Sound instance = null;

	public static Sound Instance() {
		if (instance == null) {
			instance = new Sound();
		}
		return instance;
	}
	public void hcks()
	 {
	  	  // Each call goes through SoundManager's shared pool, which plays at most 5 streams at
	  	  // once.
	  	  SoundManager.Instance().play("mc/hcks.mp3");
	 }
	//挑战结束音效   --  锻造强化
	public void hcjz()
	 {
	  // Plays hcjs.mp3, not a file named after the method.
	  SoundManager.Instance().play("mc/hcjs.mp3");
	 }
	public void hcdt()
	 {
		  SoundManager.Instance().play("mc/hcdt.mp3");
	 }
	public void jzks()
	 {
		    SoundManager.Instance().play("mc/jzks.mp3");
	 }
	//锻造结束音效
	public void jzjs()
	 {
	  SoundManager.Instance().play("mc/jzjs.mp3");
	 }	
	//领悟音效
	public void wj()
	 {
	  SoundManager.Instance().play("mc/wj.mp3");
	 }	
	//觉醒音效
	public void wn()
	 {
	  SoundManager.Instance().play("mc/wn.mp3");
	 }
	//铭刻音效
	public void wy()
	 {
	  SoundManager.Instance().play("mc/wy.mp3");
	 }
	//魔力吸收
	public void wz()
	 {
	  SoundManager.Instance().play("mc/wz.mp3");
	 }
	//解药强化声音1
	public void jj1()
	 {
	  // Paired effects such as jj1 and jj2 map to their own numbered files.
	  SoundManager.Instance().play("mc/jj1.mp3");
	 }
	//解药强化声音2
	public void jj2()
	 {
	  SoundManager.Instance().play("mc/jj2.mp3");
	 }	
	//能量强化声音1
	public void nj1()
	 {
	  SoundManager.Instance().play("mc/nj1.mp3");
	 }
	//能量强化声音2
	public void nj2()
	 {
	  SoundManager.Instance().play("mc/nj2.mp3");
	 }	
	//羽毛强化声音1
	public void yj1()
	 {
	  SoundManager.Instance().play("mc/yj1.mp3");
	 }
	//羽毛强化声音2
	public void yj2()
	 {
	  SoundManager.Instance().play("mc/yj2.mp3");
	 }	
	//生命过滤器强化声音1
	public void zj1()
	 {
	  SoundManager.Instance().play("mc/zj1.mp3");
	 }
	//生命过滤器强化声音2
	public void zj2()
	 {
	  SoundManager.Instance().play("mc/zj2.mp3");
	 }	
	//进攻结束
	public void jgks()
	 {
	  SoundManager.Instance().play("mc/jgks.mp3");
	 }
	//进攻胜利
	public void jgwc()
	 {
	  SoundManager.Instance().play("mc/jgwc.mp3");
	 }	
	//进攻音效
	public void jg1()
	 {
	  // jg1 to jg5 each play the file of the same name.
	  SoundManager.Instance().play("mc/jg1.mp3");
	 }
	public void jg2()
	 {
	  SoundManager.Instance().play("mc/jg2.mp3");
	 }	
	public void jg3()
	 {
	  SoundManager.Instance().play("mc/jg3.mp3");
	 }
	public void jg4()
	 {
	  SoundManager.Instance().play("mc/jg4.mp3");
	 }	
	public void jg5()
	 {
	  SoundManager.Instance().play("mc/jg5.mp3");
	 }	
	//消费
	public void xiaofei()
	 {
	  SoundManager.Instance().play("mc/xiaofei.mp3");
	 }
	//界面钮扣
	public void rw()
	 {
	  SoundManager.Instance().play("mc/rw.mp3");
	 }
	//翻牌
	public void fj1()
	 {
	  // Plays fj.mp3, without the digit; fj2 and fj3 use their own numbers.
	  SoundManager.Instance().play("mc/fj.mp3");
	 }
	//翻牌2
	public void fj2()
	 {
	  SoundManager.Instance().play("mc/fj2.mp3");
	 }	
	//翻牌3
	public void fj3()
	 {
	  SoundManager.Instance().play("mc/fj3.mp3");
	 }
	//祈求
	public void qh()
	 {
	  SoundManager.Instance().play("mc/qh.mp3");
	 }
	//获得元宝
	public void agold()
	 {
	  // agold plays addgold.mp3 and azs plays addzs.mp3.
	  SoundManager.Instance().play("mc/addgold.mp3");
	 }
	//获得钻石
	public void azs()
	 {
	  SoundManager.Instance().play("mc/addzs.mp3");
	 }
	//消耗元宝
	public void jgold()
	 {
	  SoundManager.Instance().play("mc/jgold.mp3");
	 }
	//收秘籍的声音
	public void sg()
	 {
	  // As with every method here, a second call before the first load completes loads the file
	  // again.
	  SoundManager.Instance().play("mc/sg.mp3");
	 }
}

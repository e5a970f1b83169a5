package com.fentedor.data;

import android.content.pm.PackageManager;

import com.google.gson.Gson;

public class SaveWork implements Runnable {
	/**
	 * This field is static and shared by all instances. The no-arg constructor relies on an
	 * earlier instance having set it.
	 */
	private static NetConnection net;

	public static boolean OK = false;
	// temp =0:保存 temp=1 获取 temp=2 保存任务
	private int temp;
	public long firsttime;
	Gson gson = new Gson();

	public SaveWork() {

	}

	public SaveWork(NetConnection net) {
		SaveWork.net = net;
	}

	@Override
	public void run() {
		if (temp == 0) {
			// Nothing is saved unless Xin equals 100.
			if (GameInfo.Xin == 100) {
				net.doSave(1);
				net.doSave(2);
			}
		} else if (temp == 1) {
			// Loading runs in order: basic data, building data, then tasks from "rw".
			net.doGet(1);
			net.doGet(2);
			try {
				String shuipian = net.netHander.getGameData("rw");
				if (shuipian != null && shuipian != "") {
					GameInfo.task = gson.fromJson(shuipian, Task[].class);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

		} else if (temp == 2) {
			String ss = gson.toJson(GameInfo.task);
			net.netHander.saveGameData(ss, "rw");
		}
		System.gc();
	}

	/**
	 * 在新线程中按 temp 执行保存或读取
	 * 
	 * @param temp
	 */
	public void start(int temp) {
		// temp is read only when run starts on the new thread. A second start on the same instance
		// before then can switch the job. Concurrent SaveWork threads are not locked against each
		// other.
		this.temp = temp;
		Thread s = new Thread(this);
		s.start();
	}

}

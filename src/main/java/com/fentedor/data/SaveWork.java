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
	// job =0:保存 job=1 获取 job=2 保存任务
	private int job;
	public long firsttime;
	Gson gson = new Gson();

	public SaveWork() {

	}

	public SaveWork(NetConnection net) {
		SaveWork.net = net;
	}

	@Override
	public void run() {
		if (job == 0) {
			// Nothing is saved unless Xin equals 100.
			if (GameInfo.Xin == 100) {
				net.doSave(1);
				net.doSave(2);
			}
		} else if (job == 1) {
			// Loading runs in order: basic data, building data, then tasks from "rw".
			net.doGet(1);
			net.doGet(2);
			try {
				String tasks = net.netHander.getGameData("rw");
				if (tasks != null && !tasks.equals("")) {
					GameInfo.task = gson.fromJson(tasks, Task[].class);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

		} else if (job == 2) {
			net.netHander.saveGameData(gson.toJson(GameInfo.task), "rw");
		}
		System.gc();
	}

	/**
	 * 在新线程中按 job 执行保存或读取
	 * 
	 * @param job
	 */
	public void start(int job) {
		// job is read only when run starts on the new thread. A second start on the same instance
		// before then can switch the job. Concurrent SaveWork threads are not locked against each
		// other.
		this.job = job;
		new Thread(this).start();
	}

}

/*
 * Loading scene that shows a background, logo, tip text and progress bar while a background thread
 * prepares the next scene. End starts the thread, which creates StaticData and calls the target
 * scene's LoadServer with the shared ProgressBar. Each Update moves the displayed progress one
 * unit toward the bar's value. Once the bar reports done, Update stops the thread and switches to
 * the target scene. LoadLocal must run before paint or End, because it creates progressBar.
 */
package com.fentedor.view;

import com.fentedor.data.GameInfo;
import com.fentedor.util.StaticData;

import frame.iptv.utils.ProgressBar;
import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class LoadView extends IOttScene implements Runnable{
	private Image progressImage;
	private Image progressBgImage;


	public IOttScene scene;

	public LoadView(IOttScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void LoadLocal() {
		bg = Image.createImage("assets/load/1.png");
		logo = Image.createImage("assets/load/2.png");
		progressImage = Image.createImage("assets/load/4.png");
		progressBgImage = Image.createImage("assets/load/3.png");
		dblogo = Image.createImage("assets/load/dblogo.png");
		progressBar=new ProgressBar(progressImage);
	}
	
	private Image bg,logo,dblogo;
	private ProgressBar progressBar;
	private int fontsize = 26;
	
	@Override
	public void paint(Graphics g) {
		g.setFont(fontsize);
		//bg
		g.drawImage(bg,0,0,20);
		//logo
		g.drawImage(logo,310,50);

		//progress
		g.drawImage(progressBgImage,420,590);
		g.drawImage(dblogo,1140,0);

		progressBar.paint(g, 420,590, progress);
		g.drawString(GameInfo.msg[tipIndex], 640-(GameInfo.msg[tipIndex].length()*13), 625, 20);
	}
	public int index = 0;

	@Override
	public void End() {
		loader = new Thread(this);
		loader.start();
	}
	private Thread loader;

	@Override
	public void Update() {
		super.Update();
		timejishi++;
		if (timejishi%15==0) {
			// ind cycles 0..9, advancing once every 15 updates. timejishi is static, so the count
			// carries over between LoadView instances.
			ind=ind<9?ind+1:0;
		}
		
		// Moving one unit per frame makes the bar animate smoothly even if the loader jumps ahead.
		if(progress<progressBar.getProgrees()){
			progress++;
		}

		if(progressBar.IsDone()){
			loader.interrupt();
			Exit();
			LoadScene(scene);
		}
		
	}
	private int progress = 0;
	/**
	 * The tip is chosen once per scene instance and stays the same for the whole load.
	 */
	private int tipIndex=(int) (Math.random()*GameInfo.msg.length);
	public static int timejishi = 0;
	public int ind = 0;
	@Override
	public void run() {
		new StaticData();
		scene.LoadServer(progressBar);
	}

}

/*
 * Plays one asset audio file through MediaPlayer on its own thread, once or looping. play() and
 * loop() set status to PLAYING and start a thread whose run() prepares the file, starts it and
 * waits on lock, polling every 3 s, until stop(), onCompletion or onError moves status off
 * PLAYING. The thread then stops, releases and nulls the player, so the next run() builds a new
 * one. Shared fields change under lock, and each change is followed by notifyAll.
 */
package com.fentedor.autio;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import frame.ott.game.core.OttSystem;

/*
 * 音频
 */
public class Audio implements Runnable, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {
	private MediaPlayer player;
	private Thread soundThread;
	private Object lock = new Object();
	private boolean loop,paused;
	private AssetFileDescriptor fileDescriptor;
	private int buffer;
	private String path;
	/**
	 * Starts at 0, which is PREPARED.
	 */
	private int status;
	/**
	 * Set once the near-end check fires; only a looping play clears it again.
	 */
	private boolean done;
	
	public static final int PREPARED = 0;
	public static final int PLAYING = 1;
	public static final int PAUSE = 2;
	public static final int EXIT = 3;
	
	public Audio(String path) {
		// Each Audio gets its own player.
		player = new MediaPlayer();
		this.path = path;
	}
	
	/**
	 * Toggles: a paused player starts again and a running one pauses; nothing happens once run()
	 * has released the player.
	 */
	public void pause() {
		synchronized (lock) {
			if (player != null) {
				if (paused) {
					player.start();
					paused = false;
				}
				else {
					player.pause();
					paused = true;
				}
				lock.notifyAll();
			}
		}
	}
	
	public void loop() {
		try {
			synchronized (lock) {
				stopLoop();
				// While a single play is still PLAYING this is false and the call does nothing; a
				// looping one was already ended by stopLoop.
				if (status != PLAYING) {
					loop = true;
					paused = false;
					status = PLAYING;
					soundThread = new Thread(this);
					soundThread.start();
					lock.notifyAll();
				}
			}
		} catch (Exception e) {
		}
	}
	
	
	public void play() {
		try {
			synchronized (lock) {
				stopLoop();
				if (status != PLAYING) {
					loop = false;
					paused = false;
					status = PLAYING;
					soundThread = new Thread(this);
					soundThread.start();
					lock.notifyAll();
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * After loop() it sets EXIT. A stopped thread still running then stops and releases its own
	 * player; the caller waits for it, so the status check starts a fresh thread and run() builds
	 * a new player.
	 */
	private void stopLoop() throws InterruptedException {
		if (loop && player != null) {
			status = EXIT;
			lock.notifyAll();
		}
		while (status != PLAYING && soundThread != null && soundThread.isAlive()) {
			lock.wait(100);
		}
	}
	
	public void stop() {
		synchronized (lock) {
			loop = false;
			status = EXIT;
			lock.notifyAll();
		}
	}
	
	// 线程
	@Override
	public void run() {
		synchronized (lock) {
			if (player == null) {
				player = new MediaPlayer();
			}
		}
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		player.setOnBufferingUpdateListener(this);

		try {
			if (path == null) {
				synchronized (lock) {
					status = EXIT;
				}
			} else {
				setDataSource(path, loop);
			}
			
			synchronized (lock) {
				// play() and loop() set PLAYING before starting the thread, so this only waits
				// while status is still PREPARED.
				while (status == PREPARED) {
					lock.wait();
				}
			}
			// 执行
			int currentStatus;
			synchronized (lock) {
				currentStatus = status;
			}
			// A null path or a failed setDataSource leaves EXIT, so the player is not started.
			if (currentStatus == PLAYING)
				player.start();
			synchronized (lock) {
				while (status == PLAYING) {
					if (!done) {
						int duration = player.getDuration();
						int position = player.getCurrentPosition();
						// With duration 60000 and position 57000, 61000 > 60000 fires the check;
						// the 4000 ms window is wider than the 3000 ms poll below.
						if (duration > 0 && position + 4000 > duration) {
							done = true;
							schedule(duration, position);
						}
					}
					// Returns early on any notifyAll, such as from stop() or onCompletion.
					lock.wait(3000);
				}
			}
			player.stop();
		} catch (Exception e) {
			e.getStackTrace();
		}
		// Also reached after an exception above, so the player is released and status ends at
		// EXIT.
		synchronized (lock) {
			player.release();
			player = null;
			status = EXIT;
		}
		callback();
	}
	
	/**
	 * Looping rewinds to 0 and re-arms the check; a single play only keeps done set.
	 */
	private void schedule(int duration, int position) {
		if (loop) {
			done = false;
			player.seekTo(0);
		}
	}
	
	public int getBuffer() {
		synchronized (lock) {
			return buffer;
		}
	}
	
	@Override
	//完成音频播放时的回调
	public void onCompletion(MediaPlayer mp) {
		synchronized (lock) {
			status = EXIT;
			lock.notifyAll();
		}
	}
	
	//发生错误时的回调
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false makes MediaPlayer also call onCompletion.
		synchronized (lock) {
			status = EXIT;
			lock.notifyAll();
			return false;
		}
	}
	
	//音频播放实时返回进度变量
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		synchronized (lock) {
			buffer = percent;
		}
	}
	
	/**
	 * Empty hook run on the playback thread after the player is released.
	 */
	public void callback() {
		
	}
	
	//设置播放资源
	public void setMedia() {
		try {
			if (player.isPlaying()) {
				player.stop();
			}
			setDataSource(path, loop);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	public void setDataSource(String fileName, boolean loop) {
		synchronized (lock) {
			try {
				AssetManager assetManager = OttSystem.screenActivity.getAssets();
				fileDescriptor = assetManager.openFd(fileName);
				//设置数据源
				player.setDataSource(fileDescriptor.getFileDescriptor(),
						fileDescriptor.getStartOffset(),fileDescriptor.getLength());
				fileDescriptor.close();
				player.setLooping(loop);
				// prepare() blocks until the file is ready; a failure ends the playback.
				player.prepare();
			} catch (Exception e) {
				e.getStackTrace();
				// Any failure ends playback; the notifyAll below wakes a waiting run().
				status = EXIT;
			}
			lock.notifyAll();
		}
	}
	
	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}
	
	void playContinue() {
		player.start();
	}
}

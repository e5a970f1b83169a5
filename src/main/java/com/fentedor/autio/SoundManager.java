package com.fentedor.autio;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import frame.ott.game.core.OttSystem;

import java.io.IOException;
import java.util.HashMap;

public class SoundManager {
	private static SoundManager instance = null;
	private HashMap<String, Integer> soundMap = new HashMap<String, Integer>();
	private HashMap<String, Integer> stopMap = new HashMap<String, Integer>();
	// Sample id of each load still in progress, and the path it is for.
	private HashMap<Integer, String> loadMap = new HashMap<Integer, String>();
	private SoundPool soundPool = null;

	public SoundManager() {
		// At most 5 streams play at once on the music stream.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 5);
	}

	public static SoundManager Instance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	// 根据路径加载音频,加载完成后播放
	private void put(String path) {
		try {
			AssetManager assetManager = OttSystem.screenActivity.getAssets();
			final AssetFileDescriptor fileDescriptor = assetManager.openFd(path);
			// 返回的是协议号,用于以后的音频播放
			loadMap.put(soundPool.load(fileDescriptor, 0), path);
			fileDescriptor.close();
			// The pool holds one load listener. Each call replaces it, and it stores each result
			// under the path its sample was loaded for.
			soundPool
					.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
						@Override
						public void onLoadComplete(SoundPool soundPool,
								int sampleId, int status) {
							System.out.println("setOnLoadCompleteListener");
							String path = loadMap.remove(sampleId);
							// Volume 0.8 on both channels, priority 16, no loop.
							int stopId = soundPool.play(sampleId, 0.8f, 0.8f,
									16, 0, 0f);
							// Only the newest stream id per path is kept, so stop() reaches just
							// that one.
							stopMap.put(path, stopId);
							soundMap.put(path, sampleId);
							/**
							 * path : 音频路径 sampleId : 加载音频退后返回的协议号 stopId :
							 * 返回音频执行,是该音频的唯一id,在后续任意时候,将这个id传入音频停止的执行方法,即可停止音频播放.
							 */
						}
					});
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 执行播放音频命令
	 * @param path 音频路径
	 */
	public void play(String path) {
		if (soundMap.containsKey(path)) {
			play(path, soundMap.get(path));
		} else {
			// The first request only loads; the sound plays from the load callback.
			put(path);
		}
	}

	private void play(String path, int soundId) {
		int stopId = soundPool.play(soundId, 0.8f, 0.8f, 16, 0, 0f);
		stopMap.put(path, stopId);
	}

	public void stop(String path) {
		if (stopMap.containsKey(path)) {
			soundPool.stop(stopMap.get(path));
		}
	}

	public void pause(String path) {
		if (stopMap.containsKey(path)) {
			soundPool.pause(stopMap.get(path));
		}
	}

	public void clear() {
		// Loaded samples stay in the pool; the next play of a path loads it again.
		soundMap.clear();
	}

	public void onDestroy() {
		soundPool.release();
	}
}

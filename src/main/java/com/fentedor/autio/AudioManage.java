/*
 * Caches Audio objects by asset path and keeps one, current, as the sound last started. play()
 * stops current before starting the requested Audio, creating and caching it on first use and
 * evicting one cached entry once clipCount passes maxCount.
 */
package com.fentedor.autio;

import frame.ott.game.utils.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;

public class AudioManage {

	// 单例
	private static AudioManage instance = null;
	private ArrayMap sounds = new ArrayMap(50);
	private Audio current;
	// 音效数量
	private int clipCount, maxCount = 5;

	public static AudioManage Instance() {
		if (instance == null) {
			instance = new AudioManage();
		}
		return instance;
	}
	
	/**
	 * @param key 播放音频名称
	 * @param loop 播放方式
	 */
	public void play(String key, boolean loop) {
		if (sounds.containsKey(key)) {
			Audio audio = (Audio) sounds.get(key);
			if (current != null)
				current.stop();
			if (loop)
				audio.loop();
			else
				audio.play();
			current = audio;
		} else {
			// 判断音效数量是否到达最大值
			if (clipCount > maxCount) {
				// 得到最后一个缓存音频key
				int idx = sounds.size() - 1;
				// After six new paths clipCount is 6; the seventh finds 6 > 5, removes the key at
				// index size()-1 in keySet order and then adds its own, so six stay cached.
				String k = (String) sounds.keySet().toArray()[idx];
				// 根据key得到Audio实例
				Audio clip = (Audio) sounds.remove(k);
				// 停止之前
				clip.stop();
				clipCount--;
			}
			Audio audio = new Audio(key);
			if (current != null)
				current.stop();
			if (loop)
				audio.loop();
			else
				audio.play();
			current = audio;
			sounds.put(key, audio);
			clipCount++;
		}
	}

	public void clear() {
		Map.Entry<?, ?> sound;
		Audio as;
		if (sounds != null) {
			Iterator<?> i = sounds.iterator();
			while (i.hasNext()) {
				sound = (Map.Entry<?, ?>) i.next();
				if (sound != null) {
					as = (Audio) sound.getValue();
					if (as != null) {
						// Stopped entries stay cached.
						as.stop();
					}
				}
			}
		}
	}
	
	public void stop(String key) {
		Audio audio = (Audio) sounds.get(key);
		if(audio != null){
			audio.stop();
		}
	}
	
	//音频暂停，播放
	public void togglepause(boolean flag) {
		if (sounds != null) {
			Iterator<?> i = sounds.iterator();
			Map.Entry<?, ?> sound;
			Audio as;
			while (i.hasNext()) {
				sound = (Map.Entry<?, ?>) i.next();
				if (sound != null) {
					as = (Audio) sound.getValue();
					// flag true pauses the playing ones; flag false toggles the rest, which
					// resumes paused ones.
					if (as != null && flag == as.isPlaying()) {
						as.pause();
					}
				}
			}
		}
	}

	/**
	 * Drops every cached Audio without stopping it.
	 */
	public void BgmOver() {
		sounds = new ArrayMap(50);
		current = null;
		clipCount = 0;
		maxCount = 5;
	}
}

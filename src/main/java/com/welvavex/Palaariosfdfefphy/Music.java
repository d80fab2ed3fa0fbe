/*
 * Plays looping background tracks through MediaPlayer and short effects through a SoundPool that a
 * background thread fills when the object is built. PlayMusic maps game Ids either to a track
 * (0–5) or to an effect key (6–18), and plays nothing unless music is switched on and
 * EveryThing.PAUSE is true. Until loading ends, only track Ids get through. Each effect remembers
 * its last stream so the Free… methods can pause it, and FreeAllMusic releases both players.
 */
package com.welvavex.Palaariosfdfefphy;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

public class Music {
	/**
	 * Current background player; null when none has been created or after it is freed.
	 */
	private MediaPlayer m_BackMusic = null;
	SoundPool m_SoundPool = null;
	private Context m_Context = null;
	/**
	 * Effect key 1–13 mapped to the sample id that SoundPool.load returned.
	 */
	private HashMap<Integer, Integer> m_SoundPoolMap;
	// The stream each effect key last played on: SoundPool pauses streams, not samples.
	private int[] m_nStreamID = new int[14];
	/**
	 * Volume factor: both players use m_nVoice times the system music-stream volume, divided by 5.
	 */
	private int m_nVoice = 2;
	private boolean m_bPlayMusic = true;
	/**
	 * Set by the loader thread once InitSounds returns; PlayMusic uses it to let effect Ids
	 * through.
	 */
	boolean m_bLoadSourceOver = false;

	// Loads the sound effects in the background
	private class GetSetingThread extends Thread {
		@Override
		public void run() {
			// The body runs once, since the flag is set right after loading; InitSounds catches
			// its own exceptions, so the flag is set even when loading fails.
			while (!m_bLoadSourceOver) {
				InitSounds(m_Context);
				m_bLoadSourceOver = true;

				try {
					sleep(70);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void SetMusicState(boolean play) {
		m_bPlayMusic = play;
	}

	public boolean GetMusicState() {
		return m_bPlayMusic;
	}

	public void PlayMusic(int Id, int position) {
		if (m_bPlayMusic) {
			// Before the effects have loaded, only track Ids 0–5 get through.
			if (m_bLoadSourceOver || Id <= 5) {
				if (EveryThing.PAUSE) {
					FreeBackMusic();
					int Track = 0;
					// Even Ids pick music0 and odd Ids music1; any other Id returns after the
					// current track has already been freed.
					switch (Id) {
					case 0:
					case 2:
					case 4: {
						Track = R.raw.music0;
						break;
					}
					case 1:
					case 3:
					case 5: {
						Track = R.raw.music1;
						break;
					}
					default:
						return;
					}
					m_BackMusic = MediaPlayer.create(m_Context, Track);
					// Resumes from the given position in milliseconds, e.g. a value from
					// GetBgMusicPosition.
					m_BackMusic.seekTo(position);
					AudioManager am = (AudioManager) m_Context
							.getSystemService(Context.AUDIO_SERVICE);
					float CurrentVolume = am
							.getStreamVolume(AudioManager.STREAM_MUSIC);

					// Example: m_nVoice 2 and a stream volume of 1 give 0.4 for each channel.
					m_BackMusic.setVolume(m_nVoice * CurrentVolume / 5.0f,
							m_nVoice * CurrentVolume / 5.0f);

					m_BackMusic.setLooping(true);
					try {
						m_BackMusic.prepare();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
					m_BackMusic.start();
				}
			}
		}
	}

	private void PlaySoundPool(int sound, int loop) {
		float CurrentVolume;
		AudioManager am = (AudioManager) m_Context
				.getSystemService(Context.AUDIO_SERVICE);
		CurrentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Stores the new stream id under the effect key so the matching Free… method pauses that
		// exact playback; play uses priority 1, the loop count passed in and normal rate.
		m_nStreamID[sound] = m_SoundPool.play(m_SoundPoolMap.get(sound), m_nVoice
				* CurrentVolume / 5.0f, m_nVoice * CurrentVolume / 5.0f, 1,
				loop, 1.0f);
	}

	private void InitSounds(Context context) {
		try {
			// Up to 5 effects can sound at once, on the music stream.
			m_SoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 5);
			m_SoundPoolMap = new HashMap<Integer, Integer>();

			m_SoundPoolMap.put(1, m_SoundPool.load(context,
					R.raw.shot, 1));
			m_SoundPoolMap.put(2, m_SoundPool.load(context,
					R.raw.bullet_hit, 2));
			m_SoundPoolMap.put(3, m_SoundPool.load(context,
					R.raw.change_small, 2));
			m_SoundPoolMap.put(4, m_SoundPool.load(context,
					R.raw.hit_coin, 1));
			m_SoundPoolMap.put(5, m_SoundPool.load(context,
					R.raw.tread, 1));
			m_SoundPoolMap.put(6, m_SoundPool.load(context,
					R.raw.bigger, 2));
			m_SoundPoolMap.put(7, m_SoundPool.load(context,
					R.raw.star_flower, 2));

			m_SoundPoolMap.put(8, m_SoundPool.load(context,
					R.raw.jump, 1));
			m_SoundPoolMap.put(9, m_SoundPool.load(context,
					R.raw.dead, 2));
			m_SoundPoolMap.put(10, m_SoundPool.load(context,
					R.raw.hitbreak, 1));
			m_SoundPoolMap.put(11, m_SoundPool.load(context,
					R.raw.brockbreak, 1));
			
			m_SoundPoolMap.put(12, m_SoundPool.load(context,
					R.raw.musiclevelend, 2));
			m_SoundPoolMap.put(13, m_SoundPool.load(context,
					R.raw.musicgameover, 2));
			
			Log.d("MY_LOG", "write log success!!");

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Loading runs on its own thread so the constructor returns at once; effects stay silent until
	 * it ends.
	 */
	public Music(Context context) {
		m_Context = context;
		m_bPlayMusic = true;
		m_bLoadSourceOver = false;
		(new GetSetingThread()).start();
	}

	public void PlayMusic(int Id) {
		if (m_bPlayMusic) {
			if (m_bLoadSourceOver || Id <= 5) {
				if (EveryThing.PAUSE)
				{
					if (null != m_Context) {
						// Ids 0–5 build a new background player; 6–16 play effect keys 1–11 (Id
						// minus 5); 17 and 18 stop the background and play the level-end and
						// game-over keys 12 and 13.
						switch (Id) {
							case 0:
							case 2:
							case 4: {
								FreeBackMusic();
								m_BackMusic = MediaPlayer.create(m_Context,
										R.raw.music0);
								break;
							}
							case 1:
							case 3:
							case 5: {
								FreeBackMusic();
								m_BackMusic = MediaPlayer.create(m_Context,
										R.raw.music1);
								break;
							}
							case 6: {
								PlaySoundPool(1, 0);
								break;
							}
							case 7: {
								PlaySoundPool(2, 0);
								break;
							}
							case 8: {
								PlaySoundPool(3, 0);
								break;
							}
							case 9: {
								PlaySoundPool(4, 0);
								break;
							}
							case 10: {
								PlaySoundPool(5, 0);
								break;
							}
							case 11: {
								PlaySoundPool(6, 0);
								break;
							}
							case 12: {
								PlaySoundPool(7, 0);
								break;
							}
							case 13: {
								PlaySoundPool(8, 0);
								break;
							}
							case 14: {
								PlaySoundPool(9, 0);
								break;
							}
							case 15: {
								PlaySoundPool(10, 0);
								break;
							}
							case 16: {
								PlaySoundPool(11, 0);
								break;
							}
							case 17: {
								FreeBackMusic();								
								PlaySoundPool(12, 0);
								break;
							}
							case 18:
							{
								FreeBackMusic();
								PlaySoundPool(13, 0);
								break;
							}
							default: {
								break;
							}
						}
						
					} else { return; }
					// Only track Ids reach this setup, which the player built above needs before
					// it starts.
					if (Id < 6) {
						AudioManager am = (AudioManager) m_Context
								.getSystemService(Context.AUDIO_SERVICE);
						float CurrentVolume = am
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						m_BackMusic.setVolume(m_nVoice * CurrentVolume / 5.0f,
								m_nVoice * CurrentVolume / 5.0f);
						m_BackMusic.setLooping(true);
						try {
							m_BackMusic.prepare();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
						m_BackMusic.start();
					}
				}
			}
		}
	}

	/**
	 * Nulling the field after release lets the other background methods skip a released player.
	 */
	public void FreeBackMusic() {
		if (null != m_BackMusic) {
			m_BackMusic.stop();
			m_BackMusic.release();
			m_BackMusic = null;
		}
	}

	public void PauseBackMusic() {
		if (null != m_BackMusic) {
			m_BackMusic.pause();
		}
	}

	public void StartBackMusic() {
		if (null != m_BackMusic) {
			m_BackMusic.start();
		}
	}

	/**
	 * Each of these pauses the stream last played for one effect key, and needs m_SoundPool to be
	 * loaded and not yet released.
	 */
	public void FreeShotMusic() {
		m_SoundPool.pause(m_nStreamID[1]);
	}

	public void FreeBulletHit() {
		m_SoundPool.pause(m_nStreamID[2]);
	}

	public void FreeHitMonster() {
		m_SoundPool.pause(m_nStreamID[3]);
	}

	public void FreeTreadMonster() {
		m_SoundPool.pause(m_nStreamID[5]);
	}

	public void FreeHitCoin() {
		m_SoundPool.pause(m_nStreamID[4]);
	}

	public void FreeBigger() {
		m_SoundPool.pause(m_nStreamID[6]);
	}

	public void FreeStarFlower() {
		m_SoundPool.pause(m_nStreamID[7]);
	}
	
	public void StopJump() {
	}
	public void FreeJump() {
		m_SoundPool.pause(m_nStreamID[8]);
	}
	public void FreeDead() {
		m_SoundPool.pause(m_nStreamID[9]);
	}
	public void FreeHitBar() {
		m_SoundPool.pause(m_nStreamID[10]);
	}
	public void FreeBreakBar() {
		m_SoundPool.pause(m_nStreamID[11]);
	}
	public void FreeLevelEnd()
	{
		m_SoundPool.pause(m_nStreamID[12]);
	}
	public void FreeGameOver()
	{
		m_SoundPool.pause(m_nStreamID[13]);
	}
	/**
	 * After this m_SoundPool is null, and nothing in this class builds it again.
	 */
	public void FreeAllMusic() {
		FreeBackMusic();

		if (null != m_SoundPool) {
			m_SoundPoolMap.clear();
			m_SoundPoolMap = null;
			m_SoundPool.release();
			m_SoundPool = null;
		}
	}



	public int GetBgMusicPosition() {
		if (null != m_BackMusic) {
			return m_BackMusic.getCurrentPosition();
		} else {
			// -1 means there is no background player.
			return -1;
		}

	}

	public void SetGameVoice(int voice) {
		m_nVoice = voice;
	}

	public int GetGameVoice() {
		return m_nVoice;
	}
}

/*
 * Runs the game's activity. It shows a full-screen MaryView, turns D-pad keys and screen touches
 * into Mary's walking, jumping, crouching and shooting and into menu actions, and saves or
 * restores progress with Java serialization. onTouchEvent, MaryRun and TouchScreenKeyUp send
 * synthetic key events into onKeyDown and onKeyUp. Those methods take the first step and set flags
 * on m_View.m_Date, then post timed messages to JumpTimerHandle, which repeats the steps: every 35
 * ms for walking and 24 ms for jumping, with a 100 ms retry while EveryThing.PAUSE is false.
 * Menus, dialogs and the save threads coordinate through shared static fields such as
 * EveryThing.gameState, gameStateRecord, PAUSE and touchPress.
 */
package com.welvavex.Palaariosfdfefphy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import mwb.p.legp.d;

public class supermary extends Activity {
	/**
	 * Names the on-screen control that the current touch is holding, from in-game controls through
	 * menu buttons, settings entries and the volume screen; touchPress holds exactly one value at
	 * a time.
	 */
	public enum TouchPress {
		NONE, EXPLAIN_PRESS, LEFT_PRESS, RIGHT_RPESS, DOWN_PRESS, FIRE_PRESS, JUMP_PRESS, RUN_PRESS, 															 //任务界面
		MAINMENU_PRESS, NEWGAME_PRESS, RESUME_PRESS, BACKGAME_PRESS, GAMESET_PRESS, HELP_PRESS, EXIT_PRESS, 	 //主菜单
		MUSICSET_PRESS, ORTHER_PRESS,																								 				 //游戏设置
		SOUND_INCREASE, SOUND_DECREASE, SOUND_CONFIRM																						//音量调节
	}
	
	/**
	 * Kept between touch events. TouchScreenKeyUp compares against it to decide which held control
	 * to release, and menu releases reset it to NONE.
	 */
	public static TouchPress touchPress=TouchPress.NONE;
	public static int menuItemCount = 4;
	/**
	 * Set true when a touch enters the menu flow (explain tap, main-menu button, game settings),
	 * and false again on resume from the menu or a confirmed exit.
	 */
	public static Boolean isMenuTouch = false;
	
	private Dialog confirmDialog;

	ProgressDialog m_Dlg = null;
	MaryView m_View = null;
	/**
	 * Created while the activity is constructed, so it is bound to that thread's Looper; steps
	 * posted from ReadDateThread also run there.
	 */
	final Handler m_TimerHandler = new JumpTimerHandle();
	/**
	 * Message codes read by JumpTimerHandle: 2 steps a jump or fall, 3 and 4 step walking right
	 * and left, 5 fires one bullet.
	 */
	private final int MESSAGE_JUMP = 2;
	private final int MESSAGE_RIGHT = 3;
	private final int MESSAGE_LEFT = 4;
	private final int MESSAGE_SHOT = 5;
	/**
	 * Milliseconds between walking steps; MoveLeft, MoveRight and the handler's left and right
	 * cases all reschedule with it.
	 */
	private final int MARY_MOVE_TIME = 35;
	private final int MARY_PAUSE_SENDMSG_TIME = 100;  //在游戏暂停时发送消息的间隔时间
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, as Android requires.
		super.onCreate(savedInstanceState);
		d.k(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// 获取屏幕分辨率
		DisplayMetrics ScrSize = new DisplayMetrics();
		// 获取窗口的属性值
		getWindowManager().getDefaultDisplay().getMetrics(ScrSize);
		// 设置屏幕宽度和高度
		EveryThing.SCREEN_WIDTH = ScrSize.widthPixels;
		EveryThing.SCREEN_HEIGHT = ScrSize.heightPixels;
			
		// The screen size is stored and Bar.number reset before the MaryView is built and set as
		// content, so the new view starts from these values.
		Bar.number=0;
		m_View = new MaryView(this);
		setContentView(m_View);
	}
	
	/**
	 * Builds a two-item menu whose ids 0 and 1 match the cases in onOptionsItemSelected. Opening
	 * it sets PAUSE false, which makes onKeyDown ignore keys and JumpTimerHandle hold its messages
	 * in 100 ms retries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		EveryThing.PAUSE = false;
		menu.add(Menu.NONE, 0, 0, R.string.retry);
		menu.add(Menu.NONE, 1, 1, R.string.exit);
		
		return true;
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		EveryThing.PAUSE = false;
		
		return super.onMenuOpened(featureId, menu);
	}
	
	/**
	 * When the panel closes, PAUSE goes back to true so keys and timed steps act again.
	 */
	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		EveryThing.PAUSE = true;
		
		super.onPanelClosed(featureId, menu);
	}
	
	/**
	 * Item 0, added with R.string.retry, only sets PAUSE true. Item 1 frees all music, starts the
	 * background save and finishes. Always returns true, so every selection counts as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int item_id = item.getItemId();
		
		switch (item_id) {
		case 0:
			EveryThing.PAUSE = true;
			break;
		
		case 1:
			//退出
			m_View.m_Date.m_Music.FreeAllMusic();
			WriteDate();
			finish();
			break;
		
		default:
			break;
		}
		
	  return true;
	}
	
	/**
	 * 建立金币
	 * @param TempBar
	 */
	private void CreateBrickMoney(Bar TempBar) {
		m_View.m_Date.m_MaryAtt.GetCoin();
		// Spawns a coin sprite at the bar's x minus EveryThing.BGOFFSET plus 1 and 18 pixels above
		// the bar's y, after GetCoin has been called on Mary's attribute object.
		new BrickMoney(TempBar.x - EveryThing.BGOFFSET + 1, TempBar.y - 18, Brick.NPC_MONEY, 0, EveryThing.NPC_MONEY_MAX_MOVE_SPEED)
					.AddBrick(m_View.m_Date);
	}
	
	/**
	 * 处理键盘按下事件
	 */
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// Keys act only while PAUSE is true and MARY_CAN_CONTROL is set; otherwise control falls
		// straight to the return. Touch handling and MaryRun also call this method with synthetic
		// KeyEvents.
		if (EveryThing.PAUSE && EveryThing.MARY_CAN_CONTROL) {
			switch (KeyCode)
			{
			// When m_bInWarter is set, the up key also sets IsInWater before calling Jump.
			case KeyEvent.KEYCODE_DPAD_UP:
				//向上键
				if (m_View.m_Date.m_MaryAtt.m_bInWarter)
					m_View.m_Date.m_MaryAtt.IsInWater = true;
				Jump();
				break;
				
			// Down crouches through WentDown(true). When m_nMaryState is above 0, the key for
			// Mary's facing direction is also released through KeyRightUp or KeyLeftUp, which
			// clears that held flag and stops or coasts her walk as those methods decide.
			case KeyEvent.KEYCODE_DPAD_DOWN:
				//向下键
				m_View.m_Date.WentDown(true);
				
				//按下键下沉
				if(m_View.m_Date.m_MaryAtt.m_nMaryState > 0)
				{	
					if(m_View.m_Date.m_MaryAtt.m_bMaryStateForword)
						KeyRightUp();
					else
						KeyLeftUp();
				}
					
				break;
				
					
			// While crouched (m_bWentDown), left and right call WentUp(false) instead of walking.
			case KeyEvent.KEYCODE_DPAD_LEFT:
				//向左键
				if (m_View.m_Date.m_MaryAtt.m_bWentDown)
				{
					m_View.m_Date.WentUp(false);
				}
				else
				{
					MoveLeft();
					}
				
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				//向右键
				if (m_View.m_Date.m_MaryAtt.m_bWentDown)
				{
					m_View.m_Date.WentUp(false);
				}
				else{
					MoveRight();
				}
				break;
			// m_bCanShot is cleared on press and set again only in onKeyUp, so holding the centre
			// key fires once. A shot needs m_nMaryState 2 and fewer than 3 live bullets, and the
			// bullet appears 10 ms later through MESSAGE_SHOT. With 3 bullets alive there is no
			// shot, but the press still raises m_nCurMaxSpeed to the add-speed maximum, which
			// onKeyUp lowers again.
			case KeyEvent.KEYCODE_DPAD_CENTER:
				//中间键，用于发射子弹
				if (m_View.m_Date.m_bCanShot){
					//只有马里处于第三状态时发射子弹
					if (2 == m_View.m_Date.m_MaryAtt.m_nMaryState && m_View.m_Date.m_MaryBullet.size() < 3){
						m_View.m_Date.m_bCanShot = false;
						m_TimerHandler.sendMessageDelayed(
								m_TimerHandler.obtainMessage(MESSAGE_SHOT), 10L);
						m_View.m_Date.m_Music.PlayMusic(6);
					}
					
					m_View.m_Date.m_MaryAtt.m_nCurMaxSpeed = MaryAttribute.MARY_ADDSPEED_MAX_SPEED;
				}
		
				break;
			}
		}
		
		// Returns false in every case, so the key is never reported as consumed.
		return false;
	}
	
	/**
	 * Walks left only on a fresh press: m_bCanLeft stays true until this sets it false and
	 * KeyLeftUp sets it back, so key auto-repeat does nothing. If Mary is coasting from a right
	 * walk (m_nInertia), the pending right steps are removed first, so both directions never step
	 * at once. Facing changes only when the up-state is not 2 or she is in water. One step is
	 * taken now, and MESSAGE_LEFT keeps stepping every 35 ms.
	 */
	public void MoveLeft(){
		if (m_View.m_Date.m_bCanLeft){
			if (m_View.m_Date.m_MaryAtt.m_nInertia){
				m_TimerHandler.removeMessages(MESSAGE_RIGHT);
				m_View.m_Date.m_MaryAtt.m_nInertia = false;
			}

			m_TimerHandler.removeMessages(MESSAGE_LEFT);
			
			if (2 != m_View.m_Date.GetMaryUpState()  || m_View.m_Date.m_MaryAtt.m_bInWarter){
				m_View.m_Date.ChangeMaryWayLeft();
			}		
			m_View.m_Date.MoveLeft();

			m_View.m_Date.m_bCanLeft = false;
			m_TimerHandler.sendMessageDelayed(
					m_TimerHandler.obtainMessage(MESSAGE_LEFT),
					MARY_MOVE_TIME);
			
		}
	}
	
	/**
	 * Mirror of MoveLeft with the directions swapped; the Log.d call only records that the facing
	 * was changed.
	 */
	public void MoveRight(){
		if (m_View.m_Date.m_bCanRight){
			if (m_View.m_Date.m_MaryAtt.m_nInertia){
				m_TimerHandler.removeMessages(MESSAGE_LEFT);
				m_View.m_Date.m_MaryAtt.m_nInertia = false;
			}
			m_TimerHandler.removeMessages(MESSAGE_RIGHT);
			if (2 != m_View.m_Date.GetMaryUpState() || m_View.m_Date.m_MaryAtt.m_bInWarter){
				m_View.m_Date.ChangeMaryWayRight();
				Log.d("AMEI","MoveRight ChangeMaryWayRight");
			}
			m_View.m_Date.MoveRight();
	
		
			m_View.m_Date.m_bCanRight = false;
			m_TimerHandler.sendMessageDelayed(
					m_TimerHandler.obtainMessage(MESSAGE_RIGHT),
					MARY_MOVE_TIME);
			
		}
	}
	
	/**
	 * Needs m_bCanUp, which is cleared here and restored when the up key is released, so a held
	 * key jumps once. It also needs an up-state other than 2, except in water, where a press is
	 * accepted even at 2. The big launch speed is used when m_nMarySpeed exceeds MARY_MAX_SPEED.
	 * Sound 13 plays only out of water. Then up-state 2 is set and the first jump step runs 10 ms
	 * later.
	 */
	public void Jump(){
		if (m_View.m_Date.m_bCanUp && (2 != m_View.m_Date.GetMaryUpState() || m_View.m_Date.m_MaryAtt.m_bInWarter)){
			m_View.m_Date.m_bCanUp = false;
			m_View.m_Date.SetMaryStateJump();
			if (MaryAttribute.MARY_MAX_SPEED < m_View.m_Date.m_MaryAtt.m_nMarySpeed)
			{
				if(m_View.m_Date.m_MaryAtt.m_bInWarter)
					m_View.m_Date.SetMarySpeed(MaryAttribute.MARY_JUMP_UP_INIT_BIG_SPEED_IN_WATER);
				else
				{
					m_View.m_Date.m_Music.PlayMusic(13);
					m_View.m_Date.SetMarySpeed(MaryAttribute.MARY_JUMP_UP_INIT_BIG_SPEED);
				}
				
			}
			else{
				if(m_View.m_Date.m_MaryAtt.m_bInWarter)
					m_View.m_Date.SetMarySpeed(MaryAttribute.MARY_JUMP_UP_INIT_SPEED_IN_WATER);
				else
				{
					m_View.m_Date.m_Music.PlayMusic(13);
					m_View.m_Date.SetMarySpeed(MaryAttribute.MARY_JUMP_UP_INIT_SPEED);
				}
			}	
			m_View.m_Date.SetMaryUpState(2);
			m_TimerHandler.sendMessageDelayed(
					m_TimerHandler.obtainMessage(MESSAGE_JUMP),
					10L);
			
		}
	}

	
	/**
	 * Releases left. If right is not held (m_bCanRight true) and speed equals the current cap,
	 * m_nInertia is set and the pending left steps stay, so Mary coasts until the handler sees
	 * speed 0. Below the cap her speed is zeroed, stepping stops, and SetMaryStateOnFlow(false)
	 * runs unless the up-state is 2. For example, speed 4 with cap 6 stops at once, while speed 6
	 * with cap 6 coasts. If right is held, only the left steps are cancelled.
	 */
	private void KeyLeftUp(){
		m_View.m_Date.m_bCanLeft = true;
		
		if (m_View.m_Date.m_bCanRight){
			if (m_View.m_Date.m_MaryAtt.m_nMarySpeed == m_View.m_Date.m_MaryAtt.m_nCurMaxSpeed)
				m_View.m_Date.m_MaryAtt.m_nInertia = true;
			else{
				m_View.m_Date.m_MaryAtt.m_nMarySpeed = 0;
				m_TimerHandler.removeMessages(MESSAGE_LEFT);
						
				if (2 != m_View.m_Date.GetMaryUpState())
					m_View.m_Date.SetMaryStateOnFlow(false);
			}
		}
		else
			m_TimerHandler.removeMessages(MESSAGE_LEFT);
	}

	

	
	/**
	 * Mirror of KeyLeftUp for the right key, passing true to SetMaryStateOnFlow.
	 */
	private void KeyRightUp(){
		m_View.m_Date.m_bCanRight = true;
		
		if (m_View.m_Date.m_bCanLeft){
			if (m_View.m_Date.m_MaryAtt.m_nMarySpeed == m_View.m_Date.m_MaryAtt.m_nCurMaxSpeed)
				m_View.m_Date.m_MaryAtt.m_nInertia = true;
			else{
				m_View.m_Date.m_MaryAtt.m_nMarySpeed = 0;
				m_TimerHandler.removeMessages(MESSAGE_RIGHT);
				
	
					if (2 != m_View.m_Date.GetMaryUpState())
						m_View.m_Date.SetMaryStateOnFlow(true);
			}
		}
		else
			m_TimerHandler.removeMessages(MESSAGE_RIGHT);
	}
	

	@Override
	public boolean onKeyUp(int KeyCode, KeyEvent event) {
		
		// Releases pass while PAUSE and MARY_CAN_CONTROL both hold, and number keys 1 to 4 always
		// pass. None of those four has a case below, so they only reach the crouch check after the
		// switch.
		if ( (EveryThing.PAUSE && EveryThing.MARY_CAN_CONTROL)
				|| KeyEvent.KEYCODE_3 == KeyCode
				|| KeyEvent.KEYCODE_2 == KeyCode
				|| KeyEvent.KEYCODE_1 == KeyCode
				|| KeyEvent.KEYCODE_4 == KeyCode){
			switch (KeyCode)
			{
			// Releasing up re-arms Jump for the next press; releasing down stands up through
			// WentUp(true).
			case KeyEvent.KEYCODE_DPAD_UP:
				//向上键
				m_View.m_Date.m_bCanUp = true;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				//向下键
				m_View.m_Date.WentUp(true);
				break;
			// Releasing fire restores the normal cap MARY_MAX_SPEED and clamps any faster current
			// speed down to exactly that cap.
			case KeyEvent.KEYCODE_DPAD_CENTER:
				//中间键，用于发射子弹
				m_View.m_Date.m_bCanShot = true;
				m_View.m_Date.m_MaryAtt.m_nCurMaxSpeed = MaryAttribute.MARY_MAX_SPEED;
				if(m_View.m_Date.m_MaryAtt.m_nMarySpeed > m_View.m_Date.m_MaryAtt.m_nCurMaxSpeed)
					m_View.m_Date.m_MaryAtt.m_nMarySpeed = m_View.m_Date.m_MaryAtt.m_nCurMaxSpeed;
				break;
				
				
			case KeyEvent.KEYCODE_DPAD_LEFT:
				//向左键
				KeyLeftUp();
				break;
					
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				//向右键
				
				KeyRightUp();
				break;
				
				
			// Back is consumed only when the guard above passes, and it returns before the crouch
			// check.
			case KeyEvent.KEYCODE_BACK:
				
				return true;
			}
			
			// Any other key released while crouched ends the crouch through WentDown(false); the
			// down key was already handled by WentUp(true).
			if(m_View.m_Date.m_MaryAtt.m_bWentDown)
			{
				if(KeyEvent.KEYCODE_DPAD_DOWN != KeyCode )
					m_View.m_Date.WentDown(false);

			}
		}
		return false;
	}
	
	
	/**
	 * Releases the control stored in touchPress when a touch reports a different region. It sends
	 * a synthetic key-up for that control, or, for EXPLAIN_PRESS, moves gameState to PREPARE_GAME
	 * and sets isMenuTouch. It never presses the new control and only records nowPressed, so
	 * sliding from LEFT_PRESS into RIGHT_RPESS stops the left walk without starting a right one.
	 * Passing the control already stored does nothing.
	 */
	private void TouchScreenKeyUp(TouchPress nowPressed)
	{
		if(nowPressed != supermary.touchPress)
		{
			switch(supermary.touchPress)
			{
			case EXPLAIN_PRESS:
				EveryThing.gameState = EveryThing.GAME_STATE.PREPARE_GAME;
				supermary.isMenuTouch = true;
				break;
			case JUMP_PRESS:
				onKeyUp(KeyEvent.KEYCODE_DPAD_UP,new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
				break;
			case LEFT_PRESS:
				onKeyUp(KeyEvent.KEYCODE_DPAD_LEFT,new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
				break;
			case RIGHT_RPESS:
				onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT,new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
				break;
			case DOWN_PRESS:
				onKeyUp(KeyEvent.KEYCODE_DPAD_DOWN,new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
				break;
			case FIRE_PRESS:
				onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER,new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
				break;

			}
			//在如果存在多点触摸的情况下，前一次的touchPress将被后一次所取代
			supermary.touchPress = nowPressed;
		}
	}

	
	/**
	 * Toggles m_bRun. Turning it on presses the direction Mary faces through onKeyDown, and
	 * turning it off releases that direction through onKeyUp, so the run lasts until the run box
	 * is tapped again or an opposite-side tap in onTouchEvent cancels it.
	 */
	public void MaryRun() {
		if (!m_View.m_Date.m_MaryAtt.m_bRun){
			//人物跑起来
			m_View.m_Date.m_MaryAtt.m_bRun = true;
			
			if (m_View.m_Date.m_MaryAtt.m_bMaryStateForword){
				onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
			}
			else{
				onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT,new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
			}
		}
		else{
			//人物停下来
			m_View.m_Date.m_MaryAtt.m_bRun = false;
			if (m_View.m_Date.m_MaryAtt.m_bMaryStateForword){
				onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT,new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
			}
			else{
				onKeyUp(KeyEvent.KEYCODE_DPAD_LEFT,new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
			}
		}
	}
	
	
	
	/**
	 * Chooses one of three handlers from EveryThing.gameState: the volume screen, the in-game
	 * controls for any state other than PLAYING, PREPARE_GAME, GAMESET or HELP, and the menu
	 * screens for those four. Actions are compared with the raw getAction() value, which is why
	 * the pointer-indexed constants are listed one by one. Always returns true, so every touch
	 * counts as consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int action = event.getAction();
		// The volume is read before the switch, so the plus and minus buttons change it from its
		// current level.
		int voice = m_View.m_Date.m_Music.GetGameVoice();
		
		if(EveryThing.gameState == EveryThing.GAME_STATE.VOICE_RESIZE)
		{
			switch (action)
			{
			// On the volume screen, a press only records which button is under the finger; the
			// change happens on release.
			case MotionEvent.ACTION_DOWN:
				if(m_View.GetDecreaseGameSoundRegion().contains(x, y))
					touchPress = TouchPress.SOUND_DECREASE;
				else if(m_View.GetIncreaseGameSoundRegion().contains(x, y))
					touchPress=TouchPress.SOUND_INCREASE;
				else if(m_View.GetGameSoundConfirmRect().contains(x, y))
					touchPress = TouchPress.SOUND_CONFIRM;
				break;
			case MotionEvent.ACTION_UP:
				if(m_View.GetOpenMusicRegion().contains(x, y)){
					m_View.m_Date.m_Music.SetMusicState(true);
				}
				else if(m_View.GetCloseMusicRegion().contains(x, y)){
					m_View.m_Date.m_Music.SetMusicState(false);
				}
				else if(m_View.GetDecreaseGameSoundRegion().contains(x, y)){
					// The volume stays within 1 to 5: 3 becomes 2 or 4, but a decrease at 1 keeps
					// 1 and an increase at 5 keeps 5.
					if(voice > 1)
						voice--;
					else
						voice=1;
					m_View.m_Date.m_Music.SetGameVoice(voice);
				}
				else if(m_View.GetIncreaseGameSoundRegion().contains(x, y)){
					if(voice < 5)
						voice++;
					else
						voice=5;
					m_View.m_Date.m_Music.SetGameVoice(voice);
				}
				else if(m_View.GetGameSoundConfirmRect().contains(x, y)){
					//把前一个状态重新返回给游戏
					EveryThing.gameState = EveryThing.gameStateRecord;
				}
				else if(m_View.GetGameSound1Rect().contains(x, y)){
					//设置游戏音量为1
					m_View.m_Date.m_Music.SetGameVoice(1);
				}
				else if(m_View.GetGameSound2Rect().contains(x, y)){
					//设置游戏音量为2
					m_View.m_Date.m_Music.SetGameVoice(2);
				}
				else if(m_View.GetGameSound3Rect().contains(x, y)){
					//设置游戏音量为3
					m_View.m_Date.m_Music.SetGameVoice(3);
				}
				else if(m_View.GetGameSound4Rect().contains(x, y)){
					//设置游戏音量为4
					m_View.m_Date.m_Music.SetGameVoice(4);
				}
				else if(m_View.GetGameSound5Rect().contains(x, y)){
					//设置游戏音量为5
					m_View.m_Date.m_Music.SetGameVoice(5);
				}
				// Every release clears touchPress, whether or not it hit a button.
				touchPress = TouchPress.NONE;
				break;
				
			// Dragging over a level rectangle sets that volume directly, and dragging onto the
			// confirm rectangle leaves the screen without lifting the finger.
			case MotionEvent.ACTION_MOVE:
				if(m_View.GetGameSoundConfirmRect().contains(x, y)){
					//把前一个状态重新返回给游戏
					EveryThing.gameState = EveryThing.gameStateRecord;
				}
				else if(m_View.GetGameSound1Rect().contains(x, y)){
					//设置游戏音量为1
					m_View.m_Date.m_Music.SetGameVoice(1);
				}
				else if(m_View.GetGameSound2Rect().contains(x, y)){
					//设置游戏音量为2
					m_View.m_Date.m_Music.SetGameVoice(2);
				}
				else if(m_View.GetGameSound3Rect().contains(x, y)){
					//设置游戏音量为3
					m_View.m_Date.m_Music.SetGameVoice(3);
				}
				else if(m_View.GetGameSound4Rect().contains(x, y)){
					//设置游戏音量为4
					m_View.m_Date.m_Music.SetGameVoice(4);
				}
				else if(m_View.GetGameSound5Rect().contains(x, y)){
					//设置游戏音量为5
					m_View.m_Date.m_Music.SetGameVoice(5);
				}
				break;
			}
		}
		else if(EveryThing.gameState != EveryThing.GAME_STATE.PLAYING
				&& EveryThing.gameState != EveryThing.GAME_STATE.PREPARE_GAME
				&& EveryThing.gameState != EveryThing.GAME_STATE.GAMESET
				&& EveryThing.gameState != EveryThing.GAME_STATE.HELP)
		{
			// A finger-down is tested against regions in a fixed order, and the first match wins:
			// fire, jump, the strip below Mary, the main-menu button, left of Mary, right of Mary,
			// then the box around Mary that toggles running. With Mary at x 100, y 200, the strip
			// is x 80 to 140 from y 240 to the screen bottom. Outside the fire, jump and menu
			// regions, a tap at (90, 300) crouches, (70, 300) walks left, (150, 100) walks right
			// and (110, 210) toggles running.
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_2_DOWN:
			case MotionEvent.ACTION_POINTER_3_DOWN:
				// While text is shown, only the explain rectangle responds, and leaving it is
				// handled in TouchScreenKeyUp.
				if(EveryThing.SHOW_TEXT){
					if(m_View.GetExplainRect().contains(x, y))
						touchPress = TouchPress.EXPLAIN_PRESS;
				}
				else
				{
					if(m_View.getFireTouchRegion().contains(x, y)) {
						touchPress = TouchPress.FIRE_PRESS;
								onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER,new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
					}else if(m_View.getJumpTouchRegion().contains(x, y)) {
								touchPress = TouchPress.JUMP_PRESS;
								onKeyDown(KeyEvent.KEYCODE_DPAD_UP,new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
					}else if (new Rect(m_View.m_Date.m_MaryAtt.m_nMaryX - 20, m_View.m_Date.m_MaryAtt.m_nMaryY + 40, 
									   m_View.m_Date.m_MaryAtt.m_nMaryX + 40, EveryThing.SCREEN_HEIGHT).contains(x, y)) {
								touchPress = TouchPress.DOWN_PRESS;
								onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN,new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
					}else if(m_View.GetMainMenuRect().contains(x, y)){
						EveryThing.PAUSE = false;
						touchPress = TouchPress.MAINMENU_PRESS;
						//进入游戏主菜单
						EveryThing.gameState = EveryThing.GAME_STATE.PLAYING;
						supermary.isMenuTouch = true;
						//记录当期播放音乐的位置
						m_View.m_Date.m_nMusicCursor = Monster.MONSTER_MUSIC.GetBgMusicPosition();

						Monster.MONSTER_MUSIC.FreeBackMusic();
					}else if(x < m_View.m_Date.m_MaryAtt.m_nMaryX - 20) {
						touchPress = TouchPress.LEFT_PRESS;
						//在奔跑状态下向相反的方向移动
								if(m_View.m_Date.m_MaryAtt.m_bRun && m_View.m_Date.m_MaryAtt.m_bMaryStateForword){
									m_View.m_Date.m_MaryAtt.m_bRun = false;
									onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT,new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
								}
								onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT,new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
					}else if(x > m_View.m_Date.m_MaryAtt.m_nMaryX + 40) {
						touchPress = TouchPress.RIGHT_RPESS;
						//在奔跑状态下向相反的方向移动
						  if(m_View.m_Date.m_MaryAtt.m_bRun && !m_View.m_Date.m_MaryAtt.m_bMaryStateForword){
							  m_View.m_Date.m_MaryAtt.m_bRun = false;
								onKeyUp(KeyEvent.KEYCODE_DPAD_LEFT,new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
						  }

								onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
					}
					else if(new Rect(m_View.m_Date.m_MaryAtt.m_nMaryX - 20, m_View.m_Date.m_MaryAtt.m_nMaryY - 20, 
								m_View.m_Date.m_MaryAtt.m_nMaryX + 40,
								m_View.m_Date.m_MaryAtt.m_nMaryY + 40).contains(x, y)){
									MaryRun();
					}else{
						touchPress = TouchPress.NONE;
					}
				}
				break;
			// Moves test a shorter list in a different order, with left and right before the down
			// strip and no menu button or run box. A change of region goes to TouchScreenKeyUp,
			// which releases the old control.
			case MotionEvent.ACTION_MOVE:
				if(EveryThing.SHOW_TEXT){
					if(m_View.GetExplainRect().contains(x, y))
						TouchScreenKeyUp(TouchPress.EXPLAIN_PRESS);
				}
				else
				{
					if(m_View.getFireTouchRegion().contains(x, y)){
						TouchScreenKeyUp(TouchPress.FIRE_PRESS);
					}else if(m_View.getJumpTouchRegion().contains(x, y)){
						TouchScreenKeyUp(TouchPress.JUMP_PRESS);
					}else if(x < m_View.m_Date.m_MaryAtt.m_nMaryX - 20)
						TouchScreenKeyUp(TouchPress.LEFT_PRESS);
					else if(x > m_View.m_Date.m_MaryAtt.m_nMaryX + 40){
						TouchScreenKeyUp(TouchPress.RIGHT_RPESS);
					}
					else if(new Rect(m_View.m_Date.m_MaryAtt.m_nMaryX - 20, m_View.m_Date.m_MaryAtt.m_nMaryY + 40, 
										   m_View.m_Date.m_MaryAtt.m_nMaryX + 40, EveryThing.SCREEN_HEIGHT).contains(x, y)){
										TouchScreenKeyUp(TouchPress.DOWN_PRESS);
								}
					else{
						TouchScreenKeyUp(TouchPress.NONE);
					}
				}
				break;
					
			// Any finger lifting releases the stored control, even while another finger is still
			// down.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_POINTER_2_UP:
			case MotionEvent.ACTION_POINTER_3_UP:
				TouchScreenKeyUp(TouchPress.NONE);
				break;
			}
		}
		else
		{
			// On the menu screens a press only records the button under the finger; GAMESET leaves
			// the switch early through its own break.
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_2_DOWN:
			case MotionEvent.ACTION_POINTER_3_DOWN:
				// Outside HELP a press may set touchPress more than once. Later checks overwrite
				// earlier ones, so settings, help and exit win over resume or new game where the
				// rectangles overlap.
				if(EveryThing.gameState != EveryThing.GAME_STATE.HELP){
					if(EveryThing.gameState==EveryThing.GAME_STATE.GAMESET){
						//音乐设置按下
						if(m_View.GetMusicSetRect().contains(x, y)){
							touchPress = TouchPress.MUSICSET_PRESS;
						}
						else if(m_View.GetOtherRect().contains(x,y)){
							touchPress = TouchPress.ORTHER_PRESS;
						}
						break;
					}
					else if(EveryThing.gameState==EveryThing.GAME_STATE.PREPARE_GAME){
						// Resume is offered only when the save file exists.
						if(m_View.m_File.exists() && m_View.GetResumeGameRect().contains(x, y))
							touchPress = TouchPress.RESUME_PRESS;
						if(m_View.GetNewGameRect().contains(x, y))
							touchPress = TouchPress.NEWGAME_PRESS;
					}
					else if(m_View.GetResumeGameRect().contains(x, y)){
						touchPress=TouchPress.RESUME_PRESS;
					}
					if(m_View.GetGameSetRect().contains(x, y))
						touchPress = TouchPress.GAMESET_PRESS;
					else if(m_View.GetHelpRect().contains(x, y))
						touchPress = TouchPress.HELP_PRESS;
					else if(m_View.GetExitRect().contains(x, y)){
						touchPress = TouchPress.EXIT_PRESS;
					}
				}
	
			// Presses in the menu states have no break and fall through to here, which only
			// breaks.
			case MotionEvent.ACTION_MOVE:
				break;
	
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_POINTER_2_UP:
			case MotionEvent.ACTION_POINTER_3_UP:
				// Releases do the work. From GAMESET, the music entry opens the volume screen, and
				// the other entry returns to the state kept in gameStateRecord and resets the
				// record to NONE.
				if(EveryThing.gameState == EveryThing.GAME_STATE.GAMESET){
					//音乐设置释放
					if(m_View.GetMusicSetRect().contains(x, y)){
						EveryThing.gameState = EveryThing.GAME_STATE.VOICE_RESIZE;
						m_View.initGameSoundTouch();
					}
					else if(m_View.GetOtherRect().contains(x,y)){
						EveryThing.gameState = EveryThing.gameStateRecord;
						EveryThing.gameStateRecord = EveryThing.GAME_STATE.NONE;
					}
				}
				else if(EveryThing.gameState != EveryThing.GAME_STATE.HELP){
					if(EveryThing.gameState == EveryThing.GAME_STATE.PREPARE_GAME){
						//准备界面手指离开
						if(m_View.m_File.exists() && m_View.GetResumeGameRect().contains(x, y)){
							m_View.m_Date.m_TextUtil.Stop();
							ReadDate();
						}
						// New game sets gameState NONE and PAUSE true, stops the text and plays
						// track m_nCurrentLevel minus 1, so level 1 uses track 0.
						if(m_View.GetNewGameRect().contains(x, y)){
							EveryThing.gameState = EveryThing.GAME_STATE.NONE;
							EveryThing.PAUSE = true;
							m_View.m_Date.m_TextUtil.Stop();
							EveryThing.SHOW_TEXT = false;
							m_View.m_Date.m_Music.PlayMusic(m_View.m_Date.m_nCurrentLevel-1);
						}
					}
					else{
						// Resuming from the in-game menu restarts the level music at
						// m_nMusicCursor, the position saved when the menu was opened.
						if(m_View.GetResumeGameRect().contains(x, y)) {
							//移除菜单选择标志
							touchPress = TouchPress.NONE;
							supermary.isMenuTouch = false;
							EveryThing.gameState = EveryThing.GAME_STATE.NONE;
							EveryThing.PAUSE = true;
							Monster.MONSTER_MUSIC.PlayMusic(m_View.m_Date.m_nCurrentLevel-1, m_View.m_Date.m_nMusicCursor);
						}
					}
					//点击游戏设置按钮
					if(m_View.GetGameSetRect().contains(x, y)){
						// gameStateRecord holds the screen to return to. Settings and help
						// overwrite it here, and the handlers that leave them restore it and reset
						// it to NONE.
						EveryThing.gameStateRecord = EveryThing.gameState;
						EveryThing.gameState = EveryThing.GAME_STATE.GAMESET;
						supermary.isMenuTouch = true;
					}
					//点击帮助按钮
					else if(m_View.GetHelpRect().contains(x, y)){
						m_View.InitHelpText();
						m_View.m_bShowHelp = true;
						EveryThing.gameStateRecord = EveryThing.gameState;
						EveryThing.gameState = EveryThing.GAME_STATE.HELP;
						// The close rectangle for help is created once, with fixed coordinates, if
						// the view has none yet.
						if(m_View.exit_help_touch == null){
							m_View.exit_help_touch = new Rect(366, 236, 436, 273);
						}
					}
					//点击退出按钮
					else if(m_View.GetExitRect().contains(x, y)){
						// Exit asks first; the dialog's left button saves and finishes.
						EveryThing.dialogconfirm = EveryThing.DIALOG_CONFIRM.EXIT_CONFIRM;
						ShowConfirmDialog();
					}
				}
				else if(EveryThing.gameState == EveryThing.GAME_STATE.HELP){
					//帮助界面放开
					if(m_View.GetExitHelpRect().contains(x, y)){
						// Leaving help returns to the recorded state and drops the view's help
						// button, picture, text and text helper references.
						m_View.m_bShowHelp = false;
						EveryThing.gameState = EveryThing.gameStateRecord;
						EveryThing.gameStateRecord = EveryThing.GAME_STATE.NONE;
		
						m_View.m_HelpButton = null;
						m_View.m_HelpPic = null;
						m_View.m_HelpText = null;
						m_View.m_TextUtil = null;
					}
				}
				// Every menu release clears touchPress.
				touchPress = TouchPress.NONE;
				break;
			}	
		}	
		return true;
	}
	
	
	/**
	 * Builds an AlertDialog from confirm_dialog whose meaning comes from EveryThing.dialogconfirm.
	 * MUSICSET_CONFIRM replaces the text and button images, and EXIT_CONFIRM keeps the layout's
	 * own. Both listeners act only on ACTION_UP and reset dialogconfirm to NONE after acting.
	 */
	void ShowConfirmDialog() {
		final View DialogView = LayoutInflater.from(this).inflate(R.layout.confirm_dialog, null);
		final ImageButton leftButton = DialogView.findViewById(R.id.left);
		final ImageButton rightButton = DialogView.findViewById(R.id.right);
		final TextView text = DialogView.findViewById(R.id.confirmtext);
		
		if(EveryThing.dialogconfirm == EveryThing.DIALOG_CONFIRM.MUSICSET_CONFIRM){
			if(m_View.m_Date.m_Music.GetMusicState())
				text.setText("关闭背景音乐？");
			else
				text.setText("打开背景音乐？");
			leftButton.setImageResource(R.drawable.yes);
			rightButton.setImageResource(R.drawable.no);
		}
		
		confirmDialog = new AlertDialog.Builder(this).setView(DialogView).create();
		confirmDialog.show();//显示对话框
		
		// The left button confirms. For music it flips the music state and returns to
		// gameStateRecord; for exit it frees all music, starts the save, dismisses and finishes.
		leftButton.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					if(EveryThing.dialogconfirm == EveryThing.DIALOG_CONFIRM.MUSICSET_CONFIRM){
						if(m_View.m_Date.m_Music.GetMusicState())
							m_View.m_Date.m_Music.SetMusicState(false);
						else
							m_View.m_Date.m_Music.SetMusicState(true);
						confirmDialog.dismiss();
						EveryThing.gameState = EveryThing.gameStateRecord;
						EveryThing.gameStateRecord = EveryThing.GAME_STATE.NONE;
					}
					else if(EveryThing.dialogconfirm == EveryThing.DIALOG_CONFIRM.EXIT_CONFIRM){
						EveryThing.gameState = EveryThing.GAME_STATE.NONE;
						isMenuTouch = false;
						m_View.m_Date.m_Music.FreeAllMusic();
						WriteDate();
						confirmDialog.dismiss();
						finish();
					}
					EveryThing.dialogconfirm = EveryThing.DIALOG_CONFIRM.NONE;
				}
				else if(event.getAction() == MotionEvent.ACTION_DOWN){
					if(EveryThing.dialogconfirm == EveryThing.DIALOG_CONFIRM.MUSICSET_CONFIRM){
					}
					else if(EveryThing.dialogconfirm == EveryThing.DIALOG_CONFIRM.EXIT_CONFIRM){
					}
				}
				return true;
			}
		});
		
		// The right button cancels: it dismisses the dialog and, for music, also returns to the
		// recorded state.
		rightButton.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					if(EveryThing.dialogconfirm == EveryThing.DIALOG_CONFIRM.MUSICSET_CONFIRM){
						confirmDialog.dismiss();
						EveryThing.gameState = EveryThing.gameStateRecord;
						EveryThing.gameStateRecord = EveryThing.GAME_STATE.NONE;
					}
					else if(EveryThing.dialogconfirm == EveryThing.DIALOG_CONFIRM.EXIT_CONFIRM){
						confirmDialog.dismiss();
					}
					EveryThing.dialogconfirm = EveryThing.DIALOG_CONFIRM.NONE;
				}
				else if(event.getAction() == MotionEvent.ACTION_DOWN){
					if(EveryThing.dialogconfirm == EveryThing.DIALOG_CONFIRM.MUSICSET_CONFIRM){
					}
					else if(EveryThing.dialogconfirm == EveryThing.DIALOG_CONFIRM.EXIT_CONFIRM){
					}
				}
				return true;
			}
		});
	}

	
	/**
	 * 写入进度处理类
	 *
	 */
	protected class WriteDateThread extends Thread {
		/**
		 * Saves on a background thread, first setting PAUSE false so keys and timed steps are
		 * held. The write happens only when m_View.SaveSeting() returns true, and then the whole
		 * m_Date object is serialized to MaryDate.mt. StopGame runs in finally after success,
		 * failure or a false SaveSeting.
		 */
		@Override
		public void run() {
			EveryThing.PAUSE = false;
			
			if (!Thread.currentThread().isInterrupted()){
				try{
					if(m_View.SaveSeting()){
						File saveFile = new File("sdcard/mtMario", "MaryDate.mt");
						// try-with-resources closes the object stream and the file stream even
						// when writeObject throws.
						try (FileOutputStream fileStream = new FileOutputStream(saveFile);
								ObjectOutputStream os = new ObjectOutputStream(fileStream)) {
							// BGOFFSET is a static of EveryThing outside m_Date, so it is copied
							// in to travel with the serialized object.
							m_View.m_Date.m_nBgpicOffset = EveryThing.BGOFFSET;
							os.writeObject(m_View.m_Date);
						}
						Log.d("MY_LOG", "write date success!!" );
					}
				}
				catch(Exception ex){
					Log.d("MY_LOG", "write date error!!");
					ex.printStackTrace();
				}
				finally{
					m_View.m_Date.StopGame();
				}
			}
		}
	}
	
	/**
	 * 在后台线程中保存游戏进度
	 */
	public void WriteDate(){
		// Returns at once and the save completes later on its own thread; callers that call
		// finish() right after do not wait for it.
		new WriteDateThread().start();
	}
	
	/**
	 * 将保存的信息提取出来
	 */
	protected class ReadDateThread extends Thread {
		/**
		 * Loads only when m_bDirExist is set. resolveClass accepts only names passing
		 * isSaveDataClass and resolveProxyClass rejects every proxy, so any other type in the file
		 * ends the read with InvalidClassException. The loaded MaryDate goes to
		 * m_Date.ResetMaryDate while m_Date stays the same object. Then the explain text is
		 * rebuilt and a MESSAGE_JUMP is queued so the jump loop runs for the restored state.
		 */
		@Override
		public void run() {
			if(m_View.m_Date.m_bDirExist){
				EveryThing.PAUSE = false;
				
				if (!Thread.currentThread().isInterrupted()){
					File saveFile = new File("sdcard/mtMario", "MaryDate.mt");
					try (FileInputStream fileStream = new FileInputStream(saveFile))
					{
						ObjectInputStream in = new ObjectInputStream(fileStream) {
							@Override
							protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
								if (!isSaveDataClass(desc.getName()))
									throw new InvalidClassException(desc.getName(), "unexpected class in save data");
								return super.resolveClass(desc);
							}

							@Override
							protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
								throw new InvalidClassException("proxy", "unexpected class in save data");
							}
						};
		
						// A top-level object of another allowed type fails this cast with
						// ClassCastException, which the catch below logs like any read error.
						MaryDate saved = (MaryDate)in.readObject();
						in.close();
						
						m_View.m_Date.ResetMaryDate(saved);
						m_View.InitExplainText();
						
						m_TimerHandler.sendMessageDelayed(
								m_TimerHandler.obtainMessage(MESSAGE_JUMP),
								10L);

						Log.d("MY_LOG", "read date success!!");
					}catch(Exception ex){
						Log.d("MY_LOG", "read date failed!!");
						ex.printStackTrace();
					}finally {
						
						EveryThing.PAUSE = true;
						m_View.m_Date.m_WaitDialog.dismiss();
						m_View.m_Date.m_WaitDialog = null;
						EveryThing.SHOW_TEXT = false;
						EveryThing.gameState = EveryThing.GAME_STATE.NONE;
						//从记录的位置继续播放背景音乐
						Monster.MONSTER_MUSIC.PlayMusic(m_View.m_Date.m_nCurrentLevel-1, m_View.m_Date.m_nMusicCursor);
					}
				}
			}
		}
	}

	/**
	 * Checks a class name from the save stream. Leading '[' characters are stripped from array
	 * names; one character left means a primitive array, so "[[I" passes. An object array must be
	 * L...; and is judged by its element class, so "[Ljava.util.ArrayList;" reduces to
	 * java.util.ArrayList and passes. Names pass only with the app package prefix, java.lang. or
	 * java.util., so java.io.File returns false.
	 */
	private static boolean isSaveDataClass(String name) {
		String type = name;
		if (type.startsWith("[")) {
			while (type.startsWith("["))
				type = type.substring(1);
			if (type.length() == 1)
				return true;
			if (!type.startsWith("L") || !type.endsWith(";"))
				return false;
			type = type.substring(1, type.length() - 1);
		}
		// appPackage keeps its trailing dot, e.g. "com.welvavex.Palaariosfdfefphy.", so only classes
		// inside this package match and a sibling package with a longer name does not.
		String appPackage = supermary.class.getName().substring(0, supermary.class.getName().lastIndexOf('.') + 1);
		return type.startsWith(appPackage) || type.startsWith("java.lang.") || type.startsWith("java.util.");
	}

	/**
	 * The wait dialog must exist before the thread starts, because the thread's finally dismisses
	 * it and sets it to null; setCancelable(false) keeps it up until then.
	 */
	public void ReadDate(){
		m_View.m_Date.m_WaitDialog = new ProgressDialog(this);
		m_View.m_Date.m_WaitDialog.setMessage(super.getResources().getString(R.string.waiting));
		m_View.m_Date.m_WaitDialog.setIndeterminate(true);
		m_View.m_Date.m_WaitDialog.setCancelable(false);
		m_View.m_Date.m_WaitDialog.show();
		
		new ReadDateThread().start();
	}
	
	/**
	 * Does the repeated step work for messages 2 to 5 and holds the level-specific brick spawners
	 * used when a jump hits a bar.
	 */
	class JumpTimerHandle extends Handler {
		
		@Override
		public void handleMessage(Message msg) {
			// Nothing happens unless MARY_CAN_CONTROL is set, and no message is reposted then.
			// While PAUSE is false the same message is reposted unchanged after 100 ms, keeping
			// the walk, jump or shot pending until play resumes.
			if (EveryThing.MARY_CAN_CONTROL){
				if (!EveryThing.PAUSE)
					m_TimerHandler.sendMessageDelayed(m_TimerHandler.obtainMessage(msg.what), MARY_PAUSE_SENDMSG_TIME);
				else{
					switch (msg.what){
					case MESSAGE_JUMP:
						//跳跃
						int i = m_View.m_Date.MaryJump();
						if (i > -1){
							Bar TempBar = m_View.m_Date.GetBar(i);
							
							// The first chain of bits (money, rich money, mushroom, extra life) is
							// exclusive, so one hit gives at most one of these rewards. The star
							// bit and the brick bits (brick, hard brick, question mark, hidden) are
							// tested independently, so a single hit can also bump or break the brick.
							if ((TempBar.type & EveryThing.MARY_BAR_TYPE_MONEY) != 0){
								//砸出来金币
								m_View.SetBarType(i, (EveryThing.BAR[i].type & (~EveryThing.MARY_BAR_TYPE_MONEY)));
								
								// The money bit was cleared just above, so this bar pays its coin
								// once.
								CreateBrickMoney(TempBar);
								Monster.MONSTER_MUSIC.PlayMusic(9);
							}
							else if ((TempBar.type & EveryThing.MARY_BAR_TYPE_RICH_MONEY) != 0){
								//砸出金币系列
								BarRichMoney RichBar = (BarRichMoney)(TempBar);
								// A rich-money bar is set to a hard brick on every hit. Its timer
								// starts on the first hit only; later hits keep paying coins while
								// GetTime() minus m_nTime stays under COIN_BRICK_MAX_TIME, and
								// after that give a hard brick.
								m_View.SetBarType(i, EveryThing.MARY_BAR_TYPE_HARDBRICK);
								if (!RichBar.IsStart()){
									RichBar.SetStart(true);
									RichBar.SetTime(m_View.m_Date.m_nTime);
								}
								
								if ((RichBar.GetTime() - m_View.m_Date.m_nTime) < EveryThing.COIN_BRICK_MAX_TIME){
									CreateRichMoney(TempBar, i);
								}
								else{
									CreateHardBrick(TempBar);
								}
								// CreateBrickMoney runs on both branches, so each hit on a rich
								// bar also spawns a coin and calls GetCoin.
								CreateBrickMoney(TempBar);
								
								Monster.MONSTER_MUSIC.PlayMusic(9);
							}
							else if ((TempBar.type & EveryThing.MARY_BAR_TYPE_BIGERMUSHROOM) != 0){
								//蘑菇
								m_View.SetBarType(i, (EveryThing.BAR[i].type & (~EveryThing.MARY_BAR_TYPE_BIGERMUSHROOM)));
								
								EatInitInfo Eat = new EatInitInfo();
								
								Eat.GetEat(EveryThing.EATINFO, EveryThing.BAR[i].num);
								// The item spawns only when EATINFO has an entry for the bar's num
								// (m_nNum not -1). Mary in state 0 gets an EatMushRoom 20 pixels
								// above the bar; any higher state gets an EatFlower at the bar's
								// own y.
								if (-1 != Eat.m_nNum){
									if (m_View.m_Date.m_MaryAtt.m_nMaryState == 0)
										new EatMushRoom(TempBar.x, TempBar.y - 20, Eat.m_mMincursor, Eat.m_nMaxcursor, m_View.m_Date.m_Eat).
										AddEat(m_View.m_Date);
									else{
										new EatFlower(TempBar.x, TempBar.y, Eat.m_mMincursor, Eat.m_nMaxcursor, m_View.m_Date.m_Eat).
										AddEat(m_View.m_Date);
									}
								}
							}
							else if ((TempBar.type & EveryThing.MARY_BAR_TYPE_ADD_LIFE) != 0){
								//加生命的蘑菇
								m_View.SetBarType(i, (EveryThing.BAR[i].type & (~EveryThing.MARY_BAR_TYPE_ADD_LIFE)));
								
								EatInitInfo Eat = new EatInitInfo();
								
								Eat.GetEat(EveryThing.EATINFO, EveryThing.BAR[i].num);
								if (-1 != Eat.m_nNum){
									new EatAddLife(TempBar.x, TempBar.y - 20, Eat.m_mMincursor, Eat.m_nMaxcursor, m_View.m_Date.m_Eat).
									AddEat(m_View.m_Date);
									// The current level is recorded in m_nLifeMushroomCursor when
									// the extra-life item spawns.
									m_View.m_Date.m_nLifeMushroomCursor = m_View.m_Date.m_nCurrentLevel;
								}
							}
							
							if ((TempBar.type & EveryThing.MARY_BAR_TYPE_STAR) != 0){
								//加无敌的星星
								m_View.SetBarType(i, (EveryThing.BAR[i].type & (~EveryThing.MARY_BAR_TYPE_STAR)));
								
								EatInitInfo Eat = new EatInitInfo();
								
								Eat.GetEat(EveryThing.EATINFO, EveryThing.BAR[i].num);
								// Unlike the mushroom and extra-life branches, the star spawns
								// without checking Eat.m_nNum.
								new EatStar(TempBar.x, TempBar.y - 20, Eat.m_mMincursor, Eat.m_nMaxcursor, m_View.m_Date.m_Eat).
								AddEat(m_View.m_Date);
							}
							
							if ((TempBar.type & EveryThing.MARY_BAR_TYPE_BRICK) != 0){
								// Only Mary in a state above 0 can shatter a breakable brick. In
								// state 0 the brick is bumped and becomes a hard brick, so later hits only
								// play the sound.
								if (m_View.m_Date.m_MaryAtt.m_nMaryState > 0){
									//把砖变成碎块
									Monster.MONSTER_MUSIC.PlayMusic(16);
									m_View.SetBarType(i, 0);
									CreateBreakstrick(TempBar,i);
								}
								else{
									//把砖弹起来
									m_View.SetBarType(i, ((EveryThing.BAR[i].type & (~EveryThing.MARY_BAR_TYPE_BRICK)) | EveryThing.MARY_BAR_TYPE_HARDBRICK));
									Monster.MONSTER_MUSIC.PlayMusic(15);
									CreateBrick(TempBar, i);
								}
							}
							else if ((TempBar.type & EveryThing.MARY_BAR_TYPE_HARDBRICK) != 0){
								//跳的时候也要出声音
								Monster.MONSTER_MUSIC.PlayMusic(15);
							}
							else if ((TempBar.type & EveryThing.MARY_BAR_TYPE_QUES_MARK) != 0){
								//坚硬的砖
								m_View.SetBarType(i, ((EveryThing.BAR[i].type & (~EveryThing.MARY_BAR_TYPE_QUES_MARK)) | EveryThing.MARY_BAR_TYPE_HARDBRICK));
								//砸一下坚硬的砖
								CreateHardBrick(TempBar);
								// A question-mark or hidden bar trades its bit for the hard-brick
								// bit, so the next hit takes the hard-brick branch and only plays
								// sound 15.
								Monster.MONSTER_MUSIC.PlayMusic(15);
							}
							else if ((TempBar.type & EveryThing.MARY_BAR_TYPE_CANNOTSEE) != 0){
								//坚硬的砖转变为坚硬的砖(没有金币)
								m_View.SetBarType(i, ((EveryThing.BAR[i].type & (~EveryThing.MARY_BAR_TYPE_CANNOTSEE)) | EveryThing.MARY_BAR_TYPE_HARDBRICK));
								//砸一下坚硬的砖
								CreateHardBrick(TempBar);
								Monster.MONSTER_MUSIC.PlayMusic(15);
							}
						}
						
						// Results of -1 and above keep the loop going: pending jump steps are
						// removed and one is posted 24 ms later, keeping a single step queued,
						// while lower results end the loop. In water, ChangeMaryState also runs on
						// each step.
						if (i > -2){
							m_TimerHandler.removeMessages(MESSAGE_JUMP);
							m_TimerHandler.sendMessageDelayed(
									m_TimerHandler.obtainMessage(MESSAGE_JUMP),
									24L);
							if (m_View.m_Date.m_MaryAtt.m_bInWarter)
								m_View.m_Date.ChangeMaryState();
						}
						break;
					
					case MESSAGE_RIGHT:
						// With both direction keys held (both m_bCan flags false), Mary does not
						// move; the step only reschedules itself every 35 ms until a key is
						// released.
						if (!m_View.m_Date.m_bCanRight && !m_View.m_Date.m_bCanLeft) {
							m_TimerHandler.removeMessages(MESSAGE_RIGHT);
							m_TimerHandler.sendMessageDelayed(
									m_TimerHandler.obtainMessage(MESSAGE_RIGHT),
									MARY_MOVE_TIME);
							break;
						}
					
						// Each step moves right while speed is above 0 and reschedules itself; the
						// facing is updated only when the up-state is not 2.
						if (m_View.m_Date.m_MaryAtt.m_nMarySpeed > 0) {
							if (2 != m_View.m_Date.GetMaryUpState())
								m_View.m_Date.ChangeMaryWayRight();
							m_View.m_Date.MoveRight();
				
							m_TimerHandler.removeMessages(MESSAGE_RIGHT);
							m_TimerHandler.sendMessageDelayed(
									m_TimerHandler.obtainMessage(MESSAGE_RIGHT),
									MARY_MOVE_TIME);
				
							// While the up-state is 1, pending jump steps are replaced by one 5 ms
							// later that starts from the downward initial speed, with the in-water
							// value when m_bInWarter is set.
							if (1 == m_View.m_Date.GetMaryUpState()) {
								//不是处于跳跃状态
								if (2 != m_View.m_Date.GetMaryUpState()) {
									m_TimerHandler.removeMessages(MESSAGE_JUMP);
									if (m_View.m_Date.m_MaryAtt.m_bInWarter)
										m_View.m_Date.SetMarySpeed(MaryAttribute.MARY_JUMP_DOWN_INIT_SPEED_IN_WATER);
									else
										m_View.m_Date.SetMarySpeed(MaryAttribute.MARY_JUMP_DOWN_INIT_SPEED);
									m_TimerHandler.sendMessageDelayed(
											m_TimerHandler.obtainMessage(MESSAGE_JUMP),
											5L);
								}
							}
						}
						else {
							// Speed 0 ends the walk: nothing is reposted, m_nInertia is cleared,
							// and SetMaryStateOnFlow(true) runs unless the up-state is 2.
							m_View.m_Date.m_MaryAtt.m_nInertia = false;
							if (2 != m_View.m_Date.GetMaryUpState())
								m_View.m_Date.SetMaryStateOnFlow(true);
						}
						break;
					
					// Mirror of the right step for walking left, passing false to
					// SetMaryStateOnFlow when stopping.
					case MESSAGE_LEFT:
						if (!m_View.m_Date.m_bCanRight && !m_View.m_Date.m_bCanLeft) {
							m_TimerHandler.removeMessages(MESSAGE_LEFT);
							m_TimerHandler.sendMessageDelayed(
									m_TimerHandler.obtainMessage(MESSAGE_LEFT),
									MARY_MOVE_TIME);
							break;
						}
					
						if (m_View.m_Date.m_MaryAtt.m_nMarySpeed > 0) {
							if (2 != m_View.m_Date.GetMaryUpState())
								m_View.m_Date.ChangeMaryWayLeft();
							m_View.m_Date.MoveLeft();
				
							m_TimerHandler.removeMessages(MESSAGE_LEFT);
							m_TimerHandler.sendMessageDelayed(
									m_TimerHandler.obtainMessage(MESSAGE_LEFT),
									MARY_MOVE_TIME);
				
							if (1 == m_View.m_Date.GetMaryUpState()) {
								//不是处于跳跃状态
								if (2 != m_View.m_Date.GetMaryUpState()) {
									m_TimerHandler.removeMessages(MESSAGE_JUMP);
									if (m_View.m_Date.m_MaryAtt.m_bInWarter)
										m_View.m_Date.SetMarySpeed(MaryAttribute.MARY_JUMP_DOWN_INIT_SPEED_IN_WATER);
									else
										m_View.m_Date.SetMarySpeed(MaryAttribute.MARY_JUMP_DOWN_INIT_SPEED);
									m_TimerHandler.sendMessageDelayed(
											m_TimerHandler.obtainMessage(MESSAGE_JUMP),
											5L);
								}
							}
						}
						else {
							m_View.m_Date.m_MaryAtt.m_nInertia = false;
							if (2 != m_View.m_Date.GetMaryUpState())
								m_View.m_Date.SetMaryStateOnFlow(false);
						}
						break;
					
					case MESSAGE_SHOT:
						// The bullet starts at Mary's x and half her height below m_nMaryY, for
						// example y 200 and height 32 give 216. Its x speed is 8 when
						// m_bMaryStateForword is true and -8 otherwise.
						MaryBullet bullet = new MaryBullet(
								m_View.m_Date.m_MaryAtt.m_nMaryX,
								m_View.m_Date.m_MaryAtt.m_nMaryY + m_View.m_Date.m_MaryAtt.m_nMaryHeight / 2,
								m_View.m_Date.m_MaryAtt.m_bMaryStateForword ? 8 : -8,
								m_View);
						bullet.AddBullet();
						break;
					
				}
				}
			}
			
		}

		/**
		 * Spawns a hard-brick sprite at the bar's x minus BGOFFSET and at its y. Levels 2 and 6
		 * use GreenHardBrick and RedHardBrick; every other level uses BrickHardBrick.
		 */
		private void CreateHardBrick(Bar TempBar) {
			switch (m_View.m_Date.m_nCurrentLevel){
			case 2:
				//第二关
				new GreenHardBrick(TempBar.x - EveryThing.BGOFFSET, TempBar.y, Brick.NPC_HARDSTRICK, 0, EveryThing.NPC_HARDSTRICK_MAX_MOVE_SPEED).AddBrick(m_View.m_Date);
				break;
				
			case 6:
				//第六关
				new RedHardBrick(TempBar.x - EveryThing.BGOFFSET, TempBar.y, Brick.NPC_HARDSTRICK, 0, EveryThing.NPC_HARDSTRICK_MAX_MOVE_SPEED).AddBrick(m_View.m_Date);
				break;
				
			default:
				new BrickHardBrick(TempBar.x - EveryThing.BGOFFSET, TempBar.y, Brick.NPC_HARDSTRICK, 0, EveryThing.NPC_HARDSTRICK_MAX_MOVE_SPEED).AddBrick(m_View.m_Date);
				break;
			}
		}
		
		/**
		 * Same level split as CreateHardBrick, for the rich-money brick, and it also passes the
		 * bar index i.
		 */
		private void CreateRichMoney(Bar TempBar, int i) {
			switch (m_View.m_Date.m_nCurrentLevel){
			case 2:
				new GreenBrickRichMoney(TempBar.x - EveryThing.BGOFFSET, TempBar.y, Brick.NPC_STRICK1, 0, EveryThing.NPC_HARDSTRICK_MAX_MOVE_SPEED, i).AddBrick(m_View.m_Date);
				break;
				
			case 6:
				new RedBrickRichMoney(TempBar.x - EveryThing.BGOFFSET, TempBar.y, Brick.NPC_STRICK1, 0, EveryThing.NPC_HARDSTRICK_MAX_MOVE_SPEED, i).AddBrick(m_View.m_Date);
				break;
				
			default:
				new BrickRichMoney(TempBar.x - EveryThing.BGOFFSET, TempBar.y, Brick.NPC_STRICK1, 0, EveryThing.NPC_HARDSTRICK_MAX_MOVE_SPEED, i).AddBrick(m_View.m_Date);
				break;
			}
		}
		
		/**
		 * Same level split for the plain brick sprite, also passing the bar index i.
		 */
		private void CreateBrick(Bar TempBar,int i) {
			switch (m_View.m_Date.m_nCurrentLevel){
			case 2:
				new GreenBrick(TempBar.x - EveryThing.BGOFFSET, TempBar.y, Brick.NPC_STRICK1, 0, EveryThing.NPC_HARDSTRICK_MAX_MOVE_SPEED, i).AddBrick(m_View.m_Date);
				break;
				
			case 6:
				new RedBrick(TempBar.x - EveryThing.BGOFFSET, TempBar.y, Brick.NPC_STRICK1, 0, EveryThing.NPC_HARDSTRICK_MAX_MOVE_SPEED, i).AddBrick(m_View.m_Date);
				break;
				
			default:
				new BrickRedBrick(TempBar.x - EveryThing.BGOFFSET, TempBar.y, Brick.NPC_STRICK1, 0, EveryThing.NPC_HARDSTRICK_MAX_MOVE_SPEED, i).AddBrick(m_View.m_Date);
				break;
			}
		}
		
		/**
		 * Spawns four fragments at x offsets -12 and +20 from the bar's x minus BGOFFSET and y
		 * offsets -10 and +10, with a fourth argument of -1 for the left pair and 1 for the right.
		 * The upper pair starts with NPC_BREAKSTRICK_INIT_YSPEED and the lower pair with 2, and
		 * the last argument numbers them 0 to 3. Only the class differs by level, as in the other
		 * spawners.
		 */
		private void CreateBreakstrick(Bar TempBar,int i) {
			switch (m_View.m_Date.m_nCurrentLevel){
			case 2:
				new GreenBreakstrick(TempBar.x - EveryThing.BGOFFSET - 12, 
									 TempBar.y - 10, Brick.NPC_BREAKSTRICK, -1, EveryThing.NPC_BREAKSTRICK_INIT_YSPEED, 0)
										.AddBrick(m_View.m_Date);
				new GreenBreakstrick(TempBar.x - EveryThing.BGOFFSET + 20, 
						 TempBar.y - 10, Brick.NPC_BREAKSTRICK, 1, EveryThing.NPC_BREAKSTRICK_INIT_YSPEED, 1)
							.AddBrick(m_View.m_Date);
				new GreenBreakstrick(TempBar.x - EveryThing.BGOFFSET - 12, 
									 TempBar.y + 10, Brick.NPC_BREAKSTRICK, -1, 2, 2)
										.AddBrick(m_View.m_Date);
				new GreenBreakstrick(TempBar.x - EveryThing.BGOFFSET + 20, 
						 TempBar.y + 10, Brick.NPC_BREAKSTRICK, 1, 2, 3)
							.AddBrick(m_View.m_Date);
				break;
				
			case 6:
				new RedBreakstrick(TempBar.x - EveryThing.BGOFFSET - 12, 
						 TempBar.y - 10, Brick.NPC_BREAKSTRICK, -1, EveryThing.NPC_BREAKSTRICK_INIT_YSPEED, 0)
							.AddBrick(m_View.m_Date);
				new RedBreakstrick(TempBar.x - EveryThing.BGOFFSET + 20, 
						 TempBar.y - 10, Brick.NPC_BREAKSTRICK, 1, EveryThing.NPC_BREAKSTRICK_INIT_YSPEED, 1)
							.AddBrick(m_View.m_Date);
				new RedBreakstrick(TempBar.x - EveryThing.BGOFFSET - 12, 
						 TempBar.y + 10, Brick.NPC_BREAKSTRICK, -1, 2, 2)
							.AddBrick(m_View.m_Date);
				new RedBreakstrick(TempBar.x - EveryThing.BGOFFSET + 20, 
						 TempBar.y + 10, Brick.NPC_BREAKSTRICK, 1, 2, 3)
							.AddBrick(m_View.m_Date);
				break;
				
			default:
				new BrickBreakstrick(TempBar.x - EveryThing.BGOFFSET - 12, 
									 TempBar.y - 10, Brick.NPC_BREAKSTRICK, -1, EveryThing.NPC_BREAKSTRICK_INIT_YSPEED, 0)
										.AddBrick(m_View.m_Date);
				new BrickBreakstrick(TempBar.x - EveryThing.BGOFFSET + 20, 
						 TempBar.y - 10, Brick.NPC_BREAKSTRICK, 1, EveryThing.NPC_BREAKSTRICK_INIT_YSPEED, 1)
							.AddBrick(m_View.m_Date);
				new BrickBreakstrick(TempBar.x - EveryThing.BGOFFSET - 12, 
									 TempBar.y + 10, Brick.NPC_BREAKSTRICK, -1, 2, 2)
										.AddBrick(m_View.m_Date);
				new BrickBreakstrick(TempBar.x - EveryThing.BGOFFSET + 20, 
						 TempBar.y + 10, Brick.NPC_BREAKSTRICK, 1, 2, 3)
							.AddBrick(m_View.m_Date);
				break;
			}
		}

	}
	
}

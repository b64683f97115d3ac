/*
 * Turns a held touch into repeated clicks. ACTION_DOWN clicks at once and schedules
 * handlerRunnable after initialInterval. Each run reschedules itself for normalInterval and then
 * clicks downView. ACTION_UP or ACTION_CANCEL removes the pending run. downView is shared between
 * the touch handler and the runnable.
 */
package com.cyvotor.hebrewtextonphoto;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;

/**
 * Clicks once on press, again after initialInterval, then every normalInterval until the finger
 * is lifted.
 */
public class Mahi_Info_RepeatButtonListener implements OnTouchListener {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int initialInterval;
	private final int normalInterval;
	private final OnClickListener clickListener;
	private View downView;

	private final Runnable handlerRunnable = new Runnable() {
		@Override
		public void run() {
			// Posting before the click times each period from the start of this run; with 400 and
			// 100, clicks come at 0, 400, 500, 600 ms.
			handler.postDelayed(this, normalInterval);
			clickListener.onClick(downView);
		}
	};

	public Mahi_Info_RepeatButtonListener(int initialInterval, int normalInterval,
			OnClickListener clickListener) {
		this.initialInterval = initialInterval;
		this.normalInterval = normalInterval;
		this.clickListener = clickListener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Removing first keeps a second press from starting a second repeat chain.
			handler.removeCallbacks(handlerRunnable);
			handler.postDelayed(handlerRunnable, initialInterval);
			downView = view;
			downView.setPressed(true);
			clickListener.onClick(view);
			// Returning true consumes the gesture, so the later UP or CANCEL reaches this
			// listener.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handler.removeCallbacks(handlerRunnable);
			downView.setPressed(false);
			downView = null;
			return true;
		}
		// Other actions, such as moves, are not consumed and leave the repeat running.
		return false;
	}
}

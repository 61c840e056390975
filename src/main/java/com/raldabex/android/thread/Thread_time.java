package com.raldabex.android.thread;

import android.os.Handler;

/**
 * A countdown: posts what, with the seconds left in arg1, once per step, from count down to 0.
 */
public class Thread_time extends Thread {
	private final Handler _handler;
	private final int _what;
	private final int _count;
	private final int _step;

	public Thread_time(Handler handler, int what, int count, int step) {
		_handler = handler;
		_what = what;
		_count = count;
		_step = step;
	}

	@Override
	public void run() {
		try {
			for (int _left = _count - _step; _left >= 0; _left -= _step) {
				Thread.sleep(_step * 1000L);
				_handler.obtainMessage(_what, _left, 0).sendToTarget();
			}
		} catch (InterruptedException e) {
			return;
		}
	}
}

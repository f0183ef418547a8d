/*
 * Runs the lock after a spin and shows the whole seconds left on the spin button. When it ends, it
 * re-enables the button, sends the listener's points with way "Spin_Play" and refreshes the spin
 * state.
 */
package com.wellera.swapmoney;

import android.os.CountDownTimer;

class SpinCountDownTimer extends CountDownTimer {
    final SpinClickListener listener;

    SpinCountDownTimer(SpinClickListener spinClickListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = spinClickListener;
    }

    @Override
    public void onFinish() {
        this.listener.spin.spinButton.setClickable(true);
        this.listener.spin.spinButton.setText("Play Spin");
        this.listener.spin.sendReward(this.listener.points, "Spin_Play");
        this.listener.spin.refreshSpinState();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: 4990 ms left shows " 4".
        this.listener.spin.spinButton.setText(" " + (millisUntilFinished / 1000));
    }
}

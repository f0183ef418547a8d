/*
 * Handles the tap on a spin result dialog in Spin_play. It records one completed spin, advances
 * the session's stored "A"/"B"/"C" state and updates the counter. It then locks the spin button
 * while a 5-second SpinCountDownTimer runs; that timer sends the points reward when it finishes.
 */
package com.wellera.swapmoney;

import android.app.Dialog;
import android.view.View;

class SpinClickListener implements View.OnClickListener {
    final Dialog dialog;
    final String points;
    final Spin_play spin;

    SpinClickListener(Spin_play activity, Dialog dialog, String points) {
        this.spin = activity;
        this.dialog = dialog;
        this.points = points;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.spin.session.addSpinComplete(1);
        // Cycles the stored state A -> B -> C -> A
        if (this.spin.session.getMathQuiz().equals("A")) {
            this.spin.session.setMathQuiz("B");
            this.spin.refreshSpinState();
        } else if (this.spin.session.getMathQuiz().equals("B")) {
            this.spin.session.setMathQuiz("C");
            this.spin.showSpinFinished();
        } else {
            this.spin.session.setMathQuiz("A");
            this.spin.refreshSpinState();
        }
        this.spin.counterText.setText(this.spin.session.getSpinComplete() + "/" + this.spin.config.quizAvailable);
        this.spin.spinButton.setClickable(false);
        // The timer keeps a reference to this listener and reaches the activity and the points
        // through it.
        this.spin.countDownTimer = new SpinCountDownTimer(this, 5000, 1000).start();
    }
}

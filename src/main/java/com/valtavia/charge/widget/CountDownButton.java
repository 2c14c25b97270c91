/*
 * Turns a text view into a resend button that counts down in whole seconds. onStart runs a
 * CountDownTimer. Each tick writes the seconds left to the static proSecond, disables the view and
 * shows the hint format. When it finishes, it sets proSecond to 0, re-enables the view and puts
 * back the label saved in baseText. Because proSecond is static, every instance sees a running
 * count: a click while it is non-zero is swallowed, and the first layout after attach can restart
 * a local timer from the shared seconds.
 */
package com.valtavia.charge.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.valtavia.charge.R;
import com.blankj.utilcode.util.SnackbarUtils;

import java.util.Locale;

public class CountDownButton extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener {
    private CountDownTimer timer;
    private String text;
    private String hint="%d秒";
    private int second=60;
    private String baseText="";
    /**
     * Seconds left in the current countdown across all instances; 0 means none is running and
     * clicks go through.
     */
    public static int proSecond;

    public CountDownButton(Context context) {
        this(context,null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialButtonStyle);
    }
    public CountDownButton(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // The label from before any countdown, restored when the timer finishes.
        baseText=getText().toString();
    }

    @Override
    public boolean performClick() {
        // While any countdown runs, the click is consumed and the click listener never runs; the
        // message shows proSecond - 1, e.g. 41 when the last tick stored 42.
        if(proSecond!=0) {
            // Re-arming the one-shot flag lets onGlobalLayout restart this view's timer from
            // proSecond, so a view that never started one picks up the shared count.
            isOneLoad=true;
            onGlobalLayout();
            SnackbarUtils.with(this).setMessage(String.format(Locale.getDefault(), "%d秒后才能重新获取验证码", proSecond - 1)).showError();
            return true;
        }
        return super.performClick();
    }

    private void setHintCount(int time){
        setText(String.format(Locale.getDefault(),hint,time));
    }

    public void setHintText(String hint){
        this.hint=hint;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        this.text=text.toString();
        super.setText(text, type);
    }

    public void setCountdownTime(int second){
        this.second=second;
    }

    private OnCountDownButtonStatusListener listener;
    /**
     * Saves the current label and cancels any earlier timer so two never write into one view, then
     * counts from the set seconds, 60 unless setCountdownTime changed it.
     */
    public void onStart() {
        baseText=getText().toString();
        if (timer != null) {
            timer.cancel();
        }
        timer = getCountDownTimer(second);
        timer.start();
        if(listener!=null){
            listener.onStart();
        }
    }

    private CountDownTimer getCountDownTimer(final int second){
        // Total of second × 1000 ms with a tick every 1000 ms; e.g. 60 gives 60000 ms.
        return new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast binds before the division, so seconds are truncated: 59999 ms left
                // gives 59.
                final int second = (int) millisUntilFinished / 1000;
                proSecond = second;
                // proSecond is stored before this check, so the shared count keeps going even when
                // the hosting activity is gone; only the view updates are skipped.
                if(getActivity()==null || getActivity().isDestroyed()){return;}
                if (isClickable()) {
                    setEnabled(false);
                }
                setHintCount(proSecond);
                if(listener!=null){
                    listener.onTick(second);
                }
            }

            @Override
            public void onFinish() {
                proSecond=0;
                if(getActivity()==null || getActivity().isDestroyed()){return;}
                setEnabled(true);
                setText(baseText);
                if(listener!=null){
                    listener.onEnd();
                }
            }
        };
    }

    /**
     * Walks the ContextWrapper base contexts until it meets an Activity, returning null if there
     * is none.
     */
    private Activity getActivity() {
        Context context = this.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Stops ticking but leaves proSecond, the disabled state and the count text as they were, and
     * sends no onEnd.
     */
    public void onCancel(){
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void setOnCountDownButtonStatusListener(OnCountDownButtonStatusListener listener){
        this.listener=listener;
    }

    public interface OnCountDownButtonStatusListener {
        void onStart();
        void onTick(int time);
        void onEnd();
    }


    /**
     * True until the first global layout has handled a resume.
     */
    private boolean isOneLoad=true;
    // Resumes a countdown that is still running (proSecond is shared between instances)
    @Override
    public void onGlobalLayout() {
        if(isOneLoad){
            isOneLoad=false;
            if(proSecond>0){
                // A view that already ran a timer keeps the label it had then, as its text now
                // shows the count.
                if (timer == null) {
                    baseText=getText().toString();
                } else {
                    timer.cancel();
                }
                // Built from proSecond, so the restart goes on from the seconds left.
                timer = getCountDownTimer(proSecond);
                timer.start();
            }
        }
    }

    public static class SimpleCountDownButtonStatusListener implements OnCountDownButtonStatusListener{
        @Override
        public void onStart() {

        }

        @Override
        public void onTick(int time) {

        }

        @Override
        public void onEnd() {

        }
    }
}

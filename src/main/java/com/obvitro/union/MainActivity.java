/*
 * Splash screen: it shows the welcome image and counts down four seconds on a label, then opens
 * WebActivity and finishes itself. Tapping the label skips the wait. The timer field is shared by
 * the countdown, the skip click and onDestroy.
 */
package com.obvitro.union;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bumptech.glide.Glide;

public class MainActivity extends XActivity {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    /**
     * Created and started in initView and cancelled by both the skip click and onDestroy.
     */
    private CountDownTimer timer;
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initView();
    }
    private void initView() {

        Glide.with(context).load(R.drawable.welcome).into(imageView);
        // 在4秒内每秒进行一次回调,4秒之后进行 onFinish 回调

            timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time, so 2500 ms left shows as 2秒.
                tvSkip.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                goIntent();
            }
        };
        timer.start();
        tvSkip.setOnClickListener(v -> {
            // Cancelling first keeps onFinish from calling goIntent a second time after a skip.
            timer.cancel();//Timer 停止
            goIntent();
        });
    }
    private void goIntent() {

        context.startActivity(new Intent(context,WebActivity.class));
        // Finishing removes the splash from the back stack, so Back in WebActivity never returns
        // here.
        context.finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending tick or onFinish from running after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }
}

/*
 * Runs an intro pager in which page 1 is treated as the last page, swapping the indicator images
 * and button labels on each page change, and then opens MainActivity2. Next moves forward, or on
 * page 1 opens MainActivity2 and finishes. Skip opens MainActivity2 right away and dims the next
 * button briefly through ResetAlphaRunnable. Back needs a second press within BACK_PRESS_INTERVAL
 * before finishAffinity runs.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.BaseLocaleActivity;

import util.ViewSizer;

import app.databinding.InformationBinding;
import app.ui.MainPagerAdapter;

public class InformationActivity extends BaseLocaleActivity {
    InformationBinding binding;
    MainPagerAdapter adapter;
    Context context= this;

    /**
     * Zero means no press has been recorded yet.
     */
    private long lastBackPressTime;
    private static final int BACK_PRESS_INTERVAL = 3000;

    @Override
    public void onBackPressed() {

        // Example: a press at 10000 ms stores the time and shows a toast; a press at 12000 ms is
        // 2000 ms later, under 3000, and calls finishAffinity; a press at 14000 ms instead would
        // restart the window from that time.
        if (lastBackPressTime == 0) {
            lastBackPressTime = SystemClock.elapsedRealtime();
            Toast.makeText(context, R.string.Click_again_to_exit, Toast.LENGTH_SHORT).show();
        } else {
            if (SystemClock.elapsedRealtime() - lastBackPressTime < BACK_PRESS_INTERVAL) {
                finishAffinity();
            } else {
                lastBackPressTime = SystemClock.elapsedRealtime();
                Toast.makeText(context, R.string.Click_again_to_exit, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding= InformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adapter = new MainPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Only positions 0 and 1 are handled; on page 1 the indicators swap and the labels
                // read done and lets_start.
                if (position == 0) {
                    binding.firstIndicator.setImageResource(R.drawable.slider1);
                    binding.secondIndicator.setImageResource(R.drawable.slider2);

                    binding.nextButton.setText(R.string.next);
                    binding.skipButton.setText(R.string.skip);

                }
                if (position == 1) {
                    binding.secondIndicator.setImageResource(R.drawable.slider1);
                    binding.firstIndicator.setImageResource(R.drawable.slider2);

                    binding.nextButton.setText(R.string.done);
                    binding.skipButton.setText(R.string.lets_start);

                }

            }
        });

        binding.nextButton.setOnClickListener(this::onNextClicked);
        binding.skipButton.setOnClickListener(this::onSkipClicked);


        ViewSizer.init(this);
        ViewSizer.setSize(binding.nextButton,330,110,true);
        ViewSizer.setSize(binding.firstIndicator,30,30,true);
        ViewSizer.setSize(binding.secondIndicator,30,30,true);
    }
private void onNextClicked(View v) {
        // On page 1 this opens MainActivity2 and finishes; the item is still 1 afterwards, so the
        // second check is false and the pager never moves past page 1.
        if (binding.viewPager.getCurrentItem() == 1) {
            Intent intent = new Intent(InformationActivity.this, MainActivity2.class);
            startActivity(intent);
            finish();
        }
        if (binding.viewPager.getCurrentItem() != 1){
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
        }

}
    private void onSkipClicked(View v) {
        binding.nextButton.setAlpha(0.5f);
        // The next button returns to full opacity after 100 ms; unlike next, this path does not
        // finish the activity, so back returns here.
        new Handler(Looper.getMainLooper()).postDelayed(new ResetAlphaRunnable(this), 100);

        Intent intent = new Intent(InformationActivity.this, MainActivity2.class);
        startActivity(intent);
    }
}

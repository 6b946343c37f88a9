/*
 * Presents three full-screen intro pages in a ViewPager, with a dot indicator and a skip button,
 * plus a start button that appears only on the last page. The adapter builds one fragment per
 * background drawable and passes the drawable id as an argument. The page listener switches which
 * controls are visible and which dot is lit. Both buttons end in Go2Main, which clears the
 * first-start flag, closes this screen and opens the main screen, so AdActivity opens the main
 * screen directly on later starts.
 */
package rzx.kaixuetang.ui.login.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import rzx.kaixuetang.ui.base.activity.basic.BaseActivity;

import rzx.kaixuetang.MainActivity;
import rzx.kaixuetang.R;
import rzx.kaixuetang.utils.PrHelper;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.welcome_start)
    Button welcomeStart;
    @BindView(R.id.circle_1)
    ImageView circle1;
    @BindView(R.id.circle_2)
    ImageView circle2;
    @BindView(R.id.circle_3)
    ImageView circle3;
    @BindView(R.id.ll_indicator_layout)
    LinearLayout indicatorLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.btn_skip)
    Button btnSkip;

    /**
     * Entry point that AdActivity calls while the stored first-start flag is set.
     */
    public static void launch(Activity from) {
        from.startActivity(new Intent(from, WelcomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);

        // The starting state must match page 0 here, because ViewPager does not call
        // onPageSelected for the page it starts on.
        findViewById(R.id.welcome_start).setVisibility(View.GONE);
        findViewById(R.id.btn_skip).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_indicator_layout).setVisibility(View.VISIBLE);


        // Level 1 marks the current page's dot and level 0 marks the others; the image shown for
        // each level comes from the drawable.
        circle1.setImageLevel(1);
        circle2.setImageLevel(0);
        circle3.setImageLevel(0);

        viewPager.setAdapter(new WelcomePageAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions match the mBgs indexes, so a page added to the adapter needs its own
                // branch here, or it keeps whatever controls the previous page left visible.
                if (position == 0 || position == 1) {
                    findViewById(R.id.welcome_start).setVisibility(View.GONE);
                    findViewById(R.id.btn_skip).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_indicator_layout).setVisibility(View.VISIBLE);
                    if (position == 0) {
                        circle1.setImageLevel(1);
                        circle2.setImageLevel(0);
                        circle3.setImageLevel(0);
                    } else if (position == 1) {
                        circle1.setImageLevel(0);
                        circle2.setImageLevel(1);
                        circle3.setImageLevel(0);
                    }
                } else if (position == 2) {
                    // Last page: show the start button instead of skip and indicator
                    findViewById(R.id.welcome_start).setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_skip).setVisibility(View.GONE);
                    findViewById(R.id.ll_indicator_layout).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.btn_skip, R.id.welcome_start})
    public void onClick(View view) {
        // Skip and start lead to the same action.
        switch (view.getId()) {
            case R.id.btn_skip:
                Go2Main();
                break;
            case R.id.welcome_start:
                Go2Main();
                break;
        }
    }

    private void Go2Main() {
        // The flag is cleared before leaving, so that AdActivity chooses the main screen on every
        // later start.
        PrHelper.setPrFirstStart(false);
        finish();
        MainActivity.launch(WelcomeActivity.this, null);
    }

    /**
     * Supplies one fragment per entry in mBgs; the page count follows the array length, so adding
     * a drawable adds a page.
     */
    public class WelcomePageAdapter extends FragmentPagerAdapter {

        private int[] mBgs = {R.drawable.welcome_special1_bg, R.drawable.welcome_special2_bg, R.drawable.welcome_special3_bg};

        public WelcomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            Bundle args = new Bundle();
            // position runs from 0 to 2 because getCount returns mBgs.length, and the key
            // args_img_id must match the one WelcomeItemFragment reads.
            args.putInt("args_img_id", mBgs[position]);
            return Fragment.instantiate(WelcomeActivity.this, WelcomeItemFragment.class.getName(), args);
        }

        @Override
        public int getCount() {
            return mBgs.length;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

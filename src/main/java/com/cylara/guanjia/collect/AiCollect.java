/*
 * Hosts three tabs in a TabHost, each filled by its own activity (AiCollectViewed, AiCollectFav,
 * AiCollectFolder), and uses three radio buttons as the tab strip. onCreate wires the buttons, the
 * operate and back listeners and a one-time tip, then builds the tabs last through setupIntent.
 * onResume paints a screen-sized background bitmap, which onDestroy recycles. Result codes link
 * the screens: finish hands the caller the "param" extra, a child result of 1 refreshes the folder
 * tab, and a result of 2 is passed upward while this screen closes.
 */
package com.cylara.guanjia.collect;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.cylara.guanjia.collect.listener.AiCollectBackListener;
import com.cylara.guanjia.collect.listener.AiCollectOperateListener;
import com.cylara.guanjia.setting.util.SettingActivityBg;

public class AiCollect extends TabActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "Activity";
    public int cursorWidth = 0;
    /**
     * Read from the "param" extra, 0 when absent, and returned by finish as the result code;
     * AiCollectType opens this screen with 1, so it closes itself when this one finishes.
     */
    private int param;
    public int offset;

    private SharedPreferencesHelper helper;

    private ImageView operate;

    public boolean isOperate = true;

    public RadioButton zjll;
    public RadioButton zjsc;
    public RadioButton favorite;

    /**
     * Assigned only in setupIntent, so onCheckedChanged depends on setupIntent having already run.
     */
    public TabHost mHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_collect);
        helper = new SharedPreferencesHelper(this, "house");

        param = getIntent().getIntExtra("param", 0);
        zjll = (RadioButton) findViewById(R.id.zjll);
        zjsc = (RadioButton) findViewById(R.id.zjsc);
        favorite = (RadioButton) findViewById(R.id.favorite);
        zjll.setOnCheckedChangeListener(this);
        zjsc.setOnCheckedChangeListener(this);
        favorite.setOnCheckedChangeListener(this);
        operate = (ImageView) findViewById(R.id.operate);
        operate.setOnClickListener(new AiCollectOperateListener(this));
        findViewById(R.id.back).setOnClickListener(new AiCollectBackListener(
                this));
        if (helper.getValue("tip9") != null
                && !"".equals(helper.getValue("tip9")))
            findViewById(R.id.tip_collect).setVisibility(View.GONE);
        else
            findViewById(R.id.tip_collect).setVisibility(View.VISIBLE);

        findViewById(R.id.col_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findViewById(R.id.tip_collect).setVisibility(
                                View.GONE);
                        helper.putValue("tip9", "嘻嘻");
                    }
                });

        setupIntent();
    }

    public void refreshOperate() {
        isOperate = true;
    }

    /**
     * 获取手机屏幕的宽
     */
    public int getwidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 获取手机屏幕的高
     */
    public int gethigh() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * tab字体（颜色）设置
     */
    private void ifTabFontColor(int font1, int font2, int font3) {
        zjll.setTextColor(font1);
        zjsc.setTextColor(font2);
        favorite.setTextColor(font3);
    }

    /**
     * tab字体（大小）设置
     */
    private void ifTabFontSize(int size1, int size2, int size3) {
        zjll.setTextSize(size1);
        zjsc.setTextSize(size2);
        favorite.setTextSize(size3);
    }

    private Bitmap bg = null;

    @Override
    protected void onResume() {
        super.onResume();

        // An OutOfMemoryError while building the bitmap is caught, so bg keeps its earlier value;
        // on a first resume that is null and the background is left as it is.
        try {
            bg = new SettingActivityBg().settingBg(this, getwidth(),
                    gethigh(), true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        if (bg != null) {
            findViewById(R.id.ai_collect).setBackgroundDrawable(new BitmapDrawable(bg));
        }

        Log.i(TAG, "onResume ---");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check keeps the bitmap from being recycled twice.
        if (bg != null) {
            if (!bg.isRecycled()) {
                bg.recycle();
            }
        }
    }

    @Override
    public void finish() {
        // The result is whatever the caller passed as "param", so the same screen can report
        // differently to each caller.
        setResult(param);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultcode, data);

        Log.i(TAG, "resultcode=" + requestCode);

        // The switch is on the child's result code. A 1 comes from AiCollectByType.finish, so
        // leaving a folder's list reloads the folder tab if that tab is current.
        switch (resultcode) {
            case 1:
                Activity curr = getCurrentActivity();
                Log.i(TAG, "curr" + curr);

                if (curr.getClass() == AiCollectFolder.class) {// 刷新收集夹
                    ((AiCollectFolder) curr).Refresh();
                }
                break;
            case 2:
                setResult(2);
                // super.finish skips the override above, so the result stays 2 instead of being
                // replaced by param; this lets a 2 travel up through every screen in the chain.
                super.finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Switching buttons fires once with false for the old button and once with true for the
        // new one; only the true call acts. The chosen tab gets blue text at size 17, and the
        // other two get white text at size 15.
        if (isChecked) {
            if (buttonView.getId() == R.id.zjll) {
                mHost.setCurrentTabByTag("zjll");
                ifTabFontColor(Color.argb(255, 84, 174, 255),
                        Color.WHITE, Color.WHITE);
                ifTabFontSize(17, 15, 15);
            } else if (buttonView.getId() == R.id.zjsc) {
                mHost.setCurrentTabByTag("zjsc");
                ifTabFontColor(Color.WHITE,
                        Color.argb(255, 84, 174, 255), Color.WHITE);
                ifTabFontSize(15, 17, 15);
            } else if (buttonView.getId() == R.id.favorite) {
                mHost.setCurrentTabByTag("favorite");
                ifTabFontColor(Color.WHITE, Color.WHITE,
                        Color.argb(255, 84, 174, 255));
                ifTabFontSize(15, 15, 17);
            }
        }
    }

    /**
     * 设定TabHost
     */
    private void setupIntent() {
        // The tab tags must match the strings used in onCheckedChanged. The indicators are empty
        // because the radio buttons serve as the visible tab strip.
        this.mHost = this.getTabHost();

        TabHost.TabSpec ts1 = mHost.newTabSpec("zjll")
                .setIndicator("", null)
                .setContent(new Intent(this, AiCollectViewed.class));
        mHost.addTab(ts1);

        TabHost.TabSpec ts2 = mHost.newTabSpec("zjsc")
                .setIndicator("", null)
                .setContent(new Intent(this, AiCollectFav.class));
        mHost.addTab(ts2);

        TabHost.TabSpec ts3 = mHost.newTabSpec("favorite")
                .setIndicator("", null)
                .setContent(new Intent(this, AiCollectFolder.class));
        mHost.addTab(ts3);
        // Tab 0, the viewed list, is shown first, which matches the zjll button's styling.
        mHost.setCurrentTab(0);
    }

}

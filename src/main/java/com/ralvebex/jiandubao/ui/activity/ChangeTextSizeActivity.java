/*
 * Lets the user pick one of three text sizes, previews the choice on two sample text views, and
 * stores it. initData builds the options, restores the saved index from prefs (falling back to the
 * middle option) and applies it. Each list tap moves the single check mark, re-previews and writes
 * the index back to prefs. On leaving, by the back button or the back key, saveOrExit posts a
 * CHANGE_TEXT_SIZE event and waits before finishing if the last tap differed from the starting
 * index; otherwise it finishes at once.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.bean.ChangeSizeModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.ui.adapter.ChangeSizeOptionAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeTextSizeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    LinearLayout mToolbar;
    FrameLayout mFlBack;
    TextView mTvTitle;
    ListView mListView;
    ImageView mIvHead;
    TextView mTvText1;
    TextView mTvText2;
    LinearLayout mLlLoad;
    TextView mTvLoad;

    @Override
    protected void setTextSize(int size) {

    }

    private List<ChangeSizeModel> sizeOptions = new ArrayList<>();
    private ChangeSizeOptionAdapter optionAdapter;
    private float fontScale;
    /**
     * Index loaded at start. It is not updated when a tap is saved, so tapping back to the
     * original option sets hasChanged to false again.
     */
    private int savedSizeIndex;
    /**
     * Reflects only the most recent tap compared with savedSizeIndex, not whether any earlier tap
     * changed the size.
     */
    private boolean hasChanged;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_text_size;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mFlBack.setOnClickListener(this);
        mListView.setOnItemClickListener(this);

        // The saving overlay stays hidden until saveOrExit shows it.
        mLlLoad.setVisibility(View.GONE);

        // Uses the bundled default avatar when there is no user info or no avatar; otherwise it
        // loads the avatar with 3 dp rounded corners.
        if (dataManager.getUserInfo() != null && dataManager.getUserInfo().getAvatar() != null) {
            ImageLoader.loadRounded(mIvHead, dataManager.getUserInfo().getAvatar(), UiUtils.dpToPx(3, this));
        } else {
            mIvHead.setImageResource(R.mipmap.icon_default_avatar_radius);
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("字体大小");
        sizeOptions.add(new ChangeSizeModel("较小", false));
        sizeOptions.add(new ChangeSizeModel("标准", false));
        sizeOptions.add(new ChangeSizeModel("较大", false));

        // Default 1 selects the middle option when nothing has been stored yet.
        savedSizeIndex = prefs.getInt("textSizeState", 1);

        // An out-of-range stored value, for example 5 with three options, is treated as the middle
        // option, so get() cannot throw.
        if (savedSizeIndex < 0 || savedSizeIndex >= sizeOptions.size()) {
            sizeOptions.get(1).setCheked(true);
            savedSizeIndex = 1;
        } else {
            sizeOptions.get(savedSizeIndex).setCheked(true);
        }

        // Previews the restored size before the list is shown.
        applyTextSize(savedSizeIndex);

        optionAdapter = new ChangeSizeOptionAdapter(this, sizeOptions);
        mListView.setAdapter(optionAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_back) {
            saveOrExit();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unchecks every option first, so exactly one stays checked after the tap.
        clearSelection();
        sizeOptions.get(position).setCheked(true);
        optionAdapter.notifyDataSetChanged();
        applyTextSize(position);
        // The analytics event is sent only when the tap differs from the starting index; the index
        // is written to prefs in both branches.
        if (savedSizeIndex != position) {
            hasChanged = true;
            // Position 2 keeps this label; positions 0 and 1 replace it.
            String param = "较大";
            if (position == 0) {
                param = "较小";
            } else if (position == 1) {
                param = "标准";
            }
            //埋点
            String[] keys = {"textSize"};
            trackEvent("ZYB_SET_FONT", keys, param);
            prefs.putInt("textSizeState", position);
        } else {
            hasChanged = false;
            prefs.putInt("textSizeState", position);
        }
    }


    /**
     * Forces fontScale to 1 on every resource lookup, so sp-based values read through these
     * resources ignore the system font-size setting. The preview then depends only on the chosen
     * option.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key takes the same save path as the back button and is consumed, so the default
        // handling does not also finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveOrExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveOrExit() {
        if (hasChanged) {
            // Subscribers are told to re-apply the text size. The overlay then shows for 1500 ms
            // before message 100 finishes the activity.
            AppEvent event = new AppEvent(EventType.CHANGE_TEXT_SIZE);
            EventBus.getDefault().post(event);
            mTvLoad.setText("配置保存中...");
            mLlLoad.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(100, 1500);
        } else {
            finish();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    finish();
                    break;
            }
        }
    };

    private void clearSelection() {
        for (ChangeSizeModel model : sizeOptions) {
            model.setCheked(false);
        }
    }

    /**
     * Scales the normal text dimension by fontScale = position × 0.1 + 0.9, so positions 0, 1 and
     * 2 give 0.9, 1.0 and 1.1. The pixel size is converted with pxToSp because setTextSize(float)
     * takes sp. For example, a 16 sp base becomes 14.4, 16 and 17.6 sp.
     */
    private void applyTextSize(int position) {
        int normalSize = getResources().getDimensionPixelSize(R.dimen.text_size_normal);
        fontScale = (float) ((position * 0.1) + 0.9);
        float size = UiUtils.pxToSp(this, normalSize) * fontScale;

        mTvText1.setTextSize(size);
        mTvText2.setTextSize(size);
    }
}

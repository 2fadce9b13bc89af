/*
 * Builds one row of a settings list from XML attributes: the constructor reads title, subtitle,
 * summary, colors, icon and flags, then inflates one of three layouts, switch, avatar or plain,
 * checked in that order. Each branch hands its inflated view to initCommonViews for title,
 * subtitle, icon and underline, then picks up its own extra views, so the summary, arrow, switch
 * and avatar fields are set only in the branch that owns them and the setters either skip or
 * require them accordingly. The switch branch turns user toggles into OnSwitchListener open or
 * close calls.
 */
package com.elledor.baseui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.baselib.utils.DensityUtil;
import com.elledor.baseui.R;

public class SettingItemView extends FrameLayout {

    private String mTitle;
    private String mSubTitle;
    private int mTitleColor;
    private String mSummary;
    private int mSummaryColor;
    private boolean mHasUnderLine;
    private int mUnderLineColor;
    private boolean mIsSwitchItem;
    private boolean mIsAvatarItem;
    private boolean mHasRightArrow;
    /**
     * Stays false until the first tap on the switch; until then onCheckedChanged ignores every
     * change, including ones from setSwitchChecked.
     */
    private boolean mSwitchButtonClicked = false;

    private ImageView mAvatarView;
    private SwitchCompat mSwitchButton;
    private TextView mTitleView;
    private TextView mSubTitleView;
    private TextView mSummaryView;
    private View mRedDotView;
    private View mRightArrowView;
    /**
     * -1 when ui_itemIcon is absent, which hides the icon column in initCommonViews.
     */
    private int mIconResId;

    public OnSwitchListener mSwitchListener;

    public interface OnSwitchListener {
        void open();

        void close();
    }

    /**
     * Only this constructor is declared, so creating the view always goes through an AttributeSet
     * argument.
     */
    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ui_SettingItemView);
        if (ta != null) {
            try {
                mIconResId = ta.getResourceId(R.styleable.ui_SettingItemView_ui_itemIcon, -1);
                mTitle = ta.getString(R.styleable.ui_SettingItemView_ui_itemTitle);
                mSubTitle = ta.getString(R.styleable.ui_SettingItemView_ui_itemSubTitle);
                int defTitleColor = getResources().getColor(R.color.ui_text_content);
                mTitleColor = ta.getColor(R.styleable.ui_SettingItemView_ui_itemTitleColor, defTitleColor);
                mSummary = ta.getString(R.styleable.ui_SettingItemView_ui_itemSummary);
                int defSummaryColor = getResources().getColor(R.color.ui_text_summary);
                mSummaryColor = ta.getColor(R.styleable.ui_SettingItemView_ui_itemSummaryColor, defSummaryColor);
                mHasUnderLine = ta.getBoolean(R.styleable.ui_SettingItemView_ui_itemUnderLine, true);
                int defUnderColor = getResources().getColor(R.color.ui_white_divider);
                mUnderLineColor = ta.getColor(R.styleable.ui_SettingItemView_ui_itemUnderLineColor, defUnderColor);
                mIsSwitchItem = ta.getBoolean(R.styleable.ui_SettingItemView_ui_itemSwitch, false);
                mIsAvatarItem = ta.getBoolean(R.styleable.ui_SettingItemView_ui_itemAvatar, false);
                mHasRightArrow = ta.getBoolean(R.styleable.ui_SettingItemView_ui_itemRightArrow, true);
            } finally {
                ta.recycle();
            }
        }

        // ui_itemSwitch takes precedence when both flags are true; with neither, the plain row
        // with summary and right arrow is built.
        if (mIsSwitchItem) {
            initSwitch(context);
        } else if (mIsAvatarItem) {
            initAvatarItem(context);
        } else {
            init(context);
        }
    }

    private void init(Context context) {
        // Inflated with a null root and then added, so the layout root's own params are dropped
        // and FrameLayout's default params apply.
        View view = inflate(context, R.layout.ui_layout_setting_item, null);

        initCommonViews(context, view);

        mSummaryView = view.findViewById(R.id.tv_setting_summary);
        mRightArrowView = view.findViewById(R.id.indicator);

        mSummaryView.setText(mSummary);
        mSummaryView.setTextColor(mSummaryColor);
        mRightArrowView.setVisibility(mHasRightArrow ? VISIBLE : GONE);

        addView(view);
        setBackgroundResource(R.drawable.ui_list_item_selector);
    }

    private void initSwitch(Context context) {

        View view = inflate(context, R.layout.ui_layout_setting_switch_item, null);
        initCommonViews(context, view);
        // Replaces the iv_icon_new reference initCommonViews just set, so setHasNew toggles
        // iv_icon_dot on switch and avatar rows.
        mRedDotView = view.findViewById(R.id.iv_icon_dot);
        mSwitchButton = view.findViewById(R.id.btn_switch);

        addView(view);
        setBackgroundResource(R.drawable.ui_list_item_selector);
        // CompoundButton toggles and reports onCheckedChanged before calling this listener, so on
        // the first tap onCheckedChanged returns early while this sets the flag and notifies from
        // the new state; after that this body does nothing and onCheckedChanged notifies, giving
        // one callback per tap.
        mSwitchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSwitchButtonClicked) {
                    mSwitchButtonClicked = true;
                    boolean checked = mSwitchButton.isChecked();
                    if (mSwitchListener != null) {
                        if (checked) {
                            mSwitchListener.open();
                        } else {
                            mSwitchListener.close();
                        }
                    }
                }
            }
        });


        // Once the first tap has happened, every check change notifies, including programmatic
        // ones through setSwitchChecked.
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!mSwitchButtonClicked) {
                    return;
                }
                if (mSwitchListener != null) {
                    if (isChecked) {
                        mSwitchListener.open();
                    } else {
                        mSwitchListener.close();
                    }
                }
            }
        });
    }

    private void initAvatarItem(Context context) {
        View view = inflate(context, R.layout.ui_layout_setting_avatar_item, null);
        initCommonViews(context, view);
        mRedDotView = view.findViewById(R.id.iv_icon_dot);
        mAvatarView = view.findViewById(R.id.iv_avatar);
        addView(view);
        setBackgroundResource(R.drawable.ui_list_item_selector);
    }

    private void initCommonViews(Context context, View view) {
        View iconContainer = view.findViewById(R.id.layout_frame);
        ImageView icon = view.findViewById(R.id.iv_setting_icon);
        mTitleView = view.findViewById(R.id.tv_setting_title);
        mTitleView.setTextColor(mTitleColor);
        mSubTitleView = view.findViewById(R.id.tv_setting_subTitle);
        // An empty or missing subtitle leaves the view at whatever visibility the layout declares.
        if (!TextUtils.isEmpty(mSubTitle)) {
            mSubTitleView.setText(mSubTitle);
            mSubTitleView.setVisibility(VISIBLE);
        }
        View underLineView = view.findViewById(R.id.underLineView);
        underLineView.setBackgroundColor(mUnderLineColor);

        // 没有图标时，不展示图标视图
        if (mIconResId == -1) {
            iconContainer.setVisibility(GONE);
            LinearLayout ll_item_center = view.findViewById(R.id.ll_item_center);
            // Gives the text column a 16dp left margin in place of the hidden icon; the cast
            // requires ll_item_center to sit directly in a ConstraintLayout, otherwise it throws
            // ClassCastException.
            int shiftW = DensityUtil.dip2px(context, 16);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ll_item_center.getLayoutParams();
            params.leftMargin = shiftW;
            ll_item_center.setLayoutParams(params);
        } else {
            icon.setImageResource(mIconResId);
        }
        // Plain rows keep this reference; the switch and avatar branches overwrite it afterwards.
        mRedDotView = view.findViewById(R.id.iv_icon_new);
        mTitleView.setText(mTitle);
        // INVISIBLE rather than GONE keeps the line's space, so the row height is the same with or
        // without an underline.
        underLineView.setVisibility(mHasUnderLine ? VISIBLE : INVISIBLE);
    }

    public void setHasNew(boolean hasNew) {
        if (mRedDotView != null) {
            mRedDotView.setVisibility(hasNew ? VISIBLE : GONE);
        }
    }

    public void setTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public String getTitle() {
        if (mTitleView != null) {
            return mTitleView.getText().toString();
        }
        return null;
    }

    /**
     * Makes the subtitle visible even when the new text is empty.
     */
    public void setSubTitle(String subTitle) {
        if (mSubTitleView != null) {
            mSubTitleView.setText(subTitle);
            mSubTitleView.setVisibility(VISIBLE);
        }
    }

    public String getSubTitle() {
        if (mSubTitleView != null) {
            return mSubTitleView.getText().toString();
        }
        return null;
    }

    /**
     * Only plain rows have a summary view; on switch and avatar rows this does nothing, as
     * setHasRightArrow below does for the arrow.
     */
    public void setSummaryText(String text) {
        if (mSummaryView != null) {
            mSummaryView.setText(text);
        }
    }

    public void setHasRightArrow(boolean hasRightArrow) {
        if (mRightArrowView != null) {
            mRightArrowView.setVisibility(hasRightArrow ? VISIBLE : GONE);
        }
    }

    /**
     * mSwitchButton is assigned only for switch rows, so this and setSwitchEnable need a row built
     * with ui_itemSwitch.
     */
    public void setSwitchChecked(boolean chcked) {
        mSwitchButton.setChecked(chcked);
    }

    /**
     * Changes clickability rather than the enabled state, so the switch's appearance is left as it
     * is.
     */
    public void setSwitchEnable(boolean enable) {
        mSwitchButton.setClickable(enable);
    }

    public void setAvatar(String url) {
        // Both setAvatar overloads crop to a circle, while setImage loads into the same view
        // uncropped; all four do nothing unless the row is an avatar item.
        if (mAvatarView != null) {
            RequestOptions requestOptions = RequestOptions.circleCropTransform();
            Glide.with(getContext()).load(url).apply(requestOptions).into(mAvatarView);
        }
    }

    public void setAvatar(Bitmap bitmap) {
        if (mAvatarView != null) {
            RequestOptions requestOptions = RequestOptions.circleCropTransform();
            Glide.with(getContext()).load(bitmap).apply(requestOptions).into(mAvatarView);
        }
    }

    public void setImage(String imagePath) {
        if (mAvatarView != null) {
            Glide.with(getContext()).load(imagePath).into(mAvatarView);
        }
    }

    public void setImage(Bitmap bitmap) {
        if (mAvatarView != null) {
            Glide.with(getContext()).load(bitmap).into(mAvatarView);
        }
    }

    /**
     * Read on every notification, so it can be replaced at any time; null silences the callbacks
     * without stopping the switch from toggling.
     */
    public void setOnSwitchListener(OnSwitchListener switchListener) {
        this.mSwitchListener = switchListener;
    }

}

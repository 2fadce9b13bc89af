/*
 * Wraps an EditText in a FrameLayout and adds optional extras, each switched on by an XML
 * attribute: a left icon, a clear button, a show/hide-password toggle, a verification-code
 * countdown label and an extra text label. The constructor reads the attributes into fields before
 * init runs, because init inflates the layout and sets up only the features whose flags are on.
 * Each text change toggles the clear button and passes the new length to one listener. mUIHandler
 * and mVerifyCodeView are created only when ui_isVerifyCode is true. startTimer, UIHandler and
 * resetVerifyCode drive the countdown through them.
 */
package com.elledor.baseui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.baseui.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class CustomEditText extends FrameLayout {

    private EditText mEditText;
    private TextView mVerifyCodeView;
    private ImageView mClearView;
    private Handler mUIHandler;
    /**
     * The only message code; it tags each countdown tick and is the key used to cancel pending
     * ticks.
     */
    private static final int MSG_UPDATE_TIMEOUT = 0;

    private int mLeftIconResId;
    private boolean mIsPhone;
    private boolean mIsPassword;
    private boolean mIsVerifyCode; // 是否显示获取验证码

    protected int mCodeExpired; // 验证码超时时间, 单位秒

    private String mExtraText;
    private String mHintText;
    /**
     * False means the text is masked; it flips after each toggle click.
     */
    private boolean mShowPW = false;

    /**
     * Holds a single listener; addTextChangeListener replaces any earlier one.
     */
    public OnAfterTextChangeListener mTextChangeListener;

    public CustomEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ui_CustomEditText);
        if (ta != null) {
            try {
                // A default of -1 lets init skip the left icon when no resource is given.
                mLeftIconResId = ta.getResourceId(R.styleable.ui_CustomEditText_ui_leftIcon, -1);
                mIsPhone = ta.getBoolean(R.styleable.ui_CustomEditText_ui_isPhone, false);
                mIsPassword = ta.getBoolean(R.styleable.ui_CustomEditText_ui_isPassword, false);
                mIsVerifyCode = ta.getBoolean(R.styleable.ui_CustomEditText_ui_isVerifyCode, false);
                mExtraText = ta.getString(R.styleable.ui_CustomEditText_ui_extraText);
                mHintText = ta.getString(R.styleable.ui_CustomEditText_ui_hint);
            } finally {
                // Recycled in finally so the TypedArray is returned even if a read throws.
                ta.recycle();
            }
        }

        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent and attached by addView at the end of init.
        View view = inflate(context, R.layout.ui_layout_custom_edittext, null);

        mEditText = view.findViewById(R.id.et_ce_edit);
        mClearView = view.findViewById(R.id.iv_ce_clear);
        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // For "abc" the clear icon shows and the listener gets 3; clearing gives GONE and
                // 0.
                mClearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (mTextChangeListener != null) {
                    mTextChangeListener.afterTextChange(s.length());
                }
            }
        });
        mEditText.setHint(mHintText);
        mClearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs the watcher above, which hides this icon and reports
                // length 0.
                mEditText.setText("");
                mEditText.requestFocus();
            }
        });

        if(mLeftIconResId != -1) {
            ImageView imageView = view.findViewById(R.id.iv_ce_icon_left);
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(mLeftIconResId);
        }

        // Input types are set in order phone, password, verify code, so a later flag overrides an
        // earlier one; phone plus password gives a masked text field.
        if(mIsPhone) {
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if(mIsPassword) {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            final ImageView showPwView = view.findViewById(R.id.iv_ce_show_pw);
            showPwView.setVisibility(VISIBLE);
            showPwView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShowPW) {
                        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        showPwView.setImageResource(R.drawable.ic_pw_hide);
                    } else {
                        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        showPwView.setImageResource(R.drawable.ic_pw_show);
                    }
                    // Puts the cursor back at the end of the text after the input type changes.
                    Selection.setSelection(mEditText.getText(), mEditText.getText().length());
                    mShowPW = !mShowPW;
                }
            });
        }
        if(mIsVerifyCode) {
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The no-argument Handler binds to the looper of the thread that builds the view.
            mUIHandler = new UIHandler(this);
            mVerifyCodeView = view.findViewById(R.id.tv_ce_verify_code);
            mVerifyCodeView.setVisibility(VISIBLE);
        }
        if(!TextUtils.isEmpty(mExtraText)) {
            TextView tv = view.findViewById(R.id.tv_ce_extra);
            tv.setVisibility(VISIBLE);
            tv.setText(mExtraText);
        }

        addView(view);
    }

    public void setText(String text) {
        if(text == null) return;

        mEditText.setText(text);
        // The length filter may have cut the text, so the end is read from the field.
        Selection.setSelection(mEditText.getText(), mEditText.getText().length());
    }

    public String getText() {
        // Trimmed, so a field holding " 12 " returns "12".
        return mEditText.getText().toString().trim();
    }

    public void setHintText(String hintText) {
        mEditText.setHint(hintText);
    }

    public void setMaxLength(int maxLength) {
        // Replaces every filter already on the field, not only an earlier length filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        mEditText.setFilters(filters);
    }

    public void resetVerifyCode() {
        mVerifyCodeView.setText("获取验证码");
        mVerifyCodeView.setTextColor(getResources().getColor(R.color.ui_colorPrimaryDark));
        mVerifyCodeView.setEnabled(true);
        // Removing the pending tick ends the countdown, whether UIHandler calls this at zero or a
        // caller cancels early.
        mUIHandler.removeMessages(MSG_UPDATE_TIMEOUT);
    }

    public void addTextChangeListener(OnAfterTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setVerifyCodeOnClickListener(final OnClickListener listener) {
        // A null listener is ignored, so any earlier click listener stays in place.
        if(listener == null) {
            return;
        }

        mVerifyCodeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void startTimer() {
        // Pending ticks are removed before the immediate send, so a restart never runs two tick
        // chains at once; the first tick shows "60秒" at once.
        mCodeExpired = 60;
        mUIHandler.removeMessages(MSG_UPDATE_TIMEOUT);
        mUIHandler.sendEmptyMessage(MSG_UPDATE_TIMEOUT);
        mVerifyCodeView.setEnabled(false);
        mVerifyCodeView.setTextColor(getResources().getColor(R.color.ui_text_summary));
    }

    public interface OnAfterTextChangeListener {
        void afterTextChange(int length);
    }

    /**
     * Cancels pending ticks and drops the handler.
     */
    public void relese() {
        if(mUIHandler != null) {
            mUIHandler.removeMessages(MSG_UPDATE_TIMEOUT);
            mUIHandler = null;
        }
    }

    private static class UIHandler extends Handler {
        /**
         * A weak reference, so delayed tick messages do not keep the view alive.
         */
        WeakReference<CustomEditText> mOuter;

        UIHandler(CustomEditText outer) {
            mOuter = new WeakReference<CustomEditText>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final CustomEditText customEditText = mOuter.get();
            if(customEditText == null) {
                // If the view has been collected, no further message is sent and the tick chain
                // ends.
                return;
            }

            // 定时器
            if (msg.what == MSG_UPDATE_TIMEOUT) {
                if (customEditText.mCodeExpired > 0) {
                    String msgText = String.format(Locale.CHINA, "%d秒", customEditText.mCodeExpired);
                    customEditText.mVerifyCodeView.setText(msgText);
                    // Ticks show 60 down to 1, one second apart; once the count reaches 0, the
                    // next tick resets the label.
                    customEditText.mCodeExpired--;

                    // obtainMessage() has what 0, equal to MSG_UPDATE_TIMEOUT, so the next tick
                    // goes through this same branch.
                    sendMessageDelayed(obtainMessage(), 1000);
                } else {
                    // 重置
                    customEditText.resetVerifyCode();
                }
            }
        }
    }
}

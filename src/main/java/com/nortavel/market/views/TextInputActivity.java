/*
 * Edits one piece of free text and hands it back to the caller. It reads the "title", "text" and
 * "hint" extras and prefills the field. Pressing the right title-bar button returns the trimmed
 * input as the "result" extra with RESULT_OK. If the input is blank, it shows the hint as a toast
 * and stays open.
 */
package com.nortavel.market.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortavel.market.R;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.BaseTitleActivity;

public class TextInputActivity extends BaseTitleActivity {


    @BindView(R.id.et_text_input)
    EditText mEditText;
    /**
     * Used when the caller passes no hint. It is also the toast text shown when the input is
     * blank.
     */
    private String mHint = "请输入内容";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_input);
        ButterKnife.bind(this);

        setTitleText(getIntent().getStringExtra("title"));
        String text = getIntent().getStringExtra("text");
        String hint = getIntent().getStringExtra("hint");

        if (!TextUtils.isEmpty(hint)) {
            mHint = hint;
        }
        mEditText.setHint(mHint);
        if (!TextUtils.isEmpty(text)) {
            mEditText.setText(text);
            // Puts the cursor after the prefilled text.
            mEditText.setSelection(text.length());
        }
        setTitleBarRight("保存", view -> {
            // Trimming means input such as "   " counts as empty and is rejected.
            final String input = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtil.showToast(getApplicationContext(), mHint);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("result", input);
            setResult(RESULT_OK, intent);
            finish();
        });

        // Unlimited lines with horizontal scrolling off make the field wrap and grow downward
        // instead of scrolling sideways.
        mEditText.setMaxLines(Integer.MAX_VALUE);
        mEditText.setHorizontallyScrolling(false);
    }
}

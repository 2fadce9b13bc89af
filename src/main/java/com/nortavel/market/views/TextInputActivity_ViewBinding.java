/*
 * ButterKnife binding for TextInputActivity: it assigns mEditText from the layout and clears it on
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * throws if et_text_input is missing or is not an EditText.
 */
package com.nortavel.market.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortavel.market.R;

public class TextInputActivity_ViewBinding implements Unbinder {
    private TextInputActivity target;

    @UiThread
    public TextInputActivity_ViewBinding(TextInputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextInputActivity_ViewBinding(TextInputActivity target, View source) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_text_input, "field 'mEditText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextInputActivity target = this.target;
        // Nulling target on the first unbind makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
    }
}

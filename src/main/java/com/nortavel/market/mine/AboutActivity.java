/*
 * Shows a static about page from its layout, with a title and no data loading.
 */
package com.nortavel.market.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.nortavel.market.R;
import com.nortavel.market.views.BaseViewModelActivity;

public class AboutActivity extends BaseViewModelActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    setTitleText("关于");
  }
}

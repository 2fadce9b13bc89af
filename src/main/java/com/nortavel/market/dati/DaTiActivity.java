/*
 * Reads the creedId extra from its intent and swaps between a DatiFragment for answering and a
 * DatiResultFragment for the outcome, retitling the screen with each swap; DatiResultFragment
 * reads mCreedId straight from this activity.
 */
package com.nortavel.market.dati;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.miroto.xlog.XLog;
import com.nortavel.market.views.BaseViewModelActivity;

import java.util.List;

public class DaTiActivity extends BaseViewModelActivity {

    public String mCreedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreedId = getIntent().getStringExtra("creedId");
        setContentView(0);
        setTitleText("开始答题");

    }

    /**
     * DatiFragment calls this after the last question; wrongList stays null when every answer was
     * right.
     */
    public void showResult(int correctNum, List<WrongQuestionItem> wrongList) {
        XLog.d("correctNum=" + correctNum);
        setTitleText("答题结束");
        replaceFragment(DatiResultFragment.newInstance(correctNum, wrongList));
    }

    public void showDaTi() {
        setTitleText("开始答题");
        replaceFragment(DatiFragment.newInstance(mCreedId));
    }

    @Override
    protected Fragment createFragment() {
        return DatiFragment.newInstance(mCreedId);
    }
}

/*
 * Shows the answer options of one question as radio rows labelled A. to D. and tracks a single
 * chosen row by position. DatiFragment loads each question's answers through setDataList, which
 * clears the choice, and then queries hasChoice, isCorrect, getRightIndex and getRightAnswer when
 * moving on. An answer counts as right when its isTrue field equals "1".
 */
package com.nortavel.market.dati;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.http.response.QuestionListResponse;
import com.elledor.baseui.BaseListAdapter;
import com.elledor.baseui.BaseViewHolder;

import java.util.List;

public class DaTiListAdapter extends BaseListAdapter<QuestionListResponse.QuestionsBean.AnswersBean> {

    private OnDaTiResultListener mListener;
    /**
     * Position of the tapped row, or -1 for no choice; setDataList resets it, and isCorrect and
     * hasChoice read it.
     */
    private int mChoiceIndex = -1;
    private boolean mEnable = true;

    public DaTiListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setDataList(List<QuestionListResponse.QuestionsBean.AnswersBean> list) {
        super.setDataList(list);
        mEnable = true;
        mChoiceIndex = -1;
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_question_list, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends BaseViewHolder {
        private RadioButton radioButton;
        private TextView titleView;
        private ImageView resultView;

        public MyViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.rb_question);
            titleView = view.findViewById(R.id.tv_question_answer_item);
            resultView = view.findViewById(R.id.iv_question_result);
        }

        @Override
        public void onBindViewHolder(int position) {
            QuestionListResponse.QuestionsBean.AnswersBean item = getItem(position);
            titleView.setText(getNumber(position) + item.name);
            // Non-chosen rows are unchecked explicitly because holders are reused, so a stale
            // checked state would otherwise carry over to another row.
            if (mChoiceIndex == position) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            // Rebinds every row so the previously checked button clears, which gives single-choice
            // behaviour.
            mChoiceIndex = position;
            notifyDataSetChanged();
        }
    }

    /**
     * No choice (-1) counts as wrong; otherwise the chosen answer's isTrue flag decides.
     */
    public boolean isCorrect(){
        if(mChoiceIndex == -1) return false;
        return getItem(mChoiceIndex).isTrue.equals("1");
    }

    public int getCurrentIndex(){
        return mChoiceIndex;
    }

    /**
     * Returns the position of the first answer flagged "1", or 0 when no answer is flagged.
     */
    public int getRightIndex(){
        for(int i = 0;i < getDataCount();i++){
            if(getItem(i).isTrue.equals("1")){
                return i;
            }
        }
        return 0;
    }

    /**
     * Same scan as getRightIndex, but returns the answer text, or null when no answer is flagged.
     */
    public String getRightAnswer(){
        for(QuestionListResponse.QuestionsBean.AnswersBean bean : getDataList()){
            if(bean.isTrue.equals("1")){
                return bean.name;
            }
        }
        return null;
    }

    public boolean hasChoice(){
        return mChoiceIndex != -1;
    }

    /**
     * Maps positions 0–3 to A. through D.; any other position gets an empty prefix, so a fifth
     * answer shows only its name.
     */
    private String getNumber(int position) {
        String result = "";
        switch (position) {
            case 0:
                result = "A.";
                break;
            case 1:
                result = "B.";
                break;
            case 2:
                result = "C.";
                break;
            case 3:
                result = "D.";
                break;
        }
        return result;
    }

    public void setEnable(boolean enable){
        mEnable = enable;
    }

    public void setOnDaTiResultListener(OnDaTiResultListener listener){
        mListener = listener;
    }

    public interface OnDaTiResultListener {
        void onResult(boolean result,int rightIndex, String answer);
    }
}

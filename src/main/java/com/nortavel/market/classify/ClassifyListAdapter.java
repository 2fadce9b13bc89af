/*
 * Lists top-level categories as single text rows, with one position marked as selected. That
 * position lives in mChooseIndex and starts at row 0. Clicking another row moves the mark, redraws
 * all rows and then notifies the listener set by the tab fragment.
 */
package com.nortavel.market.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.http.bean.HttpClassify;
import com.elledor.baseui.BaseListAdapter;
import com.elledor.baseui.BaseViewHolder;

//分类列表适配器
public class ClassifyListAdapter extends BaseListAdapter<HttpClassify> {
    /**
     * Starts at 0, matching the tab fragment, which shows the first category's children when data
     * first loads.
     */
    private int mChooseIndex = 0;//选择标志
    public ClassifyListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_classify, parent, false);
        return new MyViewHolder(view);
    }

    private class MyViewHolder extends BaseViewHolder {
        private TextView mTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The item layout's root view must itself be a TextView, or this cast throws.
            mTextView = (TextView) itemView;
        }

        @Override
        public void onBindViewHolder(int position) {
            HttpClassify classify = getItem(position);
            mTextView.setText(classify.title);
            //更改选中状态
            if (mChooseIndex == position) {
                mTextView.setSelected(true);
            } else {
                mTextView.setSelected(false);
            }
        }

        @Override
        public void onItemClick(View itemView, int position) {
            // A click on row 2 while 2 is already chosen returns here, so the listener is not
            // called. A click on row 3 moves the mark, rebinds all rows and then calls the
            // listener.
            if (position == mChooseIndex) {
                return;
            }
            mChooseIndex = position;
            notifyDataSetChanged();
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(position, itemView);
            }
        }
    }
}

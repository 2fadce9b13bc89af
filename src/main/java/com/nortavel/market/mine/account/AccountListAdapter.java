/*
 * Shows the account's score entries in a list. The base adapter holds the items; this class
 * inflates one row per item. Each row's holder looks up its three text views once, then on every
 * bind fills them from the item at its position and colours the detail text by the entry's sign.
 */
package com.nortavel.market.mine.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.http.response.AccountResponse;
import com.elledor.baseui.BaseListAdapter;
import com.elledor.baseui.BaseViewHolder;

public class AccountListAdapter extends BaseListAdapter<AccountResponse.JiFenBean> {
    public AccountListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row its layout params from
        // the list without adding it to the parent here; the holder owns the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_jifen_list, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends BaseViewHolder{

        private TextView titleView;
        private TextView timeView;
        private TextView infoView;
        public MyViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_jifen_title);
            timeView = view.findViewById(R.id.tv_jifen_time);
            infoView = view.findViewById(R.id.tv_jifen_info);
        }

        @Override
        public void onBindViewHolder(int position) {
            AccountResponse.JiFenBean jiFenBean = getItem(position);
            titleView.setText(jiFenBean.note);
            timeView.setText(jiFenBean.time);
            infoView.setText(jiFenBean.desc);
            // Only an opt of exactly "+" gets the first opaque colour. Any other value, including
            // null, falls to the second, because equals is called on the literal.
            if ("+".equals(jiFenBean.opt)) {
                infoView.setTextColor(0xffEF5148);
            } else {
                infoView.setTextColor(0xff45B973);
            }

        }
    }
}

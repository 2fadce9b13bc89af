/*
 * Shows the builder's items as rows in a RecyclerView above a separate cancel view; tapping a row
 * passes its index to the click listener and dismisses the dialog. The base class calls bindViews
 * before setData, so the RecyclerView exists before setData attaches the adapter. Builder.build
 * applies the bottom-sheet preset to the params before they go into the fragment's arguments.
 */
package com.elledor.baseui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elledor.baseui.R;
import com.elledor.baseui.divider.HorizontalDividerItemDecoration;

/**
 * 底部弹出 SheetDialog
 */

public class ActionSheetDialog extends BaseDialogFragment<Integer, ActionSheetDialog> {

    /**
     * Assigned in bindViews and filled in setData, which the base lifecycle runs later.
     */
    private RecyclerView mRecyclerView;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_layout_dialog_action_sheet;
    }


    @Override
    protected void setData(DialogParams params) {
        // params.items comes from setItems or one of the choice setters on the builder.
        MyActionAdapter adapter = new MyActionAdapter(params.items);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The listener is read before dismiss(), because the base onDismiss sets the params to null.
     */
    private void onItemClick(int position) {
        if (getParams().mOnClickListener != null){
            getParams().mOnClickListener.onClick(getDialog(), position);
        }
        dismiss();
    }

    @Override
    protected void bindViews(View view) {
        mRecyclerView = view.findViewById(R.id.rv_action_sheet);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(HorizontalDividerItemDecoration.getDefaultItemDecoration(getContext()));
        // Cancel only dismisses the dialog; the item listener is not called for it.
        view.findViewById(R.id.tv_item_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private class MyActionAdapter extends RecyclerView.Adapter<MyActionAdapter.MyViewHolder> {
        private CharSequence[] items;


        MyActionAdapter(CharSequence[] items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyActionAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ActionSheetDialog.this.getContext())
                    .inflate(R.layout.ui_layout_dialog_list_item, parent, false);
            return new MyActionAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyActionAdapter.MyViewHolder holder, int position) {
            holder.mTextView.setText(items[position]);
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView mTextView;

            MyViewHolder(@NonNull View itemView) {
                super(itemView);
                mTextView = itemView.findViewById(R.id.list_dialog_item_title);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's layout position is the index into items: tapping the third row
                        // reports 2.
                        onItemClick(getLayoutPosition());
                    }
                });
            }
        }

    }


    public static class Builder extends BaseDialogFragment.Builder<ActionSheetDialog.Builder, ActionSheetDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }


        @Override
        public ActionSheetDialog build() {
            // Sets the bottom animation, bottom gravity, full width and wrapped height before the
            // params are bundled.
            setBottomBuilder();
            ActionSheetDialog dialog = new ActionSheetDialog();
            dialog.setArguments(getBundle());
            return dialog;
        }
    }
}

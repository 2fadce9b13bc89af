/*
 * Builds a dialog that lists string items as a tappable menu and reports which one was picked. The
 * Builder sets the menu layout as the custom view before it creates the fragment, so bindViews can
 * find the RecyclerView inside that view. setData then wraps params.items in a MenuAdapter. A tap
 * on a row goes through MenuHolder to onItemClick, which passes the row position to
 * params.mOnClickListener and closes the dialog.
 */
package com.elledor.baseui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elledor.baseui.R;
import com.elledor.baseui.divider.HorizontalDividerItemDecoration;

public class ContextMenuDialog extends DLMDialog<String, ContextMenuDialog> {

    private RecyclerView mRecyclerView;


    /**
     * Entry point for callers; it returns a ContextMenuDialog.Builder, whose build() supplies the
     * menu layout.
     */
    public static ContextMenuDialog.Builder with(Context context) {
        return new ContextMenuDialog.Builder(context);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // The RecyclerView is looked up inside the custom view, not the root view, because build()
        // installed ui_layout_dialog_menu as the custom view.
        mRecyclerView = getCustomView().findViewById(R.id.rv_menu_dialog);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(HorizontalDividerItemDecoration.getDefaultItemDecoration(getContext()));
    }

    @Override
    protected void setData(DialogParams params) {
        super.setData(params);

        // setData depends on bindViews having already set mRecyclerView; otherwise this adapter
        // could not be attached.
        MenuAdapter adapter = new MenuAdapter(params.items);

        mRecyclerView.setAdapter(adapter);

    }

    public static class Builder extends DLMDialog.Builder {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public ContextMenuDialog build() {
            // This must run before getBundle() so that the custom view is part of the arguments
            // the dialog reads when it binds its views.
            setCustomView(R.layout.ui_layout_dialog_menu);

            ContextMenuDialog dialog = new ContextMenuDialog();
            dialog.setArguments(getBundle());
            return dialog;
        }
    }

    /**
     * Non-static inner class, so it can use the fragment's getContext() to inflate rows and call
     * onItemClick on the fragment.
     */
    private class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {
        private CharSequence[] items;

        MenuAdapter(CharSequence[] items) {

            this.items = items;
        }

        @NonNull
        @Override
        public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.ui_layout_dialog_list_item, parent, false);

            return new MenuHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
            // Each row shows the CharSequence at the same index in params.items; for example,
            // position 2 shows items[2].
            holder.titleView.setText(items[position]);
        }

        @Override
        public int getItemCount() {
            // A null items array gives an empty list rather than a crash.
            return items == null ? 0 : items.length;
        }

        class MenuHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            MenuHolder(View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.list_dialog_item_title);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's layout position becomes the "which" argument of the item click
                        // listener; for example, tapping the first row reports 0.
                        onItemClick(getLayoutPosition());
                    }
                });
            }
        }
    }

    /**
     * Runs the caller's item listener, if one is set, with the dialog and the picked index.
     */
    private void onItemClick(int position) {
        DialogInterface.OnClickListener listener = getParams().mOnClickListener;
        if (listener != null) {
            listener.onClick(getDialog(), position);
        }
        // The dialog closes after every tap, whether or not a listener was set.
        dismiss();
    }
}

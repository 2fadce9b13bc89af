package com.elledor.baseui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elledor.baseui.listener.recyclerview.RVSimpleItemClickListener;

import java.util.List;

/**
 * RecyclerView adapter over a list of T. Row count and view types come from getDataCount() and
 * getDataViewType(), which subclasses may override; holders bind themselves by position. A null
 * list gives no rows.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;

    protected List<T> mDataList;

    /**
     * Subclasses call it from their holders; the adapter itself does not.
     */
    protected RVSimpleItemClickListener mItemClickListener;

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(RVSimpleItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Keeps the list as given (it may be null); the caller then calls notifyDataSetChanged().
     */
    public void setDataList(List<T> list) {
        mDataList = list;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    protected int getDataCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    protected int getDataViewType(int position) {
        return 0;
    }

    protected abstract BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBindViewHolder(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Without payloads this is a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.onBindViewHolder(position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getDataViewType(position);
    }
}

/*
 * Shows one category's children as a three-column grid under a title. The title and list come in
 * as arguments and are read in onCreate. They are bound in onActivityCreated, once the view and
 * adapter both exist. Later category changes reuse the same instance through setData, which hands
 * the adapter the new list and redraws it.
 */
package com.nortavel.market.classify;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.nortavel.market.R;
import com.nortavel.market.databinding.FragmentClassifyItemBinding;
import com.nortavel.market.http.bean.HttpClassifyChild;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelFragment;

import java.io.Serializable;
import java.util.List;

//分类子Fragment
public class ClassifyItemFragment extends BaseViewModelFragment implements IBaseViewModel<ClassifyViewModel> {
    private String mTitle;
    private List<HttpClassifyChild> mDataList;
    private ClassifyItemListAdapter mAdapter;

    private FragmentClassifyItemBinding dataBinding;

    /**
     * The list is stored as a Serializable argument, so it must be a Serializable implementation
     * such as ArrayList, or this cast throws ClassCastException.
     */
    public static ClassifyItemFragment newInstance(String title, List<HttpClassifyChild> dataList) {
        ClassifyItemFragment fragment = new ClassifyItemFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("list", (Serializable) dataList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses dataBinding and mAdapter, so it may only be called after onActivityCreated has run. The
     * adapter receives the new list reference, and notifyDataSetChanged rebinds every visible
     * cell.
     */
    public void setData(String title, List<HttpClassifyChild> dataList) {
        mTitle = title;
        mDataList = dataList;
        dataBinding.tvClassifyItemTitle.setText(mTitle);
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getArguments().getString("title");
        // If the list key is missing, mDataList stays null and the adapter is later built with no
        // data source.
        Object listObject = getArguments().getSerializable("list");
        if (listObject != null) {
            mDataList = (List<HttpClassifyChild>) listObject;
        }
    }

    @Override
    protected View getContentView() {
        // Inflated without a parent and returned as the content view. The view model is handed to
        // the binding so layout expressions can reach it.
        dataBinding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.fragment_classify_item, null, false);
        ClassifyViewModel viewModel = obtainViewModel();
        dataBinding.setViewModel(viewModel);
        subscribeToNavigationChanges(viewModel);
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Three columns, so seven children fill rows of 3, 3 and 1.
        dataBinding.rvClassifyItem.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataBinding.tvClassifyItemTitle.setText(mTitle);
        // The adapter is built here, after onCreate has already filled mTitle and mDataList and
        // after the binding's views exist.
        mAdapter = new ClassifyItemListAdapter(getContext(), mDataList);
        dataBinding.rvClassifyItem.setAdapter(mAdapter);
    }

    @Override
    public ClassifyViewModel obtainViewModel() {
        return obtainViewModel(ClassifyViewModel.class);
    }

    @Override
    public void subscribeToNavigationChanges(ClassifyViewModel viewModel) {

    }
}

/*
 * Hosts the category screen: a category list, a child fragment with the chosen category's items, a
 * search entry and a message button. On lazy load or reload it shows the loading view and asks
 * ClassifyViewModel for categories. The success observer fills the list adapter and displays the
 * first category. The fail observer hides the loader and shows the message in a toast. Category
 * clicks and that first display both go through setFragment, which creates the child fragment once
 * and afterwards only updates it.
 */
package com.nortavel.market.classify;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miroto.xlog.XLog;
import com.nortavel.market.R;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.home.SearchActivity;
import com.nortavel.market.http.bean.HttpClassify;
import com.nortavel.market.http.bean.HttpClassifyChild;
import com.nortavel.market.message.MessageActivity;
import com.nortavel.market.viewmodel.ViewModelFactory;
import com.elledor.baselib.utils.DensityUtil;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.activity.DLMActivity;
import com.elledor.baseui.fragments.LazyLoadFragment;
import com.elledor.baseui.widgets.LoadingView;

import java.util.List;

public class ClassifyTabFragment extends LazyLoadFragment {

    @BindView(R.id.tv_classify_search)
    TextView mSearchView;
    @BindView(R.id.iv_message)
    ImageView mMessageView;
    @BindView(R.id.rv_classify)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    //view
    private ClassifyItemFragment mItemFragment;
    //adapter
    private ClassifyListAdapter mAdapter;
    //viewmodel
    private ClassifyViewModel mViewModel;

    public static ClassifyTabFragment newInstance() {
        return new ClassifyTabFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentTag("ClassifyTabFragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick method through
        // ClassifyTabFragment_ViewBinding; those fields are null before this call.
        ButterKnife.bind(this, view);

        ConstraintLayout rootLayout = view.findViewById(R.id.cl_root);
        // Top padding equal to the status bar height keeps the content from drawing under the
        // status bar.
        rootLayout.setPadding(0, DensityUtil.getStatusBarHeight(getResources()), 0, 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ClassifyListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // Fires only for a row other than the current one, because the adapter returns early on
        // repeated clicks.
        mAdapter.setOnItemClickListener((position, view) -> {
            HttpClassify classify = mAdapter.getItem(position);
            setFragment(classify.title, classify.child);
        });

        // Scoped to this fragment and built by the shared factory. The observers below are tied to
        // this fragment's lifecycle.
        mViewModel = ViewModelProviders.of(this,
                ViewModelFactory.getInstance(getActivity().getApplication()))
                .get(ClassifyViewModel.class);
        mViewModel.successEvent.observe(this, httpClassifies -> {
            initLoadDataOver(true);
            mLoadingView.setVisibility(View.GONE);
            mAdapter.setDataList(httpClassifies);
            mAdapter.notifyDataSetChanged();
            // A null or empty list leaves the child fragment as it was. Otherwise index 0 is
            // shown, matching the adapter's initial selection.
            if (httpClassifies != null && httpClassifies.size() > 0) {
                HttpClassify classify = httpClassifies.get(0);
                setFragment(classify.title, classify.child);
            }
        });
        // Hides the loader but keeps whatever list was shown before.
        mViewModel.failEvent.observe(this, s -> {
            mLoadingView.setVisibility(View.GONE);
            XLog.e(s);
            ToastUtil.showToast(getContext(), s);
        });

        attempLazyLoad(true);
    }



    @Override
    protected void lazyLoad() {
        getData();
    }

    @Override
    public void onReload() {
        // Repeats the same request as lazyLoad, showing the loading view again.
        super.onReload();
        getData();
    }

    private void setFragment(String title, List<HttpClassifyChild> list) {
        // The first call passes the data through arguments, because the child's views do not exist
        // yet. Later calls go to setData, which needs those views. commitAllowingStateLoss lets
        // the transaction run even after state was saved, but then the change is not kept if that
        // state is restored.
        if (mItemFragment == null) {
            mItemFragment = ClassifyItemFragment.newInstance(title, list);
            //动态添加子Fragment
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_container_classify, mItemFragment)
                    .commitAllowingStateLoss();
        } else {
            mItemFragment.setData(title, list);
        }
    }

    @OnClick({R.id.tv_classify_search, R.id.iv_message})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_classify_search:
                DLMActivity.with(getContext())
                        .activity(SearchActivity.class)
                        .start();
                break;
            case R.id.iv_message:
                // The message screen needs a logged-in user; otherwise a toast asks the user to
                // log in and nothing opens.
                if (!UserDbModel.isLogin()){
                    ToastUtil.showToast(getContext(), "请先登录");
                    return;
                }
                DLMActivity.with(getContext())
                        .activity(MessageActivity.class)
                        .start();
                break;
        }
    }

    private void getData() {
        // The loading view is shown first, and whichever observer receives the reply hides it.
        mLoadingView.setVisibility(View.VISIBLE);
        mViewModel.getClassify();
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_classify;
    }
}

/*
 * Shows the signed-in user's message list in a pull-to-refresh list. A page that is empty or has
 * no messages is replaced by a placeholder. Each refresh calls getData, which asks
 * MessageViewModel to fetch the list. The view model answers through resultEvent or faileEvent,
 * and the observers here stop the refresh spinner and either fill MessageListAdapter or show a
 * toast. Observers and the adapter are set up before the first automatic refresh, so the first
 * reply always has somewhere to land.
 */
package com.nortavel.market.message;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.miroto.xlog.XLog;
import com.nortavel.market.R;
import com.nortavel.market.databinding.ActivityMessageBinding;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelActivity;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.divider.HorizontalDividerItemDecoration;

public class MessageActivity extends BaseViewModelActivity implements IBaseViewModel<MessageViewModel> {

  private MessageListAdapter mAdapter;
  private ActivityMessageBinding dataBinding;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
     // The binding is kept in a field because getData and the observers reach the view model and
     // views through it later.
     dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_message,null,false);
    setContentView( dataBinding.getRoot());
    setTitleText("我的消息");

    MessageViewModel viewModel = obtainViewModel();
    dataBinding.setViewModel(viewModel);
    // Subscribing before autoRefresh below ensures the first fetch result is observed.
    subscribeToNavigationChanges(viewModel);
    // Only pull-to-refresh is used; the whole list is reloaded each time, so paging is off.
    dataBinding.refreshLayout.setEnableLoadMore(false);
    dataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
      getData();
    });
    dataBinding.refreshLayout.setEnableRefresh(true);
    dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    dataBinding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.getDefaultItemDecoration(this));
    mAdapter = new MessageListAdapter(this);
    dataBinding.recyclerView.setAdapter(mAdapter);

    // Starts the first load through the refresh listener set above, so opening the screen fetches
    // messages without a manual pull.
    dataBinding.refreshLayout.autoRefresh();
  }

  @Override public void subscribeToNavigationChanges(MessageViewModel viewModel) {
    viewModel.resultEvent.observe(this,messageListResponse -> {
      // The spinner is stopped on every reply, empty or not, so it never stays stuck after a
      // response arrives.
      dataBinding.refreshLayout.finishRefresh();
      // A null response, a null list and a zero-size list all count as empty and show llEmpty
      // instead of the list.
      if (messageListResponse == null || messageListResponse.messages == null
          || messageListResponse.messages.size() == 0) {
        dataBinding.refreshLayout.setVisibility(View.GONE);
        dataBinding.llEmpty.setVisibility(View.VISIBLE);
      } else {
        dataBinding.refreshLayout.setVisibility(View.VISIBLE);
        dataBinding.llEmpty.setVisibility(View.GONE);
        // The whole adapter list is replaced on each refresh, so notifyDataSetChanged redraws
        // every row.
        mAdapter.setDataList(messageListResponse.messages);
        mAdapter.notifyDataSetChanged();
      }
    });
    viewModel.faileEvent.observe(this,s -> {
      // On failure the spinner stops, but the list or placeholder keeps whatever state the last
      // success left.
      dataBinding.refreshLayout.finishRefresh();
      ToastUtil.showToast(getApplicationContext(),s);
    });
  }

  @Override protected void getData() {
    XLog.d();
    // Depends on setViewModel in onCreate having run, since the view model is read back from the
    // binding.
    dataBinding.getViewModel().getMessage();
  }

  public class Presenter {
    public void onClick(View view) {
      view.getId();
    }
  }

  @Override public MessageViewModel obtainViewModel() {
    // Delegates to the base activity's class-keyed lookup, typing the result as MessageViewModel.
    return obtainViewModel(MessageViewModel.class);
  }
}

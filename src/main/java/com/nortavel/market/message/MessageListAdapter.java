/*
 * Binds each message entry to a row of title, description and creation time. Tapping a row opens
 * the entry's h5Url in MyWebActivity, with the title as the page title.
 */
package com.nortavel.market.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.http.response.MessageListResponse;
import com.nortavel.market.views.MyWebActivity;
import com.elledor.baseui.BaseListAdapter;
import com.elledor.baseui.BaseViewHolder;

public class MessageListAdapter extends BaseListAdapter<MessageListResponse.MessagesBean> {


  public MessageListAdapter(Context context) {
    super(context);
  }

  @Override protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
    // Inflates against the parent for layout params but does not attach it, leaving that to the
    // RecyclerView.
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_message,parent,false);
    return new MyViewHolder(view);
  }

  /**
   * The three text views are looked up once per holder and reused for every position it binds.
   */
  private class MyViewHolder extends BaseViewHolder {

    private TextView titleView;
    private TextView contentView;
    private TextView dateView;
    public MyViewHolder(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.tv_message_item_title);
      contentView = itemView.findViewById(R.id.tv_message_item_content);
      dateView = itemView.findViewById(R.id.tv_message_item_time);
    }

    @Override public void onBindViewHolder(int position) {
      // getItem reads from the list last passed to setDataList by MessageActivity.
      MessageListResponse.MessagesBean messagesBean = getItem(position);
      titleView.setText(messagesBean.title);
      contentView.setText(messagesBean.description);
      dateView.setText(messagesBean.createdTime);

    }

    @Override public void onItemClick(View view, int position) {
      MessageListResponse.MessagesBean messagesBean = getItem(position);
      // The entry is fetched again by the clicked position, so the page opened matches the current
      // data at that row.
      MyWebActivity.start(mContext,messagesBean.h5Url,messagesBean.title);
    }
  }

}

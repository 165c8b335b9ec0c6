/*
 * Binds one lesson per row inside the schedule's inner list: time range, course title, shop, room,
 * people limit, original price and discount price. Each field except time and title is prefixed
 * with a localized label taken from the application resources. Tapping a row sends position, row
 * view and item to the base onItemClickListener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.ScheduleByMessageLessonItemModel;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 课程表群聊界面
 */

public class GroupTableItemAdapter extends SSimpleRecyclerAdapter<ScheduleByMessageLessonItemModel> {

    public GroupTableItemAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_group_table_item;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, ScheduleByMessageLessonItemModel model) {
        TextView tv_time = holder.get(R.id.tv_time);
        TextView tv_title = holder.get(R.id.tv_title);
        TextView tv_store = holder.get(R.id.tv_store);
        TextView tv_room = holder.get(R.id.tv_room);
        TextView tv_user_num = holder.get(R.id.tv_user_num);
        TextView tv_realprice = holder.get(R.id.tv_realprice);
        TextView tv_cost = holder.get(R.id.tv_cost);


        // Start and end are joined with a tilde. For example, 09:00 and 10:00 give "09:00~10:00".
        tv_time.setText(model.getStarttime()+"~"+model.getEndtime());
        tv_title.setText(model.getCourseTitle());
        // Labels come from the MyApplication singleton, not from the adapter's activity.
        tv_store.setText(MyApplication.getInstance().getString(R.string.shop_)+model.getVenueTitle());
        tv_room.setText(MyApplication.getInstance().getString(R.string.room_)+model.getRoomTitle());
        // The people field shows the lesson's maximum, not a current count.
        tv_user_num.setText(MyApplication.getInstance().getString(R.string.number_of_people_)+model.getMaximum());
        // A fixed yuan sign sits between label and amount. For example, an original price of 99
        // prints as the label followed by "￥99".
        tv_realprice.setText(MyApplication.getInstance().getString(R.string.original_price_)+"￥"+model.getRealprice());
        tv_cost.setText(MyApplication.getInstance().getString(R.string.discount_price_)+"￥"+model.getCost());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // A null check keeps taps harmless when no listener has been set.
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }

}

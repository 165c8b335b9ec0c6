/*
 * Lists package purchase records from PackageRecordModel with the buyer's avatar, nickname and
 * phone plus a status label, and orders still being paid run a live payment countdown. setData
 * stamps each record with an absolute deadline, and onBindData starts a CountDownTimer for each
 * pending row, keeping it on the view holder and in a shared list. Rebinding a holder cancels its
 * old timer, and replacing the data cancels all of them, so no timer keeps writing into a view
 * that now shows another record.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.PackageRecordModel;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.utils.TimeUtil;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PackageReductionRecordAdapter extends SSimpleRecyclerAdapter<PackageRecordModel> {

    /**
     * Holds every timer currently running for a bound row; setData cancels and empties it, and
     * onBindData adds and removes entries as holders are rebound.
     */
    private List<CountDownTimer> timers = new ArrayList<>();

    public PackageReductionRecordAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void setData(List<PackageRecordModel> list, int onRefreshType) {
        for (PackageRecordModel model : list) {
            // buyTime counts seconds, and the long literal keeps the multiplication in long
            // arithmetic. A buyTime of 900 therefore puts the deadline 900000 ms, fifteen minutes,
            // after the moment the data arrives.
            model.setEndmill(System.currentTimeMillis() + model.getBuyTime() * 1000L);
        }

        //在数据刷新的时候，把所有的倒计时定时器取消
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();

        super.setData(list, onRefreshType);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, PackageRecordModel model) {
        ImageView iv_head = holder.get(R.id.iv_head);
        TextView tv_name = holder.get(R.id.tv_name);
        TextView tv_phone = holder.get(R.id.tv_phone);
        final TextView tv_state = holder.get(R.id.tv_state);
        final TextView tv_tip = holder.get(R.id.tv_tip);
        final TextView tv_tip_time = holder.get(R.id.tv_tip_time);

        GlideUtils.loadIntoUseFitWidth(getActivity(), model.getHeadImg(), R.mipmap.head_portrait, iv_head);
        tv_name.setText(model.getNickName());
        tv_phone.setText(model.getMobile());
        // The expired tip text and both colors are set on every bind; the status branches below
        // only change visibility.
        tv_tip.setText(MyApplication.getInstance().getString(R.string.the_timeout_has_expired));
        tv_tip.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro));
        tv_tip_time.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.color_f66e60));

        //复用的条目可能还带着上一条数据的倒计时，先取消
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            timers.remove(holder.countDownTimer);
            holder.countDownTimer = null;
        }

        // Status codes: 1 hides both tip views, 2 shows the countdown, and 0 shows the expired
        // tip.
        if ("1".equals(model.getStatus())) {//已支付
            tv_state.setText("已购买");
            tv_state.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.color_36D66B));

            tv_tip.setVisibility(View.GONE);
            tv_tip_time.setVisibility(View.GONE);

        } else if ("2".equals(model.getStatus())) {//订单已创建
            tv_state.setText("购买中");
            tv_state.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_33));

            tv_tip.setVisibility(View.GONE);
            tv_tip_time.setVisibility(View.VISIBLE);

            /*付款倒计时*/
            if (model.getBuyTime() > 0) {
                if (model.getEndmill() - System.currentTimeMillis() < 0) {
                    //倒计时已经结束
                    tv_state.setText("未购买");
                    tv_state.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_33));

                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip_time.setVisibility(View.GONE);
                }

                // The timer is still created when the deadline has passed; CountDownTimer.start
                // with a non-positive duration calls onFinish at once, which sets the same expired
                // state. Otherwise it ticks every second, and TimeUtil formats the remaining
                // milliseconds into tv_tip_time.
                holder.countDownTimer = new CountDownTimer(model.getEndmill() - System.currentTimeMillis(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = TimeUtil.getInstance().getMilToCountDownTimeHour(millisUntilFinished);
                        tv_tip_time.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        tv_state.setText("未购买");
                        tv_state.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_33));

                        tv_tip.setVisibility(View.VISIBLE);
                        tv_tip_time.setVisibility(View.GONE);
                    }
                };
                holder.countDownTimer.start();
                // Registered in the shared list so that setData can cancel it even after the
                // holder has moved on to another item.
                timers.add(holder.countDownTimer);
            }

        } else if ("0".equals(model.getStatus())) {//订单取消或者订单失败
            tv_state.setText("未购买");
            tv_state.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_33));

            tv_tip.setVisibility(View.VISIBLE);
            tv_tip_time.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_package_reduction_record;
    }
}

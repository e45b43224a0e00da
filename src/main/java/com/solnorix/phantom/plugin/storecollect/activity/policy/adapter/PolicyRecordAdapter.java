/*
 * Binds each order summary to a list row. Company, consignor and phone are always shown, while
 * three flags decide whether the order-number row, a call button and an arrow icon appear. The
 * constructor fixes the first two flags. The arrow flag starts false and only changes through
 * setShowArrow, so it must be set before rows are bound. Tapping the call button hands the row's
 * phone number to the host service.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.BaseListAdapter;
import com.solnorix.admin.commons.listener.SafeClickListener;
import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.OrderSummary;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;

import java.util.List;

public class PolicyRecordAdapter<T extends OrderSummary> extends BaseListAdapter<T> {

    boolean showOrderNumber;
    boolean showCallButton;
    boolean showArrow;

    public PolicyRecordAdapter(Context context, boolean showOrderNumber, boolean showCallButton, List<T> items) {
        super(context, R.layout.item_policy_collect_record, items);
        this.showOrderNumber = showOrderNumber;
        this.showCallButton = showCallButton;
    }

    /**
     * Takes effect only when bindView next runs, so rows already bound keep their arrow state
     * until they are rebound.
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        final OrderSummary summary = items.get(position);
        final TextView companyName = (TextView) holder.findView(R.id.tv_company_name);
        final TextView consignorName = (TextView) holder.findView(R.id.tv_consignor_name);
        final TextView phoneNumber = (TextView) holder.findView(R.id.tv_phone);
        ImageView arrow = (ImageView) holder.findView(R.id.iv_arrow);
        companyName.setText(summary.getCompanyName());
        consignorName.setText(summary.getConsignorName());
        phoneNumber.setText(summary.getPhoneNumber());

        // The whole order row is hidden, not just its text, so no empty label is left behind when
        // order numbers are off.
        View orderView = holder.findView(R.id.ll_order);
        if (showOrderNumber) {
            orderView.setVisibility(View.VISIBLE);
            TextView orderNumber = (TextView) holder.findView(R.id.tv_order_number);
            orderNumber.setText(summary.getOrderNumber());
        } else {
            orderView.setVisibility(View.GONE);
        }

        ImageView callPhone = (ImageView) holder.findView(R.id.iv_call_phone);
        if (showCallButton) {
            callPhone.setVisibility(View.VISIBLE);
            // summary is final, so each listener keeps its own row's item. The cast requires the
            // adapter to be built with an Activity context; otherwise the click throws
            // ClassCastException.
            callPhone.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    HostServiceClient.getInstance().callPhone((Activity) context, false, summary.getPhoneNumber());
                }
            });
        } else {
            callPhone.setVisibility(View.GONE);
        }

        if (showArrow) {
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.GONE);
        }
        return convertView;
    }
}

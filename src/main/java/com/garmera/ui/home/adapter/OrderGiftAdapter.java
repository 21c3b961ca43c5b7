/*
 * Lists the gifts attached to an order, one numbered row per gift showing its goods name. Each row
 * is inflated once and gets a ViewHolder whose constructor calls ButterKnife to fill its two text
 * views; later calls reuse that holder from the view tag.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmera.R;
import com.garmera.bean.PracticalityFragmentBean;

import java.util.List;

public class OrderGiftAdapter extends BaseAdapter {

    private Context context;
    private List<PracticalityFragmentBean.DatasBean.OrderGroupListBean.OrderListBean.ZengpinListBean> zengPinBeanList;

    public OrderGiftAdapter(Context context, List<PracticalityFragmentBean.DatasBean.OrderGroupListBean.OrderListBean.ZengpinListBean> zengPinBeanList) {
        this.context = context;
        this.zengPinBeanList = zengPinBeanList;
    }

    @Override
    public int getCount() {
        // The list is not null-checked here, so the caller must pass a non-null list.
        return zengPinBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return zengPinBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            // Inflated without a parent; the holder binds its views once, at creation.
            convertView = View.inflate(context, R.layout.item_order_gift, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        PracticalityFragmentBean.DatasBean.OrderGroupListBean.OrderListBean.ZengpinListBean zengpinListBean
                = zengPinBeanList.get(position);
        // The addition runs left to right as integers before the string joins: position 0 gives 0
        // + 1 = 1, then "1、".
        mHolder.tvNumber.setText(position + 1 + "、");
        mHolder.tvGiftType.setText(zengpinListBean.getGoods_name());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_gift_type)
        TextView tvGiftType;

        ViewHolder(View v) {
            // Fills tvNumber and tvGiftType from v; the fields are package-visible so the binder
            // can assign them.
            ButterKnife.bind(this, v);
        }
    }
}

/*
 * Shows areas as simple text rows. Each tap passes the tapped view, the area's name and id, and
 * the row position to the SubClickListener set through setsubClickListener.
 */
package com.garmera.ui.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmera.bean.OneCityBean;

import java.util.List;

/** The goods filter's area list: one row per area; a tap reports the area's name and id. */
public class GLSXAdapter extends BaseAdapter {

    /**
     * names and ids each carry a single area's name and id, not lists.
     */
    public interface SubClickListener {
        void onSubClick(View view, String names, String ids, int pos);
    }

    private final Context context;
    private final List<OneCityBean.DatasBean.AreaListBean> list;
    private SubClickListener subClickListener;

    public GLSXAdapter(Context context, List<OneCityBean.DatasBean.AreaListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setsubClickListener(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is cast and reused as it is. Its text and click listener are replaced, so
        // a reused row reports its new area.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        final OneCityBean.DatasBean.AreaListBean area = list.get(position);
        view.setText(area.getArea_name());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not null-checked: a tap before setsubClickListener throws
                // NullPointerException.
                subClickListener.onSubClick(v, area.getArea_name(), area.getArea_id(), position);
            }
        });
        return view;
    }
}

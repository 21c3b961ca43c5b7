/*
 * Builds each spec row in code: a LinearLayout holding the spec name and one TextView per value.
 * It creates a new row on every getView call and ignores any recycled view. One list of chosen
 * value ids, seeded from the constructor, is shared by all rows. A tap swaps the chosen value
 * within its own spec and redraws the list.
 */
package com.garmera.ui.shop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmera.R;
import com.garmera.bean.SpecBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's specs, a row each: the spec name and its values, the chosen one marked. A tap on a
 * value marks it and sends the handler message 291 with type (name + " :"), type_name, type_url
 * and type_id.
 */
public class ComListviewAdapter extends BaseAdapter {
    private final List<SpecBean> list;
    private final Context context;
    private final Handler handler;
    private final List<String> chosen = new ArrayList<>();

    /**
     * ids may hold any objects, and each is stored as its String.valueOf so it can match node ids:
     * Integer 12 becomes "12". The names argument is not read.
     */
    public ComListviewAdapter(List<SpecBean> list, Context context, Handler handler, ArrayList ids, ArrayList names) {
        this.list = list;
        this.context = context;
        this.handler = handler;
        for (Object id : ids) {
            chosen.add(String.valueOf(id));
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        final SpecBean spec = list.get(i);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(24, 12, 24, 12);
        TextView name = new TextView(context);
        name.setText(spec.getName());
        row.addView(name);
        // A spec without nodes still shows its name, with no values to pick.
        if (spec.getNodes() == null) {
            return row;
        }
        for (final SpecBean.NodesBean node : spec.getNodes()) {
            TextView tv = new TextView(context);
            tv.setText(node.getName());
            tv.setPadding(24, 8, 24, 8);
            // A value is marked when its id is anywhere in the shared list, so the same id under
            // two specs marks both.
            tv.setBackgroundResource(chosen.contains(node.getId()) ? R.color.select_color : R.color.line_bg_gray);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing every id of this spec first keeps at most one chosen value per spec
                    // and leaves the choices of other specs untouched.
                    for (SpecBean.NodesBean other : spec.getNodes()) {
                        chosen.remove(other.getId());
                    }
                    chosen.add(node.getId());
                    notifyDataSetChanged();
                    Bundle data = new Bundle();
                    data.putString("type", spec.getName() + " :");
                    data.putString("type_name", node.getName());
                    data.putString("type_url", node.getImg());
                    data.putString("type_id", node.getId());
                    Message msg = handler.obtainMessage(291);
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            });
            row.addView(tv);
        }
        return row;
    }
}

/*
 * Shows logistics detail lines as a vertical list, where each row has text plus top and bottom
 * connector lines. The first row hides its top line and the last row hides its bottom line, so the
 * connectors run only between entries. Before display, each string is split on doubled
 * non-breaking-space entities and joined again with runs of spaces.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmera.R;

import java.util.List;

public class WuLiuXiangQingAdapter extends BaseAdapter {
    private final List<String> list;
    private final Context context;

    public WuLiuXiangQingAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it directly.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        WuLiuXiangQingItemHolder holder;
        // A new row inflates wuliu_layout and caches its views. A recycled row takes the holder
        // from its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.wuliu_layout, null);
            holder = new WuLiuXiangQingItemHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text_tv);
            holder.lineBottom = convertView.findViewById(R.id.xian2);
            holder.lineTop = convertView.findViewById(R.id.xian1);
            convertView.setTag(holder);
        } else {
            holder = (WuLiuXiangQingItemHolder) convertView.getTag();
        }
        // toString returns the same text for a String element; a null element throws here.
        String s = list.get(position).toString();
        // Debug logs of each row's text and position use the tag "-----".
        Log.d("-----","-- s = "+s);
        // Each piece between double "&nbsp;" is prefixed with four spaces, so
        // "10:00&nbsp;&nbsp;Shipped" becomes "    10:00    Shipped". The text always starts with
        // four spaces.
        String[] split = s.split("&nbsp;&nbsp;");
        String st = "";
        // The string is built by repeated concatenation, which stays cheap for the few pieces a
        // line holds.
        for (int i = 0; i < split.length; i++) {
            st = st + "    " + split[i];
        }
        holder.textView.setText(st);
        Log.d("-----","-- position = "+position);
        // Both branches set visibility, because rows are recycled. With three items, row 0 hides
        // lineTop, row 2 hides lineBottom, and row 1 shows both.
        if(position==0){
            Log.d("-----","-- position = 0 = "+position);
            holder.lineTop.setVisibility(View.GONE);
        }else {
            holder.lineTop.setVisibility(View.VISIBLE);
        }
        // With one item, position 0 is also the last, so both connector lines are hidden.
        if(position==list.size()-1){
            Log.d("-----","-- position = list.size() = "+position);
            holder.lineBottom.setVisibility(View.GONE);
        }else {
            holder.lineBottom.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class WuLiuXiangQingItemHolder {
        TextView textView;
        View lineBottom;
        View lineTop;
    }

}

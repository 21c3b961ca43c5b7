/*
 * Lists shipment tracking messages as a timeline: each row has a dot image, a connecting line and
 * the message text. Every bind first resets these to the plain style. It then drops the line from
 * the last row and gives the first row the highlighted dot and gold text. Inside getView the
 * position is handled as 1-based.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmera.R;

import java.util.List;

public class WuLiuAdapter extends BaseAdapter {
    private List<String> deliverInfoBean;
    private Context context;

    public WuLiuAdapter(Context context,  List<String> deliverInfoBean){
        this.context = context;
        this.deliverInfoBean = deliverInfoBean;
    }
    @Override
    public int getCount() {
        // The message list must be non-null, because size() is called on it directly.
        return deliverInfoBean.size();
    }

    @Override
    public Object getItem(int i) {
        return deliverInfoBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // From here on i is the 1-based position
        i = i+1;
        WuLiuItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_wuliu, null);
            holder = new WuLiuItemHolder();
            holder.pointImage = (ImageView)convertView.findViewById(R.id.iv_gray_point);
            holder.lineView = convertView.findViewById(R.id.line_normal);
            holder.messageText = (TextView)convertView.findViewById(R.id.tv_show_msg);
            convertView.setTag(holder);
        }else {
            holder = (WuLiuItemHolder)convertView.getTag();
        }
        // Reset to the plain style first, because a recycled row may still carry the first row's
        // highlight.
        holder.lineView.setVisibility(View.VISIBLE);
        holder.pointImage.setImageResource(R.drawable.point1);
        holder.messageText.setTextColor(context.getResources().getColor(R.color.font_gray));
         // "&nbsp;" is shown as a plain space, so "10:00&nbsp;Shipped" becomes "10:00 Shipped".
         String message = deliverInfoBean.get(i-1).replace("&nbsp;"," ").replace("&nbsp;"," ");
        holder.messageText.setText(message);
        // The last entry has no connecting line, the first one is highlighted
        if(i == deliverInfoBean.size()){
            holder.lineView.setVisibility(View.GONE);
            holder.pointImage.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.messageText.setTextColor(context.getResources().getColor(R.color.font_gray));
        }
        // The first message is the highlighted one.
        if(i == 1){
            holder.lineView.setVisibility(View.VISIBLE);
            holder.pointImage.setImageResource(R.drawable.point2);
            holder.messageText.setTextColor(context.getResources().getColor(R.color.title_bg_gold));
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.line_bg_gray));
        }
        return convertView;
    }
    /**
     * Cached child views of one timeline row.
     */
    class WuLiuItemHolder {
        ImageView pointImage;
        View lineView;
        TextView messageText;
    }

}

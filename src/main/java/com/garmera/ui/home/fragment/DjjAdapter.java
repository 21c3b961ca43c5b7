/*
 * Turns a list of voucher records into list rows, one per voucher. getView inflates a row only
 * when the list has none to recycle, caches its child views in a holder stored as the view's tag,
 * and reuses that holder for recycled rows. Each row is styled by the voucher's state text. An
 * unused voucher gets dark text, a yellow price and the active background, with the state badge
 * hidden. Used and expired vouchers share gray text and the inactive background, and differ only
 * in the badge image.
 */
package com.garmera.ui.home.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.bean.DjjOneBean;
import com.garmera.util.ApiConfig;

import java.util.List;

public class DjjAdapter extends BaseAdapter {

    private static final String gUrl = ApiConfig.BASE_URL + "act=goods&op=goods_detail&goods_id=";

    private Context context;
    /**
     * The list is held by reference, not copied, so a caller that appends to this same list and
     * then calls notifyDataSetChanged makes the new items show up.
     */
    private List<DjjOneBean.DatasBean.VoucherListBean> bean;
    LayoutInflater inflater;

    /**
     * state and listBean are rewritten on every getView call and hold only the row being bound;
     * nothing reads them between calls.
     */
    private String state;

    private DjjOneBean.DatasBean.VoucherListBean listBean;

    public DjjAdapter(Context context, List<DjjOneBean.DatasBean.VoucherListBean> bean) {
        this.context = context;
        this.bean = bean;
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return bean != null ? bean.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Positions come from the list view and stay below getCount, so they index the list
        // directly.
        return bean.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items are inserted before
        // it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DjjViewHolder djjViewHolder;
        // A null view means the list has no recycled row to offer. Inflating with the parent but
        // without attaching gives the row the parent's layout parameters.
        if (view == null) {
            view = inflater.inflate(R.layout.djj_one_item, viewGroup, false);
            djjViewHolder = new DjjViewHolder();
            djjViewHolder.background = (RelativeLayout) view.findViewById(R.id.rl_djj_bg);
            djjViewHolder.voucherImage = (ImageView) view.findViewById(R.id.djj_img_yhq);
            djjViewHolder.stateImage = (ImageView) view.findViewById(R.id.iv_state);
            djjViewHolder.nameText = (TextView) view.findViewById(R.id.djj_txt_name);
            djjViewHolder.timeText = (TextView) view.findViewById(R.id.djj_txt_time);
            djjViewHolder.priceText = (TextView) view.findViewById(R.id.djj_txt_price);
            djjViewHolder.limitText = (TextView) view.findViewById(R.id.djj_txt_mj);
            djjViewHolder.signText = (TextView) view.findViewById(R.id.djj_sign);
            view.setTag(djjViewHolder);
        } else {
            // A recycled row already carries its holder, which skips the eight findViewById
            // lookups.
            djjViewHolder = (DjjViewHolder) view.getTag();
        }

        /**
         * 未使用
         * 已使用
         * 已失效
         *
         */
        listBean = bean.get(i);
        // Trimming lets the state match even when the server text has surrounding whitespace. A
        // state matching none of the three branches binds nothing, so a recycled row keeps
        // whatever the previous voucher set.
        state = listBean.getVoucher_state_text().toString().trim();
        if (state.equals("未使用")) {
            Picasso.with(context).load(bean.get(i).getVoucher_t_customimg()).into(djjViewHolder.voucherImage);

            String store_name = bean.get(i).getStore_name();
            djjViewHolder.nameText.setText(store_name);
            djjViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.c3_color));
            // Only unused vouchers prefix the end date with a valid-until label; the other two
            // states show the bare date.
            djjViewHolder.timeText.setText("有效期至：" + bean.get(i).getVoucher_end_date_text());
            djjViewHolder.timeText.setTextColor(context.getResources().getColor(R.color.select_color));
            djjViewHolder.priceText.setText(bean.get(i).getVoucher_price());
            djjViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.yellow));
            // For a voucher limit of 100 this reads 满100元使用, the spend threshold for the voucher.
            djjViewHolder.limitText.setText("满"+bean.get(i).getVoucher_limit()+"元使用");
            djjViewHolder.limitText.setTextColor(context.getResources().getColor(R.color.white));
            djjViewHolder.signText.setTextColor(context.getResources().getColor(R.color.yellow));
            // The badge is hidden here and shown in the other two branches. This matters because a
            // recycled row may come from a used or expired voucher.
            djjViewHolder.stateImage.setVisibility(View.GONE);

            djjViewHolder.background.setBackground(context.getResources().getDrawable(R.drawable.caseactive));
        }

        if (state.equals("已使用")) {
            Picasso.with(context).load(bean.get(i).getVoucher_t_customimg()).into(djjViewHolder.voucherImage);
            String store_name = bean.get(i).getStore_name();
            djjViewHolder.nameText.setText(store_name);
            djjViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.c9_color));
            djjViewHolder.timeText.setText(bean.get(i).getVoucher_end_date_text());
            djjViewHolder.timeText.setTextColor(context.getResources().getColor(R.color.c9_color));
            djjViewHolder.priceText.setText(bean.get(i).getVoucher_price());
            djjViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.c9_color));
            djjViewHolder.limitText.setText("满"+bean.get(i).getVoucher_limit()+"元使用");
            djjViewHolder.limitText.setTextColor(context.getResources().getColor(R.color.c9_color));
            djjViewHolder.signText.setTextColor(context.getResources().getColor(R.color.c9_color));
            djjViewHolder.stateImage.setVisibility(View.VISIBLE);
            // Used and expired rows differ only in this badge drawable.
            djjViewHolder.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.used));

            djjViewHolder.background.setBackground(context.getResources().getDrawable(R.drawable.casefalse));
        }

        if (state.equals("已失效")) {
            Picasso.with(context).load(bean.get(i).getVoucher_t_customimg()).into(djjViewHolder.voucherImage);
            String store_name = bean.get(i).getStore_name();
            djjViewHolder.nameText.setText(store_name);
            djjViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.c9_color));
            djjViewHolder.timeText.setText(bean.get(i).getVoucher_end_date_text());
            djjViewHolder.timeText.setTextColor(context.getResources().getColor(R.color.c9_color));
            djjViewHolder.priceText.setText(bean.get(i).getVoucher_price());
            djjViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.c9_color));
            djjViewHolder.limitText.setText("满" + bean.get(i).getVoucher_limit() + "元使用");
            djjViewHolder.limitText.setTextColor(context.getResources().getColor(R.color.c9_color));
            djjViewHolder.signText.setTextColor(context.getResources().getColor(R.color.c9_color));
            djjViewHolder.stateImage.setVisibility(View.VISIBLE);
            djjViewHolder.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.timed));

            djjViewHolder.background.setBackground(context.getResources().getDrawable(R.drawable.casefalse));
        }
        return view;
    }



    class DjjViewHolder {
        ImageView voucherImage, stateImage;
        RelativeLayout background;
        /**
         * signText only has its color changed per state; its text is whatever the row layout gives
         * it.
         */
        TextView nameText, timeText, priceText, limitText, signText;
    }
}

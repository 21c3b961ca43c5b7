/*
 * Lists the goods of an order as rows in an AdapterView, one row per entry of the given list.
 * getView inflates item_publish_pingjia only when no recycled view is offered, binds its widgets
 * into a ViewHolder through ButterKnife and stores the holder as the view's tag, so recycled views
 * reuse the same holder. Only the goods image and name are filled from the bean; the rating, text,
 * picture and checkbox widgets are bound but left as the layout sets them.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.bean.PublishPingJiaBean;

import java.util.List;

public class PublishPingJiaAdapter extends BaseAdapter {

    private Context context;
    private List<PublishPingJiaBean.DatasBean.OrderGoodsBean> goodsBean;

    public PublishPingJiaAdapter(Context context, List<PublishPingJiaBean.DatasBean.OrderGoodsBean> orderGoods) {
        this.context = context;
        this.goodsBean = orderGoods;
    }

    @Override
    public int getCount() {
        return goodsBean.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are row positions, not goods ids.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A null view means nothing can be recycled; otherwise the tag set on first inflation
        // carries the holder.
        if (view == null) {
            view = View.inflate(context, R.layout.item_publish_pingjia, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PublishPingJiaBean.DatasBean.OrderGoodsBean bean = goodsBean.get(position);
        // Picasso loads the image URL asynchronously into the holder's ImageView; on a recycled
        // view the new request takes that ImageView over.
        Picasso.with(context).load(bean.getGoods_image_url()).into(holder.ivGoodsImg);
        holder.tvGoodsName.setText(bean.getGoods_name());
        return view;
    }


    static class ViewHolder {

        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_pf)
        TextView tvGoodsPf;
        @BindView(R.id.comment_star)
        RatingBar commentStar;
        @BindView(R.id.et_good_common_content)
        EditText etGoodCommonContent;
        @BindView(R.id.pj_img_one)
        ImageView pjImgOne;
        @BindView(R.id.pj_img_two)
        ImageView pjImgTwo;
        @BindView(R.id.pj_img_three)
        ImageView pjImgThree;
        @BindView(R.id.pj_img_four)
        ImageView pjImgFour;
        @BindView(R.id.pj_img_five)
        ImageView pjImgFive;
        @BindView(R.id.cb_ni_name)
        CheckBox cbNiName;
        @BindView(R.id.tv_ni_content)
        TextView tvNiContent;

        /**
         * ButterKnife.bind runs the ViewBinder for this class, which fails if the layout lacks any
         * of the twelve ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

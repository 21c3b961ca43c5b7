/*
 * Turns a list of store records into rows showing each store's avatar, name and collect count.
 * getView inflates a row only when the list has none to recycle. It keeps three child views in a
 * holder stored as the view's tag, then binds the store at the given position into them.
 */
package com.garmera.ui.home.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.bean.DPJOneBean;
import com.garmera.util.ApiConfig;

import java.util.List;

public class DpjOneAdapter extends BaseAdapter {

    private static final String gUrl = ApiConfig.BASE_URL + "act=goods&op=goods_detail&goods_id=";

    private Context context;
    private List<DPJOneBean.DatasBean.StoreListBean> bean;
    LayoutInflater inflater;

    public DpjOneAdapter(Context context, List<DPJOneBean.DatasBean.StoreListBean> bean) {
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
        return bean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DpjViewHolder dpjViewHolder;
        // Recycled rows reuse their holder, skipping the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.dpj_one_item, viewGroup, false);
            dpjViewHolder = new DpjViewHolder();
            dpjViewHolder.storeImage = (ImageView) view.findViewById(R.id.dpj_img_yhq);
            dpjViewHolder.nameText = (TextView) view.findViewById(R.id.dpj_txt_name);
            dpjViewHolder.collectText = (TextView) view.findViewById(R.id.dpj_txt_time);
            view.setTag(dpjViewHolder);
        } else {
            dpjViewHolder = (DpjViewHolder) view.getTag();
        }

        // Positions come from the list view and stay below getCount, so indexing the list here
        // stays in range.
        if (bean != null) {
            // Picasso replaces any earlier pending load for this image view, so a recycled row
            // does not end up showing the previous store's avatar.
            Picasso.with(context).load(bean.get(i).getStore_avatar_url()).into(dpjViewHolder.storeImage);

            String store_name = bean.get(i).getStore_name();
            dpjViewHolder.nameText.setText(store_name);

            dpjViewHolder.collectText.setText(bean.get(i).getStore_collect());

        }

        return view;
    }


    class DpjViewHolder {
        ImageView storeImage;  //用来显示店家图片
        TextView nameText, collectText, extraText, secondExtraText;
    }
}

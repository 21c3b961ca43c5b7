/*
 * Binds one row per store in an order-submit list: store name, freight, store total, an optional
 * voucher saving, and a nested ListView of that store's goods driven by a GDDAdapter. The store
 * list and the voucher list are read at the same position, so djq_price needs an entry for every
 * store index. The optional string list is handed on unchanged to each nested GDDAdapter. Rows are
 * inflated once and their child views are cached in a StoreItemHolder kept as the view's tag.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garmera.R;
import com.garmera.bean.DjqMainItemBean;
import com.garmera.bean.NewSubmitPayBean;
import com.garmera.ui.person.adapter.GDDAdapter;

import java.util.List;

public class StoreMainAdapter extends BaseAdapter {
    private Context context;
    private List<NewSubmitPayBean.DatasBean.StoreCartListBean> bean;
    LayoutInflater inflater;
    /**
     * Holds the nested adapter built most recently. It is replaced on every bind of a store that
     * has goods, so it only ever refers to the last store bound.
     */
    private GDDAdapter adapter;
    List<DjqMainItemBean> djqItemBean;
    /**
     * Goods of the store bound most recently, overwritten in getView together with adapter.
     */
    private List<NewSubmitPayBean.DatasBean.StoreCartListBean.GoodsListBean> listBeen;
    private SubClickListener subClickListener;
    /**
     * Extra strings passed to each GDDAdapter. The three-argument constructor leaves this null.
     */
    private List<String> list;
    /**
     * Voucher saving per store, indexed like bean. The literal "undefined" means the store has no
     * voucher.
     */
    private List<String> djq_price;
    public StoreMainAdapter(Context context, List<NewSubmitPayBean.DatasBean.StoreCartListBean> bean,List<String> djq_price) {
        this.context = context;
        this.bean = bean;
        this.djq_price = djq_price;
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }
    public StoreMainAdapter(Context context, List<NewSubmitPayBean.DatasBean.StoreCartListBean> bean,List<String> list,List<String> djq_price) {
        this.context = context;
        this.bean = bean;
        this.list = list;
        this.djq_price = djq_price;
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {

        // A null store list yields an empty list instead of failing.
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        StoreItemHolder holder;
        // A new row inflates the layout and caches its child lookups in a holder. A recycled row
        // takes the holder back from its tag.
        if(view==null) {
            view = inflater.inflate(R.layout.item_gdd_store_lv, viewGroup, false);
            holder = new StoreItemHolder();
            holder.goodsNameText=(TextView)view.findViewById(R.id.submit_txt_goodsname_store);
            holder.freightText=(TextView)view.findViewById(R.id.submit_txt_yunfei_store);
            holder.commentEdit=(EditText)view.findViewById(R.id.submit_edit_pingjia_store);
            holder.storeMoneyText=(TextView)view.findViewById(R.id.submit_txt_storemoney_store);
            holder.goodsListView=(ListView)view.findViewById(R.id.gd_lv_store_store);
            holder.djqPriceText=(TextView) view.findViewById(R.id.submit_txt_store_djq);
            holder.djqLayout=(LinearLayout)view.findViewById(R.id.submit_ll_store_djq);

            view.setTag(holder);
        }else {
            holder = (StoreItemHolder)view.getTag();
        }
        if(bean!=null){
            holder.goodsNameText.setText(bean.get(position).getStore_name());
            // Freight is the store total minus the goods total
            double yunfei = bean.get(position).getStore_total()-bean.get(position).getStore_goods_total();
            // Rounded to the cent, so 112.5 - 100 = 12.5 is shown as "12.5元" and 12 as "12.0元".
            double f=Math.round(yunfei*100)/100.0;
            holder.freightText.setText("运费为： "+f+"元");
            holder.storeMoneyText.setText("本店合计："+bean.get(position).getStore_total()+"元");
            // Visibility is set both ways on each bind, because a recycled row may still show the
            // previous store's voucher. For example, "5" shows "代金券省5元", and "undefined" hides the
            // layout.
            if(djq_price.get(position).equals("undefined")){
                holder.djqLayout.setVisibility(View.GONE);
            }else {
                holder.djqLayout.setVisibility(View.VISIBLE);
                holder.djqPriceText.setText("代金券省"+djq_price.get(position)+ "元");
            }

            // A store whose goods list is empty gets no nested adapter on this bind.
            if(bean.get(position).getGoods_list().size()!=0){
                listBeen = bean.get(position).getGoods_list();
                // If building the adapter with the extra list throws, the two-argument GDDAdapter
                // constructor is used instead.
                try {
                    adapter = new GDDAdapter(context, listBeen,list);
                }catch (Exception e){
                    adapter = new GDDAdapter(context, listBeen);
                }
                holder.goodsListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
        return view;
    }

    /**
     * Child views of one store row, looked up only when the row is first inflated.
     */
    class StoreItemHolder {
        TextView goodsNameText;
        TextView freightText;
        EditText commentEdit;
        TextView storeMoneyText;
        ListView goodsListView;
        LinearLayout djqLayout;
        TextView djqPriceText;
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setsubClickListener(SubClickListener sub){

        this.subClickListener = sub;
    }

    /**
     * Callback that receives the clicked view, a text value and the row position.
     */
    public interface SubClickListener {

        public void onSubClick(View v, String text, int position);

    }
}

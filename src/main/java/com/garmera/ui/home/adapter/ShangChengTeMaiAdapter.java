/*
 * Shows groups of goods in a RecyclerView, each row being a banner image above a GridView of that
 * group's goods. goods holds one list per row; onBindViewHolder gives row position the drawable
 * images[position] and a new TeMaiGridViewAdapter over goods.get(position). Taps on a grid item
 * and on the banner both go to the same ShangChengClickListener, the first with the goods id and
 * the second with a number built from the position.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.garmera.R;
import com.garmera.bean.ShangChengBean;
import com.garmera.ui.home.listener.ShangChengClickListener;

import java.util.List;

public class ShangChengTeMaiAdapter extends RecyclerView.Adapter<ShangChengTeMaiAdapter.TeMai_ViewHolder> {

    private final Context context;
    /**
     * The outer list holds the rows, each inner list the goods shown in that row's grid.
     */
    private final List<List<ShangChengBean.DatasBean.GoodsListBean>> goods;
    /**
     * Three banners indexed by row position, so only rows 0 to 2 have a drawable.
     */
    private int[] images = {R.drawable.shangpinfenlei1,
            R.drawable.shangpinfenlei2, R.drawable.shangpinfenlei3};
    private final ShangChengClickListener shangChengInterface;

    public ShangChengTeMaiAdapter(Context context,
                                  List<List<ShangChengBean.DatasBean.GoodsListBean>> goods,
                                  ShangChengClickListener shangChengInterface) {
        this.context = context;
        this.goods = goods;
        this.shangChengInterface = shangChengInterface;
    }

    @Override
    public TeMai_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_temai_adapter, parent, false);
        return new TeMai_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeMai_ViewHolder holder, final int position) {
        holder.image.setImageResource(images[position]);
        // A new grid adapter is made on every bind, so a recycled row never shows another row's
        // goods.
        TeMaiGridViewAdapter adapter = new TeMaiGridViewAdapter(context, goods.get(position));
        holder.grid_view.setAdapter(adapter);

        holder.grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the index within the grid, looked up in the goods of the row captured at
                // bind.
                String goods_id = goods.get(position).get(i).getGoods_id();
                click(goods_id);
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position + 3 is added before the string join, so row 0 sends "3", row 1 "4" and
                // row 2 "5".
                click(position + 3 + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * 点击事件的接口
     */
    private void click(String id) {
        shangChengInterface.shangChengClick(id);
    }

    class TeMai_ViewHolder extends RecyclerView.ViewHolder {

        private GridView grid_view;
        private ImageView image;

        public TeMai_ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.temai_image);
            grid_view = (GridView) itemView.findViewById(R.id.temai_grid_view);
        }
    }
}

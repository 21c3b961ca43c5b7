/*
 * Lists the user's favourite stores, with avatar, name, fan count and goods count, each row having
 * a delete button. A delete sends a POST to the favourites-delete endpoint with the store id and
 * the saved login key. The row is then removed from the list and the adapter is refreshed at once,
 * without waiting for the server. The server reply only produces a toast, either a network-error
 * message or the error text the server returns on code 400.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.bean.CancelOrderBean;
import com.garmera.bean.StoreCollectBean;
import com.garmera.util.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class StoreCollectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller, so removals made here change the caller's list too.
     */
    private List<StoreCollectBean.DatasBean.StoreFavoritesListBean> favoritesListBean;
    private Handler handler;
    private CancelOrderBean cancelOrderBean;
    /**
     * Overwritten on every bind, so it holds the id of the most recently bound row; deletes read
     * the id from the list instead.
     */
    private String storeId;

    public StoreCollectAdapter(Context context, List<StoreCollectBean.DatasBean.StoreFavoritesListBean> favoritesListBean) {
        this.context = context;
        this.favoritesListBean = favoritesListBean;
    }

    @Override
    public int getCount() {
        // The list must be non-null.
        return favoritesListBean.size();
    }

    @Override
    public Object getItem(int position) {
        return favoritesListBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StoreCollectHolder holder = null;
        if (convertView == null) {
            // Inflates with no parent; the holder is cached in the tag so recycled rows skip
            // findViewById.
            convertView = View.inflate(context, R.layout.item_store_collect, null);
            holder = new StoreCollectHolder();
            holder.storeImage = (ImageView) convertView.findViewById(R.id.iv_store_img);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_store_delete);
            holder.storeName = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.fansText = (TextView) convertView.findViewById(R.id.tv_fans);
            holder.goodsNumText = (TextView) convertView.findViewById(R.id.tv_goods_num);
            convertView.setTag(holder);
        } else {
            holder = (StoreCollectHolder) convertView.getTag();
        }

        StoreCollectBean.DatasBean.StoreFavoritesListBean bean = favoritesListBean.get(position);
        Picasso.with(context).load(bean.getStore_avatar_url()).into(holder.storeImage);
        holder.storeName.setText(bean.getStore_name());
        // Labels are built from the bean's raw values, for example "粉丝：12人".
        holder.fansText.setText("粉丝：" + bean.getStore_collect() + "人");
        holder.goodsNumText.setText("商品：" + bean.getGoods_count() + "件");
        storeId = bean.getStore_id();

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read before remove so that the request targets this row's store, and
                // notifyDataSetChanged then rebinds the rows so the remaining positions shift down
                // by one.
                if (favoritesListBean.size() > 0) {
                    onDel(favoritesListBean.get(position).getStore_id());
                    favoritesListBean.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    class StoreCollectHolder {
        ImageView storeImage;
        ImageView deleteButton;
        TextView storeName;
        TextView fansText;
        TextView goodsNumText;
    }

    private void onDel(String id) {
        // The key is null if no login key has been saved under "whj_login".
        String key = context.getSharedPreferences("whj_login", Context.MODE_PRIVATE).getString("key", null);
        String url = ApiConfig.BASE_URL + "act=member_favorites_store&op=favorites_del";

        OkHttpUtils.post()
                .url(url)
                .addParams("store_id", id)
                .addParams("key", key)
                .build()
                .execute(new StringCallback() {
                    // Only the toast is shown; the row has already been removed locally and is not
                    // restored.
                    @Override
                    public void onError(Call call, Exception e, int requestid) {
                        Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int requestid) {
                        parseDeleteResponse(response, requestid);
                    }

                    // Code 200 needs no action because the row is already gone, and 400 shows
                    // datas.error. A body that isn't JSON, or a 400 without datas, ends in the
                    // catch with no message.
                    private void parseDeleteResponse(String response, int requestid) {
                        Log.e("response=====", response);
                        cancelOrderBean = new CancelOrderBean();
                        Gson gson = new Gson();
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.optString("code");
                            if (code.equals("200")) {
                            } else if (code.equals("400")) {
                                String error = object.getJSONObject("datas").optString("error");
                                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }
}

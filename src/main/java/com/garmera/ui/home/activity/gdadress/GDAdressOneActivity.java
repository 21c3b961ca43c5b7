/*
 * Lets the user pick a delivery area in two levels from one list. The list first shows the
 * top-level areas; tapping one stores it in oneId and oneName and reloads the list with its
 * sub-areas, and a tap on a sub-area opens GoodsRuZhuActivity with the goods id and both choices,
 * then closes this screen. ids and names are refilled together by each answer, so a row's position
 * in one matches the other.
 */
package com.garmera.ui.home.activity.gdadress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garmera.R;
import com.garmera.ui.shop.activity.refund.GoodsRuZhuActivity;
import com.garmera.util.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The delivery area for a goods (extra goods_id): an area, then one of its sub-areas; then the goods
 * detail opens again with id and xxx_id (the goods), area_id, two_id (the sub-area) and area_name.
 */
public class GDAdressOneActivity extends AppCompatActivity {
    /**
     * Parallel lists: ids.get(i) is the area whose name is names.get(i). The adapter shows names
     * directly, so clearing and refilling it changes the rows in place.
     */
    private final List<String> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView title;
    /**
     * oneId null means the first level is showing; once set, every tap is read as a sub-area pick.
     */
    private String oneId, oneName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdadress_one);
        title = (TextView) findViewById(R.id.gdadress_title);
        ListView listView = (ListView) findViewById(R.id.gdadress_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                if (oneId == null) {
                    oneId = ids.get(i);
                    oneName = names.get(i);
                    title.setText(oneName);
                    load(oneId);
                } else {
                    Intent intent = new Intent(GDAdressOneActivity.this, GoodsRuZhuActivity.class);
                    // The same goods_id extra is passed under both xxx_id and id.
                    intent.putExtra("xxx_id", getIntent().getStringExtra("goods_id"));
                    intent.putExtra("id", getIntent().getStringExtra("goods_id"));
                    intent.putExtra("area_id", oneId);
                    intent.putExtra("two_id", ids.get(i));
                    // Joins both names with one space: the top-level name, a space, then the
                    // sub-area name.
                    intent.putExtra("area_name", oneName + " " + names.get(i));
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Parent 0 asks the server for the top level.
        load("0");
    }

    private void load(String parent) {
        OkHttpUtils.get().url(ApiConfig.baseUrl + "act=area&op=area_list&area_id=" + parent).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Expects datas.area_list as an array of objects with area_id and
                            // area_name; a non-JSON answer or a missing key throws into the catch,
                            // which only prints the trace.
                            JSONArray list = new JSONObject(response).getJSONObject("datas").getJSONArray("area_list");
                            // Clearing replaces the previous level's rows rather than appending to
                            // them.
                            ids.clear();
                            names.clear();
                            for (int i = 0; i < list.length(); i++) {
                                ids.add(list.getJSONObject(i).getString("area_id"));
                                names.add(list.getJSONObject(i).getString("area_name"));
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

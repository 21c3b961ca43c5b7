package com.garmera.ui.shop.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garmera.R;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;

/** The goods screen that the adapters start; it holds the view that its binder binds. */
public class GoodsDetailsActivity extends AppCompatActivity {
    CircleImageView sotreImgRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.bind(this);
    }
}

package com.garmera.ui.shop.activity.goodlist;

import android.support.v7.app.AppCompatActivity;

/** Started by the app's code, which hands it nothing that it reads. */
public class GoodListActivity extends AppCompatActivity {
}

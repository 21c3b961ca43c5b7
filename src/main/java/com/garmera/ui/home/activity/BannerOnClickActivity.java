package com.garmera.ui.home.activity;

import android.support.v7.app.AppCompatActivity;

/** Started by the app's code, which hands it nothing that it reads. */
public class BannerOnClickActivity extends AppCompatActivity {
}

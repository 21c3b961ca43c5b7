package com.garmera.ui.person.activity;

import android.support.v7.app.AppCompatActivity;

/** Started by the app's code, which hands it nothing that it reads. */
public class ApplyCreditActivity extends AppCompatActivity {
}

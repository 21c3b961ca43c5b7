/*
 * Builds the three tabs' fragments lazily in one container: the first tap on a tab creates and
 * adds its fragment, and later taps only show it and hide the others. Each switch runs in one
 * transaction committed at once, and also recolours the tab labels.
 */
package com.garmera.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.garmera.R;
import com.garmera.ui.fragment.HomeFragment;
import com.garmera.ui.fragment.HuiYuanFragment;
import com.garmera.ui.fragment.ShangChengFragment;

/** The launcher: the tab fragments in one container, shown and hidden by the tab bar below it. */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Slots follow the tab order home, shop, member; a null slot means that tab has not been
     * opened yet.
     */
    private final Fragment[] fragments = new Fragment[3];
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_home),
                (TextView) findViewById(R.id.tab_shop), (TextView) findViewById(R.id.tab_vip)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private Fragment newFragment(int i) {
        // Any index other than 0 or 1 yields the member fragment.
        return i == 0 ? new HomeFragment() : i == 1 ? new ShangChengFragment() : new HuiYuanFragment();
    }

    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Creation and adding happen in the same transaction as the show and hide steps, so a new
        // fragment never appears alongside the old one.
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            ft.add(R.id.main_container, fragments[index]);
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                if (i == index) {
                    ft.show(fragments[i]);
                } else {
                    ft.hide(fragments[i]);
                }
            }
            // Runs for every tab, opened or not, so exactly one label carries the selected colour.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.select_color : R.color.c3_color));
        }
        // commitNow applies the transaction before returning instead of queuing it.
        ft.commitNow();
    }
}

/*
 * Launch smoke check. It finds the package's launcher activity through the package manager, drives
 * it through setup under Robolectric, and then prints the visible view tree as an indented
 * outline.
 */
package com.garmera;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not part of the normal test run): starts the backend stand-in, launches the
 * manifest's launcher activity under Robolectric and prints what its screen shows.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Backend.start();
        // MAIN plus LAUNCHER, limited to this package, matches the manifest's launcher entry;
        // get(0) throws if none is declared.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.garmera");
        String name = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Activity a = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        Backend.await(() -> true);
        Thread.sleep(1500);
        Backend.await(() -> true);
        System.out.println("== " + name);
        print(a.getWindow().getDecorView(), "");
    }

    /**
     * Depth-first walk that goes two spaces deeper per level; a view that is not VISIBLE hides its
     * whole subtree.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Every TextView prints, even with empty text, because the added quotes make the string
        // non-empty. Other containers print nothing and only add indent, so a layout holding one
        // TextView yields just that TextView's line.
        if (!text.isEmpty() || !(v instanceof ViewGroup)) {
            System.out.println(indent + v.getClass().getSimpleName() + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}

/*
 * Opens the app on the circle page: on first creation it places a CircleFragmentListV2 with
 * homePosition 0 in the content view.
 */
package net.duohuo.magappx.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import net.duohuo.magappx.circle.circle.CircleFragmentListV2;

/**
 * The start: the circle page as home tab 0.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity skips this because the fragment manager restores the fragment
        // itself. Adding it again would stack a second copy.
        if (savedInstanceState == null) {
            CircleFragmentListV2 fragment = new CircleFragmentListV2();
            Bundle arguments = new Bundle();
            arguments.putInt("homePosition", 0);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}

/*
 * Supplies the first onboarding page of SlidesActivity's pager by inflating a fixed layout without
 * attaching it.
 */
package br.com.brasalio.ui.slide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import br.com.brasalio.R;

public class FragmentUm extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (container == null) {
            return null;
        }
        // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException
        // is thrown.
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragmentum, container, false);

        return rootView;

    }
}

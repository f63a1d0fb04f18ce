/*
 * Sets a ListView's height to the sum of its measured rows, padding and dividers, so the list is
 * tall enough to show every item without scrolling.
 */
package br.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utility {

    public Utility() {

    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();

        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, listView);

            if (view instanceof ViewGroup) {
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // Zero specs are UNSPECIFIED, so each row reports its natural height.
            view.measure(0,0);

            totalHeight += view.getMeasuredHeight();
        }

        // calculando o espaço para as linhas entre os intens da listview
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 50 with 10 padding and 2-pixel dividers
        // give 150+10+2*2 = 164.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount()-1));
        listView.setLayoutParams(params);
    }
}

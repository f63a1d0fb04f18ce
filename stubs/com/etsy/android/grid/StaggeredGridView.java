/*
 * Stand-in for Etsy's AndroidStaggeredGrid library (not served here; built on old
 * android.support): a grid of the adapter's items. It is a plain GridView (rows of equal height,
 * not staggered) with the adapter, item click and long-click listeners GridView has. Columns: the
 * layout attribute column_count (or column_count_portrait / column_count_landscape for the
 * current orientation) when given, else android:numColumns when given, else 2. Spacing comes from
 * GridView's own android:horizontalSpacing / android:verticalSpacing.
 */
package com.etsy.android.grid;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.GridView;

public class StaggeredGridView extends GridView {

    private static final int DEFAULT_COLUMNS = 2;

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        String orientedName = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? "column_count_landscape" : "column_count_portrait";
        int columns = -1;
        int orientedColumns = -1;
        boolean androidColumns = false;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("column_count".equals(name)) {
                    columns = attrs.getAttributeIntValue(i, -1);
                } else if (orientedName.equals(name)) {
                    orientedColumns = attrs.getAttributeIntValue(i, -1);
                } else if ("numColumns".equals(name)) {
                    androidColumns = true;
                }
            }
        }
        if (orientedColumns > 0) {
            setNumColumns(orientedColumns);
        } else if (columns > 0) {
            setNumColumns(columns);
        } else if (!androidColumns) {
            setNumColumns(DEFAULT_COLUMNS);
        }
    }
}

package com.veltara.laligaspain.widgets.customviews;

import android.content.Context;

/**
 * The RecyclerView LinearLayoutManager that the knockout tree lays its rounds out with.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}

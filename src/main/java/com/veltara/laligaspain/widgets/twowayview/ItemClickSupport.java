/*
 * Adds row clicks to a RecyclerView. The constructor stores the instance in the view's tag and
 * sets one shared click listener on each child as it attaches, and that listener turns a click
 * into an adapter position and an item id for the registered OnItemClickListener. addTo reuses the
 * instance found in the tag, so repeated calls on one RecyclerView share it.
 */
package com.veltara.laligaspain.widgets.twowayview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltara.laligaspain.R;

/**
 * Row clicks for a RecyclerView. One instance per RecyclerView, kept in its tag.
 */
public class ItemClickSupport {

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * One listener instance serves every row; the row is identified from the clicked view, not
     * captured per row.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an adapter change
                // is waiting for layout, and it is passed on unchanged.
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                mOnItemClickListener.onItemClick(mRecyclerView, v, holder.getAdapterPosition(), holder.getItemId());
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setTag(R.id.item_click_support, this);
        // Only children that attach after this registration get the click listener.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * A second call returns the same instance, so a later setOnItemClickListener replaces the
     * earlier listener.
     */
    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    /**
     * Returns this so it can be chained after addTo; passing null makes clicks do nothing, because
     * onClick checks for null.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position, long id);
    }
}

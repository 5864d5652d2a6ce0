// A small stand-in for the LRecyclerView library (com.github.jdsjlzx), written for this app, with
// only the members the app calls.
package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Told of a tap on a row of a {@link com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter}.
 */
public interface OnItemClickListener {

    /**
     * @param view     the tapped row's item view
     * @param position the row's position in the wrapped (inner) adapter
     */
    void onItemClick(View view, int position);
}

// Stand-in for superrecyclerview's ViewClickListener: told of a click on one view of a row;
// only the members this app uses.
package com.galnerel.superrecyclerview.listeners;

import android.view.View;

public interface ViewClickListener<T> {
    /** view is the clicked view, position the row's adapter position, element the row's element. */
    void onViewClick(View view, int position, T element);
}

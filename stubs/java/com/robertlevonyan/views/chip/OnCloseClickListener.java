// Stand-in for MaterialChipView's OnCloseClickListener: told when a closable Chip is closed; only
// the members this app uses.
package com.robertlevonyan.views.chip;

import android.view.View;

public interface OnCloseClickListener {
    /** v is the chip. */
    void onCloseClick(View v);
}

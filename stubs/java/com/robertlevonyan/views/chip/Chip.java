// Stand-in for MaterialChipView's Chip: a TextView showing the chip text, followed by a close mark
// when closable; a click on a closable chip closes it (calls its OnCloseClickListener). Only the
// members this app calls.
package com.robertlevonyan.views.chip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class Chip extends TextView {

    private static final String CLOSE_MARK = "  \u00D7";

    private String chipText = "";
    private boolean selectable;
    private boolean closable;
    private OnCloseClickListener onCloseClickListener;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(224, 224, 224));
        background.setCornerRadius(16 * density);
        setBackground(background);
        setTextColor(Color.rgb(33, 33, 33));
        setGravity(Gravity.CENTER_VERTICAL);
        int horizontal = (int) (12 * density);
        int vertical = (int) (6 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closable && onCloseClickListener != null) {
                    onCloseClickListener.onCloseClick(Chip.this);
                }
            }
        });
    }

    public void setChipText(String text) {
        chipText = text == null ? "" : text;
        showText();
    }

    /** The text without the close mark. */
    public String getChipText() {
        return chipText;
    }

    /** Kept only: selecting draws nothing different here. */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
        showText();
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        onCloseClickListener = listener;
    }

    private void showText() {
        setText(closable ? chipText + CLOSE_MARK : chipText);
    }
}

package com.mivovo.automate_retail.other;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

/**
 * A dropdown's item click hands over the row view; this passes the AutoCompleteTextView itself
 * on instead, so that the listener can tell the fields apart by their ids.
 */
public class ACTVitemClickListener implements AdapterView.OnItemClickListener {

    private AutoCompleteTextView autoCompleteTextView;
    private AdapterView.OnItemClickListener listener;

    public ACTVitemClickListener(AutoCompleteTextView autoCompleteTextView, AdapterView.OnItemClickListener listener) {
        this.autoCompleteTextView = autoCompleteTextView;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onItemClick(parent, autoCompleteTextView, position, id);
    }
}

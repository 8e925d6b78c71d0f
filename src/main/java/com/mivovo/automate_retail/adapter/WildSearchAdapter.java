/*
 * Backs an employee autocomplete in which each suggestion row shows the full name, employee code,
 * email and phone number. The filter ignores the typed text: for any non-null constraint it
 * republishes every employee from a snapshot taken at construction. The snapshot is needed because
 * ArrayAdapter.clear acts on the list handed to the constructor, and publishResults empties that
 * list before refilling it.
 */
package com.mivovo.automate_retail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.pojo.WildSearchEmployee;

import java.util.ArrayList;

public class WildSearchAdapter extends ArrayAdapter<WildSearchEmployee> {
    ArrayList<WildSearchEmployee> wildSearchEmployees;
    ArrayList<WildSearchEmployee> tempWildSearchEmployee;
    ArrayList<WildSearchEmployee> suggestions;

    public WildSearchAdapter(Context context, ArrayList<WildSearchEmployee> objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
        wildSearchEmployees = objects;
        // A separate copy, so clearing the adapter's list during publishing does not also empty
        // the source that filtering reads from.
        tempWildSearchEmployee = new ArrayList<>(objects);
        suggestions = new ArrayList<>(objects);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WildSearchEmployee wildSearchEmployee = getItem(position);
        // A row is inflated only when no recycled view is supplied; otherwise the existing view is
        // refilled.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.wildsearch_each_row, parent, false);
        }

        TextView txtCustomer = convertView.findViewById(R.id.tvCustomer);
        TextView txtEmployeeId = convertView.findViewById(R.id.txt_emp_id);
        TextView txtEmailId = convertView.findViewById(R.id.txt_email_id);
        TextView txtContactNumber = convertView.findViewById(R.id.txt_contact_number);
        // Each field is set only if the row layout contains its view.
        if (txtCustomer != null) {
            txtCustomer.setText(wildSearchEmployee.getFirstName() + " " + wildSearchEmployee.getLastName());
        }
        if (txtEmployeeId != null) {
            txtEmployeeId.setText(wildSearchEmployee.getEmployeeCode());
        }
        if (txtEmailId != null) {
            txtEmailId.setText(wildSearchEmployee.getEmailId());
        }
        if (txtContactNumber != null) {
            txtContactNumber.setText(wildSearchEmployee.getContactNumber());
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    Filter myFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            WildSearchEmployee wildSearchEmployee = (WildSearchEmployee) resultValue;
            // Gives the text for a chosen suggestion: the first and last name joined by a space.
            return wildSearchEmployee.getFirstName() + " " + wildSearchEmployee.getLastName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results;
            // Any non-null constraint returns the whole snapshot, in a new list each pass so the
            // list that publishResults reads is never refilled under it.
            if (constraint != null) {
                suggestions = new ArrayList<>();
                for (WildSearchEmployee employee : tempWildSearchEmployee) {
                    suggestions.add(employee);
                }
                results = new FilterResults();
                results.values = suggestions;
                results.count = suggestions.size();
            } else {
                // A null constraint yields a count of 0, so publishResults leaves the current list
                // unchanged.
                results = new FilterResults();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<WildSearchEmployee> employees = (ArrayList<WildSearchEmployee>) results.values;
            // An empty result, from a null constraint or an empty snapshot, keeps the previous
            // items instead of clearing them.
            if (results != null && results.count > 0) {
                clear();
                for (WildSearchEmployee employee : employees) {
                    add(employee);
                    notifyDataSetChanged();
                }
            }
        }
    };
}

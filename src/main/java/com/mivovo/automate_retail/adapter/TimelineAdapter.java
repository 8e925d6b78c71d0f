/*
 * Renders a sales timeline: one row per day showing the date, the weekday and the incentive
 * status, with a nested view inflated for each sale on that day. A sale's delete button appears
 * only for sales in the current month, and its edit button only for sales dated today or
 * yesterday. Both buttons call back into the hosting ReportSalesNumbersActivity with the sale id.
 * The list is held by reference, so clearData empties the caller's list.
 */
package com.mivovo.automate_retail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.ReportSalesNumbersActivity;
import com.mivovo.automate_retail.pojo.TimelineSalesPojo;
import com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport.AllSale;
import com.mivovo.automate_retail.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {
    private Context mCtx;
    private List<TimelineSalesPojo> timeline;

    public TimelineAdapter(Context mCtx, List<TimelineSalesPojo> timeline) {
        this.mCtx = mCtx;
        this.timeline = timeline;
    }

    public void clearData() {
        timeline.clear();
        notifyDataSetChanged();
    }

    public void updateAdapter(List<TimelineSalesPojo> newTimeline) {
        this.timeline = newTimeline;
        notifyDataSetChanged();
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.timeline_sales, null);
        return new TimelineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {
        final TimelineSalesPojo timelineSale = timeline.get(position);
        holder.txtSaleDate.setText(DateTimeUtils.getDateTime("dd", timelineSale.getDate()));
        holder.txtSaleDay.setText(DateTimeUtils.getDateTime("EEE", timelineSale.getDate()));
        holder.txtIncentiveStatus.setText(timelineSale.getIncentiveStatus());
        // A holder can be bound more than once, so the old sale views are removed before this
        // day's sales are added; otherwise they would pile up.
        holder.allSalesLayout.removeAllViews();
        for (final AllSale sale : timelineSale.getAllSales()) {
            LayoutInflater inflater = LayoutInflater.from(mCtx);
            View view = inflater.inflate(R.layout.each_item_sale_details, null);
            TextView productName = view.findViewById(R.id.product_name);
            TextView units = view.findViewById(R.id.units);
            TextView amount = view.findViewById(R.id.amount);
            ImageButton btnEditSale = view.findViewById(R.id.btnEditSale);
            ImageButton btnDeleteSale = view.findViewById(R.id.btnDeleteSale);
            TextView invoice = view.findViewById(R.id.invoice_number);
            // Delete is allowed only when the sale's month and year match the current ones,
            // compared as formatted "MMM yyyy" text.
            if (DateTimeUtils.getDateTime("MMM yyyy", sale.getSaleDate()).equals(DateTimeUtils.getCurrentDateTime("MMM yyyy"))) {
                btnDeleteSale.setVisibility(View.VISIBLE);
                btnDeleteSale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ReportSalesNumbersActivity) mCtx).deleteSale(sale.getSaleId());
                    }
                });
            } else {
                btnDeleteSale.setVisibility(View.INVISIBLE);
            }
            List<String> saleDateRange = new ArrayList<>();
            java.util.Calendar cal = Calendar.getInstance();
            // Sets the day to today minus one. On the first of a month this is day 0, which the
            // lenient Calendar rolls back to the last day of the previous month.
            cal.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
            saleDateRange.add(DateTimeUtils.getCurrentDateTime("dd MMM yyyy"));
            saleDateRange.add(DateTimeUtils.getDateTime("dd MMM yyyy", cal.getTime()));
            // The edit button ends up visible only if a date matches and the loop breaks; each
            // miss hides it. For a sale dated yesterday, the first pass (today) hides the button
            // and the second pass shows it and attaches the listener.
            for (String date : saleDateRange) {
                // Compares the raw sale date string, so it matches only when that string is in the
                // same "dd MMM yyyy" form.
                if (sale.getSaleDate().equals(date)) {
                    btnEditSale.setVisibility(View.VISIBLE);
                    btnEditSale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ReportSalesNumbersActivity) mCtx).editSale(sale.getSaleId());
                        }
                    });
                    break;
                }
                btnEditSale.setVisibility(View.INVISIBLE);
            }
            productName.setText(String.format("%s - %s", sale.getCategoryName(), sale.getProductName()));
            // A single unit hides the units line; only quantities above one are shown, so 3
            // becomes "3 Units".
            if (sale.getQuantity() > 1) {
                units.setVisibility(View.VISIBLE);
                units.setText(String.format("%s %s", String.valueOf(sale.getQuantity()), "Units"));
            } else {
                units.setVisibility(View.GONE);
            }
            amount.setText(String.format("%s %s", mCtx.getResources().getString(R.string.rupee_symbol), String.valueOf(sale.getAmount())));
            invoice.setText(sale.getInvoiceNo());
            holder.allSalesLayout.addView(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same per-position view type as the attendance adapter, so each holder stays
        // tied to one position.
        return position;
    }

    @Override
    public int getItemCount() {
        return timeline.size();
    }

    class TimelineViewHolder extends RecyclerView.ViewHolder {
        TextView txtSaleDate, txtSaleDay, txtPercentage, txtIncentiveStatus;
        LinearLayout allSalesLayout;

        public TimelineViewHolder(View itemView) {
            super(itemView);
            txtSaleDate = itemView.findViewById(R.id.sale_date);
            txtSaleDay = itemView.findViewById(R.id.sale_day);
            txtIncentiveStatus = itemView.findViewById(R.id.incentive_status);
            allSalesLayout = itemView.findViewById(R.id.sale_details);
        }
    }
}

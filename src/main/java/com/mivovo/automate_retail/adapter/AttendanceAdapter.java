/*
 * Binds one row per attendance day: the day number, the weekday name, a status label, check-in and
 * check-out times, and a background that depends on the status. The status comes from
 * AttendanceReportActivity.getStatusOfDay, where "A", "H" and "P" select absent, half-day and
 * present styling. The adapter keeps the caller's list rather than a copy, so clearData also
 * empties that list, while updateAdapter swaps in a new one.
 */
package com.mivovo.automate_retail.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.AttendanceReportActivity;
import com.mivovo.automate_retail.pojo.AttendanceReportPojo;
import com.mivovo.automate_retail.util.DateTimeUtils;

import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.AttendanceViewHolder> {
    private Context mCtx;
    private List<AttendanceReportPojo> monthAttendance;

    public AttendanceAdapter(Context mCtx, List<AttendanceReportPojo> monthAttendance) {
        this.mCtx = mCtx;
        this.monthAttendance = monthAttendance;
    }

    public void clearData() {
        // Clears the list the caller passed in, not a private copy.
        monthAttendance.clear();
        notifyDataSetChanged();
    }

    public void updateAdapter(List<AttendanceReportPojo> newMonthAttendance) {
        this.monthAttendance = newMonthAttendance;
        notifyDataSetChanged();
    }

    @Override
    public AttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing null as the parent means layout params on the row's root element are not
        // applied.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.attendance_report_each_row, null);
        return new AttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttendanceViewHolder holder, int position) {
        AttendanceReportPojo monthAtt = monthAttendance.get(position);
        //this prevents unwanted data changes by scrolling
        holder.setIsRecyclable(false);
        holder.txtDayOfMonth.setText(DateTimeUtils.getDateTime("dd", monthAtt.getAttendanceDate()));
        holder.txtDayOfWeek.setText(DateTimeUtils.getDateTime("EEE", monthAtt.getAttendanceDate()));
        // Each branch changes visibility or colours that no other branch resets, so a reused view
        // could carry a previous day's styling; this is why rows are marked non-recyclable.
        // getStatusOfDay is called again for each comparison.
        if (AttendanceReportActivity.getStatusOfDay(monthAtt).equals("A")) {
            holder.txtStatusOfDay.setText("Absent");
            // INVISIBLE hides the times on absent days but keeps their space in the layout.
            holder.txtCheckin.setVisibility(View.INVISIBLE);
            holder.txtCheckout.setVisibility(View.INVISIBLE);
            holder.dayStatusLayout.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.rectangle));
            ViewCompat.setBackgroundTintList(holder.dayStatusLayout, ColorStateList.valueOf(ContextCompat.getColor(mCtx, R.color.material_red)));
        } else if (AttendanceReportActivity.getStatusOfDay(monthAtt).equals("H")) {
            // Half days keep the default text colours and only tint the background with the
            // primary colour.
            holder.txtStatusOfDay.setText("Half Day");
            holder.dayStatusLayout.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.rectangle));
            ViewCompat.setBackgroundTintList(holder.dayStatusLayout, ColorStateList.valueOf(ContextCompat.getColor(mCtx, R.color.colorPrimary)));
        } else if (AttendanceReportActivity.getStatusOfDay(monthAtt).equals("P")) {
            // A status other than these three leaves the label and background as they were
            // inflated.
            holder.txtStatusOfDay.setText("Present");
            holder.txtStatusOfDay.setTextColor(ContextCompat.getColor(mCtx, R.color.green));
            holder.txtCheckin.setTextColor(ContextCompat.getColor(mCtx, R.color.green));
            holder.txtCheckout.setTextColor(ContextCompat.getColor(mCtx, R.color.green));
            holder.dayStatusLayout.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.rectangle_edit_sku_update));
        }
        // Times are written for every status, including absent days where they stay hidden.
        holder.txtCheckin.setText(String.format("%s %s", "Check in:", monthAtt.getAttendanceInTime()));
        holder.txtCheckout.setText(String.format("%s %s", "Check out:", monthAtt.getAttendanceOutTime()));
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return monthAttendance.size();
    }

    class AttendanceViewHolder extends RecyclerView.ViewHolder {
        TextView txtDayOfMonth, txtDayOfWeek, txtStatusOfDay, txtCheckin, txtCheckout;
        RelativeLayout dayStatusLayout;

        public AttendanceViewHolder(View itemView) {
            super(itemView);
            txtDayOfMonth = itemView.findViewById(R.id.tv_day_of_month);
            txtDayOfWeek = itemView.findViewById(R.id.tv_day_of_week);
            txtStatusOfDay = itemView.findViewById(R.id.status_of_day);
            txtCheckin = itemView.findViewById(R.id.checkin_time);
            txtCheckout = itemView.findViewById(R.id.checkout_time);
            dayStatusLayout = itemView.findViewById(R.id.day_status_layout);
        }
    }
}

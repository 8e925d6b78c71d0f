package com.mivovo.automate_retail.home;

import android.app.Activity;

import com.mivovo.automate_retail.AppHarness;

/** The home screen's tests: what the field sends before the home shows it. */
abstract class HomeHarness extends AppHarness {

    /** Ravi (FIS201) checks in today and sells one 43" TV (32000) on the given day. */
    static void fieldDay(String saleDate) {
        logIn("FIS201", "field201");
        checkIn(201, "09:30 AM", "18.5204", "73.8567");
        send((caller, params) -> caller.sendReportSalesJsonRequest("sale", params), "UserId", 201, "ProductId", 2, "Quantity", 1,
                "Amount", "32000", "SaleDate", saleDate, "InvoiceNo", "INV-1");
    }

    /** Each tile (a view id, then the screen it opens) opens its screen when tapped. */
    static void tilesOpen(Activity home, Object[] tiles) {
        for (int i = 0; i < tiles.length; i += 2) {
            home.findViewById((Integer) tiles[i]).performClick();
            started(home, (Class<?>) tiles[i + 1]);
        }
    }
}

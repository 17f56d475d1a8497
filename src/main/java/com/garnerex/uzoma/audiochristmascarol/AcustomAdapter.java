/*
 * Supplies a list with one plain text row per string in the given array, using the platform's
 * single-line item layout.
 */
package com.garnerex.uzoma.audiochristmascarol;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The Menu's list adapter: one row per title. Each item is its title string.
 */
public class AcustomAdapter extends ArrayAdapter<String> {

    public AcustomAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}

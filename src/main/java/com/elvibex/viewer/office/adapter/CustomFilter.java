/*
 * Filter runs performFiltering on a worker thread and publishResults back on the main thread,
 * which swaps the adapter's row list and redraws it. filterList is only read, so it stays the full
 * list both to search and to restore.
 */
package com.elvibex.viewer.office.adapter;

import android.widget.Filter;

import com.elvibex.viewer.office.model.ModelFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Narrows the adapter's rows to the files whose name contains the typed text, ignoring case; an
 * empty text shows the full list again.
 */
public class CustomFilter extends Filter {
    private final List<ModelFile> filterList;
    private final RecyclerViewAdapter adapter;

    public CustomFilter(List<ModelFile> filterList, RecyclerViewAdapter adapter) {
        this.filterList = filterList;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // An empty or null text hands back filterList itself, not a copy.
        List<ModelFile> filtered = filterList;
        if (constraint != null && constraint.length() > 0) {
            // Both sides are lower-cased with Locale.ROOT, so the match doesn't change with the
            // device language. For example, "REP" becomes "rep", which keeps "Report.pdf" and
            // drops "budget.pdf".
            String query = constraint.toString().toLowerCase(Locale.ROOT);
            filtered = new ArrayList<>();
            for (ModelFile modelFile : filterList) {
                if (modelFile.getFileName().toLowerCase(Locale.ROOT).contains(query)) {
                    filtered.add(modelFile);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.mRecyclerViewItems = (List<ModelFile>) results.values;
        adapter.notifyDataSetChanged();
    }
}

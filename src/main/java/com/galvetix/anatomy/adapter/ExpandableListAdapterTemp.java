/*
 * Builds the maps that SimpleExpandableListAdapter needs from a list of terms: one group per term
 * and exactly one child under it. Both are bound under the key "text" into text1 of the same
 * one-line layout.
 */
package com.galvetix.anatomy.adapter;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import com.galvetix.anatomy.model.SearchAlpha;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One group per term, showing its word; the group's single child is the definition.
 */
public class ExpandableListAdapterTemp extends SimpleExpandableListAdapter {

    public ExpandableListAdapterTemp(Context context, ArrayList<SearchAlpha> terms) {
        super(context, words(terms), android.R.layout.simple_expandable_list_item_1, new String[]{"text"}, new int[]{android.R.id.text1},
                definitions(terms), android.R.layout.simple_expandable_list_item_1, new String[]{"text"}, new int[]{android.R.id.text1});
    }

    private static List<Map<String, String>> words(List<SearchAlpha> terms) {
        List<Map<String, String>> words = new ArrayList<>();
        for (SearchAlpha term : terms) {
            words.add(Collections.singletonMap("text", term.getWord()));
        }
        return words;
    }

    private static List<List<Map<String, String>>> definitions(List<SearchAlpha> terms) {
        List<List<Map<String, String>>> definitions = new ArrayList<>();
        for (SearchAlpha term : terms) {
            // Each child list holds a single map, so every group reports one child; for the term
            // "Adduction" that child is its definition text.
            definitions.add(Collections.singletonList(Collections.singletonMap("text", term.getDefinition())));
        }
        return definitions;
    }
}

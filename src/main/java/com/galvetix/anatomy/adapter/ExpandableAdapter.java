/*
 * Turns parallel lists of titles, child names and child definitions into the maps that
 * SimpleExpandableListAdapter binds. Each group row shows its title, and each child row shows its
 * name in text1 and its definition in text2. Both map lists are built once, in the constructor.
 */
package com.galvetix.anatomy.adapter;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One group per title; its children show each name with its definition below it. The child lists
 * are index-aligned with the titles.
 */
public class ExpandableAdapter extends SimpleExpandableListAdapter {

    public ExpandableAdapter(Context context, ArrayList<String> titles, ArrayList<Object> childNames, ArrayList<Object> childDefinitions) {
        // The key arrays and view id arrays pair up by position: "title" goes to text1 in the
        // group row, while "name" and "definition" go to text1 and text2 in the two-line child
        // row.
        super(context, groups(titles), android.R.layout.simple_expandable_list_item_1, new String[]{"title"}, new int[]{android.R.id.text1},
                children(childNames, childDefinitions), android.R.layout.simple_expandable_list_item_2,
                new String[]{"name", "definition"}, new int[]{android.R.id.text1, android.R.id.text2});
    }

    private static List<Map<String, String>> groups(ArrayList<String> titles) {
        List<Map<String, String>> groups = new ArrayList<>();
        for (String title : titles) {
            groups.add(Collections.singletonMap("title", title));
        }
        return groups;
    }

    @SuppressWarnings("unchecked")
    private static List<List<Map<String, String>>> children(ArrayList<Object> childNames, ArrayList<Object> childDefinitions) {
        List<List<Map<String, String>>> children = new ArrayList<>();
        // childNames sets how many child groups are built. Each entry must be a List<String>, and
        // the definitions entry at the same index must be at least as long.
        for (int g = 0; g < childNames.size(); g++) {
            List<String> names = (List<String>) childNames.get(g);
            List<String> definitions = (List<String>) childDefinitions.get(g);
            List<Map<String, String>> group = new ArrayList<>();
            for (int c = 0; c < names.size(); c++) {
                Map<String, String> child = new HashMap<>();
                child.put("name", names.get(c));
                child.put("definition", definitions.get(c));
                group.add(child);
            }
            children.add(group);
        }
        return children;
    }
}

/*
 * Robolectric checks of the search screen, which opens from the main activity's search menu item.
 * Each test reaches the screen through open and then drives it by setting text in the search field
 * and clicking its buttons. Results are read by counting the group rows of the expandable list
 * through shown. The first test expects 33 rows while the field is empty.
 */
package com.galvetix.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Reads the list's adapter on each call, so the count follows any adapter the screen installs
     * after the text changes.
     */
    static int shown(SearchTopicTerminology search) {
        return ((ExpandableListView) search.findViewById(R.id.acivity_essentials_listview)).getExpandableListAdapter().getGroupCount();
    }

    static SearchTopicTerminology open() {
        MainActivity main = MainActivityTest.launch();
        shadowOf(main).clickMenuItem(R.id.action_search);
        // The menu click only records an intent; next takes it from the main activity, and start
        // builds the search activity from it.
        return QuizTest.start(SearchTopicTerminology.class, QuizTest.next(main));
    }

    @Test
    public void searchListsEveryTermWithItsPartAndFiltersByPrefix() {
        SearchTopicTerminology search = open();
        ExpandableListView list = (ExpandableListView) search.findViewById(R.id.acivity_essentials_listview);
        EditText text = (EditText) search.findViewById(R.id.activity_essentials_edtsearch);
        View cancel = search.findViewById(R.id.btnCancel);
        assertEquals("Search", search.getSupportActionBar().getTitle());
        assertEquals(33, shown(search));
        // Row 25 is only reachable because the unfiltered list holds 33 groups.
        assertEquals("Femur (Thigh & Knee)", MainActivityTest.groupText(list, 25));
        assertEquals("The thigh bone", MainActivityTest.childText(list, 25, 0, android.R.id.text1));

        text.setText("FI");
        list = (ExpandableListView) search.findViewById(R.id.acivity_essentials_listview);
        assertEquals(2, shown(search));
        assertEquals("Fibula (Leg Ankle & Foot)", MainActivityTest.groupText(list, 0));
        assertEquals("Fibularis longus (Leg Ankle & Foot)", MainActivityTest.groupText(list, 1));
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // Surrounding spaces and lower case must match the same two terms as "FI".
        text.setText(" fi ");
        assertEquals(2, shown(search));

        text.setText("ac");
        assertEquals(2, shown(search));
        text.setText("Atlas (Spine & Thorax) and more");
        assertEquals(0, shown(search));

        // Clearing the field restores all 33 rows and hides the button that showed while text was
        // present.
        cancel.performClick();
        assertEquals("", text.getText().toString());
        assertEquals(33, shown(search));
        assertEquals(View.GONE, cancel.getVisibility());
    }

    @Test
    public void searchButtonsCloseTheAdBarOpenTheQuizAndGoBack() {
        SearchTopicTerminology search = open();
        search.findViewById(R.id.activity_essentials_closeadd).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.activity_essentialsaddvertise_layout).getVisibility());

        // As in open, the click only records an intent, so the quiz activity is started from it by
        // hand.
        search.findViewById(R.id.activity_essentials_btnquiz).performClick();
        Intent quiz = QuizTest.next(search);
        EssentialQuizCategory category = QuizTest.start(EssentialQuizCategory.class, quiz);
        assertEquals("Essential Quiz", category.getSupportActionBar().getTitle());

        search.findViewById(R.id.activity_essentials_btnback).performClick();
        assertTrue(search.isFinishing());
    }
}

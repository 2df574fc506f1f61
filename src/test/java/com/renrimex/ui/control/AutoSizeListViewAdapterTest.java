/*
 * Checks that giving the adapter null instead of a list leaves it empty and still notifies its
 * observers.
 */
package com.renrimex.ui.control;

import static org.junit.Assert.assertEquals;

import android.database.DataSetObserver;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AutoSizeListViewAdapterTest {

    @Test
    public void clearingWithANullListEmptiesTheList() {
        // The views do nothing because only the item count and change notices are checked.
        AutoSizeListViewAdapter<String> adapter = new AutoSizeListViewAdapter<String>() {
            @Override
            protected void bindView(View v, String data) {
            }

            @Override
            protected View createView(String data) {
                return null;
            }
        };
        // A one-element array lets the observer, an inner class, raise a count that the test
        // reads.
        int[] changes = new int[1];
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        adapter.setData(Arrays.asList("a", "b"));
        adapter.setData(null);
        assertEquals(0, adapter.getCount());
        // One notice comes from the two-item list and one from null.
        assertEquals(2, changes[0]);
    }
}

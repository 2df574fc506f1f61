/*
 * Checks GpListView and GpGridView paging with adapters that queue each page request and answer it
 * only when answer() is called, so a refresh can overlap with work on the old rows. In each paging
 * test the first refresh loads page 1, and binding row 19 (the last of page 1) asks for page 2. A
 * second refresh then runs, and rows 39 and 19 are bound around the answers. The recorded requests
 * must read 1, 2, 1, 2, and row 20 must hold page 2's first row. A third test checks the colour of
 * a LikeListItemView edit button.
 */
package com.zl.cartoon.control.list;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.cartoon.R;
import com.zl.cartoon.control.list.grid.GpGridView;
import com.zl.cartoon.control.list.grid.GpGridViewAdapter;
import com.zl.cartoon.module.home.view.LikeListItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The paged list and grid, answered page by page as the server would, and the list rows' edit buttons. */
@RunWith(RobolectricTestRunner.class)
public class ListControlsTest {

    @Test
    public void listRefreshedWhileItsLastRowIsBoundKeepsThePagesInOrder() {
        GpListView list = new GpListView(activity(), null);
        ListPages pages = new ListPages();
        list.setAdapter(pages);
        list.refresh();
        pages.answer();
        pages.getView(19, null, list.getListView());
        pages.answer();

        list.refresh();
        // Row 39 was the last row before the refresh; binding it while page 1's reload is still
        // unanswered must not add a request, since the expected list has no 3.
        pages.getView(39, null, list.getListView());
        pages.answer();
        // After page 1 has been answered again, row 19 is once more the last row and asks for page
        // 2.
        pages.getView(19, null, list.getListView());
        pages.answer();
        // The first 1, 2 come from the first load and the second 1, 2 from after the refresh; a 3
        // would mean the stale row 39 started a load.
        assertEquals(Arrays.asList(1, 2, 1, 2), pages.asked);
        // Index 20 follows page 1's twenty rows, so it must be the first row of page 2, named 2-0.
        assertEquals("2-0", pages.getItem(20));
    }

    @Test
    public void gridRefreshedWhileItsLastCellIsBoundKeepsThePagesInOrder() {
        GpGridView grid = new GpGridView(activity(), null);
        GridPages pages = new GridPages();
        grid.setAdapter(pages);
        grid.refresh();
        pages.answer();
        pages.getView(19, null, grid.getListView());
        pages.answer();

        grid.refresh();
        // Same sequence as the list test: cell 39 is stale after the refresh and must not ask for
        // a third page.
        pages.getView(39, null, grid.getListView());
        pages.answer();
        pages.getView(19, null, grid.getListView());
        pages.answer();
        assertEquals(Arrays.asList(1, 2, 1, 2), pages.asked);
        assertEquals("2-0", pages.getItem(20));
    }

    @Test
    public void editButtonsAreRed() {
        LikeListItemView row = new LikeListItemView(activity(), null);
        row.setEditButtons(new String[]{"删除"}, 0);
        View button = ((ViewGroup) row.findViewById(R.id.cmd_button_container)).getChildAt(0);
        // The background is cast to ColorDrawable, so a button with another drawable type fails
        // here with a ClassCastException.
        assertEquals(Color.RED, ((ColorDrawable) button.getBackground()).getColor());
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Pages of 20 rows named page-row; each request waits for answer(), which answers them in order. */
    private static class ListPages extends GpListViewAdapter<String> {
        /**
         * Every page number passed to loadData, in call order, including the repeats after a
         * refresh.
         */
        final List<Integer> asked = new ArrayList<>();
        /**
         * Requests not yet answered; answer() drains them first in, first out.
         */
        private final List<Integer> pending = new ArrayList<>();

        @Override
        protected void loadData(int page) {
            asked.add(page);
            pending.add(page);
        }

        /**
         * Delivers each queued page through onLoadData in the order it was asked, so the adapter
         * sees replies exactly as it sent requests.
         */
        void answer() {
            while (!pending.isEmpty()) {
                int page = pending.remove(0);
                onLoadData(page, page(page));
            }
        }

        @Override
        protected View createView(String item) {
            // Rows are plain TextViews and bindView leaves them empty, because only the paging is
            // checked.
            return new TextView(listView.getContext());
        }

        @Override
        protected void bindView(String item, View view, int pos) {
        }
    }

    /**
     * The same queueing as ListPages, on the grid adapter.
     */
    private static class GridPages extends GpGridViewAdapter<String> {
        final List<Integer> asked = new ArrayList<>();
        private final List<Integer> pending = new ArrayList<>();

        @Override
        protected void loadData(int page) {
            asked.add(page);
            pending.add(page);
        }

        void answer() {
            while (!pending.isEmpty()) {
                int page = pending.remove(0);
                onLoadData(page, page(page));
            }
        }

        @Override
        protected View createView(String item) {
            return new TextView(listView.getContext());
        }

        @Override
        protected void bindView(String item, View view, int position) {
        }
    }

    /**
     * Builds twenty rows named page-index; for example, page 2 gives 2-0 to 2-19. Twenty rows make
     * rows 19 and 39 the last of one and of two pages.
     */
    private static List<String> page(int page) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            rows.add(page + "-" + i);
        }
        return rows;
    }
}

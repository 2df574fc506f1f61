/*
 * Pages through the articles that are not on top, three at a time, collects every id returned and
 * checks that they are 2 to 8 in order.
 */
package com.zl.cartoon.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zl.cartoon.AppTest;
import com.zl.cartoon.module.home.model.NoticeInfoModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeManagerTest extends AppTest {

    @Test
    public void articleListPages() {
        List<String> ids = new ArrayList<>();
        List<List<NoticeInfoModel>> page = new ArrayList<>();
        // Page 1 always runs, and each later page runs only if the previous reply was non-empty.
        // With ids 2 to 8, offsets 0, 3, 6 and 9 return 3, 3, 1 and 0 articles, and the loop stops
        // after the empty one.
        for (int pageIndex = 1; pageIndex == 1 || !page.get(0).isEmpty(); pageIndex++) {
            page.clear();
            // as LikeListAdapter asks, with pages of 3
            HomeManager.getInstance().getArticleNotTop("", (pageIndex - 1) * 3, 3, (error, list) -> page.add(list));
            // The list is filled by the callback; waiting for it keeps one request in flight at a
            // time, and page.get(0) is only read after the reply has arrived.
            waitFor(() -> !page.isEmpty());
            assertTrue(page.get(0).size() <= 3);
            for (NoticeInfoModel article : page.get(0)) {
                ids.add(article.getId());
            }
        }
        assertEquals(Arrays.asList("2", "3", "4", "5", "6", "7", "8"), ids);
    }
}

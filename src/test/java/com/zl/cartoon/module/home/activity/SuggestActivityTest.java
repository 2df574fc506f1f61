/*
 * Robolectric tests for the feedback screen reached from the my tab. Photos are added through the
 * last grid cell and the gallery picker, and the tests wait until the adapter holds that many
 * server-uploaded URLs. A full submission must finish the activity and leave one advises record
 * with the type, text, contact and kept photo URL. Empty text is refused with no record.
 */
package com.zl.cartoon.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.common.ViewPagerActivity;
import com.zl.cartoon.control.adapter.AddAndListPhotoAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import server.AppServer;

public class SuggestActivityTest extends AppTest {

    @Test
    public void feedbackWithPhotosReachesServer() throws Exception {
        SuggestActivity suggest = openSuggest();
        RecyclerView recycler = suggest.findViewById(R.id.recycler);
        addPhoto(suggest, recycler, 1);
        addPhoto(suggest, recycler, 2);
        // Read before the delete: the second photo's URL is the one that must remain and be
        // submitted.
        String kept = ((AddAndListPhotoAdapter) recycler.getAdapter()).getAllImage().get(1).imgUrl;
        cell(recycler, 0).findViewById(R.id.iv_delete).performClick();
        later(100);
        // After the delete the grid holds one photo plus the add tile, so the count is 2.
        assertEquals(2, recycler.getAdapter().getItemCount());
        waitForImage(cell(recycler, 0).findViewById(R.id.view_goods_header));
        cell(recycler, 0).performClick();
        ViewPagerActivity pager = next(ViewPagerActivity.class);
        // Tapping the remaining photo opens the pager with only that one image.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.view_pager)).getAdapter().getCount());

        // rd2 is the option that must arrive on the server as type 2.
        click(suggest, R.id.rd2);
        ((EditText) suggest.findViewById(R.id.edt_content)).setText("希望多出几种漫画风格");
        ((EditText) suggest.findViewById(R.id.ed_phone)).setText("13800000000");
        click(suggest, R.id.btn_apply);
        waitFor(suggest::isFinishing);
        assertEquals("提交成功！", toast());
        List<JsonObject> advises = AppServer.records("advises");
        assertEquals(1, advises.size());
        JsonObject advise = advises.get(0);
        assertEquals(2, advise.get("type").getAsInt());
        assertEquals("希望多出几种漫画风格", advise.get("content").getAsString());
        assertEquals("13800000000", advise.get("contact").getAsString());
        assertEquals(kept, advise.get("imgUrl").getAsString());
        // The URL must sit under the app's server_url in an upload folder named by eight digits.
        assertTrue(kept, kept.matches(suggest.getString(R.string.server_url) + "upload/\\d{8}/\\w+\\.jpg"));
    }

    @Test
    public void emptyTextIsRefused() {
        SuggestActivity suggest = openSuggest();
        click(suggest, R.id.btn_apply);
        assertEquals("请输入建议", toast());
        // Refused before any request, so the server holds no advice.
        assertEquals(0, AppServer.records("advises").size());
    }

    @Test
    public void ninePhotosFillTheGrid() throws Exception {
        SuggestActivity suggest = openSuggest();
        RecyclerView recycler = suggest.findViewById(R.id.recycler);
        for (int i = 1; i <= 9; i++) {
            addPhoto(suggest, recycler, i);
        }
        // Nine photos fill the grid: count 9 with no add tile, whereas two photos gave 3 cells.
        assertEquals(9, recycler.getAdapter().getItemCount());
    }

    private SuggestActivity openSuggest() {
        launch();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        later(1000);
        HomeActivity home = next(HomeActivity.class);
        FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("my");
        later(100);
        click(home, R.id.lin_suggest);
        return next(SuggestActivity.class);
    }

    /** Taps the add tile, picks a photo and waits until the grid holds that many uploaded photos. */
    private void addPhoto(SuggestActivity suggest, RecyclerView recycler, int photos) throws Exception {
        grantStorageAndCamera();
        // The last cell is the add tile, since the photos come before it in the adapter.
        cell(recycler, recycler.getAdapter().getItemCount() - 1).performClick();
        pickFromGallery(suggest, photo());
        AddAndListPhotoAdapter adapter = (AddAndListPhotoAdapter) recycler.getAdapter();
        // Only entries whose URL starts with server_url count as uploaded; a locally picked photo
        // that has not finished uploading does not.
        waitFor(() -> adapter.getAllImage().stream().filter(p -> p.imgUrl.startsWith(suggest.getString(R.string.server_url))).count() == photos);
        later(100);
    }

    private static View cell(RecyclerView recycler, int position) {
        // measure(0, 0) passes unspecified specs; the layout at 1000 by 3000 px then creates view
        // holders so findViewHolderForAdapterPosition does not return null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 3000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}

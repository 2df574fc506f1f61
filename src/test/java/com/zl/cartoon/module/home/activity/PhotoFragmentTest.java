/*
 * Robolectric tests that drive the two picture fragments and PhotoDetailActivity against the
 * in-process AppServer. They load the grid, banner and waterfall lists, then open a picture and
 * pick a thumbnail from its strip. Saving is checked three ways: it succeeds and writes a file
 * under DCIM/cartoon, it fails for a picture the server lacks, and a storage denial leads to the
 * settings screen. Each test builds its own host through NewsFragmentTest.host and waits on server
 * data with the shared AppTest helpers before it touches any view.
 */
package com.zl.cartoon.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrimex.ui.control.HorizontalListView;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.control.list.grid.GpGridView;
import com.zl.cartoon.module.home.model.PicInfoModel;
import com.zl.cartoon.module.home.view.ImageItemView;
import com.zl.cartoon.module.home.view.PicHeaderView;
import com.zl.cartoon.module.home.view.PicGridItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Collections;

import server.AppServer;

public class PhotoFragmentTest extends AppTest {

    @Test
    public void picturesPageThenDetailSelectAndSave() throws Exception {
        FragmentActivity host = NewsFragmentTest.host(new Photo1Fragment());
        GpGridView grid = host.findViewById(R.id.gp_list);
        // The server's picture list holds six entries, and the first is checked by title to
        // confirm the grid binds the server data in order.
        waitFor(() -> grid.getAdapter().getCount() == 6);
        assertEquals("日漫少女", ((PicInfoModel) grid.getAdapter().getItem(0)).getTitle());
        waitFor(() -> "本周精选".equals(bannerTitle(grid)));
        waitForImage(host.findViewById(R.id.img_banner));
        RecyclerView waterfall = host.findViewById(R.id.rv_waterfall);
        waitFor(() -> waterfall.getAdapter() != null && waterfall.getAdapter().getItemCount() == 6);
        ViewGroup cells = grid.getListView();
        waitFor(() -> {
            // The list is measured and laid out by hand each time the condition is polled, at an
            // exact 1000 by 20000 px, so that every cell and the view_no_more footer are attached;
            // isShown stays false until the footer is both attached and visible.
            cells.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            cells.layout(0, 0, 1000, 20000);
            View noMore = cells.findViewById(R.id.view_no_more);
            return noMore != null && noMore.isShown();
        });

        // Depth-first search of the laid-out list: the first PicGridItemView cell found is the one
        // the test taps.
        PicGridItemView cell = (PicGridItemView) first(cells, PicGridItemView.class);
        waitForImage(cell.findViewById(R.id.iv_item_water_fall));
        cell.performClick();
        PhotoDetailActivity detail = next(PhotoDetailActivity.class);
        HorizontalListView thumbs = detail.findViewById(R.id.lv_list);
        // The thumbnail strip's width is set to 280 dp rather than left to its content, so the
        // assertion compares against the same dp2px conversion.
        assertEquals(UIUtil.dp2px(280), thumbs.getLayoutParams().width);
        // Without this measure and layout the strip has no child views, and getChildAt(1) below
        // would return null.
        thumbs.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        thumbs.layout(0, 0, 1000, 300);
        // Child 1 is the second thumbnail; tapping it must load a new cover into img_cover.
        ImageView second = ((ImageItemView) thumbs.getChildAt(1)).findViewById(R.id.img);
        waitForImage(second);
        second.performClick();
        waitForImage(detail.findViewById(R.id.img_cover));

        // Permissions are granted before the download tap so the save runs at once instead of
        // taking the permission path that saveWithoutStorageAsksForSettings covers.
        grantStorageAndCamera();
        click(detail, R.id.btn_down);
        waitFor(() -> "图片保存成功,请到相册查找".equals(toast()));
        File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "cartoon");
        // The save must leave at least one file in the gallery folder.
        assertTrue(gallery.listFiles().length > 0);
    }

    @Test
    public void saveFailsWhenTheImageIsNotThere() {
        // A picture under path 9 that the server does not serve, so downloading its image fails
        // and the failure toast appears.
        PicInfoModel unknown = new PicInfoModel();
        unknown.setCover("picture/9/cover.jpg");
        unknown.setImgs(Collections.singletonList("picture/9/1.jpg"));
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent().putExtra("picInfoModel", unknown)).setup().get();
        grantStorageAndCamera();
        click(detail, R.id.btn_down);
        waitFor(() -> "图片保存失败,请稍后再试...".equals(toast()));
    }

    @Test
    public void saveWithoutStorageAsksForSettings() throws Exception {
        PhotoDetailActivity detail = detailOfTopPicture();
        click(detail, R.id.btn_down);
        // Answers the permission request with code 1 and both entries denied; the activity then
        // shows an alert whose right button must open the app's system settings page.
        detail.onRequestPermissionsResult(1, new String[]{"w", "r"}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(detail).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void bannerOpensNothingBeforeTheTopPictureLoads() {
        // With the server stopped the top picture never loads, so the banner has nothing to open.
        AppServer.stop();
        FragmentActivity host = NewsFragmentTest.host(new Photo1Fragment());
        View banner = host.findViewById(R.id.rel_top);
        View header = banner;
        // Walks up from the banner's rel_top view to the PicHeaderView that handles its clicks.
        while (!(header instanceof PicHeaderView)) {
            header = (View) header.getParent();
        }
        // The tap as ButterKnife hands it on: the list holding the banner is not on screen without
        // the server, and a performClick there would leave ButterKnife's debounce waiting.
        ((PicHeaderView) header).onClick(banner);
        // No activity was started by the tap.
        assertNull(shadowOf(host.getApplication()).getNextStartedActivity());
    }

    @Test
    public void allPicturesInTheStaggeredGrid() {
        FragmentActivity host = NewsFragmentTest.host(new PhotoFragment());
        RecyclerView list = host.findViewById(R.id.rv_one);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        // Lays out the staggered grid so that child 0 exists and its icon can be waited on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        waitForImage(list.getChildAt(0).findViewById(R.id.iv_item_icon));
    }

    /** The header banner's tap opens the top picture, whose strip shows its three images. */
    private PhotoDetailActivity detailOfTopPicture() {
        FragmentActivity host = NewsFragmentTest.host(new Photo1Fragment());
        GpGridView grid = host.findViewById(R.id.gp_list);
        waitFor(() -> "本周精选".equals(bannerTitle(grid)));
        grid.getListView().findViewById(R.id.rel_top).performClick();
        PhotoDetailActivity detail = next(PhotoDetailActivity.class);
        // The top picture's strip holds its three images.
        assertEquals(3, ((HorizontalListView) detail.findViewById(R.id.lv_list)).getAdapter().getCount());
        return detail;
    }

    /**
     * Reads the banner title text from the grid's list view; the tests poll it until the server's
     * banner has been bound.
     */
    private static String bannerTitle(GpGridView grid) {
        return ((android.widget.TextView) grid.getListView().findViewById(R.id.tv_banner_title)).getText().toString();
    }

    /**
     * Pre-order depth-first search: root itself if it matches, else the first match among its
     * children in index order, or null when nothing in the tree matches.
     */
    private static View first(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

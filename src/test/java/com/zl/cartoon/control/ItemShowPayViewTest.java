/*
 * Drives the pay dialog end to end. The home screen is set up, then the server's WeChat name
 * setting and goods list are fetched through HomeManager. The dialog is shown with them and a
 * callback that records the chosen id. The first pass checks the shown name and three prices,
 * picks the forever option and pays. The second pass cancels, which must report -1.
 */
package com.zl.cartoon.control;

import static org.junit.Assert.assertEquals;

import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.common.App;
import com.zl.cartoon.module.home.HomeManager;
import com.zl.cartoon.module.home.activity.HomeActivity;
import com.zl.cartoon.module.home.model.GoodsInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import server.AppServer;

public class ItemShowPayViewTest extends AppTest {

    @Test
    public void showsServerPricesAndReturnsChosenGoods() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        AppServer.setSetting("wxName", "vip_service_02");
        // Slot 0 receives the name and slot 1 the goods list; both arrive through callbacks, so
        // the test waits until neither is null.
        Object[] reply = new Object[2];
        HomeManager.getInstance().getWxName((error, name) -> reply[0] = name);
        HomeManager.getInstance().getAll((error, goods) -> reply[1] = goods);
        waitFor(() -> reply[0] != null && reply[1] != null);
        @SuppressWarnings("unchecked")
        List<GoodsInfoModel> goods = (List<GoodsInfoModel>) reply[1];
        String[] chosen = new String[1];

        // The name shown is read from App rather than from reply[0]; the assertion below still
        // expects it to equal the server setting.
        ItemShowPayView.show(App.getWxName(), goods, id -> chosen[0] = id);
        // show is static, so the dialog instance is fetched from the class after showing.
        ItemShowPayView view = ItemShowPayView.getInstance();
        // Lets 100 ms pass so the dialog is laid out before its text views are read.
        later(100);
        assertEquals("vip_service_02", text(view, R.id.tv_wechat_id));
        assertEquals("12.0", text(view, R.id.tv_month_price));
        assertEquals("30.0", text(view, R.id.tv_year_price));
        assertEquals("98.0", text(view, R.id.tv_forever_price));
        view.findViewById(R.id.lin_payforever).performClick();
        view.findViewById(R.id.btn_pay).performClick();
        // The window's animations are finished before the check so that whatever the closing
        // sequence triggers has run by then.
        finishAnimations(view.getWindow().getDecorView());
        assertEquals("10003", chosen[0]);

        ItemShowPayView.show(App.getWxName(), goods, id -> chosen[0] = id);
        // Fetched again because the second show may hold a different instance.
        view = ItemShowPayView.getInstance();
        later(100);
        view.findViewById(R.id.img_cancel).performClick();
        finishAnimations(view.getWindow().getDecorView());
        assertEquals("-1", chosen[0]);
    }

    private static String text(ItemShowPayView view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }
}

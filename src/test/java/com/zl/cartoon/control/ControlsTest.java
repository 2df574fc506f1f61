/*
 * Exercises the app's custom controls one at a time inside a plain activity that the @Before step
 * registers with SytActivityManager. Each test makes the calls a screen would make, such as
 * setting data, typing text or tapping, and then checks the visible result. Dialogs shown by
 * static helpers are driven with later and finishAnimations before their outcome is read.
 */
package com.zl.cartoon.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import com.zl.cartoon.AppTest;
import com.zl.cartoon.R;
import com.zl.cartoon.common.SytActivityManager;
import com.zl.cartoon.control.adapter.AddAndListPhotoAdapter;
import com.zl.cartoon.control.adapter.PhotoInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The reusable controls of com.zl.cartoon.control, each through the calls a screen would make. */
public class ControlsTest extends AppTest {

    private Activity activity;

    /**
     * Runs before each test, so every test gets a fresh activity. Registering it with
     * SytActivityManager makes it the manager's newest screen, for controls that are shown without
     * being given an activity.
     */
    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SytActivityManager.addActivity(activity);
    }

    @Test
    public void editDialogTakesAtMostFifteenCharacters() {
        EditDialog dialog = new EditDialog(activity);
        dialog.setContent("昵称", null, "", "请输入", InputType.TYPE_CLASS_TEXT, null);
        // Text set from code also passes through the field's input filters, so twenty characters
        // are cut to the first fifteen.
        dialog.editContant.setText("一二三四五六七八九十一二三四五六七八九十");
        assertEquals("一二三四五六七八九十一二三四五", dialog.editContant.getText().toString());
    }

    @Test
    public void shareDialogTellsQqFromMoments() {
        String[] chosen = new String[1];
        // The callback stores the name of the target that was tapped.
        ItemShowShareView.show("", target -> chosen[0] = target);
        // Lets the dialog finish showing before its buttons are tapped.
        later(100);
        ItemShowShareView.getInstance().findViewById(R.id.img_qq).performClick();
        // Runs any closing animation to its end before the choice is checked.
        finishAnimations(ItemShowShareView.getInstance().getWindow().getDecorView());
        assertEquals("QQ", chosen[0]);

        // A second showing checks that the Moments button reports "pyq", which differs from "QQ".
        ItemShowShareView.show("", target -> chosen[0] = target);
        later(100);
        ItemShowShareView.getInstance().findViewById(R.id.img_pyq).performClick();
        finishAnimations(ItemShowShareView.getInstance().getWindow().getDecorView());
        assertEquals("pyq", chosen[0]);
    }

    @Test
    public void spacedTextKeepsTheTextItWasInflatedWith() {
        ShangshabanChangeTextSpaceView view = new ShangshabanChangeTextSpaceView(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "会员").build());
        // With spacing 9, the shown text is as long as 会, a no-break space and 员, which is three
        // characters. getText still returns the two-character original.
        view.setSpacing(9);
        assertEquals("会员", view.getText().toString());
        assertEquals("会\u00A0员".length(), view.length());
    }

    @Test
    public void switcherKeepsAnEarlyIndexPointsItsSliderThereAndReportsTheShownTab() {
        List<Integer> reported = new ArrayList<>();
        SwitcherView switcher = new SwitcherView(activity, null);
        // The index is set before the adapter and the count exist, so it must survive until
        // layout.
        switcher.setSelectedIndex(2);
        switcher.setAdapter(new SwitcherView.SwitcherViewAdapter() {
            @Override
            public String getTitle(int index) {
                return "tab" + index;
            }

            @Override
            public View getView(int index) {
                return new View(activity);
            }

            @Override
            public void onSelectedIndexChanged(int selectedIndex) {
                reported.add(selectedIndex);
            }
        });
        switcher.setCount(3);
        activity.setContentView(switcher);
        later(100);
        int width = switcher.getWidth();
        assertTrue(width > 0);
        // Index 2 of 3 tabs: a width of 300 gives a left margin of 2 × 300 / 3 = 200.
        assertEquals(2 * width / 3, ((ViewGroup.MarginLayoutParams) switcher.viewSlider.getLayoutParams()).leftMargin);

        switcher.setSelectedIndex(5);
        // Index 5 is past the last of three tabs and adds no report; the only index reported is 0.
        assertEquals(Arrays.asList(0), reported);
    }

    @Test
    public void editTextShowsTheUnitItsLayoutNames() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // The unit attribute holds the resource id as a number, so the control has to read it as a
        // reference to a string.
        parser.setInput(new StringReader("<SytEditText unit=\"" + R.string.app_name + "\"/>"));
        // Moves the parser onto the start tag, which asAttributeSet needs in order to read its
        // attributes.
        parser.next();
        // A view is built only from compiled attributes, which cannot hold a layout's plain "unit",
        // so the plain set is read as the constructor reads its own.
        SytEditText field = new SytEditText(activity, Robolectric.buildAttributeSet().build());
        Method read = SytEditText.class.getDeclaredMethod("initWithAttribute", AttributeSet.class);
        read.setAccessible(true);
        read.invoke(field, Xml.asAttributeSet(parser));
        // The unit label shows the app_name string.
        assertEquals("卡通脸", field.tvUnit.getText().toString());
    }

    @Test
    public void fourChoiceRowWithFewerItemsTakesAnUnknownValue() {
        TemplateRadioFourSelectorItem row = new TemplateRadioFourSelectorItem(activity, null);
        // A mutable copy of three choices, fewer than the row's four slots.
        row.setData(new ArrayList<>(Arrays.asList("男", "女", "保密")));
        row.setValue("女");
        row.setValue("未知");
        // A value that is not among the choices is ignored, and the earlier value stays.
        assertEquals("女", row.getValue());
    }

    @Test
    public void photoGridKeepsAListGivenAgain() {
        AddAndListPhotoAdapter adapter = new AddAndListPhotoAdapter(activity);
        List<PhotoInfoModel> photos = new ArrayList<>();
        photos.add(new PhotoInfoModel());
        adapter.setData(photos);
        photos.add(new PhotoInfoModel());
        // The same list object, now holding two items, is given again; the count follows it to 2
        // instead of doubling or staying at 1.
        adapter.setData(photos);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void imageViewCallsItsLongClickListener() {
        GoodsImageView image = new GoodsImageView(activity, null);
        boolean[] pressed = new boolean[1];
        activity.setContentView(image);
        // The listener is set after the view has been attached as the content.
        image.setOnLongClickListener(v -> pressed[0] = true);
        image.performLongClick();
        // performLongClick calls the listener directly, with no touch needed.
        assertTrue(pressed[0]);
    }
}

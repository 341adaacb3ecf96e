/*
 * Builds ActivityStoreManagement for shop 1001 on a fixed phone-sized screen, set by @Config so
 * views get real sizes for the height checks, and drives its two tabs. FragmentStoreTemplate loads
 * the shop config from CONFIGINFO and saves a chosen arrangement through CONFIGEDIT;
 * FragmentShopDecoration lists goods categories and banner groups and opens a nested goods picker
 * from a banner sheet. Several tests make CONFIGINFO answer code 500 and then check, on the server
 * returned by standInWith, that no CONFIGEDIT request follows. Others add one fragment to a bare
 * UserTabHost and tear it down before TestApi.settle lets the answers arrive, passing if nothing
 * throws.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * ActivityStoreManagement's tabs: the shop template (FragmentStoreTemplate) and the shop decoration
 * (FragmentShopDecoration) with its goods picker for banners (FragmentBannerGoods1, FragmentBannerGoods,
 * FragmentBannerGoods2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FragmentShopDecorationTest {

    /**
     * Tests that change the CONFIGINFO answer build a new activity here, since the one from setUp
     * has already loaded its config.
     */
    private ActivityStoreManagement a;
    /**
     * Manager of the activity built in setUp; tests that rebuild the activity read the new
     * activity's manager instead.
     */
    private FragmentManager fm;

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        // Set before the activity is built so the template's CONFIGINFO request and its CONFIGEDIT
        // save carry 1001.
        JalvorioApplication.setUserShopId("1001");
        a = Robolectric.buildActivity(ActivityStoreManagement.class).setup().get();
        TestApi.settle();
        fm = a.getSupportFragmentManager();
    }

    @Test
    public void templateShowsTheSavedLayoutAndSavesTheNewOne() {
        FragmentStoreTemplate tab = UserTabHost.tab(fm, FragmentStoreTemplate.class);
        assertEquals("1001", TestApi.requests(CommConfig.CONFIGINFO).get(0).params.get("businessId"));
        // The config loaded at start shows text2 and hides text1.
        assertEquals(View.VISIBLE, tab.text2.getVisibility());
        assertEquals(View.GONE, tab.text1.getVisibility());
        // Each arrangement is a tile a user can see and tap: it shows its label.
        for (LinearLayout line : new LinearLayout[]{tab.line1, tab.line2, tab.line3}) {
            // Each tile's first child must be a TextView with a laid-out height above zero and
            // some text, which relies on the screen size from @Config.
            TextView label = (TextView) line.getChildAt(0);
            assertTrue(label != null && label.getHeight() > 0 && label.getText().length() > 0);
        }
        // Choosing line1 and pressing btn saves arrangement "1", so the first tile maps to the
        // value 1.
        UserTabHost.click(tab.line1);
        UserTabHost.click(tab.getView().findViewById(R.id.btn));
        TestApi.settle();
        ApiServer.Request save = TestApi.requests(CommConfig.CONFIGEDIT).get(0);
        assertEquals("1", save.params.get("arrangement"));
        assertEquals("1001", save.params.get("id"));
        // After the save the activity starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void templateSavesNothingWhenItsConfigFailedToLoad() {
        // Comes before the new activity is built below so its template gets the failed answer; the
        // returned server records what that activity sends.
        ApiServer api = TestApi.standInWith(CommConfig.CONFIGINFO, "{\"code\":500,\"msg\":\"系统繁忙\"}");
        a = Robolectric.buildActivity(ActivityStoreManagement.class).setup().get();
        TestApi.settle();
        FragmentStoreTemplate tab = UserTabHost.tab(a.getSupportFragmentManager(), FragmentStoreTemplate.class);
        UserTabHost.click(tab.line1);
        UserTabHost.click(tab.getView().findViewById(R.id.btn));
        TestApi.settle();
        // UserActSupport.requests reads the record of the server returned above; an empty list
        // means nothing was saved after the failed config.
        assertTrue(UserActSupport.requests(api, CommConfig.CONFIGEDIT).isEmpty());
    }

    @Test
    public void decorationShowsCategoriesBannersAndPicksBannerGoods() {
        FragmentShopDecoration tab = UserTabHost.tab(fm, FragmentShopDecoration.class);
        // The decoration tab's first category request sends categoriesType "0".
        assertEquals("0", TestApi.requests(CommConfig.FINDGOODSITEMLIST).get(0).params.get("categoriesType"));
        // The categories and the add tile.
        assertEquals(4, UserTabHost.rows(tab.recyclerView));
        // On a phone all four rows are laid out, and the goods picker is hidden until it opens.
        assertEquals(4, tab.recyclerView.getChildCount());
        // View.isShown is false while close or any parent of it is hidden.
        assertFalse(tab.close.isShown());
        assertEquals("尺寸：702*750", tab.size.getText().toString());
        // Exactly one banner-group request at start, which the late-answer test at the end builds
        // its count on.
        assertEquals(1, TestApi.requests(CommConfig.BANNERGROUPPAGELIST).size());

        // Editing the shown banner opens its sheet; "link goods" opens the goods picker.
        UserTabHost.click(tab.bannerXg);
        // The sheet is the latest dialog shown after tapping bannerXg.
        Dialog sheet = ShadowDialog.getLatestDialog();
        UserTabHost.click(sheet.findViewById(R.id.line_goods));
        TestApi.settle();
        assertEquals(View.VISIBLE, tab.lineGoods.getVisibility());
        assertTrue(tab.close.isShown());
        // The picker's pager must be taller than 200 dp; density turns dp into pixels, so at
        // density 2.0 it needs more than 400 px.
        assertTrue(tab.viewpager.getHeight() > 200 * a.getResources().getDisplayMetrics().density);
        // Three layers: FragmentBannerGoods1 in the tab's child manager, four FragmentBannerGoods
        // in that fragment's own child manager, and two FragmentBannerGoods2 beside it in the
        // tab's manager.
        FragmentBannerGoods1 normal = UserTabHost.tab(tab.getChildFragmentManager(), FragmentBannerGoods1.class);
        List<FragmentBannerGoods> categories = UserTabHost.tabs(normal.getChildFragmentManager(), FragmentBannerGoods.class);
        assertEquals(4, categories.size());
        assertEquals(2, UserTabHost.tabs(tab.getChildFragmentManager(), FragmentBannerGoods2.class).size());
        // Opening the picker sends one SECKILL and one RECORDLIST request.
        assertEquals(1, TestApi.requests(CommConfig.SECKILL).size());
        assertEquals(1, TestApi.requests(CommConfig.RECORDLIST).size());
        assertTrue(TestApi.requests(CommConfig.PAGELISTFORSELECT).stream().anyMatch(r -> "".equals(r.params.get("categoriesId"))));
        assertEquals(3, UserTabHost.rows(categories.get(0).recyclerView));

        // Choosing goods closes the picker and reopens the banner sheet showing them.
        UserTabHost.click(UserTabHost.row(categories.get(0).recyclerView, 0));
        assertEquals(View.GONE, tab.lineGoods.getVisibility());
        assertFalse(tab.close.isShown());
        // The reopened sheet is a new latest dialog whose goods_title shows the chosen row's
        // title.
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("纯棉短袖T恤 夏季新款", ((TextView) again.findViewById(R.id.goods_title)).getText().toString());
    }

    @Test
    public void templateLeftBeforeItsConfigComesBackDoesNotCrash() {
        UserTabHost host = Robolectric.buildActivity(UserTabHost.class).setup().get();
        FragmentStoreTemplate left = new FragmentStoreTemplate();
        // commitNow runs the add and then the remove at once, before settle lets the CONFIGINFO
        // answer arrive for a fragment that is gone.
        host.getSupportFragmentManager().beginTransaction().add(UserTabHost.CONTAINER, left).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        TestApi.settle();
        // The count of three takes in the requests sent while setUp built ActivityStoreManagement,
        // not only this fragment's.
        assertEquals(3, TestApi.requests(CommConfig.CONFIGINFO).size());
    }

    @Test
    public void decorationSwitchesDoNothingWhenItsConfigFailedToLoad() {
        ApiServer api = TestApi.standInWith(CommConfig.CONFIGINFO, "{\"code\":500,\"msg\":\"系统繁忙\"}");
        a = Robolectric.buildActivity(ActivityStoreManagement.class).setup().get();
        TestApi.settle();
        FragmentShopDecoration tab = UserTabHost.tab(a.getSupportFragmentManager(), FragmentShopDecoration.class);
        // With the config failed, the icon switch, the banner switch and modify send no CONFIGEDIT
        // to the server returned by standInWith.
        UserTabHost.click(tab.iconKg);
        UserTabHost.click(tab.bannerKg);
        UserTabHost.click(tab.modify);
        TestApi.settle();
        assertTrue(UserActSupport.requests(api, CommConfig.CONFIGEDIT).isEmpty());
    }

    @Test
    public void emptyBannerSlotOpensTheAddSheetWhenTheConfigFailedToLoad() {
        TestApi.standInWith(CommConfig.CONFIGINFO, "{\"code\":500,\"msg\":\"系统繁忙\"}");
        a = Robolectric.buildActivity(ActivityStoreManagement.class).setup().get();
        TestApi.settle();
        FragmentShopDecoration tab = UserTabHost.tab(a.getSupportFragmentManager(), FragmentShopDecoration.class);
        // The fourth banner slot opens the add sheet even without a loaded config; the sheet's
        // title view shows the add text.
        UserTabHost.click(tab.bannerIcon4);
        assertEquals("添加轮播图/视频", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void decorationLeftBeforeItsAnswersComeBackDoesNotCrash() {
        ActivityController<UserTabHost> host = Robolectric.buildActivity(UserTabHost.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(UserTabHost.CONTAINER, new FragmentShopDecoration()).commitNow();
        // Pausing, stopping and destroying before settle means the banner answers arrive after the
        // host is gone.
        host.pause().stop().destroy();
        TestApi.settle();
        // One BANNERGROUPPAGELIST request from setUp's activity, as the decoration test checks,
        // plus one from this fragment make two.
        assertEquals(2, TestApi.requests(CommConfig.BANNERGROUPPAGELIST).size());
    }
}

/*
 * Exercises HomePageService and the home tab's web page against the server. The first test fetches
 * the ALL index and then one site's banners. It checks that those banners are afterwards served
 * from memory, and changes the member's site both locally and on the server. The second test calls
 * the page's WebChromeClient through its prompt hook, as page JavaScript would. It checks that
 * each JSON request is answered with "success", and that later results come back as URLs loaded
 * into the same page.
 */
package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.cyvofen.hsplatform.rpc.thrift.orderservice.DrugOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cyvofen.cdpm.patient.CommonWebViewFragment;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.homepage.HomePageService;
import cyvofen.cdpm.homepage.entity.IndexBean;
import cyvofen.cdpm.homepage.entity.SiteFlagBean;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.account.XKAccountObject;
import cyvofen.test.AppHarness;
import standin.platform.CommerceData;
import standin.platform.MoreData;

/** The home page: its index over REST (the sites and each site's banners, kept for when there is no network); the home tab's page on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomePageIndexTest {

    /**
     * Filled by XKBaseApplication.initService through the ServiceInject annotation, so the service
     * is used without building a screen.
     */
    static class Services {
        @ServiceInject
        HomePageService homePageService;
    }

    @Test
    public void theIndexGivesTheSitesAndEachSitesBannersWhichAreKept() throws Exception {
        XKAccountObject account = Accounts.login("13900000078", "secret78");
        MoreData more = MoreData.of(AppHarness.server());
        more.addBanner("DL", "大连义诊", "/patient/banner/dl");
        Services services = new Services();
        XKBaseApplication.initService(services);
        HomePageService home = services.homePageService;

        IndexBean all = home.getIndexBeanFromRPC("ALL");
        assertEquals("ALL", all.getChConfSiteFlagBeans().get(0).getSiteFlagCode());
        // Three sites in all, ALL first; index 2 is taken below as the site whose code is DL.
        assertEquals(3, all.getChConfSiteFlagBeans().size());

        // Nothing is held before the first RPC, so the memory read after it shows that
        // getBannerListFromRPC stored what it fetched.
        assertNull(home.getBannerListFromMemory("DL"));
        IndexBean dalian = home.getBannerListFromRPC("DL");
        assertEquals(1, dalian.getChConfBannersBeans().size());
        assertEquals("大连义诊", dalian.getChConfBannersBeans().get(0).getTitle());
        // kept: the same banners come back without asking the platform
        assertEquals("/patient/banner/dl", home.getBannerListFromMemory("DL").getChConfBannersBeans().get(0).getLinkUrl());

        SiteFlagBean site = all.getChConfSiteFlagBeans().get(2);
        // The local copy must change at once, while the server's copy is polled, since it may
        // arrive later.
        home.updateSiteFlag(account.id, site.getSiteFlagCode(), site);
        assertEquals("DL", home.getUserSiteFlagFromMemory().getSiteFlagCode());
        Waiting.until("the member's site on the platform", () -> "DL".equals(more.siteOf(account.id)));
    }

    /** What the page asks of the app, as its JavaScript prompt does; the app's answer. */
    private static String prompt(WebView page, String message, String callback) {
        // The confirm callback does nothing; only the string the client confirms with is read.
        JsPromptResult result = new JsPromptResult(r -> { });
        // Calls onJsPrompt directly, as a WebView would for a JavaScript prompt, passing the
        // page's current URL, the request JSON and the callback name.
        shadowOf(page).getWebChromeClient().onJsPrompt(page, page.getUrl(), message, callback, result);
        return result.getStringResult();
    }

    @Test
    public void theHomeTabsPageIsAnsweredOnTheMainScreen() throws Exception {
        XKAccountObject account = Accounts.login("13900000074", "secret74");
        // Seeds an unpaid drug order with code D-74 for this member, so the pay request below has
        // an order to pay.
        CommerceData.of(AppHarness.server()).addDrugOrder(account.id,
                new DrugOrderInfo("WAIT_BUYER_PAY", "等待付款", "F39419", "D-74", "降糖处方", "P-74", "王医生", "2026-12-01 10:00:00"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's page is the WebView of the first fragment on the main screen.
        WebView page = ((CommonWebViewFragment) main.getFragments().get(0)).getWebView();

        assertEquals("success", prompt(page, "{\"type\":\"getPersonCode\"}", "onPersonCode"));
        // The answer comes later, as a javascript: URL that calls the named callback with a JSON
        // array holding the member id, so the last loaded URL is polled for that exact string.
        Waiting.until("the person code", () -> ("javascript:onPersonCode('[\"" + account.id + "\"]');").equals(shadowOf(page).getLastLoadedUrl()));
        // A request with no callback name is still answered with "success".
        assertEquals("success", prompt(page, "{\"type\":\"backBehavior\",\"params\":[-1]}", null));
        // Alipay's stand-in answers unpaid, and the page shows the result
        assertEquals("success", prompt(page, "{\"type\":\"pay\",\"payWay\":\"PAYWAY_ALI\",\"payOrderCode\":\"D-74\"}", null));
        // Only the URL's end is matched: the pay callback path with the result code and the order
        // code, whatever the host.
        Waiting.until("the pay result", () -> shadowOf(page).getLastLoadedUrl().endsWith("/patient/orderPay/payOnlineCallBack?resultCode=6001&orderCode=D-74"));
    }
}

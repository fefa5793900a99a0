package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cyvofen.cdpm.homepage.HomePageService;
import cyvofen.cdpm.homepage.entity.IndexBean;
import cyvofen.cdpm.homepage.entity.SiteFlagBean;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.account.XKAccountObject;
import cyvofen.test.AppHarness;
import standin.platform.MoreData;

/** The home page's index over REST: the sites and each site's banners, kept for when there is no network. */
@RunWith(RobolectricTestRunner.class)
public class HomePageIndexTest {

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
        assertEquals(3, all.getChConfSiteFlagBeans().size());

        assertNull(home.getBannerListFromMemory("DL"));
        IndexBean dalian = home.getBannerListFromRPC("DL");
        assertEquals(1, dalian.getChConfBannersBeans().size());
        assertEquals("大连义诊", dalian.getChConfBannersBeans().get(0).getTitle());
        // kept: the same banners come back without asking the platform
        assertEquals("/patient/banner/dl", home.getBannerListFromMemory("DL").getChConfBannersBeans().get(0).getLinkUrl());

        SiteFlagBean site = all.getChConfSiteFlagBeans().get(2);
        home.updateSiteFlag(account.id, site.getSiteFlagCode(), site);
        assertEquals("DL", home.getUserSiteFlagFromMemory().getSiteFlagCode());
        Waiting.until("the member's site on the platform", () -> "DL".equals(more.siteOf(account.id)));
    }
}

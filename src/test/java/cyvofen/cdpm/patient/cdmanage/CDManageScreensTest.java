/*
 * Walks the chronic-disease management screens under Robolectric: from the other-services screen
 * through the introduction pager to the doctor list, and on to a service package, a doctor's home,
 * the city filter and the search results, checking the data the app fetched from the server.
 * Before each test a new account logs in and the Baidu location client is given a fixed fix in
 * Beijing, which the doctor list's location requests receive. Screens that need tearing down are
 * collected in opened and are paused, stopped and destroyed after each test. Waits that depend on
 * the list's retries go through waitWithClock, which moves the main looper's clock forward while
 * polling.
 */
package cyvofen.cdpm.patient.cdmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cyvofen.cdpm.cdmanage.entity.CDManageDoctorObject;
import cyvofen.cdpm.cdmanage.entity.DoctorDetailObject;
import cyvofen.cdpm.cdmanage.persistence.sqlite.CDManageDoctorDetailSQLite;
import cyvofen.cdpm.patient.CDManageIntroductionActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cloudhl.other.OtherActivity;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;

/** Chronic-disease management on its screens: introduction, doctors around the user, search, a service package and the doctor's home. */
@RunWith(RobolectricTestRunner.class)
public class CDManageScreensTest {

    /**
     * Counts logins across this class so each test gets its own number: the first logs in as
     * 13900060000, the next as 13900060001. It is static so it outlives the new instance JUnit
     * makes for each test.
     */
    private static int users;

    @Before
    public void logInInBeijing() {
        // users++ is appended after "1390006000", so the counter's current value becomes the last
        // digits of the number.
        assertTrue(AppHarness.login("1390006000" + (users++), "cdm60001").succeed);
        // Every later location request from the list is answered with this fix.
        LocationClient.setDeviceLocation(new BDLocation(39.90, 116.40, 30f, "北京市东城区"));
    }

    /**
     * Reads a TextView's current text as a String; a view with that id that is not a TextView
     * would throw ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the row of the list's doctor at position, as a tap would. */
    private static void tap(ListView list, int position) {
        // Gets a fresh row view from the adapter, so the click does not depend on which rows the
        // ListView has laid out; the position is passed as the item id as well.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }

    /** The screens a test opened, closed at its end (a search result listens until its screen goes). */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @After
    public void closeScreens() {
        // Runs the lifecycle in order so that each screen gives up its listeners before the next
        // test starts.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    private CDManageDoctorListActivity doctorList() {
        // Starts where a user would; the button starts the introduction, and Screens.open turns
        // that intent into a running activity.
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class).setup().get();
        other.findViewById(R.id.chDisManageButton).performClick();
        CDManageIntroductionActivity intro = Screens.open(Screens.nextStarted(5000));
        ((ViewPager) intro.findViewById(R.id.introduction_view_pager)).setCurrentItem(1);
        // The enter button must be visible on page index 1, the page the pager was just moved to.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.introduction_enter_button).getVisibility());
        intro.findViewById(R.id.introduction_enter_button).performClick();
        // The list is built from the intent the introduction started and added to opened so it is
        // torn down after the test.
        ActivityController<CDManageDoctorListActivity> list =
                Robolectric.buildActivity(CDManageDoctorListActivity.class, Screens.nextStarted(5000)).setup();
        opened.add(list);
        return list.get();
    }

    @Test
    public void theDiabetesDoctorsServiceAndHomeOpenFromTheIntroduction() {
        CDManageDoctorListActivity list = doctorList();
        final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        // Two rows are needed before the order can be checked; waitWithClock lets the list's
        // retries run while waiting.
        waitWithClock(() -> rows.getAdapter().getCount() >= 2);
        Screens.show(list);
        // the diabetes doctors, nearest first from wherever the phone's last fix was
        int wang = "王医生".equals(((CDManageDoctorObject) rows.getAdapter().getItem(0)).doctor_name) ? 0 : 1;
        // The two doctors may come in either order, so wang is 0 when 王医生 is first and 1
        // otherwise, and 1 - wang points to the other row; for example wang = 1 puts 张医生 at 0.
        assertEquals("王医生", ((CDManageDoctorObject) rows.getAdapter().getItem(wang)).doctor_name);
        assertEquals("张医生", ((CDManageDoctorObject) rows.getAdapter().getItem(1 - wang)).doctor_name);

        tap(rows, wang);
        final CDManageServiceDetailActivity detail = Screens.open(Screens.nextStarted(5000));
        // The detail screen fills in after a fetch, so the package name is polled for up to 20
        // seconds, and the price, shown with the currency sign and two decimals, is checked only
        // after that.
        Screens.waitFor(() -> "糖尿病管理服务包".equals(text(detail, R.id.service_package_name)), 20000);
        assertEquals("¥ 99.00", text(detail, R.id.service_package_price));
        Screens.show(detail);

        // Tapping the doctor summary starts the doctor's home, whose name and hospital also arrive
        // later.
        detail.findViewById(R.id.doctor_summary_container).performClick();
        final CDManageDoctorHomeActivity home = Screens.open(Screens.nextStarted(5000));
        Screens.waitFor(() -> "王医生".equals(text(home, R.id.doctor_name)), 20000);
        assertEquals("第一人民医院", text(home, R.id.doctor_org));
        // The intro container holds exactly one child view for this doctor.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.service_intro_container_linearlayout)).getChildCount());
        Screens.show(home);
    }

    /** Opens a doctor's home as the service detail does, closed at the test's end. */
    private CDManageDoctorHomeActivity home(String doctorId, String doctorName) {
        // The name extra is short ("王"), while the screen later shows the full name, so the checks
        // tell loaded data apart from what was passed in.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CDManageDoctorHomeActivity.class)
                .putExtra(CDManageDoctorHomeActivity.DOCTOR_ID, doctorId)
                .putExtra(CDManageDoctorHomeActivity.DOCTOR_NAME, doctorName);
        ActivityController<CDManageDoctorHomeActivity> home = Robolectric.buildActivity(CDManageDoctorHomeActivity.class, open).setup();
        opened.add(home);
        return home.get();
    }

    @Test
    public void aSecondDoctorsHomeOpenedOverTheFirstShowsItsDoctor() {
        // Both homes stay open, the second over the first, and each must end up showing its own
        // doctor.
        final CDManageDoctorHomeActivity first = home("doc-1", "王");
        waitWithClock(() -> "王医生".equals(text(first, R.id.doctor_name)));

        final CDManageDoctorHomeActivity second = home("doc-3", "张");
        waitWithClock(() -> "张医生".equals(text(second, R.id.doctor_name)));
        assertEquals("中心医院", text(second, R.id.doctor_org));
    }

    @Test
    public void aDoctorWithoutAPhotoStillShowsHisDetails() {
        // Stores the doctor straight into the local detail table with an empty photo address, so
        // the home has it without any fetch.
        DoctorDetailObject doctor = new DoctorDetailObject();
        doctor.id = doctor.doctor_id = "doc-9";
        doctor.doctor_name = "赵医生";
        doctor.hospital_name = "第二医院";
        doctor.figure_url = "";
        new CDManageDoctorDetailSQLite().updateDoctorDetail(doctor);
        CDManageDoctorHomeActivity home = home("doc-9", "赵");
        // Checked with no wait: the stored details must show at once even though there is no
        // photo.
        assertEquals("赵医生", text(home, R.id.doctor_name));
        assertEquals("第二医院", text(home, R.id.doctor_org));
    }

    @Test
    public void theCityListFetchedOverRestNarrowsTheDoctorsToACity() {
        // The first list is opened only so that its load finishes, which is why the wait also
        // needs its progress bar gone.
        CDManageDoctorListActivity first = doctorList();
        final ListView firstRows = ((PullToRefreshListView) first.findViewById(R.id.listview)).getRefreshableView();
        waitWithClock(() -> firstRows.getAdapter().getCount() >= 2 && first.getProgressbar().getVisibility() == View.GONE);

        // the list made after the cities came offers them
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class).setup().get();
        // This time the button starts the list directly, with no introduction before it.
        other.findViewById(R.id.chDisManageButton).performClick();
        CDManageDoctorListActivity list = Screens.open(Screens.nextStarted(5000));
        final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        waitWithClock(() -> rows.getAdapter().getCount() >= 2);
        // The first tab opens a popup window whose content is a ListView of city names, read
        // through the application shadow's latest popup.
        list.findViewById(R.id.sub_raidobutton_tab1).performClick();
        ListView cities = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("北京市", cities.getAdapter().getItem(0));
        assertEquals("大连市", cities.getAdapter().getItem(1));
        // Picking row 1, 大连市, narrows the list; the wait expects exactly one row, the doctor
        // there.
        cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);

        waitWithClock(() -> rows.getAdapter().getCount() == 1);
        assertEquals("张医生", ((CDManageDoctorObject) rows.getAdapter().getItem(0)).doctor_name);
    }

    @Test
    public void theFirstListOffersTheCitiesFetchedForIt() {
        // Unlike the test above, the cities are read on the same list whose load fetched them.
        CDManageDoctorListActivity list = doctorList();
        final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        waitWithClock(() -> rows.getAdapter().getCount() >= 2 && list.getProgressbar().getVisibility() == View.GONE);
        list.findViewById(R.id.sub_raidobutton_tab1).performClick();
        ListView cities = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("北京市", cities.getAdapter().getItem(0));
    }

    /** Waits, letting the main looper's clock run (the list retries each second until the location comes). */
    private static void waitWithClock(Callable<Boolean> condition) {
        // Each poll moves the main looper's clock forward 200 ms and runs whatever falls due, then
        // tests the condition; the whole wait is capped at 20 seconds.
        Screens.waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return condition.call();
        }, 20000);
    }

    @Test
    public void aDoctorFoundByNameOffersHisPackages() {
        CDManageDoctorListActivity list = doctorList();
        // the search button: the last in the title bar
        ViewGroup title = (ViewGroup) list.findViewById(R.id.custom_title);
        ((ViewGroup) title.getChildAt(title.getChildCount() - 1)).getChildAt(0).performClick();
        // The search button shows a dialog, and the latest dialog is taken to be the search box.
        Dialog search = ShadowDialog.getLatestDialog();
        EditText editor = (EditText) search.findViewById(R.id.search_editor);
        assertEquals("请输入糖尿病医生姓名", editor.getHint().toString());
        editor.setText("张");
        // Sending the search IME action submits the query, as the keyboard's search key would.
        editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The result list is added to the list screen's own views, so it is first waited for by id
        // and then for a non-empty adapter.
        Screens.waitFor(() -> list.findViewById(R.id.result_container) != null, 5000);
        final ListView found = (ListView) list.findViewById(R.id.result_container);
        Screens.waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0, 20000);
        assertEquals(1, found.getAdapter().getCount());
        tap(found, 0);
        CDManageServicePackageListActivity packages = Screens.open(Screens.nextStarted(5000));
        assertEquals("张医生医生的糖尿病随诊服务", text(packages, R.id.title_content_middle));
        // The test knows no id for the package screen's list, so listIn takes the first ListView
        // under the content view.
        ListView packageRows = listIn(packages.findViewById(android.R.id.content));
        assertEquals(2, packageRows.getAdapter().getCount());
        Screens.show(packages);

        tap(packageRows, 1);
        Intent detail = Screens.nextStarted(5000);
        assertEquals(CDManageServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Only the started intent and its SERVICE_ID extra are checked; the detail screen is not
        // opened.
        assertEquals("svc-doc-3-highBloodPressure", detail.getStringExtra(CDManageServiceDetailActivity.SERVICE_ID));
    }

    @Test
    public void aNameNoDoctorHasFindsNone() {
        CDManageDoctorListActivity list = doctorList();
        ViewGroup title = (ViewGroup) list.findViewById(R.id.custom_title);
        ((ViewGroup) title.getChildAt(title.getChildCount() - 1)).getChildAt(0).performClick();
        EditText editor = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.search_editor);
        editor.setText("赵");
        editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // With no match, a no-content text appears in place of results, so both its presence and
        // its wording are polled.
        Screens.waitFor(() -> list.findViewById(R.id.nocontent_text) != null
                && "对不起，没有查询到您要找的医生。".equals(text(list, R.id.nocontent_text)), 20000);
        assertEquals("搜索结果", text(list, R.id.title_content_middle));
    }

    /**
     * Depth-first search of the view tree: returns the view itself if it is a ListView, otherwise
     * the first ListView found in child order, or null when there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}

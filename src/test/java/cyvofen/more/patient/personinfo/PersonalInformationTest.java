/*
 * Drives the personal-information screens from the main screen's fourth tab, with the AppHarness
 * server behind them. The first test edits name, gender, birthday and QQ on the update screen and
 * checks the saved values by reading them back through XKAccountInformationService. It then hands
 * the update screen's result to the information screen by hand, because Robolectric does not run
 * started activities on its own. The second test feeds a picked and cropped picture back through
 * the same result path and checks that every screen showing the avatar draws it. Native graphics
 * mode gives real pixels, which lets shownColour read the avatar's colour.
 */
package cyvofen.more.patient.personinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.personalinformation.ProfileTests;
import cyvofen.more.patient.myhealthicon.MyhealthIconActivity;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;

/** Personal information: from the main screen's "more" tab, shown, edited (a bad QQ number first) and synced. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInformationTest {

    /**
     * Account for the first test; this mobile is also the phone number shown on the information
     * screen.
     */
    private static final String MOBILE = "13900070001";

    static class Services {
        @ServiceInject
        XKAccountInformationService info;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personalInformationIsShownChangedAndSynced() throws Exception {
        ProfileTests.login(MOBILE, "secret71");
        MainActivity main = Screens.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
        main.setFragmentTabAdapterChecked(3);
        ShadowLooper.idleMainLooper();
        // a user who never uploaded an avatar: the tab says that the name is not set yet
        Screens.waitFor(() -> "姓名未设置\n编辑资料".equals(text(main, R.id.setingNameText)), 15000);
        main.findViewById(R.id.layout_avatar).performClick();
        final PersonalInformationActivity info = Screens.open(Screens.nextStarted(5000));
        Screens.waitFor(() -> MOBILE.equals(text(info, R.id.userPhoneText)), 15000);

        info.findViewById(R.id.button2).performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();
        final PersonalInformationUpdateActivity update = Screens.open(edit);
        ((EditText) update.findViewById(R.id.userNameEditText)).setText("王小明");
        // The gender field is worked by a touch rather than a click. An ACTION_UP event at 0,0
        // opens the choice dialog, and its first item gives 男 in the synced data below.
        update.findViewById(R.id.userGenderEditText).dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) update.findViewById(R.id.userBirthdayEditText)).setText("1980-05-06");
        EditText qq = (EditText) update.findViewById(R.id.userQQEditText);

        // Two digits fall under the five-to-twelve-digit rule, so the save is refused with a toast
        // and the screen stays open.
        qq.setText("12");
        // Lets earlier toasts settle, so that the latest toast is the one from this save.
        AppHarness.waitForToastQuiet();
        update.findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("QQ格式错误:5-12位", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());

        // Six digits fall inside the rule, so the save goes through and the screen finishes with
        // result code 100.
        qq.setText("123456");
        update.findViewById(R.id.button2).performClick();
        Screens.waitFor(() -> update.isFinishing(), 15000);
        assertEquals(100, shadowOf(update).getResultCode());

        Services services = new Services();
        XKBaseApplication.initService(services);
        XKAccountInformationObject synced = services.info.getBaseInfoFromNet();
        assertEquals("王小明", synced.personName);
        assertEquals("男", synced.gender.getName());
        assertEquals("1980-05-06", synced.birthday);
        assertEquals("123456", synced.qq);

        // Hands the update screen's result to the information screen with the same code, and the
        // labels below are then read back from it.
        shadowOf(info).receiveResult(edit, 100, shadowOf(update).getResultIntent());
        assertEquals("王小明", text(info, R.id.userNameText));
        assertEquals("男", text(info, R.id.userGenderText));
        assertEquals("1980-05-06", text(info, R.id.userBirthdayText));
        Screens.show(info);
    }

    /** The colour in the middle of a round picture, once its fade has run (the host draws no frames, so they are stepped here). */
    private static int shownColour(View avatar) {
        ShadowLooper.idleMainLooper();
        android.view.animation.Animation fade = avatar.getAnimation();
        // A fade may still be attached to the view. Stepping it at now and again one second later
        // moves it forward before the picture is read.
        if (fade != null) {
            long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
            fade.getTransformation(now, new android.view.animation.Transformation());
            fade.getTransformation(now + 1000, new android.view.animation.Transformation());
        }
        // The avatar's background must be a BitmapDrawable. For a 150 x 150 picture, for example,
        // the centre pixel is read at 75, 75.
        Bitmap shown = ((BitmapDrawable) avatar.getBackground()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void aChosenPictureIsUploadedAndShownWithTheHealthIcon() throws Exception {
        String mobile = "13900070002";
        ProfileTests.login(mobile, "secret72");
        Services services = new Services();
        XKBaseApplication.initService(services);
        XKAccountInformationObject own = services.info.getBaseInfoFromNet();
        own.personName = "李红";
        // Sets a name on the server before any screen opens, so the information screen can be
        // awaited on that name.
        services.info.setBasicInfo(own, false);

        MainActivity main = Screens.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
        main.setFragmentTabAdapterChecked(3);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.layout_avatar).performClick();
        final PersonalInformationActivity info = Screens.open(Screens.nextStarted(5000));
        Screens.waitFor(() -> "李红".equals(text(info, R.id.userNameText)), 15000);
        info.findViewById(R.id.button2).performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();
        final PersonalInformationUpdateActivity update = Screens.open(edit);

        update.findViewById(R.id.imageview_avatar).performClick();
        // The first item of the avatar dialog starts a pick, which is checked by its action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(update).getNextStartedActivity();
        assertEquals("android.intent.action.PICK", pick.getAction());
        // Plays the picker's answer back with a content URI; the screen then asks for a crop.
        shadowOf(update).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(update).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The crop's answer carries the bitmap in the data extra. A solid red 150 x 150 picture
        // makes any centre pixel red.
        shadowOf(update).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Result code 101 marks the avatar change, as against 100 for the text fields in the first
        // test; the upload is awaited through it.
        Screens.waitFor(() -> shadowOf(update).getResultCode() == 101, 15000);
        assertEquals(Color.RED, shownColour(update.findViewById(R.id.imageview_avatar)));

        shadowOf(info).receiveResult(edit, 101, shadowOf(update).getResultIntent());
        assertEquals(Color.RED, shownColour(info.findViewById(R.id.imageview_avatar)));

        main.findViewById(R.id.my_page_health_icon).performClick();
        final MyhealthIconActivity icon = Screens.open(Screens.nextStarted(5000));
        Screens.waitFor(() -> icon.findViewById(R.id.myhealthicon_layout).getVisibility() == View.VISIBLE, 15000);
        // The health icon screen shows the name set through the service at the start.
        assertEquals("姓名:李红", text(icon, R.id.setingNameText));
        assertEquals(Color.RED, shownColour(icon.findViewById(R.id.imageview_avatar)));
        Screens.show(icon);
    }
}

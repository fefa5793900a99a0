/*
 * Drives StrengthActivity through a whole strength exercise, from the start button to the result
 * it hands back. setUp registers an accelerometer with the shadow SensorManager and routes
 * bindService calls for StepService and MyService to instances created here, so the activity talks
 * to real services in the same process. For squats, the sensor counts the moves: moveOnce feeds a
 * synthetic accelerometer wave through the shadow. For push-ups, taps count them. Each test ends
 * by reading the StrengthResponse from the activity's result intent.
 */
package cyvofen.cdpm.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import cyvofen.cdpm.sport.activity.StrengthActivity;
import cyvofen.cdpm.sport.bean.AerobicExerciseResponse;
import cyvofen.cdpm.sport.bean.SportVideoObject;
import cyvofen.cdpm.sport.bean.StrengthRequest;
import cyvofen.cdpm.sport.bean.StrengthResponse;
import cyvofen.cdpm.sport.enums.SportFeeling;
import cyvofen.cdpm.sport.enums.StrengthType;
import cyvofen.cdpm.sport.service.MyService;
import cyvofen.cdpm.sport.service.StepService;

/** Exercise guidance: a strength exercise counted by the phone's motion sensor, to its result. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseGuidanceTest {

    private Application app;
    private StepService stepService;
    /**
     * This is the shadow of the application's SensorManager. moveOnce uses it to look up the
     * accelerometer and to push events to every registered listener.
     */
    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(sensorManager);
        // The accelerometer must be registered before the activity or StepService asks for one, or
        // they would find no sensor to listen to.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The binder of this instance is what the activity receives when it binds, so step counts
        // come from this StepService.
        stepService = Robolectric.buildService(StepService.class).create().get();
        MyService player = Robolectric.buildService(MyService.class).create().get();
        // Binding is matched on these exact intents, so a bindService call with a different intent
        // would not be routed here.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, StepService.class),
                new ComponentName(app, StepService.class), stepService.onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MyService.class),
                new ComponentName(app, MyService.class), player.onBind(null));
    }

    /** One up-and-down of the body as the accelerometer sees it: a rise and fall over a second. */
    private void moveOnce() {
        // get(0) relies on the single accelerometer added in setUp.
        Sensor accelerometer = sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
        for (int i = 0; i < 20; i++) {
            // z traces one sine period around gravity. At i=0 it is 9.8, at i=5 it is 17.8, at
            // i=10 it is 9.8 again and at i=15 it is 1.8. This gives one peak and one trough per
            // call.
            float z = 9.8f + (float) (8 * Math.sin(2 * Math.PI * i / 20));
            sensors.sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 0, 0, z }).build());
            // the step detector times steps by the wall clock: a step is 0.4 s to 2.2 s long
            sleep(30);
            // Idling after each sample delivers anything the listener posts to the main thread
            // before the next sample arrives.
            ShadowLooper.idleMainLooper();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Interruption becomes a test failure, so callers need not declare
            // InterruptedException.
            throw new AssertionError(e);
        }
    }

    /**
     * The second test reuses this request and changes only its type, so everything except the
     * exercise type is shared by both tests.
     */
    private StrengthRequest squats(int groups, int perGroup) {
        StrengthRequest request = new StrengthRequest();
        request.setSportName("Squat");
        request.setSportGroup(groups);
        request.setSportNumber(perGroup);
        request.setSportType(StrengthType.SQUAT);
        request.setSportIntervalTime(0.1f);
        request.setSportVideo(new SportVideoObject());
        request.setBodyWeight(60);
        request.setMet(5);
        request.setStrengthUnitTime(3);
        return request;
    }

    @Test
    public void squatsAreCountedBySensorAndGiveTheResult() {
        Intent intent = new Intent(app, StrengthActivity.class);
        intent.putExtra(StrengthRequest.class.getName(), squats(1, 2));
        ActivityController<StrengthActivity> controller = Robolectric.buildActivity(StrengthActivity.class, intent).setup();
        StrengthActivity activity = controller.get();

        // After the start click, the main looper is idled so work posted by the start reaches the
        // activity before any motion is fed.
        activity.findViewById(R.id.start_yundong).performClick();
        ShadowLooper.idleMainLooper();
        // There are at most 12 simulated moves for 2 requested squats, which leaves room for moves
        // the detector rejects. The loop stops as soon as the finish text names the exercise.
        for (int i = 0; i < 12 && !((TextView) activity.findViewById(R.id.sport_finish_info)).getText().toString().contains("Squat"); i++) {
            moveOnce();
        }
        TextView info = (TextView) activity.findViewById(R.id.sport_finish_info);
        // The actual text is passed as the message, so a failure shows what the screen said.
        assertTrue(info.getText().toString(), info.getText().toString().startsWith(activity.getString(R.string.sport_aerobic_cong)));

        ((CheckBox) activity.findViewById(R.id.relax)).performClick();
        // Submitting after choosing the relaxed feeling is what finishes the activity with
        // RESULT_OK.
        activity.findViewById(R.id.sport_finish_submit).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The response is stored under AerobicExerciseResponse's class name, so it is read with
        // that key even though it is cast to StrengthResponse.
        StrengthResponse response = (StrengthResponse) shadowOf(activity).getResultIntent()
                .getSerializableExtra(AerobicExerciseResponse.class.getName());
        assertEquals(2, response.getValidSportCount());
        assertTrue(response.isDone());
        assertEquals(SportFeeling.RELAXED, response.getSportFeeling());
    }

    @Test
    public void pushUpsAreStartedCountedByTapsAndGiveTheResultOnBack() {
        StrengthRequest request = squats(1, 2);
        request.setSportType(StrengthType.PUSHUP);
        Intent intent = new Intent(app, StrengthActivity.class);
        intent.putExtra(StrengthRequest.class.getName(), request);
        StrengthActivity activity = Robolectric.buildActivity(StrengthActivity.class, intent).setup().get();

        // For push-ups, the start button must be showing before anything is counted.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_yundong).getVisibility());
        activity.findViewById(R.id.start_yundong).performClick();
        ShadowLooper.idleMainLooper();
        // Each tap counts one push-up, so two taps meet the 2 per group requested.
        activity.findViewById(R.id.pushup_click).performClick();
        activity.findViewById(R.id.pushup_click).performClick();
        ((CheckBox) activity.findViewById(R.id.relax)).performClick();
        // A full back press is a down and then an up event. Here the result comes from pressing
        // back, with no submit click.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(activity.isFinishing());
        StrengthResponse response = (StrengthResponse) shadowOf(activity).getResultIntent()
                .getSerializableExtra(AerobicExerciseResponse.class.getName());
        assertEquals(2, response.getValidSportCount());
        assertTrue(response.isDone());
    }
}

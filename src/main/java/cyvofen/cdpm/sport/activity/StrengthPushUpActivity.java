/*
 * Counts push-ups with the proximity sensor, building on StrengthActivity's views and flags.
 * Pressing the start button sets isdonging and start_status and calls startPushUp. While those
 * flags hold, each sensor reading of 0 (an object close by) clears qufensenor and calls
 * handlePushUp, and any other reading sets qufensenor. onResume looks up the sensor manager and
 * proximity sensor and shows the description, RegisterSenor_Proximity registers the listener using
 * those lookups, and onPause unregisters it when the sensor exists.
 */
package cyvofen.cdpm.sport.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cyvofen.cdpm.sport.R;
import cyvofen.cdpm.sport.util.Senors;

public class StrengthPushUpActivity extends StrengthActivity implements View.OnClickListener,
    SensorEventListener {


  Intent intent;

  Chronometer chronometer;

  TextView pushup_click_count;

  final float minvlaue = (float) 0.0;

  public int clicknum = 0;

  ViewFlipper pushup_viewFlipper;

  int status = 0;

  boolean start_status = false;

  SensorManager sm;

  Sensor sproximity;

  public int mgoal = 20;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sport_finish.setVisibility(View.GONE);
    start_yundong.setVisibility(View.VISIBLE);
    start_yundong.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isdonging = true;
        start_status = true;
        startPushUp();
      }
    });

  }

  @Override
  public void onClick(View view) {
  }

  @Override
  protected void onResume() {
    super.onResume();
    // stopVibratorstatus is true while the activity is resumed and set false again in onStop.
    stopVibratorstatus = true;
    init_senor();
  }

  public void init_senor() {
    sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    sproximity = Senors.getSenor(Sensor.TYPE_PROXIMITY, sm);
    sport_desc.setVisibility(View.VISIBLE);
    sport_desc.setText(getResources().getString(R.string.pushup_desc));
  }

  /**
   * value[0]为0，表示物体离手机距离较近<br>
   * value[0]不为0，表示物体离手机距离较远
   */
  @Override
  public void onSensorChanged(SensorEvent event) {
    if (isdonging && isdonging) {

      if (start_status) {
        if (event.values[0] == 0.0) {// 附近有物体
          qufensenor = false;

          handlePushUp();

        } else {// 附近 无物体
          qufensenor = true;
        }
      }
    }
  }

  /**
   * Returns true for any nonzero goal: the default 20 gives true, and 0 gives false.
   */
  public boolean getBooleanGoal() {
    return mgoal == 0 ? false : true;

  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }

  @Override
  protected void onPause() {
    super.onPause();
    // 注销监听器
    if (Senors.haveSenor(Sensor.TYPE_PROXIMITY, sm)) {
      sm.unregisterListener(this);

    }

  }

  @Override
  protected void onStop() {
    super.onStop();
    stopVibratorstatus = false;
  }

  @Override
  public void RegisterSenor_Proximity() {
    // Registers only when the device has a proximity sensor, using sproximity from init_senor, so
    // onResume must have run first.
    if (Senors.haveSenor(Sensor.TYPE_PROXIMITY, sm)) {
      Senors.getSenor(Sensor.TYPE_PROXIMITY, sm);
      sm.registerListener(this, sproximity, SensorManager.SENSOR_DELAY_NORMAL);
    }
  }

}

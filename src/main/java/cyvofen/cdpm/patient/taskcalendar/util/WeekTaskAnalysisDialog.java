package cyvofen.cdpm.patient.taskcalendar.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import cyvofen.cdpm.patient.widget.XKAlertDialog;

/**
 * Wraps a non-cancelable progress notice, shown while week data is analysed; it is built in the
 * constructor and shown or dismissed by the caller.
 */
public class WeekTaskAnalysisDialog {

    private Context cxt = null;
    private Dialog weekTaskAnalysisDialog = null;

    public WeekTaskAnalysisDialog(Context cxt) {
        this.cxt = cxt;
        createWeekTaskAnalysisDialog(this.cxt);
    }

    private void createWeekTaskAnalysisDialog(Context cxt){
        AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(cxt);
        builder.setTitle("温馨提示");
        builder.setMessage("正在分析您的数据，请稍候片刻...");
        builder.setCancelable(false);
        this.weekTaskAnalysisDialog = builder.create();
    }

    /**
     * If showing fails, the dialog is rebuilt from the stored context and shown again; an
     * exception from that second show is not caught.
     */
    public void showDialog(){
        try {
            this.weekTaskAnalysisDialog.show();
        }catch(Exception e){
            createWeekTaskAnalysisDialog(this.cxt);
            weekTaskAnalysisDialog.show();
            e.printStackTrace();
        }
    }

    public void dismissDialog(){
        this.weekTaskAnalysisDialog.dismiss();
    }


}

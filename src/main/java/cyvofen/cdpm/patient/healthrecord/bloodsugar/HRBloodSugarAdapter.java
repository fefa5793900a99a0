/*
 * Binds a mixed list to rows: String items become header rows showing only their text, and
 * BGMBloodGlucoseObject items become reading rows with date, time, period, value, a colored
 * evaluation label and an expandable remarks panel. Which panel is open is kept in static fields
 * shared by every instance of this adapter. Opening a panel collapses the one recorded before it,
 * and clearUpRemarks resets that record. Each click on a remarks arrow first posts
 * SHOW_LAST_REMARK to the constructor's handler, then toggles the panel and may scroll the parent
 * ListView.
 */
package cyvofen.cdpm.patient.healthrecord.bloodsugar;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cyvofen.cdpm.frame.XKListActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.bloodglucose.BGMSourceType;
import cyvofen.service.common.DateTimeHelper;

public class HRBloodSugarAdapter extends BaseAdapter {

    private Handler mHandler;

    private List<Object> bloodSugarList = new ArrayList<Object>();
    private BGMBloodglucoseRecordService mBgmBloodglucoseRecordService;
    private LayoutInflater inflater;
    private Activity mActivity;
    /**
     * Pads each calendar field to two digits, so month 3 prints as "03" and minute 5 as "05".
     */
    DecimalFormat df1 = new DecimalFormat("00");

    /**
     * Static, so shared across adapter instances; until clearUpRemarks runs, openPosition holds
     * the int default 0, so row 0 renders with its panel visible.
     */
    private static int openPosition;
    private static ImageView sRemarkArrow;
    private static RelativeLayout p_remarks_content;

    /**
     * -1 matches no row position, so after this call every row renders collapsed and the
     * previously open row's views are no longer referenced.
     */
    public static void clearUpRemarks() {
        sRemarkArrow = null;
        p_remarks_content = null;
        openPosition = -1;
    }

    /**
     * Keeps the given list by reference; the handler receives a SHOW_LAST_REMARK message from each
     * remarks-arrow click.
     */
    public HRBloodSugarAdapter(Activity mActivity, List<Object> bloodSugarList, Handler handler) {
        this.inflater = mActivity.getLayoutInflater();
        this.bloodSugarList = bloodSugarList;
        this.mActivity = mActivity;
        mHandler = handler;
    }

    public void setBgmBloodglucoseRecordService(
            BGMBloodglucoseRecordService mBgmBloodglucoseRecordService) {
        this.mBgmBloodglucoseRecordService = mBgmBloodglucoseRecordService;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return bloodSugarList == null ? 0 : bloodSugarList.size();
    }

    @Override
    public Object getItem(int position) {
        return bloodSugarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids carry no per-row identity.
        return 0;
    }

    /**
     * Only swaps the reference; as with any BaseAdapter, the list redraws after
     * notifyDataSetChanged is called.
     */
    public void setBloodSugarList(List<Object> bloodSugarList) {
        this.bloodSugarList = bloodSugarList;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Object object = bloodSugarList.get(position);
        ViewHolder mViewHolder = new ViewHolder();
        // A recycled row is reused only if it carries the ViewHolder tag set at the end of this
        // method; otherwise the layout is inflated and each child view is looked up once.
        if (convertView != null && convertView.getTag() != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.hr_blood_content_listitem_layout, null);
            mViewHolder.timeLayout = (LinearLayout) convertView.findViewById(R.id.timeLayout);
            mViewHolder.tabel_tex = (TextView) convertView.findViewById(R.id.tabel_tex);
            mViewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
            mViewHolder.date = (TextView) convertView.findViewById(R.id.date);
            mViewHolder.time = (TextView) convertView.findViewById(R.id.time);
            mViewHolder.time_interval = (TextView) convertView.findViewById(R.id.time_interval);
            mViewHolder.drug = (TextView) convertView.findViewById(R.id.drug);
            mViewHolder.drugNameAndDose = (TextView) convertView.findViewById(R.id.drugNameAndDose);
            mViewHolder.remarks = (ImageView) convertView.findViewById(R.id.remarks);
            mViewHolder.tabel_remarks_content = (RelativeLayout) convertView.findViewById(R.id.tabel_remarks_content);
            mViewHolder.remarks_lable1 = (TextView) convertView.findViewById(R.id.remarks_lable1);
            mViewHolder.instrument_name = (TextView) convertView.findViewById(R.id.instrument_name);
            mViewHolder.remarks_content = (TextView) convertView.findViewById(R.id.remarks_content);
        }

        // Recycled rows may still show a previous reading's instrument fields, so they start
        // hidden and are re-shown below only for instrument-sourced readings.
        mViewHolder.remarks_lable1.setVisibility(View.GONE);
        mViewHolder.instrument_name.setVisibility(View.GONE);

        mViewHolder.object = object;

        // Any item that is not a String is cast to BGMBloodGlucoseObject, so other types fail the
        // cast.
        if (object instanceof String) {
            mViewHolder.timeLayout.setVisibility(View.VISIBLE);
            mViewHolder.contentLayout.setVisibility(View.GONE);
            mViewHolder.tabel_tex.setText((String) object);
        } else {
            mViewHolder.contentLayout.setVisibility(View.VISIBLE);
            mViewHolder.timeLayout.setVisibility(View.GONE);

            BGMBloodGlucoseObject mBGMBloodGlucoseObject = (BGMBloodGlucoseObject) object;


            try {
                // If the collection time can't be parsed, the exception is printed and the date
                // and time views keep whatever text a recycled row had.
                Date collectionTime = DateTimeHelper.minus.fdt(mBGMBloodGlucoseObject.getCollectionTime());
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                mCalendar.setTime(collectionTime);

                // Calendar.MONTH is zero-based, hence the +1: an unsynchronized reading from day 5
                // of the third month shows a red "!" then "03/05", a synchronized one just
                // "03/05".
                if (!mBGMBloodGlucoseObject.isSynchronized()) {
                    mViewHolder.date.setText(
                            Html.fromHtml("<font color='red'>" + "!" + "</font>" + df1.format(mCalendar.get(Calendar.MONTH) + 1) + "/" + df1.format(mCalendar.get(Calendar.DAY_OF_MONTH))));
                } else {
                    mViewHolder.date.setText(df1.format(mCalendar.get(Calendar.MONTH) + 1) + "/" + df1.format(mCalendar.get(Calendar.DAY_OF_MONTH)));
                }
                // 24-hour clock: 7:05 in the evening becomes "19:05".
                mViewHolder.time.setText(df1.format(mCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + df1.format(mCalendar.get(Calendar.MINUTE)));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            if (mBGMBloodGlucoseObject.getBloodsugarPeriod() != null) {
                String timeIntervalStr = mBGMBloodGlucoseObject.getBloodsugarPeriod().name;
                if (!TextUtils.isEmpty(timeIntervalStr)) {
                    if ("早餐前".equals(timeIntervalStr)) {
                        timeIntervalStr = "空腹";
                    }
                }
                // Names of six or more characters break after the third, so a six-character name
                // shows three characters, a newline, then the other three; shorter names stay on
                // one line.
                if (timeIntervalStr != null && timeIntervalStr.length() >= 6) {
                    timeIntervalStr = timeIntervalStr.substring(0, 3) + "\n" + timeIntervalStr.substring(3, timeIntervalStr.length());
                }
                mViewHolder.time_interval.setText(timeIntervalStr);
            }
            else {
                // Cleared explicitly because a recycled row may still show a previous reading's
                // period.
                mViewHolder.time_interval.setText("");
            }

            String range = mBGMBloodGlucoseObject.getValueRange();
            if (range == null) {
                range = mBGMBloodGlucoseObject.getValueRange();
                mBGMBloodGlucoseObject.setValueRange(range);
            }
            mViewHolder.drug.setText(String.valueOf(mBGMBloodGlucoseObject.getGlucoseValues()));
            int color;
            // The evaluation label picks the color; labels matching none of the listed strings
            // fall back to EVALUATE_BLUE, and a null label leaves the view empty.
            if (range != null) {
                if (range.equals("良好") || range.equals("警告")) {
                    color = mActivity.getResources().getColor(R.color.EVALUATE_YELLOW);

                } else if (range.equals("低血糖")) {
                    color = mActivity.getResources().getColor(R.color.EVALUATE_DARKBLUE);
                } else if (range.equals("高于控制目标") || range.equals("高") || range.equals("差")) {
                    color = mActivity.getResources().getColor(R.color.EVALUATE_RED);

                } else if (range.equals("理想") || range.equals("达标") || range.equals("正常")) {
                    color = mActivity.getResources().getColor(R.color.EVALUATE_GREEN);
                } else {
                    color = mActivity.getResources().getColor(R.color.EVALUATE_BLUE);
                }
                String txtRange = "";
                // Labels longer than three characters get a newline before the fourth, so a
                // five-character label prints as three characters, then two.
                if (range.length() > 3) {
                    for (int i = 0; i < range.length(); i++) {
                        if (i == 3) {
                            txtRange +="\n";
                        }
                        txtRange += range.charAt(i);
                    }
                } else {
                    txtRange = range;
                }
                // The resolved color int is written into the font tag as a decimal number.
                mViewHolder.drugNameAndDose.setText(Html.fromHtml("<font color = '" + color + "'>" + txtRange));
            } else {
                mViewHolder.drugNameAndDose.setText("");
            }

            final String remark = mBGMBloodGlucoseObject.getRemark();


            // The panel is tagged with its row position and the arrow with its panel, so the click
            // handler reaches the panel through v.getTag() and later reads the position back from
            // it.
            mViewHolder.tabel_remarks_content.setTag(position);
            mViewHolder.remarks.setTag(mViewHolder.tabel_remarks_content);

            // Rebinding restores the open state: the row at openPosition shows its panel and
            // becomes the shared current panel and arrow, so a later click on another row can
            // collapse it.
            if (position == openPosition) {
                mViewHolder.tabel_remarks_content.setVisibility(View.VISIBLE);
                p_remarks_content = mViewHolder.tabel_remarks_content;
                sRemarkArrow = mViewHolder.remarks;
            } else {
                mViewHolder.tabel_remarks_content.setVisibility(View.GONE);
                mViewHolder.remarks.setImageResource(R.drawable.common_arrow_down);
            }

            mViewHolder.remarks.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The arrow is clickable only when the panel has something to show: a non-blank remark
            // or, for instrument-sourced readings, the instrument name.
            if ((remark != null && !remark.trim().equals("")) || (mBGMBloodGlucoseObject.getSourceTypeCode() == BGMSourceType.INSTRUMENT)) {
                mViewHolder.remarks.setImageResource(R.drawable.have_content1);
                mViewHolder.remarks.setBackgroundResource(R.drawable.have_contentx);
                mViewHolder.remarks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = new Message();
                        // Every click, open or close, first sends SHOW_LAST_REMARK with the row position
                        // to the handler.
                        msg.what = XKListActivity.SHOW_LAST_REMARK;
                        msg.arg1 = position;
                        mHandler.sendMessage(msg);
                        try {
                            // Clicking the arrow of an open panel collapses it and sets
                            // openPosition to -1, which matches no row.
                            if (((RelativeLayout) v.getTag()).getVisibility() == View.VISIBLE) {
                                ((RelativeLayout) v.getTag()).setVisibility(View.GONE);
                                ((ImageView) v).setImageResource(R.drawable.common_arrow_down);
                                openPosition = -1;
                            } else {
                                // 收起之前展开的备注
                                if (p_remarks_content != null && p_remarks_content != (RelativeLayout) v.getTag()) {
                                    // A failure while collapsing the old panel is printed, and the
                                    // clicked panel still opens.
                                    try {
                                        p_remarks_content.setVisibility(View.GONE);
                                        sRemarkArrow.setImageResource(R.drawable.common_arrow_down);
                                        openPosition = -1;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                ((RelativeLayout) v.getTag()).setVisibility(View.VISIBLE);
                                ((ImageView) v).setImageResource(R.drawable.common_arrow_up);
                                p_remarks_content = ((RelativeLayout) v.getTag());
                                sRemarkArrow = ((ImageView) v);
                                // Read back from the panel's tag set during binding, which equals
                                // this row's position.
                                openPosition = (Integer) p_remarks_content.getTag();

                            }
                            // 点击的是最后一个可见项时，列表下移一行
                            ListView tmpListView = (ListView) parent;
                            // setSelection(first + 1) scrolls the list by one row when the clicked
                            // row is the last visible one.
                            if (position == tmpListView.getLastVisiblePosition()) {
                                tmpListView.setSelection(tmpListView.getFirstVisiblePosition()+1);
                            }
                        } catch (Exception e) {
                            // Any failure in the toggle, including parent not being a ListView, is
                            // printed and not rethrown; the message to the handler was already
                            // sent.
                            e.printStackTrace();
                        }

                    }
                });


            } else {//=>tab has not content
                mViewHolder.remarks.setImageResource(R.drawable.no_content1);
                mViewHolder.remarks.setBackgroundResource(0);
                // Clearing the listener stops a recycled row from keeping an earlier reading's
                // click behaviour.
                mViewHolder.remarks.setOnClickListener(null);
            }
            if (mBGMBloodGlucoseObject.getSourceTypeCode() == BGMSourceType.INSTRUMENT) {
                String equCode = mBGMBloodGlucoseObject.getEquCode();
                mViewHolder.remarks_lable1.setVisibility(View.VISIBLE);
                mViewHolder.instrument_name.setVisibility(View.VISIBLE);

                // With a null equipment code, the name view keeps its previous text.
                if (equCode != null) {
                    mViewHolder.instrument_name.setText(equCode);
                }

            } else {
                mViewHolder.remarks_lable1.setVisibility(View.GONE);
                mViewHolder.instrument_name.setVisibility(View.GONE);
            }
            if (remark != null && !remark.trim().equals("")) {
                mViewHolder.remarks_content.setVisibility(View.VISIBLE);

                SpannableString msp = new SpannableString("备注: " + remark);
                // Bold covers characters 0 and 1, the two-character label in front of ": ".
                msp.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                mViewHolder.remarks_content.setText(msp);


            } else {
                mViewHolder.remarks_content.setVisibility(View.GONE);
            }

        }

        // 隐藏
        if (object instanceof String) {
            // Header rows never set up a panel, so a recycled reading row's open panel is hidden
            // here.
            mViewHolder.tabel_remarks_content.setVisibility(View.GONE);
        }
        // Tagging every returned row lets the next recycle take the reuse branch.
        convertView.setTag(mViewHolder);
        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById; object records the item last
     * bound.
     */
    static class ViewHolder {
        LinearLayout timeLayout;
        TextView time_interval;
        TextView tabel_tex;
        LinearLayout contentLayout;
        TextView date;
        TextView time ;
        TextView drug;
        TextView drugNameAndDose;
        ImageView remarks;
        RelativeLayout tabel_remarks_content ;
        TextView remarks_lable1 ;
        TextView instrument_name ;
        TextView remarks_content ;
        Object object;
    }

}

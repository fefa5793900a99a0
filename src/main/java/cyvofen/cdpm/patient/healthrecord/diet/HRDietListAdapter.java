/*
 * Renders the activity's shared list, where a String entry becomes a week header and a
 * DMTaskObject entry becomes a record row. A row shows a month/day date and a result text. It gets
 * a colour and arrow visibility from getStandardValue, which compares the answer with the record's
 * goal. Rows tagged with their ViewCache can open HRDietActivity when their result is still
 * unprocessed.
 */
package cyvofen.cdpm.patient.healthrecord.diet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.service.diet.DMDietRecordObject;
import cyvofen.service.diet.DMOptionType;
import cyvofen.service.diet.DMTaskObject;
import cyvofen.service.task.PHRTaskObject;

/**
 * 饮食原则列表适配类
 * */
public class HRDietListAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this with the caller's list, so the adapter sees the activity's
	 * additions directly.
	 */
	private List<Object> dietList = new LinkedList<Object>();
	private Context hrdContext;
	private LayoutInflater hrdInflater;

	/**
	 * Holds one row's views and task; getView sets it as the row tag only for task rows, which the
	 * activity's click listener reads.
	 */
	class ViewCache {
		public TextView hrdietDateTv;// 测量时间
		public TextView hrdietTraceTv;// 跟从角度
		public TextView hrdietResultTv;// 监测结果
		public ImageView hrdietImg;
		public LinearLayout contentLayout;
		public LinearLayout timeLayout;
		public TextView hrdietrecord_listview_date_tv;// 周标题信息
		int position;
		DMTaskObject dmTaskObj;

		public void onClick() {
			// Only rows whose result text reads "未处理" open HRDietActivity; the intent carries the
			// task, flag "2" and the position field as a string.
			if (hrdietResultTv.getText().equals("未处理")) {
				Intent intent = new Intent(hrdContext, HRDietActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("hrdTrace", dmTaskObj);
				intent.putExtra("flag", "2");
				intent.putExtra("cleckedNumber", String.valueOf(position));
				intent.putExtras(b);
				hrdContext.startActivity(intent);
			}
		}

	}

	public HRDietListAdapter(Context hrdContext, List<Object> dietList) {
		this.hrdContext = hrdContext;
		this.dietList = dietList;
		hrdInflater = LayoutInflater.from(hrdContext.getApplicationContext());
	}
	
	@Override
	public int getCount() {
		return (dietList == null ? 0 : dietList.size());
	}

	@Override
	public Object getItem(int position) {
		return dietList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object obj = dietList.get(position);
		// A new row is inflated on every call and convertView is ignored, so no state carries over
		// from a previously shown row.
		ViewCache mViewCache = new ViewCache();
		convertView = hrdInflater.inflate(R.layout.healthrecord_diet_listview,
				null);
		mViewCache.hrdietDateTv = (TextView) convertView
				.findViewById(R.id.healthrecord_date_item);
		mViewCache.hrdietTraceTv = (TextView) convertView
				.findViewById(R.id.healthrecord_trace_item);
		mViewCache.hrdietResultTv = (TextView) convertView
				.findViewById(R.id.healthrecord_result_item);
		mViewCache.hrdietImg = (ImageView) convertView
				.findViewById(R.id.healthrecord_next_item);
		mViewCache.contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
		mViewCache.timeLayout = (LinearLayout) convertView.findViewById(R.id.timeLayout);
		mViewCache.hrdietrecord_listview_date_tv = (TextView) convertView.findViewById(R.id.hrdietrecord_listview_date_tv);
		
		if(obj instanceof String){
			mViewCache.contentLayout.setVisibility(View.GONE);
			mViewCache.timeLayout.setVisibility(View.VISIBLE);
			String date = (String)obj;
			mViewCache.hrdietrecord_listview_date_tv.setText(date);
		}else if(obj instanceof DMTaskObject){
			convertView.setTag(mViewCache);
			mViewCache.timeLayout.setVisibility(View.GONE);
			
			mViewCache.dmTaskObj = (DMTaskObject)obj;
			DMDietRecordObject recordObj = ((DMTaskObject)obj).getDietObject();
			PHRTaskObject taskObj = ((DMTaskObject)obj).getTaskObject();
			if(taskObj!=null){//监测角度
				mViewCache.hrdietTraceTv.setText(taskObj.intro);
			}
			if (recordObj != null) {
				// Splitting on dash and space takes the second and third fields, so a
				// "year-month-day time" value shows as "month/day".
				String[] dateStrings = recordObj.getTestTime().split("[- ]");
				String date = dateStrings[1] + "/" + dateStrings[2];
				
				// Unsynchronized records get a red "!" before the date.
				if (recordObj.isSynchronized() == false) {// 同步标识
					mViewCache.hrdietDateTv.setText(Html
							.fromHtml("<font color='red'>!</font>" + date));
				} else {
					mViewCache.hrdietDateTv.setText(date);
				}
				//转换结果值
				String resultTxt = null;
					if(DMOptionType.RADIO == recordObj.getOptionType()){//单选类型值处理方式
						if(recordObj.getResult() == null || "".equals(recordObj.getResult())){//结果值为空
							resultTxt = "未处理";
						}else{
							// Radio results are comma-separated and the second field is shown,
							// e.g. "A,少盐" shows "少盐".
							resultTxt = recordObj.getResult().split("[,]")[1];
						}
					}else if(DMOptionType.OPTION_VALUE == recordObj.getOptionType()){//数值选项
						if(recordObj.getValue() == null || "".equals(recordObj.getValue())){//结果值为空
							resultTxt = "未处理";
						}else{
							try {
						    	// An integer value shows with a percent sign, e.g. "80" gives
						    	// "80%"; a value that fails to parse, such as "80.5", shows as
						    	// written with "%".
						    	resultTxt = Integer.valueOf(recordObj.getValue())+"%";
							} catch (NumberFormatException e) {
								resultTxt = recordObj.getValue() +"%";
								e.printStackTrace();
							}
						}
					}

				mViewCache.hrdietResultTv.setText(resultTxt);

				// Stays -1 when neither branch below sets it; the switch has no case for -1, so
				// colour and arrow keep the layout's defaults.
				int result = -1;
				Integer answerNum = null;
				String answerStr = null;
				try {
					if(!(recordObj.getValue() == null || recordObj.getValue().isEmpty())) {
						answerNum = Integer.valueOf(recordObj.getValue());
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				if(!(recordObj.getResult() == null || recordObj.getResult().isEmpty())) {
					answerStr = recordObj.getResult().split("[,]")[1];
				}
				// No answer at all counts as a warning (state 1), shown in yellow with the arrow
				// visible.
				if((answerNum == null && answerStr == null)
						|| (answerNum == null && "".equals(answerStr))){//结果值为空
					result = 1;
				}else{//结果值不为空
                    if(DMOptionType.OPTION_VALUE == recordObj.getOptionType()){//数值选项
						// A numeric answer within the prescription's goal range (its first and
						// second values, else 90 to 110) inclusive counts as meeting the goal,
						// e.g. 95 gives 2 and 85 gives 0 with the default range.
						Integer standardState =90;
						Integer standardLL = 110;
						List<String> rangeValueList = recordObj.getRangeValueList();
						if (rangeValueList != null && rangeValueList.size() > 1) {
							standardState = Integer.valueOf(rangeValueList.get(0));
							standardLL = Integer.valueOf(rangeValueList.get(1));
						}
						result = getStandardValue(answerNum, standardState, standardLL, null, null);
                    }else if(DMOptionType.RADIO == recordObj.getOptionType()){//单选选项
						// A radio answer meets the goal only when it equals the first goal option.
						List<String> standardList = recordObj.getGoalOption();
						result = getStandardValue(null,null,null,answerStr,standardList);
                    }
				}

				switch (result) {
				case 0:// 不达标
					mViewCache.hrdietImg.setVisibility(View.GONE);
					mViewCache.hrdietResultTv.setTextColor(Color
							.parseColor("#EE5655"));
					break;
				case 1:// 警告
					mViewCache.hrdietImg.setVisibility(View.VISIBLE);
					mViewCache.hrdietResultTv.setTextColor(Color
							.parseColor("#F7C946"));
					break;
				case 2:// 达标
					mViewCache.hrdietImg.setVisibility(View.GONE);
					mViewCache.hrdietResultTv.setTextColor(Color
							.parseColor("#9ED93D"));
					break;
				}
			}else{// 未测量
				// Without a record, the task's remind time gives the date and the row is shown as
				// unprocessed in yellow with the arrow.
				String[] dateStrings = taskObj.remindTime.split("[- ]");
				String date = dateStrings[1] + "/" + dateStrings[2];
				mViewCache.hrdietDateTv.setText(date);
				mViewCache.hrdietResultTv.setText("未处理");
				mViewCache.hrdietResultTv.setTextColor(Color
						.parseColor("#F7C946"));
				mViewCache.hrdietImg.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * 返回标准值，0代表不达标，2代表达标
	 */
	private int getStandardValue(Integer answerNum, Integer standardState,
			Integer standardLineL, String ans,List<String> standardList) {
		// A null ans selects the numeric check, which is inclusive at both ends. Otherwise an
		// empty or null goal list gives 0, and a match with its first entry gives 2.
		if(ans==null) {
			if (answerNum >= standardState && answerNum <= standardLineL ) {//数值选项
				return 2;
			}else
				return 0;
		}else{
			if(standardList==null || standardList.size()<1)
			    return 0;
			if(TextUtils.equals(ans, standardList.get(0))) {//判断选择的值是不是标准值
				return 2;
			}else
				return 0;
		}
	}
}

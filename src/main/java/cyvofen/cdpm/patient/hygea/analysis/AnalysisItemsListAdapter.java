/*
 * Backs the analysis list with two row kinds: item rows that show an icon, name and summary, and
 * disabled separator rows placed where the group number changes. The constructor rewrites the
 * caller's list in place to include the separators, so positions from the ListView match that same
 * list. getItemViewType and isEnabled both test for group 0. getView inflates the matching layout
 * and loads the icon through the attachment service.
 */
package cyvofen.cdpm.patient.hygea.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.AnalysisItem;

import java.util.ArrayList;

import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;

public class AnalysisItemsListAdapter extends BaseAdapter {
    private static final String TAG = "FT_TJGJ";

    /**
     * Group 0 marks a separator; getItemViewType maps it to SPLIT and every other group to NOMARL.
     */
    private static final int NOMARL = 0;

    private static final int SPLIT = 1;

    private Context context;

    private ArrayList<AnalysisItem> analysisItems;

    private XKAttachmentService attachmentService;

    public AnalysisItemsListAdapter(Context context, ArrayList<AnalysisItem> analysisItems) {
        this.attachmentService = new XKAttachmentSupport();
        this.context = context;
        this.analysisItems = analysisItems;

        // Insert a separator item (group 0) before each new group
        ArrayList<AnalysisItem> items = new ArrayList<AnalysisItem>(analysisItems);
        AnalysisItem spilt = null;
        int index = 0;
        int newIndex = 0;
        int group = 0;
        // lastGroup starts at 0, so the first item with a nonzero group also gets a separator
        // before it, e.g. groups [1,1,2] become [sep,1,1,sep,2].
        int lastGroup = 0;
        for(AnalysisItem analysisItem : analysisItems){
            group = analysisItem.getGroup();
            if(lastGroup != group){
                lastGroup = group;
                spilt = new AnalysisItem();
                spilt.setGroup(NOMARL);
                // The position is looked up in the copy, which already holds the earlier
                // separators, so the new separator lands right before this item there.
                index = items.indexOf(analysisItem);
                newIndex = index;
                items.add(newIndex,spilt);
            }
        }

        // The caller's list is replaced in place, so the activity's click handler sees the same
        // list with separators.
        analysisItems.clear();
        analysisItems.addAll(items);
    }

    @Override
    public int getCount() {
        return (analysisItems == null) ? 0 : analysisItems.size();
    }

    @Override
    public Object getItem(int position) {
        return analysisItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the ListView recycle separator rows and item rows separately; they
        // match the values returned by getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type = -1;
        AnalysisItem item = (AnalysisItem) getItem(position);
        if(item.getGroup() == NOMARL){
            type = SPLIT;
        }else{
            type = NOMARL;
        }
        return type;
    }

    @Override
    public boolean isEnabled(int position){
        // Separator rows cannot be clicked or selected.
        boolean enable = false;
        AnalysisItem item = analysisItems.get(position);
        if(item.getGroup() == NOMARL){
            enable = false;
        }else{
            enable = true;
        }
        return enable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Separator rows get no tag, so a recycled separator leaves holder null; holder is
            // only used for item rows below.
            if (SPLIT == getItemViewType(position)) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.split_line, parent, false);
            } else if (getItemViewType(position) == NOMARL) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.analysis_list_item, parent, false);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.content = (TextView) convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (null != analysisItems && !analysisItems.isEmpty()) {
            AnalysisItem analysisItem = analysisItems.get(position);
            // Only item rows are filled in; separators show the static split_line layout.
            if (analysisItem != null && getItemViewType(position) == NOMARL) {
                if (null != holder.icon) {
                    Log.i(TAG, "[AnalysisItemsListAdapter] - getView: position - "+position+", ImageUrl:"+analysisItem.getImageUrl());
                    XKAttachmentObject attachmentObj = new XKAttachmentObject(AnalysisItemsListAdapter.class,analysisItem.getName(), analysisItem.getImageUrl());
                    // The icon is loaded from the item's image URL, with
                    // healtheducation_default_second_icon passed as the fallback image.
                    attachmentService.loadAttachment(attachmentObj, holder.icon,R.drawable.healtheducation_default_second_icon);
                }
                holder.title.setText(analysisItem.getName());
                holder.content.setText(analysisItem.getSummury());
            }
        }
        return convertView;
    }

    /**
     * Caches the three child views of an item row, so getView does not call findViewById again on
     * recycled rows.
     */
    static class ViewHolder {
        ImageView icon;

        TextView title;

        TextView content;

    }
}

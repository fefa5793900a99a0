/*
 * Picks and binds the row object for a chat message and returns the row view, reusing convertView
 * when its tag already holds a fitting item. getView routes chat-category messages to
 * getOrdinaryView and everything else to getSystemView. getOrdinaryView maps user type and message
 * type to an IMChatBaseItem subclass, creates it by reflection when needed, then calls setCommon
 * and setValue. getSystemView chooses between the video and plain system rows and calls only
 * setValue. Any combination getOrdinaryView has no class for falls back to getSystemView.
 */
package cyvofen.im.chat.adapter.items;

import android.view.View;

import cyvofen.im.chat.adapter.IMChatListAdapter;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMChatObject.CMChatUserType;
import cyvofen.service.chat.CMMessageCategory;
import cyvofen.service.chat.CMMessageType;

/**
 * IM 消息列表 ListView item 生成工厂
 */
public class IMChatItemFactory {

    public static View getView(IMChatListAdapter adapter, View convertView, CMChatObject chatObject) {
        // Only CHAT uses the ordinary rows; SYSTEM and any other category both use the system
        // rows.
        if (chatObject.getCmMessageCategory() == CMMessageCategory.SYSTEM) {
            // 系统消息
            return getSystemView(adapter, convertView, chatObject);
        } else if (chatObject.getCmMessageCategory() == CMMessageCategory.CHAT) {
            // 普通聊天消息
            return getOrdinaryView(adapter, convertView, chatObject);
        } else {
            // 默认调用
            return getSystemView(adapter, convertView, chatObject);
        }
    }

    /**
     * 获取 IM 消息列表 普通聊天消息 list Item 实例
     *
     * @param adapter    IM 聊天主页面 adapter 实例
     * @param convertView
     * @param chatObject
     * @return View 实例
     */
    public static View getOrdinaryView(IMChatListAdapter adapter, View convertView, CMChatObject chatObject) {
        // Stays null only on paths that return early, so the reuse check below always has a class.
        Class<? extends IMChatBaseItem> itemClass = null;
        if (chatObject.getChatUserType() == CMChatUserType.SENDER) {
            // 对方消息
            switch (chatObject.getMessageType()) {
            case TEXT:
                itemClass = OtherSideItemTextController.class;
                break;
            case AUDIO:
                itemClass = OtherSideItemAudioController.class;
                break;
            case STRUCT:
                itemClass = OtherSideItemDoctorCardController.class;
                break;
            case IMAGE:
                itemClass = OtherSideItemImageController.class;
                break;
            default:
                // 默认调用
                return getSystemView(adapter, convertView, chatObject);
            }
        } else if (chatObject.getChatUserType() == CMChatUserType.RECEIVER) {
            // 自己发送的
            switch (chatObject.getMessageType()) {
            case TEXT:
                itemClass = MyTextItemController.class;
                break;
            case AUDIO:
                itemClass = MyAudioItemController.class;
                break;
            case IMAGE:
                itemClass = MyImageItemController.class;
                break;
            default:
                // 默认调用
                return getSystemView(adapter, convertView, chatObject);
            }
        } else if (chatObject.getChatUserType() == CMChatUserType.SYSTEM) {
            // 系统消息，区分新报告通知
            switch (isNewReportNotification(chatObject)) {
            case 1:
                itemClass = SysNewReportTextController.class;
                break;
            case 2:
                itemClass = SysNewReportTextControllerByFollowUpVisit.class;
                break;
            default:
                itemClass = SysItemTextController.class;
            }
        } else {
            // 默认调用
            return getSystemView(adapter, convertView, chatObject);
        }

        IMChatBaseItem obj = null;
        // 如果存在ConvertView且为同类型，则使用ConvertView的ITEM；否则新建ITEM
        if (convertView != null && convertView.getTag() != null && itemClass.isInstance(convertView.getTag())) {
            obj = (IMChatBaseItem) convertView.getTag();
        } else {
            // 使用反射创建item对象
            try {
                // Needs an accessible no-argument constructor on each item class; the exceptions
                // are only printed.
                obj = itemClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // 生成view
            convertView = obj.inflate(adapter.getInflater(), convertView);
            convertView.setTag(obj);
        }
        // setCommon runs before setValue on every bind, new or reused, so listeners and status
        // views are rebuilt for the current message.
        obj.setCommon(adapter, chatObject);
        obj.setValue(adapter, chatObject);
        return convertView;
    }

    /**
     * 获取 IM 聊天主页面 ListView 系统消息 Item 实例
     *
     * @param adapter    IM 聊天主页面 adapter 实例
     * @param convertView
     * @param chatObject
     * @return View 实例
     */
    public static View getSystemView(IMChatListAdapter adapter, View convertView, CMChatObject chatObject) {
        IMChatSystemItem mItem = null;
        switch (chatObject.getMessageType()) {
        // Video notices get their own layout and item; every other message type uses the plain
        // system row.
        case VIDEO:
            IMVideoChatSystemItem videoItem = null;
            // 如果存在ConvertView且为同类型，则使用ConvertView的ITEM；否则新建ITEM
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof IMVideoChatSystemItem) {
                videoItem = (IMVideoChatSystemItem) convertView.getTag();
            } else {
                videoItem = new IMVideoChatSystemItem();
                // 生成view
                convertView = videoItem.inflate(adapter.getInflater(), convertView);
                convertView.setTag(videoItem);
            }
            // System rows skip setCommon; their setValue draws the time tag itself.
            videoItem.setValue(adapter, chatObject);
            break;

        default:
            // 如果存在ConvertView且为同类型，则使用ConvertView的ITEM；否则新建ITEM
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof IMChatSystemItem) {
                mItem = (IMChatSystemItem) convertView.getTag();
            } else {
                mItem = new IMChatSystemItem();
                // 生成view
                convertView = mItem.inflate(adapter.getInflater(), convertView);
                convertView.setTag(mItem);
            }
            mItem.setValue(adapter, chatObject);
            break;
        }
        return convertView;
    }

    /**
     * 是否为 上线新报告
     */
    private static int isNewReportNotification(CMChatObject object) {
        // Only SYSTEM text messages can get a nonzero code. The first marker phrase is checked
        // first, so content holding both markers returns 1, and null content returns 0.
        int result = 0;
        if (object.getChatUserType() == CMChatUserType.SYSTEM
                && object.getMessageType() == CMMessageType.TEXT) {
            String content_ = object.getMessageContent();
            if (content_ != null && content_.contains("已为您出具了《")) {
                result = 1;
            } else if(content_ != null && content_.contains("CH-MT")){
                result = 2;
            }
        }
        return result;
    }

}

/*
 * Chat client over Thrift. Each public method calls invoke with a mark and positional parameters,
 * and run turns the mark into the matching MessageService call. toLocal converts server
 * MessageObjects into local CMChatObjects, and toThrift converts them back. Times are formatted
 * strings locally and milliseconds on the wire. Image and audio messages send the local file's
 * bytes alongside the message. Failures are logged and reported as null, or only logged for the
 * read-status updates.
 */
package cyvofen.service.chat.rpc.thrift;

import android.text.TextUtils;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.im.CommitMessageResult;
import com.cyvofen.hsplatform.rpc.thrift.im.LastChatObject;
import com.cyvofen.hsplatform.rpc.thrift.im.MessageCategory;
import com.cyvofen.hsplatform.rpc.thrift.im.MessageFormat;
import com.cyvofen.hsplatform.rpc.thrift.im.MessageLevel;
import com.cyvofen.hsplatform.rpc.thrift.im.MessageObject;
import com.cyvofen.hsplatform.rpc.thrift.im.MessageService;
import com.cyvofen.hsplatform.rpc.thrift.im.MessageType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMChatObject.CMChatUserType;
import cyvofen.service.chat.CMLastChatListObject;
import cyvofen.service.chat.CMMessageCategory;
import cyvofen.service.chat.CMMessageFormat;
import cyvofen.service.chat.CMMessageLevel;
import cyvofen.service.chat.CMMessageType;
import cyvofen.service.chat.rpc.CMChatCommitResult;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.thrift.XKBaseThriftSupport;

/**
 * 聊天消息服务：拉取、提交消息，更新已读状态，最近聊天列表
 */
public class CMChatThrift extends XKBaseThriftSupport {
	private static final String LOG_TAG = "CMChatThrift";
	private static final String MESSAGE_URL = "/rpc/thrift/message-service.copa";
	/** 每次拉取的最多消息条数 */
	private static final int PULL_COUNT = 60;
	private static final int GET_MESSAGE_LIST = 1;
	private static final int COMMIT_MESSAGE = 2;
	private static final int UPDATE_READ_STATUS = 3;
	private static final int UPDATE_READ_DETAIL_STATUS = 4;
	private static final int GET_LAST_CHAT_LIST = 5;

	@SuppressWarnings("unchecked")
	@Override
	protected Object run(int mark, TProtocol protocol, CommArgs args, Object... params) throws TTransportException, AuthException, BizException, TException {
		MessageService.Client client = new MessageService.Client(protocol);
		// params arrive in the order the public method passed them to invoke and are cast by
		// position, so a wrong order or type shows up here as a ClassCastException. For example,
		// UPDATE_READ_STATUS expects sendId, minMessageId, maxMessageId, which is not the public
		// method's own parameter order.
		switch (mark) {
			case GET_MESSAGE_LIST:
				// The page size is fixed here, not passed by callers.
				return client.getMessageList(args, (Map<String, Integer>) params[0], (Boolean) params[1], PULL_COUNT);
			case COMMIT_MESSAGE:
				return client.commitMessage(args, (Integer) params[0], (MessageObject) params[1], (ByteBuffer) params[2]);
			case UPDATE_READ_STATUS:
				client.updateReadStatus(args, (String) params[0], (Integer) params[1], (Integer) params[2]);
				// The void calls return TRUE so the call still yields a non-null result.
				return Boolean.TRUE;
			case UPDATE_READ_DETAIL_STATUS:
				client.updateReadDetailStatus(args, (String) params[0], (Integer) params[1]);
				return Boolean.TRUE;
			case GET_LAST_CHAT_LIST:
				return client.getLastChatList(args);
			default:
				return super.run(mark, protocol, args, params);
		}
	}

	/**
	 * 拉取各聊天对象自 beginIdMap 中的消息 id 起的消息
	 *
	 * @param beginIdMap 聊天对象 → 起始消息 id
	 * @param newer true：更新的消息；false：更早的消息
	 * @return 聊天对象 → 消息列表；失败返回 null
	 */
	public Map<String, List<CMChatObject>> getChatMessageList(Map<String, Integer> beginIdMap, boolean newer) {
		try {
			// A null from invoke is treated as failure and passed on as null.
			Map<String, List<MessageObject>> thriftMap = invoke(MESSAGE_URL, true, GET_MESSAGE_LIST, LOG_TAG, beginIdMap, newer);
			if (thriftMap == null) {
				return null;
			}
			Map<String, List<CMChatObject>> result = new HashMap<String, List<CMChatObject>>();
			for (Map.Entry<String, List<MessageObject>> entry : thriftMap.entrySet()) {
				List<CMChatObject> list = new ArrayList<CMChatObject>();
				// A chat whose list is null still gets an entry with an empty list, so every key
				// the server returned appears in the result.
				if (entry.getValue() != null) {
					for (MessageObject message : entry.getValue()) {
						list.add(toLocal(message));
					}
				}
				result.put(entry.getKey(), list);
			}
			return result;
		} catch (BizException e) {
			Log.e(LOG_TAG, "getChatMessageList.error", e);
			return null;
		}
	}

	/**
	 * 提交一条本地消息 (图片、语音连同本地文件一起提交)
	 *
	 * @return 提交结果；失败返回 null
	 */
	public CMChatCommitResult commitChatMessage(int maxMessageId, CMChatObject chatObject) {
		try {
			ByteBuffer media = null;
			// Only image and audio messages carry a file. If the file cannot be read, nothing is
			// sent and null is returned.
			if (chatObject.getMessageType() == CMMessageType.IMAGE || chatObject.getMessageType() == CMMessageType.AUDIO) {
				media = readFile(chatObject.getLocalUrl());
				if (media == null) {
					return null;
				}
			}
			CommitMessageResult thriftResult = invoke(MESSAGE_URL, true, COMMIT_MESSAGE, LOG_TAG, maxMessageId, toThrift(chatObject), media);
			if (thriftResult == null) {
				return null;
			}
			CMChatCommitResult result = new CMChatCommitResult();
			result.setSuccess(thriftResult.isSuccess());
			result.setErrCode(thriftResult.getErrCode());
			result.setMaxMessageId(thriftResult.getMaxMessageId());
			// A send time of 0 from the server becomes "".
			result.setSendTime(timeOf(thriftResult.getSendTime()));
			result.setBinaryUrl(thriftResult.getBinaryUrl());
			return result;
		} catch (BizException e) {
			Log.e(LOG_TAG, "commitChatMessage.error", e);
			return null;
		}
	}

	/**
	 * Sends the read range for messages from sendId. A BizException is only logged, so callers get
	 * no sign of failure.
	 */
	public void updateMessageReadStatus(int minMessageId, int maxMessageId, String sendId) {
		try {
			invoke(MESSAGE_URL, true, UPDATE_READ_STATUS, LOG_TAG, sendId, minMessageId, maxMessageId);
		} catch (BizException e) {
			Log.e(LOG_TAG, "updateMessageReadStatus.error", e);
		}
	}

	/**
	 * Like updateMessageReadStatus but for a single message's detailed read state; failures are
	 * only logged.
	 */
	public void updateMessageReadDetailStatus(int serverMessageId, String sendId) {
		try {
			invoke(MESSAGE_URL, true, UPDATE_READ_DETAIL_STATUS, LOG_TAG, sendId, serverMessageId);
		} catch (BizException e) {
			Log.e(LOG_TAG, "updateMessageReadDetailStatus.error", e);
		}
	}

	/**
	 * 最近聊天列表：每个聊天对象的未读数、最大消息 id 和更新时间；失败返回 null
	 */
	public List<CMLastChatListObject> getLastChatList() {
		try {
			List<LastChatObject> thriftList = invoke(MESSAGE_URL, true, GET_LAST_CHAT_LIST, LOG_TAG);
			if (thriftList == null) {
				return null;
			}
			List<CMLastChatListObject> result = new ArrayList<CMLastChatListObject>();
			for (LastChatObject last : thriftList) {
				CMLastChatListObject object = new CMLastChatListObject();
				// Both id and sendId take the sender id.
				object.setId(last.getSenderId());
				object.setSendId(last.getSenderId());
				object.setUnreadNumber(last.getUnreadNumber());
				object.setMaxMessageId(last.getMaxMessageId());
				object.setUpdateTime(timeOf(last.getUpdateTime()));
				result.add(object);
			}
			return result;
		} catch (BizException e) {
			Log.e(LOG_TAG, "getLastChatList.error", e);
			return null;
		}
	}

	/**
	 * Turns one server message into a local record seen from the current user's side. mine is true
	 * when the current user sent it; the peer is then the receiver, otherwise the sender.
	 */
	private CMChatObject toLocal(MessageObject message) {
		CMChatObject chat = new CMChatObject();
		boolean mine = TextUtils.equals(message.getSenderId(), getUserId());
		// The local id joins the server id and the peer id: id 42 from peer "u7" gives "42_u7".
		// The same server message therefore maps to the same local id on every pull.
		chat.setLocalMessageId(String.valueOf(message.getId()) + "_" + (mine ? message.getReceiverId() : message.getSenderId()));
		chat.setServerMessageId(message.getId());
		chat.setSenderReceiverId(mine ? message.getReceiverId() : message.getSenderId());
		// The SYSTEM category wins over direction. Otherwise the user's own messages get RECEIVER
		// and others' messages get SENDER.
		chat.setChatUserType(message.getMessageCategory() == MessageCategory.SYSTEM ? CMChatUserType.SYSTEM
				: mine ? CMChatUserType.RECEIVER : CMChatUserType.SENDER);
		// Category and level convert by name, and valueOf throws IllegalArgumentException for a
		// name the local enum lacks. A missing level becomes NORMAL, while a missing category
		// stays null.
		chat.setCmMessageCategory(message.getMessageCategory() == null ? null : CMMessageCategory.valueOf(message.getMessageCategory().name()));
		chat.setMessageLevel(message.getMessageLevel() == null ? CMMessageLevel.NORMAL : CMMessageLevel.valueOf(message.getMessageLevel().name()));
		// Type and format convert by integer value instead.
		chat.setMessageType(message.getMessageType() == null ? null : CMMessageType.findByValue(message.getMessageType().getValue()));
		chat.setMessageFormat(message.getMessageFormat() == null ? null : CMMessageFormat.findByValue(message.getMessageFormat().getValue()));
		// For image and audio the content field holds the media's server URL, so it goes to
		// serverUrl instead of the text.
		if (chat.getMessageType() == CMMessageType.IMAGE || chat.getMessageType() == CMMessageType.AUDIO) {
			chat.setServerUrl(message.getContent());
		} else {
			chat.setMessageContent(message.getContent());
		}
		chat.setMediaDuration(message.getMediaDuration());
		chat.setMediaReadStatus(message.isIsReadDetail() ? CMChatObject.MEDIA_STATUS_READ : CMChatObject.MEDIA_STATUS_UNREAD);
		// Every pulled message is marked as sent, not deleted and visible. Unread messages get
		// status 0.
		chat.setMsgSuccessStatus(CMChatObject.STATUS_SEND_SUCCESS);
		chat.setMsgDeletedStatus(CMChatObject.STATUS_DELETED_FALSE);
		chat.setMessageStatus(message.isIsRead() ? CMChatObject.STATUS_READ : 0);
		chat.setMessageVisible(1);
		chat.setSendTime(timeOf(message.getSendTime()));
		// A receive time of 0 or less is replaced by the current time. The other times become ""
		// when the server gave 0.
		chat.setReceiveTime(timeOf(message.getReceiveTime() > 0 ? message.getReceiveTime() : System.currentTimeMillis()));
		chat.setReadTime(timeOf(message.getReadTime()));
		chat.setMediaReadTime(timeOf(message.getReadDetailTime()));
		chat.setOptTime(timeOf(message.getOptTime()));
		return chat;
	}

	/**
	 * Builds the outgoing message: the sender is always the current user, the category always CHAT
	 * and the level always NORMAL. Type and format stay unset when the local values are null.
	 */
	private MessageObject toThrift(CMChatObject chat) {
		MessageObject message = new MessageObject();
		message.setSenderId(getUserId());
		message.setReceiverId(chat.getSenderReceiverId());
		message.setMessageCategory(MessageCategory.CHAT);
		message.setMessageLevel(MessageLevel.NORMAL);
		if (chat.getMessageType() != null) {
			message.setMessageType(MessageType.findByValue(chat.getMessageType().getValue()));
		}
		if (chat.getMessageFormat() != null) {
			message.setMessageFormat(MessageFormat.findByValue(chat.getMessageFormat().getValue()));
		}
		// For media the file itself travels as the separate ByteBuffer, not in content.
		message.setContent(chat.getMessageContent());
		message.setMediaDuration(chat.getMediaDuration());
		message.setIsSenderVisible(true);
		message.setSendTime(millisOf(chat.getSendTime()));
		message.setOptTime(millisOf(chat.getOptTime()));
		return message;
	}

	/**
	 * Formats positive milliseconds with DateTimeHelper.minus; 0 or a negative value means no time
	 * and gives "".
	 */
	private static String timeOf(long millis) {
		return millis > 0 ? DateTimeHelper.minus.fdt(new Date(millis)) : "";
	}

	/**
	 * Inverse of timeOf. An empty or unparseable string falls back to now, so a message without a
	 * send time is stamped when it is committed.
	 */
	private static long millisOf(String time) {
		if (TextUtils.isEmpty(time)) {
			return System.currentTimeMillis();
		}
		try {
			return DateTimeHelper.minus.fdt(time).getTime();
		} catch (ParseException e) {
			return System.currentTimeMillis();
		}
	}

	/**
	 * Reads the whole file into a heap buffer sized by File.length(). An empty path, a missing
	 * file or a read error gives null, which makes commitChatMessage give up.
	 */
	private static ByteBuffer readFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		File file = new File(path);
		byte[] bytes = new byte[(int) file.length()];
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			int offset = 0;
			// read may return fewer bytes than requested, so the loop runs until the array is full
			// or read stops returning bytes.
			for (int n; offset < bytes.length && (n = in.read(bytes, offset, bytes.length - offset)) > 0; ) {
				offset += n;
			}
			return ByteBuffer.wrap(bytes);
		} catch (IOException e) {
			Log.e(LOG_TAG, "readFile.error", e);
			return null;
		} finally {
			// Close failures are ignored because the outcome is already decided by then.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}

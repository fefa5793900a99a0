/*
 * Turns the child element of an incoming IQ into a NotificationIQ by pulling parser events until
 * that element closes. The text of each known child tag goes to the matching setter, and any other
 * tag is passed over.
 */
package cyvofen.cpsc;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * 把 &lt;notification xmlns="xkcpns:iq:notification"&gt; 解析为 NotificationIQ
 */
public class NotificationIQProvider implements IQProvider {

	public NotificationIQProvider() {
	}

	@Override
	public IQ parseIQ(XmlPullParser parser) throws Exception {
		NotificationIQ notification = new NotificationIQ();
		// The loop stops at the end tag named NotificationIQ.ELEMENT_NAME or at the end of the
		// document, so a cut-off stream still returns the fields read so far.
		for (boolean done = false; !done; ) {
			int eventType = parser.next();
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("id".equals(name)) {
					// nextText consumes the text and the child's end tag, so the loop resumes
					// after that child; a repeated tag overwrites the earlier value.
					notification.setId(parser.nextText());
				} else if ("no".equals(name)) {
					notification.setNo(parser.nextText());
				} else if ("phrCode".equals(name)) {
					notification.setPhrCode(parser.nextText());
				} else if ("appId".equals(name)) {
					notification.setAppId(parser.nextText());
				} else if ("summary".equals(name)) {
					notification.setSummary(parser.nextText());
				} else if ("body".equals(name)) {
					notification.setBody(parser.nextText());
				} else if ("timestamp".equals(name)) {
					notification.setTimestamp(parser.nextText());
				}
			} else if (eventType == XmlPullParser.END_TAG && NotificationIQ.ELEMENT_NAME.equals(parser.getName())) {
				done = true;
			} else if (eventType == XmlPullParser.END_DOCUMENT) {
				done = true;
			}
		}
		return notification;
	}
}

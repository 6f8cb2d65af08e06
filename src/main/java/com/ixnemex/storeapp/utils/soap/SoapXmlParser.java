/*
 * Pulls the text of the first element with a given name out of a SOAP response string. parse looks
 * for a "string" element, and parseUserAvatarResult looks for "UserAvatarSaveResult". Both stop at
 * the first match and return null when the document has no such element.
 */
package com.ixnemex.storeapp.utils.soap;

import android.util.Xml;

import com.ab.util.AbStrUtil;
import com.ixnemex.storeapp.utils.LogUtil2;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapXmlParser {
	public static SoapResult parse(String result) throws IOException,
			XmlPullParserException {
		LogUtil2.logDebug("SoapXml", result);
		SoapResult ret = new SoapResult();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(result));
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			default:
				break;
			// Only start tags are checked; nextText reads that element's text, and the scan stops
			// there.
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if ("string".equals(name)) {
					ret.setValue(parser.nextText());
					return ret;
				}
				break;
			}
			eventType = parser.next();
		}
		// A null result here becomes the null-result failure in the tasks' onPostExecute.
		return null;
	}
	// userAvatarSave
	public static SoapResult parseUserAvatarResult(String result)
			throws IOException, XmlPullParserException {
		LogUtil2.logDebug("SoapXml", result);
		SoapResult ret = null;
		// Input that AbStrUtil.isEmpty accepts returns ret, which is still null, without any
		// parsing.
		if (!AbStrUtil.isEmpty(result)) {
			ret = new SoapResult();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(result));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				default:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("UserAvatarSaveResult".equals(name)) {
						ret.setValue(parser.nextText());
						return ret;
					}
					break;
				}
				eventType = parser.next();
			}
			return null;
		} else {
			return ret;
		}
	}
}

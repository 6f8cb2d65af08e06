/*
 * Runs one web-service call on a background thread and reports the outcome on the main thread
 * through a SoapCallback. doInBackground posts through HttpsSoapClient to
 * SoapLauncher.httpServiceUrl plus the method name and parses the reply. Any exception is returned
 * as the result instead of being thrown. onPostExecute sorts that result into a success or a
 * ZLException with a message. A general failure while no service URL is known also starts the
 * service-path lookup.
 */
package com.ixnemex.storeapp.utils.soap;

import android.os.AsyncTask;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

import org.apache.http.conn.HttpHostConnectException;
import org.xmlpull.v1.XmlPullParserException;

public class HttpsSoapTask extends AsyncTask<SoapRequest, Void, Object> {
	private SoapCallback callback;
	private HttpsSoapClient client;
	private String tag;

	public HttpsSoapTask() {
		callback = new HttpsSoapNoOpCallback(this);
		tag = "";
	}

	public HttpsSoapTask(SoapCallback soapcallback) {
		callback = new HttpsSoapNoOpCallback(this);
		callback = soapcallback;
		tag = "";
	}

	public HttpsSoapTask(SoapCallback soapcallback, String string) {
		callback = new HttpsSoapNoOpCallback(this);
		callback = soapcallback;
		tag = string;
	}

	protected Object doRequest(SoapRequest... requests) {
		try {
			SoapRequest soaprequest = requests[0];
			// String.valueOf turns a base URL that is still null into the text "null", which gives
			// a URL such as "null/GetFoo".
			String s = (new StringBuilder(String.valueOf(SoapLauncher.httpServiceUrl)))
					.append("/").append(soaprequest.getMethod()).toString();
			client = new HttpsSoapClient(s);
			return SoapXmlParser.parse(client.send(soaprequest));
		} catch (Exception ex) {
			return ex;
		}
	}

	@Override
	protected Object doInBackground(SoapRequest... requests) {
		return doRequest(requests);
	}

	/**
	 * The order of tests matters: SSLException and HttpHostConnectException are both IOExceptions,
	 * so they must be tested before the general Exception branch or they would get its message.
	 */
	protected void onPostExecute(Object result) {
		if (result == null) {
			ZLException exception = new ZLException(null, "未知原因");
			callback.onFailure(exception, tag);
		} else if (result instanceof XmlPullParserException) {
			ZLException exception = new ZLException(
					(XmlPullParserException) result, "服务器异常");
			callback.onFailure(exception, tag);
		} else if (result instanceof HttpHostConnectException) {
			ZLException exception = new ZLException(
					(HttpHostConnectException) result, "网络不给力哦");
			callback.onFailure(exception, tag);
		} else if (result instanceof SSLException) {
			ZLException exception = new ZLException((Exception) result, "SSL错误");
			callback.onFailure(exception, tag);
		} else if (result instanceof Exception) {
			Exception ex = (Exception) result;
			ZLException exception = new ZLException(ex, (new StringBuilder(
					"其他问题:")).append(ex.getMessage()).toString());
			callback.onFailure(exception, tag);
			// The failed request is not retried; the lookup only fills the static URLs for tasks
			// that run later.
			if (SoapLauncher.httpServiceUrl == null) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("os", "Android");
				params.put("version", AppUtils.getVersionName(App.getInstance()
						.getApplicationContext()));
				SoapLauncher.launch(
						"GetServicePath_New",
						new VersionCheckTask(new HttpsServicePathCallback(
								this)), params);
			}
		} else {
			SoapResult soapresult = (SoapResult) result;
			callback.onSuccess(soapresult, tag);
		}
	}
}

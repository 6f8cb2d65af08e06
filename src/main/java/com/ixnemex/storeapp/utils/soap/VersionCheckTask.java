/*
 * Background task for calls to the version service. Its address comes from serviceUrl, not from
 * SoapLauncher's stored URLs, so it works before any lookup has run; the other tasks use it for
 * the service-path lookup. It posts through HttpSoapClient, parses the reply with SoapXmlParser,
 * and on the main thread reports either the result or a ZLException with a message.
 */
package com.ixnemex.storeapp.utils.soap;

import android.os.AsyncTask;

import org.apache.http.conn.HttpHostConnectException;
import org.xmlpull.v1.XmlPullParserException;

public class VersionCheckTask extends AsyncTask<SoapRequest, Void, Object> {
    protected HttpSoapClient client;
    protected String         tag;

    /**
     * Default no-op callback; the field initializer runs before either constructor.
     */
    private SoapCallback     callback = new VersionCheckNoOpCallback(this);

    public VersionCheckTask() {
        this.tag = "";
    }

    public VersionCheckTask(SoapCallback callback) {
        this.callback = callback;
        this.tag = "";
    }

    /** The version service's address; the setting storeapp.versionService points it elsewhere. */
    static String serviceUrl() {
        // Returns the default address when the property is unset; doRequest appends a slash and
        // the method name.
        return System.getProperty("storeapp.versionService", "http://api.example:9001/appversion.asmx");
    }

    protected Object doRequest(SoapRequest... requests) {
        Object ret = null;
        try {
            SoapRequest request = requests[0];
            String SERVER_URL = serviceUrl() + "/" + request.getMethod();
            client = new HttpSoapClient(SERVER_URL);
            ret = SoapXmlParser.parse(client.send(request));
        } catch (Exception ex) {
            ret = ex;
        }
        return ret;
    }

    @Override
    protected Object doInBackground(SoapRequest... requests) {
        return doRequest(requests);
    }

    @Override
    protected void onPostExecute(Object obj) {

        if (obj == null) {
            ZLException exception = new ZLException(null, "未知原因");
            callback.onFailure(exception, tag);
        } else if (obj instanceof org.xmlpull.v1.XmlPullParserException) {
            ZLException exception = new ZLException(
                    (XmlPullParserException) obj, "服务器异常");
            callback.onFailure(exception, tag);
        } else if (obj instanceof HttpHostConnectException) {
            ZLException exception = new ZLException(
                    (HttpHostConnectException) obj, "网络不给力哦");
            callback.onFailure(exception, tag);
        } else if (obj instanceof Exception) {
            Exception ex = (Exception) obj;
            ZLException exception = new ZLException(ex, "其他问题:" + ex.getMessage());
            callback.onFailure(exception, tag);
        } else {
            SoapResult ret = (SoapResult) obj;
            callback.onSuccess(ret, tag);
        }
    }
}

/*
 * Runs one web-service call over plain HTTP on a background thread and reports it on the main
 * thread through a SoapCallback. doRequest posts through HttpSoapClient to
 * SoapLauncher.httpsServiceUrl plus the method name, parses the reply, and returns any exception
 * as the result. onPostExecute turns the result into a success or a ZLException with a user
 * message. After a general failure while no base URL is known, it launches the service-path
 * lookup.
 */
package com.ixnemex.storeapp.utils.soap;

import android.os.AsyncTask;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.utils.AppUtils;
import com.ixnemex.storeapp.utils.LogUtil2;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.xmlpull.v1.XmlPullParserException;

public class SoapRequestTask extends AsyncTask<SoapRequest, Void, Object> {
    /**
     * The field initializer runs before every constructor, so the no-argument constructor keeps
     * the no-op callback.
     */
    private SoapCallback callback = new SoapTaskNoOpCallback(this);
    protected HttpSoapClient client;
    protected String        tag;

    public SoapRequestTask() {
        this.tag = "";
    }

    public SoapRequestTask(SoapCallback callback) {
        this.callback = callback;
        this.tag = "";
    }

    public SoapRequestTask(SoapCallback callback, String tag) {
        this.callback = callback;
        this.tag = tag;
    }

    protected Object doRequest(SoapRequest... requests) {
        Object ret = null;
            try {
                SoapRequest request = requests[0];
                // Joining a base URL that is still null gives text such as "null/GetFoo".
                String SERVER_URL = SoapLauncher.httpsServiceUrl + "/"
                                + request.getMethod();
                LogUtil2.logWarn("SERVER_URL:", SERVER_URL);
                client = new HttpSoapClient(SERVER_URL);

    				ret= SoapXmlParser.parse(client.send(request));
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
            ZLException exception = new ZLException(ex, "网络不给力哦:请重新刷新");
            callback.onFailure(exception, tag);

            // Only this branch starts the lookup. ServicePathCallback then sets both static URLs
            // for later requests; this request is not retried.
            if (SoapLauncher.httpsServiceUrl == null) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("os", "Android");
                params.put("version", AppUtils.getVersionName(App.getInstance()
                        .getApplicationContext()));
                SoapLauncher.launch("GetServicePath_New",
                        new VersionCheckTask(new ServicePathCallback(this)), params);
            }

        } else {
            SoapResult ret = (SoapResult) obj;
            callback.onSuccess(ret, tag);
        }
    }
}

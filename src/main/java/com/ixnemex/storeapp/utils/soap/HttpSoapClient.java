/*
 * Posts one web-service call over plain HTTP as a URL-encoded UTF-8 form and returns the raw
 * response body for SoapXmlParser to read. The URL is fixed when the client is built. send turns
 * the request's parameter map into form pairs, sets them as the entity of the stored HttpPost and
 * runs it on this client's own DefaultHttpClient.
 */
package com.ixnemex.storeapp.utils.soap;

import com.ixnemex.storeapp.utils.LogUtil2;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpSoapClient {
    private HttpPost post;
    private HttpClient httpClient;
    /**
     * The tasks build a new client for every request, so each request gets its own HttpPost.
     */
    public HttpSoapClient(String SERVER_URL) {
        post = new HttpPost(SERVER_URL);
        httpClient = new DefaultHttpClient();
    }
    public String send(SoapRequest request) throws IOException {
        List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
        Map<String, Object> map = request.getParams();
        if (map != null) {
            LogUtil2.logDebug("SoapHttpClient", request.getMethod()+"___"+map.toString());
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                // Every value is sent as its toString(), and a null value throws
                // NullPointerException, which the calling task returns as a failure.
                pairs.add(new BasicNameValuePair(key, map.get(key).toString() ));
            }
        }
        
        post.addHeader("charset", "UTF-8");
        post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(pairs, "utf-8");
        post.setEntity(urlEncodedFormEntity);
        HttpResponse response = httpClient.execute(post);
        LogUtil2.logDebug("SoapHttpClient", "resCode = "+response.getStatusLine().getStatusCode());
        // The body is returned whatever the status code; only the later XML parse decides whether
        // the call succeeded.
        return EntityUtils.toString(response.getEntity(),"utf-8");
    }
}

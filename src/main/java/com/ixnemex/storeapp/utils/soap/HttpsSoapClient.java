/*
 * Does the same form POST as HttpSoapClient, but over HTTPS. The constructor registers an https
 * scheme whose sockets trust the certificate from HttpsKeyStore, and this must happen before any
 * request runs. send then encodes the parameter map as a UTF-8 form, posts it to the URL fixed at
 * construction and returns the body text.
 */
package com.ixnemex.storeapp.utils.soap;

import com.ixnemex.storeapp.utils.LogUtil2;

import java.io.IOException;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.AllowAllHostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpsSoapClient {
    private HttpPost post;
    private HttpClient httpClient;
    public HttpsSoapClient(String SERVER_URL) {
        post = new HttpPost(SERVER_URL);
        httpClient = new DefaultHttpClient();
        initSsl();
    }

    /**
     * Any setup error is only logged, and the client then keeps its default https handling.
     */
    private void initSsl() {
        KeyStore keyStore = HttpsKeyStore.getKeyStore();
        try {
            TrustingSSLSocketFactory factory = new TrustingSSLSocketFactory(
                            keyStore);
            factory.setHostnameVerifier(new AllowAllHostnameVerifier());
            // The scheme is looked up by name, so it serves every https URL this client opens; 443
            // is only the port used when a URL gives none.
            Scheme sch = new Scheme("https", factory, 443);
            httpClient.getConnectionManager().getSchemeRegistry().register(sch);
        } catch (Exception ex) {
            LogUtil2.logException("SoapHttpsClient", ex);
        }
    }

    public String send(SoapRequest request) throws IOException {
        List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
        Map<String, Object> map = request.getParams();
        if (map != null) {
            LogUtil2.logDebug("SoapHttpsClient", request.getMethod()+"___"+map.toString());
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                // Values are sent as toString(); a null value throws, and the task returns that
                // exception as a failure.
                pairs.add(new BasicNameValuePair(key, map.get(key).toString() ));
            }
        }
        
        post.addHeader("charset", "UTF-8");
        post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(pairs, "UTF-8");
        post.setEntity(urlEncodedFormEntity);
        HttpResponse response = httpClient.execute(post);
        LogUtil2.logDebug("SoapHttpsClient", "resCode = "+response.getStatusLine().getStatusCode());
        // The body is returned whatever the status code; SoapXmlParser decides the outcome.
        return EntityUtils.toString(response.getEntity(),"utf-8");
    }
}

/*
 * Sends only the first request to the service URL followed by "/" and the request's method name,
 * and parses the reply.
 */
package com.ixnemex.storeapp.utils.soap;

/**
 * The version check sent through the HTTPS client.
 */
public class HttpsVersionCheckTask extends VersionCheckTask {

    public HttpsVersionCheckTask(SoapCallback callback) {
        super(callback);
    }

    @Override
    protected Object doRequest(SoapRequest... requests) {
        try {
            SoapRequest request = requests[0];
            return SoapXmlParser.parse(new HttpsSoapClient(serviceUrl() + "/" + request.getMethod()).send(request));
        } catch (Exception ex) {
            // Any failure is returned as the result instead of being thrown, so whatever reads the
            // result has to check whether it is an exception.
            return ex;
        }
    }
}

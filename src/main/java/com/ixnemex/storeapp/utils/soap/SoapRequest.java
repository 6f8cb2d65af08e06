/*
 * Pairs a web-service method name, which the tasks append to a base URL, with the form parameters
 * to post; the map is kept as given, not copied.
 */
package com.ixnemex.storeapp.utils.soap;

import java.util.Map;

public class SoapRequest {

    private String method;
    private Map<String, Object> params;
    public SoapRequest(String method ,Map<String, Object> params){
        this.method=method;
        this.params=params;
    }
    public String getMethod() {
        return method;
    }
    public Map<String, Object> getParams() {
        return params;
    }


}

/*
 * Holds the two service base URLs that all tasks share, and starts a task by wrapping a method
 * name and a parameter map in a SoapRequest. Both URLs stay null until a service-path callback
 * sets them.
 */
package com.ixnemex.storeapp.utils.soap;

import java.util.Map;

public class SoapLauncher {
    public static String httpsServiceUrl = null;
    public static String httpServiceUrl = null;

    /** A fallback service address; the setting named by key points it elsewhere. */
    static String fallbackUrl(String key, String address) {
        return System.getProperty(key, address);
    }
    /**
     * Each overload executes the task once with a one-element array, which is all doRequest reads.
     * An AsyncTask instance cannot be executed a second time, so every call needs a new task.
     */
    public static void launch(String method, SoapRequestTask task, Map<String, Object> params){
        SoapRequest request = new SoapRequest(method, params);
        task.execute(new SoapRequest[] { request });
    }

    public static void launch(String method, VersionCheckTask task, Map<String, Object> params){
        SoapRequest request = new SoapRequest(method, params);
        task.execute(new SoapRequest[] { request });
    }
    
    public static void launch(String method, HttpsSoapTask task, Map<String, Object> params){
        SoapRequest request = new SoapRequest(method, params);
        task.execute(new SoapRequest[] { request});
    }
    
    public static void launch(String method, HttpsVersionCheckTask task, Map<String, Object> params){
        SoapRequest request = new SoapRequest(method, params);
        task.execute(new SoapRequest[] { request});
    }
}

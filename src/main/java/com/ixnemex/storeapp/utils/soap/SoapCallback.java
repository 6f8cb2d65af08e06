/*
 * Contract through which the tasks report a parsed result or a wrapped failure, together with the
 * caller's tag.
 */
package com.ixnemex.storeapp.utils.soap;

public interface SoapCallback {
    void onFailure(ZLException exception,String tag);
    void onSuccess(SoapResult result ,String tag);
}

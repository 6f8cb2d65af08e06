// Stand-in for the Tencent QQ connect SDK interface IUiListener (not served by any registry): only
// the members this app calls.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

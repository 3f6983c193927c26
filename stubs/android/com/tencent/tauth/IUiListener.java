// Stand-in for the QQ open SDK (com.tencent.tauth), not served by any registry: the result of a QQ request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    void onWarning(int code);
}

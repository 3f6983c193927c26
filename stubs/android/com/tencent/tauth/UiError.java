// Stand-in for the QQ open SDK (com.tencent.tauth), not served by any registry: an error reported to an IUiListener.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}

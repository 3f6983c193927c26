/*
 * Models how a request reports back to its caller: either reqBackSuccess receives the parsed data,
 * or backFailure receives a BackError holding a code and a message.
 */
package com.synenex.youyu.util.okhttp.callback;

import com.synenex.youyu.entity.ResultEntity;

/**
 * 请求回调，总在主线程。写成匿名子类：RequestHelper从它的父类泛型里读出E（ResultEntity&lt;T&gt;）来解析返回体
 */
public abstract class ResultCallback<T, E extends ResultEntity<T>> {

    /**
     * 成功：code == 1；T为Void时data为null
     */
    public abstract void reqBackSuccess(T data);

    /**
     * 失败：其它code（带服务端的message）、HTTP错误、网络错误或解析错误
     */
    public abstract void backFailure(BackError error);

    /**
     * This is a non-static inner class, so building one needs an enclosing callback (callback.new
     * BackError(...)). Its code and message are final and set only in the constructor.
     */
    public class BackError {
        private final int errorCode;
        private final String message;

        public BackError(int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
        }

        /**
         * 服务端的code；HTTP错误为HTTP状态码，网络或解析错误为-1
         */
        public int getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }
    }
}

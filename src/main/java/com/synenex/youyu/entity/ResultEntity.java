/*
 * Wraps a server response with a status code, typed data, message, timestamp and execution time.
 * getSuccess is true only when code equals 1.
 */
package com.synenex.youyu.entity;

public class ResultEntity<T> {
    private int code;
    private T data;
    private String message;
    private long timestamp;
    private int executeTime;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    /**
     * An unset code defaults to 0, which counts as failure.
     */
    public boolean getSuccess() {
        return code == 1;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getExecuteTime() {
        return executeTime;
    }
}

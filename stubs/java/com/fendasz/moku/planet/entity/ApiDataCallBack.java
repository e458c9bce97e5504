// Stand-in for the Moku offer wall SDK: result of a data request.
package com.fendasz.moku.planet.entity;

public interface ApiDataCallBack<T> {
    void success(int code, T result);

    void error(int code, String message);
}

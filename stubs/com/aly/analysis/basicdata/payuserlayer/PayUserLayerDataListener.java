package com.aly.analysis.basicdata.payuserlayer;

/**
 * STAND-IN for the ALY analytics SDK's pay-user-layer callback.
 */
public interface PayUserLayerDataListener {

    void onSuccess(String data);

    void onFail(String message);
}

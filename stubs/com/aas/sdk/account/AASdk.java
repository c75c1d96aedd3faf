package com.aas.sdk.account;

import java.util.UUID;

/**
 * STAND-IN for the AAS account SDK: the logged-in id is one id made once per process.
 */
public class AASdk {

    private static final String GGID = UUID.randomUUID().toString().replace("-", "");

    public static String getLoginedGGid() {
        return GGID;
    }
}

package com.project.cato.api;

import com.alnelin.common.requests.RequestManager;

/**
 * Codes for results built locally, without a server reply.
 */
public class ResponseCode {

    /**
     * The code the request layer treats as success.
     */
    public static int success() {
        return RequestManager.getInstance().getSuccessCode();
    }
}

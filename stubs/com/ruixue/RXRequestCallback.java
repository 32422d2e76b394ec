/*
 * Stand-in for the publisher's SDK, which is not to be had: the callback of a request.
 */
package com.ruixue;

import org.json.JSONObject;

public interface RXRequestCallback {
    void onResponse(JSONObject response);
}

package com.veltara.laligaspain.modelmanager;

import com.android.volley.VolleyError;

/**
 * Receives the answer of one ModelManager request.
 */
public interface ModelManagerListener<T> {

    void onSuccess(T object);

    void onError(VolleyError volleyError);
}

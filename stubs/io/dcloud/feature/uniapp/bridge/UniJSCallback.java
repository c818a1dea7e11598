// Stand-in for the uni-app runtime's UniJSCallback (not served): hands a result back to the page.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}

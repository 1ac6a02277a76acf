/*
 * Declares a listener setter and three cloud queries, each taking a base URL and returning a
 * boolean.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;

public interface ICloudCenter {
    void setCloudListener(CloudListener cloudListener);

    boolean searchCloud(String baseUrl);

    boolean detailSearch(String baseUrl);

    boolean reverseGeoCode(String baseUrl);
}

/** Stand-in for Baidu's map SDK (com.baidu.mapapi.cloud), which no registry serves: told the results of cloud searches. */
package com.baidu.mapapi.cloud;

public interface CloudListener {
    void onGetSearchResult(CloudSearchResult result, int error);

    void onGetDetailSearchResult(DetailSearchResult result, int error);

    void onGetCloudRgcResult(CloudRgcResult result, int error);
}

/*
 * Builds signed request URLs for three kinds of cloud query, sends them with an AsyncHttpClient,
 * and delivers each reply or error status to one CloudListener. Each public entry point sets
 * requestType and tokenEnabled, then calls buildRequestUrl and sendRequest. CloudResponseCallback
 * later calls back into notifyStatus or handleResponse. Those two methods pick the result type
 * from whatever requestType holds when the reply arrives. Every listener call runs under lock, so
 * setCloudListener waits for a callback in progress.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.platform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudCenterImpl implements ICloudCenter
{
	private CloudListener listener;//监听器（主要监听结果）
	String lastResponse;//请求返回的结果
	/**
	 * Read only when a reply or error is dispatched, not when a request is sent.
	 */
	private int requestType;//当前请求类别：10001 云检索，10002 详情检索，10003 逆地理编码
	/**
	 * Reentrant, so a listener callback that calls setCloudListener on the same thread does not
	 * deadlock.
	 */
	protected final Lock lock = new ReentrantLock();//锁标志
	
	/**
	 * Set by each entry point before the URL is built: false for search and detail, true for
	 * reverse geocoding.
	 */
	private boolean tokenEnabled = true;
	/**
	 * Nothing in this class clears it, so every built URL ends with a sign parameter.
	 */
	private boolean signEnabled = true;
	
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	/**
	 * Lets the callback move parsing and listener calls onto the main thread.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * Reports a status with an empty result of the kind matching requestType: -4 when no auth
	 * token exists, -3 for a network error, 1 for other HTTP failures.
	 */
	void notifyStatus(int status) {
		switch (requestType) {
		case 10001:
			CloudSearchResult mSearchResult = new CloudSearchResult();
			lock.lock();
			try {
				listener.onGetSearchResult(mSearchResult, status);
			} finally {
				lock.unlock();
			}
			break;
		case 10002:
			DetailSearchResult mDetailResult = new DetailSearchResult();
			lock.lock();
			try {
				listener.onGetDetailSearchResult(mDetailResult, status);
			} finally {
				lock.unlock();
			}
			break;
		case 10003:
			CloudRgcResult mRgcResult = new CloudRgcResult();
			lock.lock();
			try {
				listener.onGetCloudRgcResult(mRgcResult, status);
			} finally {
				lock.unlock();
			}
			break;
		// Any other requestType, including the initial 0 before any request, notifies nobody.
		default:
			
			break;
		}
	}
	
	@Override
	public void setCloudListener(CloudListener cloudListener) {
		lock.lock();
		listener = cloudListener;
		lock.unlock();
	}
	
	final boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}
	
	/**
	 * Input that is not a JSON object is dropped after printing the stack trace, and the listener
	 * is not called. If only parseFromJSON fails, the result is still delivered with whatever
	 * status it holds.
	 */
	final void handleResponse(String jsonString) {
		JSONObject mJSONObject = null;
		try {
			mJSONObject = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		switch (requestType) {
		case 10001:
			CloudSearchResult mSearchResult = new CloudSearchResult();
			try {
				mSearchResult.parseFromJSON(mJSONObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			lock.lock();
			try {
				listener.onGetSearchResult(mSearchResult,
						mSearchResult.status);
			} finally {
				lock.unlock();
			}
			break;
		case 10002:
			DetailSearchResult mDetailResult = new DetailSearchResult();
			try {
				mDetailResult.parseFromJSON(mJSONObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			lock.lock();
			try {
				listener.onGetDetailSearchResult(mDetailResult,
						mDetailResult.status);
			} finally {
				lock.unlock();
			}
			break;
		case 10003:
			CloudRgcResult mRgcResult = new CloudRgcResult();
			try {
				mRgcResult.parseFromJSON(mJSONObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			lock.lock();
			try {
				listener.onGetCloudRgcResult(mRgcResult,
						mRgcResult.status);
			} finally {
				lock.unlock();
			}
			break;
		default:
			
			break;
		}
	}
	
	/**
	 * A null URL means buildRequestUrl failed, so nothing is sent and false is returned. Otherwise
	 * true only means the request was queued, and the outcome arrives later through the callback.
	 */
	private boolean sendRequest(String jsonString) {
		if (jsonString == null) {
			return false;
		}
		httpClient.get(jsonString, new CloudResponseCallback(this));
		return true;
	}
	
	private String buildRequestUrl(String baseUrl) {
		if (baseUrl == null || baseUrl.equals("")) {
			return null;
		}
		String token = HttpClient.getAuthToken();
		if (token == null) {
			// The listener hears -4 and the caller also gets false from sendRequest.
			notifyStatus(-4);
			return null;
		}
		
		String url = baseUrl;
		if (tokenEnabled) {
			url += "&token=" + AppMD5.encodeUrlParamsValue(token);
		}
		url+=HttpClient.getPhoneInfo();
		if (signEnabled) {
			Uri mUri = Uri.parse(url);
			Uri.Builder mUriBuilder = mUri.buildUpon();
			Uri mUri1 = mUriBuilder.build();
			String params = mUri1.getEncodedQuery();
			url += "&sign=" + AppMD5.getSignMD5String(params);
		}
		return url;
	}
	
	@Override
	public boolean searchCloud(String baseUrl) {
		// Set before building the URL so a -4 from a missing token reaches onGetSearchResult.
		requestType = 10001;
		tokenEnabled = false;
		String url = buildRequestUrl(baseUrl);
		return sendRequest(url);
	}

	@Override
	public boolean detailSearch(String baseUrl) {
		requestType = 10002;
		tokenEnabled = false;
		String url = buildRequestUrl(baseUrl);
		return sendRequest(url);
	}

	@Override
	public boolean reverseGeoCode(String baseUrl) {
		requestType = 10003;
		// The only request kind that appends the token.
		tokenEnabled = true;
		String url = buildRequestUrl(baseUrl);
		return sendRequest(url);
	}
}

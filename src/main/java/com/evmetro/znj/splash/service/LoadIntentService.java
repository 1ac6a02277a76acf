/*
 * Refreshes cached server data in the background each time the service handles an intent: the
 * latest app version record, the region list and the sensitive word list. Each loader builds its
 * own RxJava chain from a RetrofitManager request and writes the result locally, to Realm, the
 * address dictionary or preferences. The three loaders share no results. Only the region loader
 * consults a stored marker, a timestamp, before fetching, and it skips the download when that
 * marker is unchanged. The sensitive word loader instead sends a stored max id with its request.
 * UpgradeManager later reads the stored version record to decide whether to offer an upgrade.
 */
package com.evmetro.znj.splash.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.address.manager.AddressDictManager;
import com.evmetro.znj.splash.SensitiveWordBean;
import com.evmetro.znj.upgrade.UpgradeInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LoadIntentService extends IntentService {

	public LoadIntentService() {
		super("LoadIntentService");
	}


	/**
	 * Created in onCreate and cleared in onDestroy. Clearing disposes whatever subscriptions it
	 * holds.
	 */
	CompositeDisposable mCompositeDisposable;

	@Override
	public void onCreate() {
		super.onCreate();
		if (mCompositeDisposable == null) {
			mCompositeDisposable = new CompositeDisposable();
		}
	}

	@Override
	public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mCompositeDisposable != null) {
			mCompositeDisposable.clear();
		}
	}

	/**
	 * Runs on the IntentService worker thread. The three loaders are started in this order, and
	 * none reads another's result.
	 */
	@Override
	protected void onHandleIntent(@Nullable Intent intent) {
		getAppVersionFromServer();

		getRegionUpdateTime();

		getSensitiveWord();
	}

	public static final String TAG = "LoadIntentService";
	/**
	 * 加载最新的城市数据
	 * */
	private void getRegionUpdateTime() {
		// The first request returns only a server time, which acts as the version of the region
		// data. The full list is fetched only when that time differs from the one saved after the
		// last successful fetch.
		RetrofitManager.getInstance().getApiService().getRegionUpdateTime("gdmmRegion", "lastModifyTime")
				.compose(RxUtil.<JsonCallback<String>>transformerRetryWhen())
				.flatMap(new Function<JsonCallback<String>, ObservableSource<List<AdressBean>>>() {
			@Override
			public ObservableSource<List<AdressBean>> apply(JsonCallback<String> stringJsonCallback) throws Exception {
				final long mills = stringJsonCallback.getServerTime();
				// The times are compared as strings. For example, a stored "1500" and a server
				// time of 1500 are equal, so the fetch is skipped.
				if (PreferenceUtils.getString("pref_key_region_last_modifytime",
						"", getApplicationContext()).equals("" + mills)) {
					// An ApiException with code 304 ends the chain before getRegionList is called.
					// The empty onError below absorbs it, so nothing is written.
					return Observable.error(new ApiException(new Throwable(), 304));
				} else {
					return getRegionList().doOnNext(new Consumer<List<AdressBean>>() {
						@Override
						public void accept(List<AdressBean> list) throws Exception {
							// The new time is saved in doOnNext, after the list arrives but before
							// onNext inserts it. A failed list request leaves the old time in
							// place, so the next run fetches again.
							PreferenceUtils.putString("pref_key_region_last_modifytime",
									"" + mills, getApplicationContext());
						}
					});
				}
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribeWith(new SimpleDisposableObserver<List<AdressBean>>() {
					@Override
					public void onNext(List<AdressBean> list) {
						new AddressDictManager().insertAddress(list);
					}

					@Override
					public void onError(Throwable e) {

					}
				});
	}

	private Observable<List<AdressBean>> getRegionList() {
		return RetrofitManager.getInstance().getApiService()
				.getRegionList("gdmmRegion")
				.map(RxUtil.<List<AdressBean>>transformerJson())
				.compose(RxUtil.<List<AdressBean>>transformerRetryWhen());
	}


	/**
	 * 加载敏感词
	 * */
	private void getSensitiveWord() {
		// The stored max id is sent with the request and is replaced by the maxId of each
		// response.
		int maxId = SharedPreferenceManager.instance().getSensitiveWordMaxId();
		RetrofitManager.getInstance().getLocalLifeService().getSensitiveWord(
				"gdmmSpecialWord", "listByMaxId", maxId)
				.map(RxUtil.<SensitiveWordBean> transformerJson())
				.doOnNext(new Consumer<SensitiveWordBean>() {
					@Override
					public void accept(SensitiveWordBean bean) {
						// A null names field skips everything, including the max id update. An
						// empty string updates the max id but inserts nothing.
						if (bean == null || bean.getNames() ==null) {
							return ;
						}
						SharedPreferenceManager.instance().setSensitiveWordMaxId(bean.getMaxId());
						if (!TextUtils.isEmpty(bean.getNames())) {
							// Names arrive comma separated, so "a,b,c" becomes three entries. The
							// Realm is closed right after the write.
							Util.getRealmHelper().insertSensitiveWordList(bean.getNames().split(","));
							Util.closeRealm();
						}
					}
				})
				.compose(RxUtil.<SensitiveWordBean>transformerRetryWhen())
				.subscribeWith(new SimpleDisposableObserver<SensitiveWordBean>() {
					@Override
					public void onError(Throwable e) {

					}
				});
	}


	/**
	 * 从服务器获取软件版本信息，存入Realm
	 * */
	private void getAppVersionFromServer() {
		RetrofitManager.getInstance().getApiService()
				.getAppVersion(Constants.Url.UPGRADE, "330")
				.map(RxUtil.<UpgradeInfo>transformerJson())
				.doOnNext(new Consumer<UpgradeInfo>() {
					@Override
					public void accept(@NonNull UpgradeInfo upgradeInfo) throws Exception {
						// This fills the record's primary key with the app's own package name. Old
						// versions are then removed by versionCode and the new record is saved.
						upgradeInfo.setPackageName(PackageUtils.getPackageName(ZNJApplication.getInstance().getContext()));
						RealmHelper realmHelper = Util.getRealmHelper();
						realmHelper.deleteOldVersion(upgradeInfo.getVersionCode());
						realmHelper.saveAppVersionInfo(upgradeInfo);
						Util.closeRealm();
					}
				})
				.compose(RxUtil.<UpgradeInfo>transformerRetryWhen())
				.subscribeWith(new SimpleDisposableObserver<UpgradeInfo>() {
					@Override
					public void onError(Throwable e) {
						if (e == null) {
							return ;
						}
						if (e instanceof ApiException) {
							try {
								int errorCode = ((ApiException)e).getCode();
								// An ApiException with code 200 deletes the stored version info,
								// so checkNewVersion then finds no record and shows no dialog.
								if (errorCode == 200) {
									Util.getRealmHelper().deleteAppVersionInfo();
									Util.closeRealm();
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
					}
				});
	}
}

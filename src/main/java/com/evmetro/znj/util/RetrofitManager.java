/*
 * Holds one process-wide Retrofit and OkHttp setup. getInstance builds it lazily from the
 * application context, and the constructor puts Gson conversion, RxJava2 call adapters and a
 * main-thread callback executor on top of one OkHttpClient. That client carries persistent
 * cookies, 30-second timeouts, and progress, cookie and header interceptors. Progress goes to
 * fixed listeners created once, which forward to whichever ProgressListener was last set, so
 * callers can swap listeners without rebuilding the client. Service interfaces are created on
 * first request and cached, and they all share the same client and cookie jar.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.os.AsyncTask;

import com.evmetro.lib.http.ApiErrorAwareConverterFactory;
import com.evmetro.lib.http.EmptyJsonLenientConverterFactory;
import com.evmetro.lib.http.ProgressListener;
import com.evmetro.lib.http.SimpleProgressListener;
import com.evmetro.lib.http.download.DownloadProgressInterceptor;
import com.evmetro.lib.http.persistentcookiejar.PersistentCookieJar;
import com.evmetro.lib.http.persistentcookiejar.cache.SetCookieCache;
import com.evmetro.lib.http.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.evmetro.lib.http.upload.UploadProgressInterceptor;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.CookieInterceptor;
import com.evmetro.znj.common.HeaderInterceptor;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.userinfo.UserService;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @desc RetrofitManager 的单例
 */
public class RetrofitManager {

    private static final String CER = "nginx.cer";
    private final Retrofit retrofit;
    private ProgressListener downloadProgressListener;
    private ProgressListener uploadProgressListener;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile RetrofitManager instance;
    /**
     * Assigned inside getOkhttpClient during construction; clearCookies relies on that having
     * happened.
     */
    private PersistentCookieJar cookieJar;
    private ApiService apiService;
    private FMService fmService;
    private LocalLifeService localLifeService;
    private ForumService forumService;
    private UserService userService;
    private NewsService newsService;
    private OkHttpClient okhttpClient;

    private RetrofitManager(Context context) {
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();
        // Converter nesting: ApiErrorAwareConverterFactory is outermost,
        // EmptyJsonLenientConverterFactory sits in the middle and plain Gson is innermost.
        EmptyJsonLenientConverterFactory lenientConverterFactory = new EmptyJsonLenientConverterFactory(gsonConverterFactory);
        // Both anonymous listeners read the mutable fields each time progress is reported, not at
        // construction. A later setUploadProgressListener or setDownloadProgressListener therefore
        // takes effect for later requests, and while a field is null the progress is simply not
        // forwarded. The upload forwarder is passed first and the download forwarder second,
        // matching the parameter order of getOkhttpClient.
        okhttpClient = getOkhttpClient(context, new SimpleProgressListener() {
            @Override
            public void onProgressChanged(long numBytes, long totalBytes, boolean done) {
                if (null != uploadProgressListener) {
                    uploadProgressListener.onProgressChanged(numBytes, totalBytes, done);
                }
            }
        }, new SimpleProgressListener() {
            @Override
            public void onProgressChanged(long numBytes, long totalBytes, boolean done) {
                if (null != downloadProgressListener) {
                    downloadProgressListener.onProgressChanged(numBytes, totalBytes, done);
                }
            }
        });
        //创建Retrofit对象
        retrofit = new Retrofit.Builder()
                .client(okhttpClient)
                .addConverterFactory(new ApiErrorAwareConverterFactory(lenientConverterFactory))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Constants.Host.ROOT_URL)
                // Call 的回调在主线程执行，与 Retrofit 在 Android 上的默认一致
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
    }

    /**
     * 单例模式
     */
    public static RetrofitManager getInstance() {
        // The first, unlocked check skips the lock once the instance exists. The second check,
        // under the lock, stops two threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    // Needs ZNJApplication's instance to exist before the first call, since its
                    // context feeds the cookie persistor.
                    instance = new RetrofitManager(ZNJApplication.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Exposes the shared client so code calling OkHttp directly gets the same cookies, timeouts
     * and interceptors as the services.
     */
    public OkHttpClient getOkhttpClient() {
        return okhttpClient;
    }

    private OkHttpClient getOkhttpClient(Context context, ProgressListener uploadProgressListener, ProgressListener downloadProgressListener) {
        //创建OKHttpClient对象
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Cookies are held in memory by SetCookieCache and written through
        // SharedPrefsCookiePersistor, so a session survives app restarts until clearCookies.
        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

        UploadProgressInterceptor uploadProgressInterceptor = new UploadProgressInterceptor(uploadProgressListener);
        DownloadProgressInterceptor downloadProgressInterceptor = new DownloadProgressInterceptor(downloadProgressListener);

        //设置Cookie自动管理；设置连接、读取超时时间
        builder.readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .cookieJar(cookieJar)
                .addNetworkInterceptor(uploadProgressInterceptor)
                .addNetworkInterceptor(downloadProgressInterceptor)
                .addNetworkInterceptor(new CookieInterceptor())
                .addInterceptor(new HeaderInterceptor());

        return builder.build();
    }

    private OkHttpClient.Builder getOkhttpClientBuilder(Context context) {
        SSLSocketFactory sslSocketFactory = null;
        X509TrustManager x509TrustManager = null;
        try {
            x509TrustManager = getTrustManager(getAssetsInputStream(context));
            sslSocketFactory = getSSLSocketFactory(x509TrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        if (sslSocketFactory != null && x509TrustManager != null) {
            okHttpClientBuilder.sslSocketFactory(
                    sslSocketFactory, x509TrustManager);
        }
        return okHttpClientBuilder;
    }

    private InputStream getAssetsInputStream(final Context context) throws ExecutionException, InterruptedException {
        return new AsyncTask<Void, Void, InputStream>() {
            @Override
            protected InputStream doInBackground(Void... params) {
                try {
                    return context.getAssets().open(CER);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute().get();
    }

    /**
     * @param certificateStream 证书数据数据流
     */
    private X509TrustManager getTrustManager(InputStream certificateStream) throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        Certificate certificate = certificateFactory.generateCertificate(certificateStream);
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", certificate);
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory trustManagerFactory = null;
        trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    private SSLSocketFactory getSSLSocketFactory(X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyManagementException {
        if (trustManager == null) {
            throw new NullPointerException("trustManager is null");
        }
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        return sslContext.getSocketFactory();
    }

    /**
     * Replaces any earlier listener, and null stops forwarding. It applies to every request on the
     * shared client, not only the caller's.
     */
    public void setDownloadProgressListener(ProgressListener listener) {
        this.downloadProgressListener = listener;
    }

    public void setUploadProgressListener(ProgressListener listener) {
        this.uploadProgressListener = listener;
    }

    /**
     * Empties both the in-memory and the persisted cookies, which logs every service out of any
     * cookie-based session at once.
     */
    public void clearCookies() {
        cookieJar.clear();
    }

    /**
     * Created on first use and reused afterwards. Every service built here shares this Retrofit
     * instance and therefore its base URL, converters, call adapter and client.
     */
    public ApiService getApiService() {
        if (apiService == null) {
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Uses the same create-once-and-cache pattern as getApiService, as do the service getters
     * below.
     */
    public FMService getFMService() {
        if (fmService == null)
            fmService = retrofit.create(FMService.class);
        return fmService;
    }

    public LocalLifeService getLocalLifeService() {
        if (localLifeService == null) localLifeService = retrofit.create(LocalLifeService.class);
        return localLifeService;
    }

    public ForumService getForumService() {
        if (forumService == null) {
            forumService = retrofit.create(ForumService.class);
        }
        return forumService;
    }

    public UserService getUserService() {
        if (userService == null) {
            userService = retrofit.create(UserService.class);
        }
        return userService;
    }

    public NewsService getNewsService() {
        if (newsService == null) {
            newsService = retrofit.create(NewsService.class);
        }
        return newsService;
    }

}

/*
 * Dagger bindings that build the HTTP stack. A Gson instance feeds the Gson converter, and the
 * interceptors and a disk cache feed a single OkHttpClient. Both go into the Retrofit instance
 * that creates ApiService. The injected endpoint string is shared by Retrofit's base URL and the
 * session interceptor, so the URLs that interceptor compares against line up with real requests.
 */
package com.renmefen.rental.data.api

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.renmefen.rental.data.RemoteConfig
import com.renmefen.rental.data.api.converter.UnitConverterFactory
import com.renmefen.rental.data.api.interceptor.ApiErrorInterceptor
import com.renmefen.rental.data.api.interceptor.NetworkLoggingInterceptor
import com.renmefen.rental.data.api.interceptor.SessionInterceptor
import com.renmefen.rental.data.api.services.ApiService
import com.renmefen.rental.domain.manager.BranchManager
import com.renmefen.rental.domain.manager.SessionManager
import com.renmefen.rental.reporting.ReportSink
import com.readystatesoftware.chuck.ChuckInterceptor
import com.readystatesoftware.chuck.api.ChuckCollector
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

@Module
class ApiModule {

    /**
     * Retrofit asks converter factories in the order they were added, so the unit converter gets
     * the first chance at each type before Gson, which accepts any type.
     */
    @Provides
    fun provideRetrofit(endpoint: String, okClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory, unitConverterFactory: UnitConverterFactory):
            Retrofit = Retrofit.Builder()
            .baseUrl(endpoint)
            .client(okClient)
            .addConverterFactory(unitConverterFactory)
            .addConverterFactory(gsonConverterFactory)
            .build()

    /**
     * With level NONE this interceptor sends nothing to OkHttpLogSink until the level is raised.
     */
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor(OkHttpLogSink)
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    @Provides
    fun provideSessionInterceptor(application: Application, sessionManager: SessionManager,
                                  branchManager: BranchManager, reporter: ReportSink,
                                  remoteConfigManager: RemoteConfig,
                                  endpoint : String) : SessionInterceptor {
        return SessionInterceptor(application, sessionManager, reporter, branchManager, remoteConfigManager, endpoint)
    }

    @Provides
    fun provideAnalyticsInterceptor(userAgent: String): NetworkLoggingInterceptor {
        return NetworkLoggingInterceptor(userAgent)
    }

    @Provides
    fun provideErrorsInterceptor(exceptionParser: ResponseBodyParser): ApiErrorInterceptor {
        return ApiErrorInterceptor(exceptionParser)
    }

    /**
     * Chuck truncates request and response content longer than 200000 before storing it for
     * inspection.
     */
    @Provides
    fun provideChuckInterceptor(application: Application, chuckCollector: ChuckCollector): ChuckInterceptor {
        return ChuckInterceptor(application)
                .maxContentLength(200000)
    }

    /**
     * Application interceptors run in the order added. The errors interceptor is outermost, so it
     * sees each response last, after the session interceptor has acted on a 401. Connect, write
     * and read share the same 20-second limit.
     */
    @Provides
    fun provideOkHttpClient(errorsInterceptor: ApiErrorInterceptor, sessionInterceptor: SessionInterceptor,
                            analyticsInterceptor: NetworkLoggingInterceptor, loggingInterceptor: HttpLoggingInterceptor,
                            chuckInterceptor: ChuckInterceptor, cache: Cache):
            OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .cache(cache)
            .addInterceptor(errorsInterceptor)
            .addInterceptor(sessionInterceptor)
            .addInterceptor(analyticsInterceptor)
            .build()

    /**
     * Responses are stored in an http folder under the app's cache directory, and OkHttp evicts
     * the least recently used entries once the size limit is reached.
     */
    @Provides
    fun provideCache(context: Application): Cache {
        return Cache(File(context.cacheDir, "http"), 10 * 1024 * 1024) // 10 MiB
    }

    @Provides
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory {
        return GsonConverterFactory.create(gson)
    }

    @Provides
    fun provideUnitConverterFactory(): UnitConverterFactory {
        return UnitConverterFactory()
    }

    @Provides
    fun provideGson(): Gson {
        return GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create()
    }

    /**
     * Retrofit generates the ApiService implementation from its annotated interface, so every call
     * goes through the base URL, client and converters provided above.
     */
    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }
}

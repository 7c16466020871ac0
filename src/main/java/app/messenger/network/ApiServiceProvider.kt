/*
 * Builds two Retrofit instances, one per base URL, each over its own OkHttpClient with the same
 * interceptor chain, 30-second timeouts and optional body logging. Both Retrofit instances parse
 * JSON with a Gson that has a fixed date format, and they turn calls into RxJava 2 types that run
 * on the given scheduler. Clients and Retrofit instances are built eagerly in the constructor.
 * Service interfaces are created lazily on first access. All of them use the messenger host except
 * the lion half of the operations facade.
 */
package app.messenger.network

import app.BuildConfig
import app.core.AppDependencies
import app.api.availability.AvailabilityApi
import app.api.depot.DepotApi
import app.operation.api.SeparateOperationApi
import app.user.api.UserApi
import app.api.version.VersionApi
import app.json.EnumConverterFactory
import app.json.GsonTreeConverterFactory
import app.network.interceptors.HeadersInterceptor
import app.network.interceptors.SessionInterceptor
import app.network.interceptors.SessionInvalidationInterceptor
import app.remote.operations.OperationsApi
import app.repository.SessionRepository
import com.google.gson.GsonBuilder
import io.reactivex.Scheduler
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/*
This creates all the network services.
 */
class ApiServiceProvider(baseMessengerUrl: String, baseLionUrl: String, sessionRepository: SessionRepository,
                         sessionInvalidationHandler: AppDependencies, networkScheduler: Scheduler) {

    /**
     * Each call to createHttpClient builds new interceptor instances and a new client, so the two
     * hosts share no client state.
     */
    val messengerRetrofit = createRetrofit(baseMessengerUrl, networkScheduler,
            createHttpClient(sessionRepository, sessionInvalidationHandler))
    val lionRetrofit = createRetrofit(baseLionUrl, networkScheduler,
            createHttpClient(sessionRepository, sessionInvalidationHandler))

    /**
     * Proxies are created on first read and then reused. The default lazy mode is synchronized, so
     * concurrent first reads still create only one proxy.
     */
    val checkVersionService by lazy { messengerRetrofit.create(VersionApi::class.java) }
    val userApiService by lazy { messengerRetrofit.create(UserApi::class.java) }
    val logisticDomainApiService by lazy { messengerRetrofit.create(AvailabilityApi::class.java) }
    /**
     * One object serves operations from two hosts: OperationsApi calls go to the lion URL, and
     * SeparateOperationApi calls go to the messenger URL.
     */
    val operationsApiService by lazy {
        val lionOperationsApiService = lionRetrofit.create(OperationsApi::class.java)
        val messengerOperationApiService = messengerRetrofit.create(SeparateOperationApi::class.java)
        OperationsApiFacade(lionOperationsApiService, messengerOperationApiService)
    }
    val depotApiService by lazy { messengerRetrofit.create(DepotApi::class.java) }
    private val baseMessengerUrl by lazy { messengerRetrofit.baseUrl().toString() }
    private val baseLionUrl by lazy { lionRetrofit.baseUrl().toString() }

    companion object {

        fun createHttpClient(sessionRepository: SessionRepository, sessionInvalidationHandler: AppDependencies): OkHttpClient {
            val builder = OkHttpClient.Builder()

            // Application interceptors run in the order added, so logging, added last, sees the
            // request after the earlier interceptors have run.
            builder.addInterceptor(HeadersInterceptor())
            builder.addInterceptor(SessionInterceptor(sessionRepository))
            builder.addInterceptor(SessionInvalidationInterceptor(sessionInvalidationHandler))

            //Timeout
            builder.connectTimeout(30, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)
            builder.writeTimeout(30, TimeUnit.SECONDS)

            // Log requests only when enabled in the build config
            if (BuildConfig.LOG_HTTP_REQUESTS) {
                // BODY level writes headers and full bodies to HttpLogger.
                val interceptor = HttpLoggingInterceptor(HttpLogger).apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
                builder.addInterceptor(interceptor)
            }

            return builder.build()
        }


        /**
         * Used for both hosts despite the parameter name. Retrofit rejects a base URL whose path
         * does not end in '/'.
         */
        fun createRetrofit(messengerUrl: String, networkScheduler: Scheduler, client: OkHttpClient): Retrofit {
            // Set up Gson for parsing dates API uses to talk to us.

            val gson = GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create()
            // The date pattern's Z expects an offset such as +0200. Retrofit asks converter
            // factories in the order added and uses the first that returns a converter. Rx call
            // adapters subscribe on networkScheduler.
            return Retrofit.Builder()
                    .baseUrl(messengerUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addConverterFactory(GsonTreeConverterFactory.create(gson))
                    .addConverterFactory(EnumConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(networkScheduler))
                    .client(client)
                    .build()

        }

    }

}

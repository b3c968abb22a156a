/*
 * Builds one ApiService on first use and shares it. The header interceptor reads the token anew
 * for every request.
 */
package app.network

import com.mirezo.wuhengplay.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import config.TokenHolder
import okhttp3.OkHttpClient
import prefs.PreferencesStore
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import utils.ContextProvider
import java.util.concurrent.TimeUnit

/**
 * Retrofit 客户端：Moshi 解析，OkHttp 发送；服务地址取自字符串资源 api_base_url，
 * 已登录时每个请求带上 `Authorization: Bearer <token>`。
 */
object ApiClient {
    /**
     * lazy delays building until the first get, so the context and the base url resource are read
     * only then.
     */
    private val service: ApiService by lazy {
        val http = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = TokenHolder.token
                    ?: PreferencesStore.get("").preferences.getString("token", null)
                // The token comes from TokenHolder first, then from the saved token preference. An
                // empty or missing token sends the request without the header.
                val request = chain.request().newBuilder()
                if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
                chain.proceed(request.build())
            }
            .build()
        // addLast places the Kotlin reflection adapter after the built-in adapters.
        val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        Retrofit.Builder()
            .baseUrl(ContextProvider.getContext().getString(R.string.api_base_url))
            .client(http)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(ApiService::class.java)
    }

    fun get(): ApiService = service
}

/** 与 [ApiClient.get] 相同的服务实例。 */
fun apiService(): ApiService = ApiClient.get()

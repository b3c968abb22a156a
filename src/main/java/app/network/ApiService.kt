/*
 * Declares the server endpoints as suspend functions. Each returns its payload wrapped in
 * BaseResp, and ApiClient has Retrofit build the implementation.
 */
package app.network

import com.mirezo.wuhengplay.core.common.BaseResp
import com.mirezo.wuhengplay.data.model.AgreementsBean
import com.mirezo.wuhengplay.data.model.CreateOrderBean
import com.mirezo.wuhengplay.data.model.EventCollectRequest
import com.mirezo.wuhengplay.data.model.FeedbackBean
import com.mirezo.wuhengplay.data.model.FeedbackSubmitBean
import com.mirezo.wuhengplay.data.model.FeedbackSubmitRequest
import com.mirezo.wuhengplay.data.model.OpenVipBean
import com.mirezo.wuhengplay.data.model.RegisterBean
import com.mirezo.wuhengplay.data.model.UploadImageBean
import com.mirezo.wuhengplay.data.model.UserBean
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 应用服务端接口；除设备登录外，请求头都带登录令牌（见 [ApiClient]）。
 */
interface ApiService {
    /**
     * The device fields go as a plain string map, serialized as JSON.
     */
    @POST("api/device/login")
    suspend fun deviceLogin(@Body device: Map<String, String>): BaseResp<RegisterBean>

    @GET("api/user/info")
    suspend fun fetchUserInfo(): BaseResp<UserBean>

    @GET("api/agreements")
    suspend fun getAgreements(): BaseResp<AgreementsBean>

    @GET("api/vip/products")
    suspend fun getVipProducts(): BaseResp<List<OpenVipBean>>

    /**
     * Order creation and order query share a string-map body and the same response type.
     */
    @POST("api/order/create")
    suspend fun createOrder(@Body order: Map<String, String>): BaseResp<CreateOrderBean>

    @POST("api/order/query")
    suspend fun queryOrder(@Body order: Map<String, String>): BaseResp<CreateOrderBean>

    /** 客服页的问题类型列表。 */
    @GET("api/feedback/types")
    suspend fun getFeedbackTypes(): BaseResp<List<FeedbackBean>>

    /**
     * Multipart with one file part; the part carries its own field name, which UploadImagesTask
     * sets to file.
     */
    @Multipart
    @POST("api/feedback/upload")
    suspend fun uploadImage(@Part file: MultipartBody.Part): BaseResp<UploadImageBean>

    @POST("api/feedback/submit")
    suspend fun submitFeedback(@Body request: FeedbackSubmitRequest): BaseResp<FeedbackSubmitBean>

    /**
     * The payload type is Any, so the response is parsed without a fixed model.
     */
    @POST("api/event/collect")
    suspend fun collectEvent(@Body request: EventCollectRequest): BaseResp<Any>
}

/*
 * Calls the app's `ApiClient` directly against the stub server, chaining real results. The login's
 * token is set before the user-info call. A VIP plan's id feeds order creation, and that order
 * feeds the order query. An uploaded image's id goes into the feedback, and a collected event is
 * checked on the server side. The second test makes the server refuse calls, then stops it, and
 * expects failure states.
 */
package com.mirezo.wuhengplay

import app.common.AgreementsUiState
import app.common.PaySuccess
import app.network.ApiClient
import app.network.EventRepository
import com.mirezo.wuhengplay.data.model.EventCollectRequest
import com.mirezo.wuhengplay.data.model.FeedbackSubmitRequest
import config.TokenHolder
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The program's own client against the stand-in server: each call's round trip, and failures. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    @get:Rule
    val stub = StubServerRule()

    private val api = ApiClient.get()

    @Test
    fun everyCallRoundTripsThroughTheClient() = runBlocking {
        val login = api.deviceLogin(mapOf("deviceNo" to "dev-1", "deviceSecret" to "s"))
        assertTrue(login.success)
        // The token is set before `fetchUserInfo`, which must return the logged-in user's id.
        TokenHolder.token = login.result!!.accessToken
        assertEquals(login.result!!.user!!.userId, api.fetchUserInfo().result!!.userId)

        assertTrue(api.getAgreements().result!!.privacyUrl!!.endsWith("/agreements/privacy.html"))
        val plan = api.getVipProducts().result!!.first()
        val order = api.createOrder(mapOf("productId" to plan.id!!, "requestKey" to "k1")).result!!
        assertTrue(order.payParams!!.payUrl!!.contains("/pay/"))
        // A newly created order is expected to be in state "TRADE_AWAIT".
        assertEquals("TRADE_AWAIT", api.queryOrder(mapOf("orderId" to order.orderId!!)).result!!.state)

        val type = api.getFeedbackTypes().result!!.first().value!!
        // A multipart part named "file" that holds three bytes typed image/png.
        val image = MultipartBody.Part.createFormData("file", "a.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))
        val imageId = api.uploadImage(image).result!!.imageId!!
        val sent = api.submitFeedback(FeedbackSubmitRequest("qq 1", listOf(imageId), "r1", "text", type))
        // The first submission of this request is not reported as a duplicate.
        assertFalse(sent.result!!.duplicate!!)
        assertTrue(EventRepository.get().collectEvent(EventCollectRequest("e1", 1L, "r2", "1")).success)
        // "e1" is the only recorded code, so none of the earlier calls recorded an event.
        assertEquals(listOf("e1"), stub.server.eventCodes())
    }

    @Test
    fun refusedAndFailedCallsBecomeErrorStates() = runBlocking {
        // With the server refusing, the call returns a response whose `success` is false instead
        // of throwing.
        stub.server.setFailing(true)
        assertFalse(api.getVipProducts().success)
        // Wrapping the same refused call, the test expects an `AgreementsUiState.Error`.
        assertTrue(g8.w.s { api.getVipProducts() } is AgreementsUiState.Error)
        // After `stop()` nothing answers, and a call that cannot connect is also expected to give
        // an Error, not a `PaySuccess`.
        stub.server.stop()
        assertTrue(g8.w.s { api.getAgreements() } is AgreementsUiState.Error)
        assertFalse(g8.w.s { api.getAgreements() } is PaySuccess<*>)
    }
}

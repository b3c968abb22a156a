@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutines

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavHostController
import app.common.AgreementsUiState
import app.common.MiscUtils
import app.common.PaySuccess
import app.network.EventRepository
import app.ui.OpenVipEffectCollector
import app.ui.OpenVipRequestSuspendLambda
import app.ui.PayResultCollector
import coil.compose.AsyncImagePainter
import com.mirezo.wuhengplay.core.common.BaseResp
import com.mirezo.wuhengplay.data.model.CreateOrderBean
import com.mirezo.wuhengplay.data.model.EventCollectRequest
import com.mirezo.wuhengplay.data.model.OpenVipBean
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel
import com.mirezo.wuhengplay.feature.mine.ContactKefuViewModel
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * 多个协程 lambda 的合并实现，按 [kind] 分发到各自的状态机。
 */
class CoroutineLambda(
    @JvmField val captured: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    @JvmField
    var receiver: Any? = null

    /**
     * Kinds bound to an instance keep it in receiver, and the extra argument goes into captured.
     */
    constructor(instance: Any?, captured: Any?, completion: Continuation<Any?>?, kind: Int) : this(captured, completion, kind) {
        this.receiver = instance
    }

    /**
     * Kinds 0–3, 5 and 6 copy the bound receiver and ignore value. Kinds 4 and 7–10 take value as
     * the new receiver. Every call builds a fresh instance, so label always starts at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> CoroutineLambda(
                (receiver as String),
                (captured as Map<*, *>),
                continuation,
                0,
            ) as Continuation<Unit>
            1 -> CoroutineLambda(
                (receiver as OpenVipViewModel),
                (captured as Context),
                continuation,
                1,
            ) as Continuation<Unit>
            2 -> CoroutineLambda(
                (receiver as OpenVipViewModel),
                (captured as CreateOrderBean),
                continuation,
                2,
            ) as Continuation<Unit>
            3 -> CoroutineLambda(
                (receiver as OpenVipViewModel),
                (captured as OpenVipBean),
                continuation,
                3,
            ) as Continuation<Unit>
            4 -> CoroutineLambda(
                (captured as ob.r),
                continuation,
                4,
            ).also { it.receiver = value } as Continuation<Unit>
            5 -> CoroutineLambda(
                (receiver as ContactKefuViewModel),
                (captured as MutableState<*>),
                continuation,
                5,
            ) as Continuation<Unit>
            6 -> CoroutineLambda(
                (receiver as ContactKefuViewModel),
                (captured as NavHostController),
                continuation,
                6,
            ) as Continuation<Unit>
            7 -> CoroutineLambda(
                (captured as qb.f),
                continuation,
                7,
            ).also { it.receiver = value } as Continuation<Unit>
            8 -> CoroutineLambda(
                (captured as qb.g),
                continuation,
                8,
            ).also { it.receiver = value } as Continuation<Unit>
            9 -> CoroutineLambda(
                (captured as pb.j),
                continuation,
                9,
            ).also { it.receiver = value } as Continuation<Unit>
            else -> CoroutineLambda(
                (captured as AsyncImagePainter),
                continuation,
                10,
            ).also { it.receiver = value } as Continuation<Unit>
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
            // Kinds 1, 5 and 6 always report COROUTINE_SUSPENDED to the caller, whatever
            // invokeSuspend returned. Their bodies have no path that returns a value.
            1 -> {
                (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            2 -> (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
            3 -> (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
            4 -> (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
            5 -> {
                (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            6 -> {
                (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            7 -> (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
            8 -> (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
            9 -> (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        }

    /**
     * Label 0 is the first entry, and label n is a resume after suspension point n. Any other
     * label means an invalid resume and throws.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val resultValue = result.value
        when (kind) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    // A failure on first entry is rethrown here, outside the try. Only failures
                    // from collectEvent reach the catch below.
                    MiscUtils.throwOnFailure(resultValue)
                }
                try {
                    val sent: Any?
                    if (label != 0) {
                        // A failed collectEvent is rethrown here, inside the try, so it is logged
                        // rather than propagated. This branch always ends in Unit.
                        MiscUtils.throwOnFailure(resultValue)
                        sent = resultValue
                    } else {
                        val tag = (receiver as String)
                        val timestamp = System.currentTimeMillis()
                        // A 36-character UUID with its 4 dashes removed leaves a 32-character hex
                        // id.
                        val requestId = UUID.randomUUID().toString().replace("-", "")
                        val versionCode = MiscUtils.getAppVersionCode().toString()
                        // Every value in the map must be non-null. A null value throws inside the
                        // try, so the event is only logged as an error and never sent.
                        val properties = (captured as Map<*, *>).mapValues { it.value!!.toString() }
                        val request = EventCollectRequest(
                            tag,
                            timestamp,
                            requestId,
                            versionCode,
                            properties,
                        )
                        val repository = EventRepository.get()
                        label = 1
                        sent = repository.collectEvent(request, this)
                        if (sent === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    val response = sent as BaseResp
                    if (!response.success) Log.w("EventTracker", "上报失败: ${response.message}")
                } catch (e: Exception) {
                    Log.e("EventTracker", "上报异常: ${e.message}", e)
                }
                return Unit
            }
            1 -> {
                val target = receiver as OpenVipViewModel
                if (label != 0) {
                    if (label == 1) {
                        MiscUtils.throwOnFailure(resultValue)
                    } else if (label == 2) {
                        MiscUtils.throwOnFailure(resultValue)
                        throw c0.g(0)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                    EventLog.track("member_view")
                    // Label is set before each call that may suspend, so that a resume lands after
                    // that call.
                    label = 1
                    if (target.effectFlow.collect(
                            OpenVipEffectCollector((captured as Context), 0),
                            this,
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                label = 2
                if (target.payResultFlow.a.collect(PayResultCollector.INSTANCE, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                throw c0.g(0)
            }
            2 -> {
                if (label != 0) {
                    if (label == 1) {
                        MiscUtils.throwOnFailure(resultValue)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                    val target = receiver as OpenVipViewModel
                    label = 1
                    if (g8.w.r(
                            target.orderFlow,
                            OpenVipRequestSuspendLambda(target, (captured as CreateOrderBean), null, 0),
                            this,
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            3 -> {
                val target = receiver as OpenVipViewModel
                val loaded: Any?
                if (label != 0) {
                    if (label == 1) {
                        MiscUtils.throwOnFailure(resultValue)
                        loaded = resultValue
                    } else if (label == 2) {
                        MiscUtils.throwOnFailure(resultValue)
                        // A resume after the send returns directly, so uiState is not assigned a
                        // second time.
                        return Unit
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                    label = 1
                    loaded = g8.w.s(
                        OpenVipRequestSuspendLambda(target, (captured as OpenVipBean), null, 1),
                        this,
                    )
                    if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val state = loaded as AgreementsUiState
                // The UI state is published for every outcome. Only a PaySuccess is also sent to
                // resultChannel.
                target.uiState.value = state
                if (state !is PaySuccess) return Unit
                label = 2
                if (target.resultChannel.k(this, state.data) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            4 -> {
                // 发送结果包装为通道结果：成功为 Unit，异常时为关闭状态
                val outcome: Any? = run {
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        try {
                            // A send that fails after suspending is also wrapped by ob.h rather
                            // than thrown.
                            MiscUtils.throwOnFailure(resultValue)
                        } catch (e: Throwable) {
                            return@run ob.h(e)
                        }
                    } else {
                        // This check is outside the try, so a failure on first entry still
                        // propagates. Only failures of the send itself become ob.h(e).
                        MiscUtils.throwOnFailure(resultValue)
                        val channel = captured as ob.r
                        try {
                            label = 1
                            if (channel.k(this, Unit) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            return@run ob.h(e)
                        }
                    }
                    Unit
                }
                // Both outcomes pass through ob.j, so the caller gets a single wrapped value and
                // no exception from the send.
                return ob.j(outcome)
            }
            5 -> {
                if (label != 0) {
                    if (label == 1) {
                        MiscUtils.throwOnFailure(resultValue)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                    label = 1
                    // Mode 2 of the collector writes into the captured MutableState.
                    if ((receiver as ContactKefuViewModel).contactInfoFlow.a.collect(
                            OpenVipEffectCollector((captured as MutableState<*>), 2),
                            this,
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                throw c0.g(0)
            }
            6 -> {
                if (label != 0) {
                    if (label == 1) {
                        MiscUtils.throwOnFailure(resultValue)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                    label = 1
                    // Mode 3 of the collector receives the NavHostController.
                    if ((receiver as ContactKefuViewModel).navigationFlow.a.collect(
                            OpenVipEffectCollector((captured as NavHostController), 3),
                            this,
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                throw c0.g(0)
            }
            7 -> {
                if (label != 0) {
                    if (label == 1) {
                        MiscUtils.throwOnFailure(resultValue)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                    label = 1
                    if ((captured as qb.f).d(
                            (receiver as ob.p),
                            this,
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            8 -> {
                if (label != 0) {
                    if (label == 1) {
                        MiscUtils.throwOnFailure(resultValue)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                    label = 1
                    if ((captured as qb.g).i(
                            (receiver as pb.j),
                            this,
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            9 -> {
                if (label != 0) {
                    if (label == 1) {
                        MiscUtils.throwOnFailure(resultValue)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                    label = 1
                    val target = receiver
                    // Emits the lambda's own argument, which create stored in receiver.
                    if ((captured as pb.j).emit(target, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                var imagePainter = captured as AsyncImagePainter
                val imageResult: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    imagePainter = receiver as AsyncImagePainter
                    MiscUtils.throwOnFailure(resultValue)
                    imageResult = resultValue
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                    // On first entry receiver holds the lambda's argument, a d0.f request.
                    val request = receiver as d0.f
                    // The image loader is read once, on first entry. It is not read again after a
                    // resume.
                    val imageLoader = imagePainter.o.value
                    val builder = d0.f.a(request)
                    builder.d = t.m_2(imagePainter)
                    builder.o = null
                    builder.p = null
                    builder.q = null
                    val settings = request.y
                    // These fields are overridden only when the request's settings leave them
                    // null.
                    if (settings.a == null) {
                        builder.m = t.m_2(imagePainter)
                        builder.o = null
                        builder.p = null
                        builder.q = null
                    }
                    if (settings.b == null) {
                        val contentScale = imagePainter.j
                        // For example, ContentScale.Fit or Inside maps to FIT, while Crop or
                        // FillBounds maps to FILL.
                        builder.n_3 = if (contentScale == ContentScale.Fit || contentScale == ContentScale.Inside) {
                            e0.g.FIT
                        } else {
                            e0.g.FILL
                        }
                    }
                    // Any setting other than EXACT is relaxed to INEXACT.
                    if (settings.d != e0.d_2.EXACT) {
                        builder.e_3 = e0.d_2.INEXACT
                    }
                    val updatedRequest = builder.a()
                    receiver = imagePainter
                    label = 1
                    imageResult = mb.a0_2.g(qb.e(updatedRequest, imageLoader as s.m_2, null, 1), this)
                    if (imageResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val outcome = imageResult as d0.g
                // For a d0.m_2 outcome, its value is always converted through the painter.
                if (outcome is d0.m_2) {
                    return t.j(imagePainter.a(outcome.a), outcome)
                }
                // Any outcome that is neither d0.m_2 nor d0.d_2 throws.
                if (outcome !is d0.d_2) {
                    throw c0.g(0)
                }
                // For a d0.d_2 outcome, a null value gives a null painter instead of a conversion.
                return t.h(outcome.a?.let { imagePainter.a(it) }, outcome)
            }
        }
    }
}

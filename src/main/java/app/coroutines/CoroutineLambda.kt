/*
 * Runs several small suspend bodies in one SuspendLambda subclass and picks the body by the
 * integer kind. Kind 0 posts an event through EventRepository, and kinds 1 to 3 work on an
 * OpenVipViewModel's flows, UI state and result channel. Kinds 5 and 6 collect
 * ContactKefuViewModel flows into Compose state or navigation, and every other kind emits one
 * value into a FlowCollector. A caller starts a body through invoke, which builds a fresh instance
 * with create and runs invokeSuspend. When an awaited call suspends, the same instance is resumed
 * through invokeSuspend, with label telling it which await has finished. The file-level
 * suppressions let the class extend the internal SuspendLambda and read Result.value directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutines

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.common.AgreementsUiState
import app.common.MiscUtils
import app.common.PaySuccess
import app.network.EventRepository
import app.ui.OpenVipEffectCollector
import app.ui.OpenVipRequestSuspendLambda
import app.ui.PayResultCollector
import app.ui.ShowOnSuccessCollector
import app.ui.PayUrlCollector
import analytics.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.mirezo.wuhengplay.core.common.BaseResp
import com.mirezo.wuhengplay.data.model.CreateOrderBean
import com.mirezo.wuhengplay.data.model.EventCollectRequest
import com.mirezo.wuhengplay.data.model.OpenVipBean
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel
import com.mirezo.wuhengplay.feature.mine.ContactKefuViewModel
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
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

    /**
     * Index of the next resume point. It is 0 before the first step and is set to 1 or 2 just
     * before each awaited call, so a later invokeSuspend knows whose result it is getting. Any
     * value the body never sets makes it throw IllegalStateException.
     */
    @JvmField
    var label = 0

    /**
     * Bound object for the body: the event tag for kind 0, the view model for kinds 1 to 6, and
     * for kind 9 the value to emit. It stays null until the secondary constructor or create sets
     * it.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Used by create for kinds 0 to 6, where the receiver is known when the instance is built.
     */
    constructor(instance: Any?, captured: Any?, completion: Continuation<Any?>?, kind: Int) : this(captured, completion, kind) {
        this.receiver = instance
    }

    /**
     * Kinds 0–3, 5 and 6 copy the bound receiver and ignore value. Kind 9 takes value as
     * the new receiver. Every call builds a fresh instance, so label always starts at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Any kind outside 0 to 3, 5 and 6 falls to the else branch and yields a kind 9 instance,
        // so kind 4, for example, also becomes kind 9 here. Each cast throws if receiver or
        // captured holds the wrong type for that kind.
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
            else -> CoroutineLambda(
                (captured as FlowCollector<Any?>),
                continuation,
                9,
            ).also { it.receiver = value } as Continuation<Unit>
        }
    }

    /**
     * Starts a body by running a fresh instance from create right away with a success result of
     * Unit, so it takes its label 0 path. The value of its first step, Unit or
     * COROUTINE_SUSPENDED, is handed back, and p2 must be the caller's Continuation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
            // Kinds 1, 5 and 6 end in a collect followed by KotlinNothingValueException, so they
            // have no normal result. For these kinds invoke drops what invokeSuspend returns and
            // reports COROUTINE_SUSPENDED.
            1 -> {
                (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            2 -> (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
            3 -> (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
            5 -> {
                (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            6 -> {
                (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Result.success(Unit))
        }

    /**
     * Called once from invoke with label 0, then again on each resume with the awaited call's
     * outcome in result.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val resultValue = result.value
        when (kind) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        // Kind 0 has a single await, so a label other than 0 or 1 means this
                        // instance was resumed in a state it never set.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                }
                // Failures from building the request, from the repository call or from reading the
                // response are only caught and logged, so a failed event never reaches the caller.
                try {
                    val sent: Any?
                    if (label != 0) {
                        MiscUtils.throwOnFailure(resultValue)
                        sent = resultValue
                    } else {
                        val tag = (receiver as String)
                        val timestamp = System.currentTimeMillis()
                        // A random UUID with its hyphens removed turns 36 characters into 32, e.g.
                        // 123e4567-e89b-12d3-a456-426614174000 becomes
                        // 123e4567e89b12d3a456426614174000.
                        val requestId = UUID.randomUUID().toString().replace("-", "")
                        val versionCode = MiscUtils.getAppVersionCode().toString()
                        // Every property value is turned into a String, e.g. count to 3 becomes
                        // count to "3". A null value throws at the !!, and the catch below logs
                        // it.
                        val properties = (captured as Map<String, *>).mapValues { it.value!!.toString() }
                        val request = EventCollectRequest(
                            tag,
                            timestamp,
                            requestId,
                            versionCode,
                            properties,
                        )
                        val repository = EventRepository.get()
                        // label is set before the call so that, if collectEvent suspends, the
                        // resume enters the label 1 path and reads the response from resultValue.
                        label = 1
                        sent = (suspend { repository.collectEvent(request) }).startCoroutineUninterceptedOrReturn(this)
                        if (sent === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    val response = sent as BaseResp<*>
                    // Only a response whose success flag is false is logged as a warning, and the
                    // event is not sent again.
                    if (!response.success) Log.w("EventTracker", "上报失败: ${response.message}")
                } catch (e: Exception) {
                    Log.e("EventTracker", "上报异常: ${e.message}", e)
                }
                return Unit
            }
            1 -> {
                // Kind 1 never returns normally. A resume at label 1 falls through to the
                // pay-result collect, and a resume at label 2 ends with
                // KotlinNothingValueException.
                val target = receiver as OpenVipViewModel
                if (label != 0) {
                    if (label == 1) {
                        MiscUtils.throwOnFailure(resultValue)
                    } else if (label == 2) {
                        MiscUtils.throwOnFailure(resultValue)
                        throw KotlinNothingValueException()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                    // The member_view event is tracked only on the first run, before any
                    // collection starts.
                    EventTracker.track("member_view")
                    // CoroutineScope(context) uses this coroutine's own context, so the launched
                    // collector is its child and is cancelled with it. launch hands back its Job
                    // without suspending, so control usually goes straight on to label 2.
                    label = 1
                    // Pay URLs are opened in a child coroutine, so the pay results below are
                    // collected at the same time.
                    if ((suspend { CoroutineScope(context).launch { target.effectFlow.collect(
                            PayUrlCollector(captured as Context)) } }).startCoroutineUninterceptedOrReturn(
                            this,
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // This step is reached both straight after the launch and after a resume at label
                // 1.
                label = 2
                if ((suspend { target.payResultFlow.collect(PayResultCollector.PAY_RESULT) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                throw KotlinNothingValueException()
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
                    // Kind 2 has one await. g8.w.r is given the view model's orderFlow and the
                    // invoke of a kind 0 OpenVipRequestSuspendLambda bound to this view model and
                    // the captured CreateOrderBean. Whether that returns at once or resumes at
                    // label 1, the body ends with Unit.
                    val target = receiver as OpenVipViewModel
                    label = 1
                    if ((suspend { g8.w.r(
                            target.orderFlow,
                            OpenVipRequestSuspendLambda(target, (captured as CreateOrderBean), 0)::invoke) }).startCoroutineUninterceptedOrReturn(
                            this,
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            3 -> {
                // Kind 3 has two awaits: label 1 for the load through g8.w.s and label 2 for the
                // channel send. A resume at label 1 takes the loaded state from resultValue.
                val target = receiver as OpenVipViewModel
                val loaded: Any?
                if (label != 0) {
                    if (label == 1) {
                        MiscUtils.throwOnFailure(resultValue)
                        loaded = resultValue
                    } else if (label == 2) {
                        MiscUtils.throwOnFailure(resultValue)
                        return Unit
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                    label = 1
                    loaded = (suspend { g8.w.s(
                        OpenVipRequestSuspendLambda(target, (captured as OpenVipBean), 1)::invoke) }).startCoroutineUninterceptedOrReturn(
                        this,
                    )
                    if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val state = loaded as AgreementsUiState
                // Every loaded state is published to uiState, whatever its type, before the
                // success check.
                target.uiState.value = state
                // Only a PaySuccess goes on, and its data must be a CreateOrderBean or the cast in
                // the send throws.
                if (state !is PaySuccess<*>) return Unit
                // send may suspend until the channel can take the bean, and a resume at label 2
                // then just returns Unit.
                label = 2
                if ((suspend { target.resultChannel.send(state.data as CreateOrderBean) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            5 -> {
                // Kinds 5 and 6 each have one await, a collect on a view model flow. After it
                // returns, or after a resume at label 1, the body throws
                // KotlinNothingValueException.
                if (label != 0) {
                    if (label == 1) {
                        MiscUtils.throwOnFailure(resultValue)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                    label = 1
                    // A loaded type list sets the captured MutableState, which opens the sheet.
                    val feedbackTypesFlow = (receiver as ContactKefuViewModel).feedbackTypesFlow
                    val collector = ShowOnSuccessCollector(captured as MutableState<Boolean>)
                    if ((suspend { feedbackTypesFlow.collect(collector) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                throw KotlinNothingValueException()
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
                    // A successful submit pops the page through the captured NavHostController.
                    val feedbackFlow = (receiver as ContactKefuViewModel).feedbackFlow
                    val collector = OpenVipEffectCollector(captured as NavHostController)
                    if ((suspend { feedbackFlow.collect(collector) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                throw KotlinNothingValueException()
            }
            else -> {
                // Kind 9 emits once into the captured FlowCollector and returns Unit after the
                // emit, either directly or on a resume at label 1.
                if (label != 0) {
                    if (label == 1) {
                        MiscUtils.throwOnFailure(resultValue)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    MiscUtils.throwOnFailure(resultValue)
                    label = 1
                    // receiver here is the value create took from its value argument, so each
                    // invoke emits the p1 it was given.
                    val target = receiver
                    val collector = captured as FlowCollector<Any?>
                    if ((suspend { collector.emit(target) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
